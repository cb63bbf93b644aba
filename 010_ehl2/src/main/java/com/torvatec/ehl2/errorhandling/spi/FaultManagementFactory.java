package com.torvatec.ehl2.errorhandling.spi;

import com.torvatec.ehl2.spi.exception.ObjectCreateException;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * Factory for fault management vendor specific classes configured in the LM
 * configuration properties.
 * <p>
 * Instantiates FMProvider subclass that sends the fault to the FM solution.
 * </p>
 */
public class FaultManagementFactory {

	/** Class name of FM provider. */
	private String providerClass = null;

	/** EHL2 framework properties. */
	private Properties frameworkProperties = null;

	/**
	 * Creates a fault management factory to create the FMProvider specified by
	 * the parameters.
	 * 
	 * @param providerClass
	 *            may be <tt>null</tt>, in which case an exception is raised
	 *            when {@link #createFMProvider() createFMProvider()} is
	 *            called.
	 * @param frameworkProperties
	 *            additional parameters needed by the specified FM provider.
	 */
	public FaultManagementFactory(String providerClass, Properties frameworkProperties) {
		this.providerClass = providerClass;
		this.frameworkProperties = frameworkProperties;
	}

	/**
	 * Creates an FMProvider from the provider class and configuration
	 * parameters specified when the FaultManagementFactory was constructed.
	 * 
	 * @return Returns FMProvider that implements the creation of FMData to
	 *         write error logs.
	 * @throws ObjectCreateException
	 *             if the creation of an FMProvider fails
	 */
	public FMProvider createFMProvider() throws ObjectCreateException {

		FMProvider fmProvider = null;

		// Every reflection failure becomes an ObjectCreateException: code 4 for a missing class, 3
		// for all others.
		try {
			Class c = Class.forName(providerClass);
			// getDeclaredConstructor searches only the provider class itself, so that class must
			// declare a constructor taking exactly java.util.Map. The Map class is looked up once
			// and cached in mapClass.
			Constructor constructor = c.getDeclaredConstructor(new Class[] { (mapClass != null)
					? mapClass : (mapClass = classForName("java.util.Map")) });
			// A class that does not implement FMProvider fails this cast with ClassCastException.
			// An exception thrown inside the constructor arrives wrapped in
			// InvocationTargetException.
			fmProvider = (FMProvider) constructor.newInstance(new Object[] { extractProviderConfiguration() });
		} catch (ClassNotFoundException cnfe) {
			throw new ObjectCreateException("com.torvatec.ehl2.logging.key_FaultManagementProvider", 4,
					"Class '" + providerClass + "' not found.", cnfe);
		} catch (ClassCastException cce) {
			throw new ObjectCreateException("com.torvatec.ehl2.logging.key_FaultManagementProvider", 3,
					"Class '" + providerClass + "' is not of type FMProvider.", cce);
		} catch (IllegalAccessException iae) {
			throw new ObjectCreateException("com.torvatec.ehl2.logging.key_FaultManagementProvider", 3,
					"Constructor of class '" + providerClass + "' must be accessible from FaultManagementFactory.", iae);
		} catch (InstantiationException ie) {
			throw new ObjectCreateException("com.torvatec.ehl2.logging.key_FaultManagementProvider", 3,
					"Class '" + providerClass + "' must not be an interface or absract.", ie);
		} catch (IllegalArgumentException e) {
			throw new ObjectCreateException("com.torvatec.ehl2.logging.key_FaultManagementProvider", 3,
					"Class '"
							+ providerClass
							+ "' should have a constructor AbstractFMProvider(Properties properties).",
					e);
		} catch (InvocationTargetException e) {
			throw new ObjectCreateException("com.torvatec.ehl2.logging.key_FaultManagementProvider", 3,
					"Class '" + providerClass
							+ "' exception during the invokation of the constructor occured.", e);
		} catch (SecurityException e) {
			throw new ObjectCreateException("com.torvatec.ehl2.logging.key_FaultManagementProvider", 3,
					"Class '" + providerClass + "' constructor is probably not visible.", e);
		} catch (NoSuchMethodException e) {
			throw new ObjectCreateException("com.torvatec.ehl2.logging.key_FaultManagementProvider", 3,
					"Class '"
							+ providerClass
							+ "' should have a constructor AbstractFMProvider(Properties properties).",
					e);
		}

		return fmProvider;
	}

	/**
	 * Build a new map out of keys ("<provider class name>.<parameter name>")
	 * that is passed to the fault management provider constructor.
	 * 
	 * @return specific configuration for the fault management provider.
	 */
	private Map extractProviderConfiguration() {
		// Keys are copied with their full names, prefix included, because getConfigAttribute looks
		// them up as class name, '.', parameter name. For example, "a.B.host=x" passes through
		// unchanged.
		Iterator keys = frameworkProperties.keySet().iterator();
		Map specificConfiguration = new HashMap();
		String prefix = providerClass;
		while (keys.hasNext()) {
			String key = (String) keys.next();
			if (key.startsWith(prefix)) {
				String value = frameworkProperties.getProperty(key);
				specificConfiguration.put(key, value);
			}
		}
		return specificConfiguration;
	}

	/** Cached Map class used for the provider constructor lookup. */
	static Class mapClass;

	/**
	 * Loads a class by name, turning a ClassNotFoundException into a
	 * NoClassDefFoundError.
	 * 
	 * @param className
	 *            fully qualified name of the class to load
	 * @return the class
	 */
	static Class classForName(String className) {
		// Turns the checked exception into an error so the lookup can sit inside an expression.
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
