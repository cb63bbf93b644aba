/*
 * Lazily created singleton that maps an interface class to an implementation named in properties
 * loaded from two classpath resources. get() looks up "<interface>.class" and
 * "<interface>.singleton", loads and caches a Description for the interface, and then either
 * returns a shared instance or creates a new one. put() overrides or adds a mapping directly.
 * initialize() changes the main resource name and drops the current instance so the next
 * getInstance rebuilds it.
 */
package com.torvatec.psdz.util;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class Registry {

	private static Registry sRegistry;

	public static final String PSDZ_PROPERTIES = "psdz.properties";

	public static final String PSDZ_ADAPTATION_PROPERTIES = "psdz_dsystem.properties";

	private static String sPSdZProperties = PSDZ_PROPERTIES;

	/**
	 * <p>
	 * This method initializes the registry with the name of a resource, which
	 * should be used to load the psdz properties from. If this method is not
	 * called the default is used.
	 * 
	 * @param pRessourceName
	 *            name of ressource
	 * 
	 */
	public static synchronized void initialize(String pRessourceName) {
		if (pRessourceName == null)
			throw new PSdZArgumentException("C_2_1", 621, "RessourceName must not be null", -1);
		// Passing the name already in use keeps the existing instance and its cached mappings; any
		// other name discards them.
		if (!pRessourceName.equals(sPSdZProperties)) {
			sRegistry = null;
			sPSdZProperties = pRessourceName;
		}
	}

	public static synchronized Registry getInstance() {
		if (sRegistry == null)
			sRegistry = new Registry();
		return sRegistry;
	}

	private Properties mProperties;

	private Map mMap;

	private Registry() {
		// System properties act as defaults, so getProperty falls back to them for keys the
		// resources do not define.
		mProperties = new Properties(System.getProperties());
		InputStream input = Thread.currentThread().getContextClassLoader().getResourceAsStream(sPSdZProperties);
		// A missing or unreadable resource is only reported on standard error; the registry is
		// still built with whatever properties did load.
		if (input == null) {
			System.err.println(new StringBuffer().append("resource ").append(sPSdZProperties).append(" not found").toString());
		} else {
			try {
				mProperties.load(input);
			} catch (Exception e) {
				System.err.println(new StringBuffer().append("resource ").append(sPSdZProperties).append(" could not be loaded ")
						.append(e).toString());
			}
			try {
				input.close();
			} catch (IOException ex) {
				// ignore
			}
		}
		
		// Loaded into the same Properties after the main resource, so its keys replace equal keys
		// from the first file.
		input = Thread.currentThread().getContextClassLoader().getResourceAsStream(PSDZ_ADAPTATION_PROPERTIES);
		if (input == null) {
			System.err.println(new StringBuffer().append("resource ").append(PSDZ_ADAPTATION_PROPERTIES).append(" not found").toString());
		} else {
			try {
				mProperties.load(input);
			} catch (Exception e) {
				System.err.println(new StringBuffer().append("resource ").append(PSDZ_ADAPTATION_PROPERTIES).append(" could not be loaded ")
						.append(e).toString());
			}
			try {
				input.close();
			} catch (IOException ex) {
				// ignore
			}
		}
		mMap = new HashMap();
	}

	/**
	 * For the EventManager interface the looked-up key is
	 * "com.torvatec.psdz.api.EventManager.class". Returns null when no mapping is cached and no
	 * such property exists.
	 */
	public synchronized Object get(Class pInterface) {
		Description description = (Description) mMap.get(pInterface);
		if (description == null) {
			String className = mProperties.getProperty(new StringBuffer().append(pInterface.getName()).append(".class").toString());
			if (className != null) {
				// Boolean.valueOf gives false for a missing property or any text other than "true"
				// (case ignored), so implementations are per-call unless configured otherwise.
				boolean isSingleton = Boolean.valueOf(
						mProperties.getProperty(new StringBuffer().append(pInterface.getName()).append(".singleton").toString())).booleanValue();
				Class implementation;
				try {
					implementation = Thread.currentThread().getContextClassLoader().loadClass(className);
				} catch (ClassNotFoundException e) {
					PSdZStateException pse = new PSdZStateException("C_2_3", 622, new StringBuffer()
							.append("could not load class for classname ").append(className).toString(), -1, e, String.valueOf(className));
					throw pse;
				}
				// Creating the Description checks the interface and, for singletons, builds the
				// instance here, so those failures surface on the first get.
				description = new Description(pInterface, implementation, isSingleton);
				mMap.put(pInterface, description);
			}
		}
		return description == null ? null : description.get();
	}

	/**
	 * Returns the previously mapped implementation class, or null. A singleton is instantiated
	 * right away, inside the Description constructor.
	 */
	public synchronized Class put(Class pInterface, Class pImplementation, boolean pIsSingleton) {
		Description description = new Description(pInterface, pImplementation, pIsSingleton);
		Description old = (Description) mMap.put(pInterface, description);
		return (old == null) ? null : old.getImplementation();
	}

	/**
	 * Holds one interface-to-implementation binding; for a singleton the only instance is created
	 * in the constructor and kept for the binding's lifetime.
	 */
	private static class Description {

		private Class mImplementation;

		private boolean mIsSingleton;

		private Object mInstance;

		private Description(Class pInterface, Class pImplementation, boolean pIsSingleton) throws PSdZArgumentException {
			if (pInterface == null) {
				throw new PSdZArgumentException("C_2_1", 623, "interface must not be null", -1);
			}
			if (pImplementation == null) {
				throw new PSdZArgumentException("C_2_1", 624, "implementation class must not be null", -1);
			}
			if (!pInterface.isAssignableFrom(pImplementation)) {
				throw new PSdZArgumentException("C_2_2", 625,
						new StringBuffer().append("class ").append(pImplementation.getName()).append(" does not implement interface ")
								.append(pInterface.getName()).toString(),
						-1, null, String.valueOf(pImplementation.getName()), String.valueOf(pInterface.getName()));
			}
			mIsSingleton = pIsSingleton;
			mImplementation = pImplementation;
			if (mIsSingleton) {
				try {
					// Class.newInstance needs an accessible no-argument constructor.
					mInstance = mImplementation.newInstance();
				} catch (Exception e) {
					PSdZStateException pse = new PSdZStateException("C_2_3", 626, "could not create singleton", -1, e);
					throw pse;
				}
			}
		}

		public Object get() {
			if (mIsSingleton)
				return mInstance;
			else {
				try {
					// A new object is created on every call when the binding is not a singleton.
					return mImplementation.newInstance();
				} catch (Exception e) {
					PSdZStateException pse = new PSdZStateException("C_2_3", 627, "could not create object", -1, e);
					throw pse;
				}
			}
		}

		public Class getImplementation() {
			return mImplementation;
		}
	}
}
