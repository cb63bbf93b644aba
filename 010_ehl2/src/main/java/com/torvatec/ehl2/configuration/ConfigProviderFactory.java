/*
 * Lazily creates one shared factory, and on each createConfigProvider call builds a new
 * ConfigProvider from the class named by the framework property
 * "com.torvatec.ehl2.configuration.ConfigProviderClass". The class is loaded by reflection,
 * instantiated through its no-argument constructor, and then given all framework properties as
 * init parameters. Reflection failures are rethrown as ObjectCreateException, with code 4 for a
 * class that is not found and 3 for the other cases.
 */
package com.torvatec.ehl2.configuration;

import com.torvatec.ehl2.EHLContext;
import com.torvatec.ehl2.spi.exception.ObjectCreateException;
import com.torvatec.ehl2.spi.exception.ParameterException;

import java.util.Properties;

/**
 *
 * The ConfigProviderFactory is a singleton which provides all known ConfigProviders to EHLogger Framework.
 * In order to create a new ConfigProvider, an init-parameter should be configured to show the
 * desired ConfigProvider class.
 * <p>
 */
public class ConfigProviderFactory {
	private static ConfigProviderFactory instance = null;

	private ConfigProviderFactory() {
		;
	}
	
	/**
	 * Returns the ConfigProviderFactory instance.
	 */
	public final static synchronized ConfigProviderFactory getInstance() {
		// getInstance is synchronized, so concurrent first calls create a single instance; reset
		// is not synchronized, and after it the next call builds a new instance.
		if (instance == null) {
			instance = new ConfigProviderFactory();
		}
		return instance;
	}

	/**
	 * Creates a new ConfigProvider instance.
	 */
	public ConfigProvider createConfigProvider() 
		throws ParameterException, ObjectCreateException {
		ConfigProvider res = null;
		Properties fwProps = EHLContext.getInstance().getFrameworkProperties();
		String providerClass =
			fwProps.getProperty(
				"com.torvatec.ehl2.configuration.ConfigProviderClass");
		try {			
			// A missing property is turned into a ClassNotFoundException so that it takes the same
			// path as an unknown class; the message then reads "Class 'null' not found."
			if (providerClass == null) {
				throw new ClassNotFoundException(
					"com.torvatec.ehl2.configuration.ConfigProviderClass");
			}
			Class c = Class.forName(providerClass);
			// The cast is checked only after the constructor has run, so a class of the wrong type
			// is still instantiated before its ClassCastException is mapped below.
			res = (ConfigProvider) c.newInstance();
			// The whole property set is passed, and a ParameterException from the provider
			// propagates unwrapped.
			res.setInitParameters(fwProps);
		}
		catch (ClassNotFoundException cnfe) {
			throw new ObjectCreateException(
				"com.torvatec.ehl2.configuration.ConfigProviderClass",
				4,
				"Class '" + providerClass + "' not found.",
				cnfe);
		}
		catch (ClassCastException cce) {
			throw new ObjectCreateException(
				"com.torvatec.ehl2.configuration.ConfigProviderClass",
				3,
				"Class '"
					+ providerClass
					+ "' is not of type ConfigProvider.",
				cce);
		}
		catch (IllegalAccessException iae) {
			throw new ObjectCreateException(
				"com.torvatec.ehl2.configuration.ConfigProviderClass",
				3,
				"Constructor of class '"
					+ providerClass
					+ "' must be accessible from ConfigProviderFactory.",
				iae);
		}
		catch (InstantiationException ie) {
			throw new ObjectCreateException(
				"com.torvatec.ehl2.configuration.ConfigProviderClass",
				3,
				"Class '" + providerClass + "' must not be an interface or absract.",
				ie);
		}
		return res;
	}

	/**
	 * Resets the ConfigProviderFactory.
	 */
	public final static void reset() {
		instance = null;
	}
}
