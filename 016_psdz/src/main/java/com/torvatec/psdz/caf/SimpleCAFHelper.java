package com.torvatec.psdz.caf;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.ECU;
import com.torvatec.psdz.api.Programming;
import com.torvatec.psdz.api.Service;
import com.torvatec.psdz.api.ServiceLocator;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZStateException;

import java.util.HashMap;
import java.util.Map;

/**
 * A simple <code>CAFHelper</code> implementation.
 */
public class SimpleCAFHelper implements CAFHelper, Service {

	/**
	 * Each thread has its own map. Every thread must call init() before any setter or getter, or
	 * that call throws PSdZStateException.
	 */
	private static ThreadLocal threadLocal = new ThreadLocal();

	private static final String CONNECTION = "CONNECTION";
	private static final String ECUID = "ECUID";

	/**
	 * Initializes the CAF helper data for the current thread.
	 */
	public static void init() {
		// Calling this again on the same thread discards any connection or ECU identifier set
		// earlier.
		threadLocal.set(new HashMap());
	}

	/**
	 * Destroys the current CAF helper data.
	 */
	public static void destroy() {
		// After this, get and set throw again until init() is called on this thread.
		threadLocal.set(null);
	}

	/**
	 * Sets the current connection.
	 * 
	 * @param pConnection The connection to the controller.
	 * @exception PSdZStateException Thrown if CAF helper has not been initialized by calling <code>SimpleCAFHelper.init()</code>.
	 */
	public static void setConnection(Connection pConnection) {
		setValue(CONNECTION, pConnection);
	}

	/**
	 * Gets the current connection.
	 * 
	 * @return The connection to the controller.
	 * @exception PSdZStateException Thrown if CAF helper has not been initialized by calling <code>SimpleCAFHelper.init()</code>.
	 */
	public static Connection getConnection() {
		return (Connection) getValue(CONNECTION);
	}

	/**
	 * Sets the current ECU identifier.
	 * 
	 * @param pECUIdentifier The ECU identifier of the ECU for which low level programming has to be done.
	 * @exception PSdZStateException Thrown if CAF helper has not been initialized by calling <code>SimpleCAFHelper.init()</code>.
	 */
	public static void setECUIdentifier(ECUIdentifier pECUIdentifier) {
		setValue(ECUID, pECUIdentifier);
	}

	/**
	 * Gets the current ECU identifier.
	 * 
	 * @return The ECU identifier of the ECU for which low level programming has to be done.
	 * @exception PSdZStateException Thrown if CAF helper has not been initialized by calling <code>SimpleCAFHelper.init()</code>.
	 */
	public static ECUIdentifier getECUIdentifier() {
		return (ECUIdentifier) getValue(ECUID);
	}

	private static void setValue(String pKey, Object pVal) {
		Map map = (Map) threadLocal.get();

		if (map != null) {
			map.put(pKey, pVal);
		} else {
			throw new PSdZStateException("L_2_2", 148, "SimpleCAFHelper is not initialized.", -1);
		}
	}

	private static Object getValue(String pKey) {
		Map map = (Map) threadLocal.get();
		if (map != null) {
			// Returns null if the helper is initialized but the key was never set.
			return map.get(pKey);
		} else {
			throw new PSdZStateException("L_2_2", 149, "SimpleCAFHelper is not initialized.", -1);
		}
	}

	/**
	 * Gets an NCD from the specified CAF SGBMID object.
	 * 
	 * @param pCAF The CAF SGBMID used to retrieve requested NCD.
	 * @return The NCD retrieved.
	 */
	public NCD requestNCD(SGBMID pCAF) {
		ECU ecu;

		// The class is looked up by name on first use and cached in a static field that all
		// instances share.
		if (ecuClass == null) {
			ecuClass = loadClass("com.torvatec.psdz.api.ECU");
		}

		ecu = (ECU) ServiceLocator.locate(ecuClass);

		// The connection and ECU identifier come from the calling thread's helper data. They must
		// have been set on that same thread beforehand.
		return ecu.requestNCD(SimpleCAFHelper.getConnection(), SimpleCAFHelper.getECUIdentifier(), pCAF);
	}

	/**
	 * Gets an NCD from the specified NCD Raw object.
	 * 
	 * @param pRaw The NCD Raw object used to retrieve requested NCD.
	 * @return The NCD retrieved.
	 */
	public NCD requestNCD(NCD pRaw) {
		ECU ecu;

		if (ecuClass == null) {
			ecuClass = loadClass("com.torvatec.psdz.api.ECU");
		}

		ecu = (ECU) ServiceLocator.locate(ecuClass);

		return ecu.requestNCD(SimpleCAFHelper.getConnection(), SimpleCAFHelper.getECUIdentifier(), pRaw);
	}

	/**
	 * Executes the specified ASAM Job.
	 * 
	 * @param pJobID The ID of the job to execute.
	 * @param pInpParams The input parameters. The key is the name of the parameter.
	 * @return The results of the job. The key is the name of the result parameter.
	 */
	public Map executeASAMJob(String pJobID, Map pInpParams) {
		Programming programming;

		if (programmingClass == null) {
			programmingClass = loadClass("com.torvatec.psdz.api.Programming");
		}

		programming = (Programming) ServiceLocator.locate(programmingClass);

		return programming.executeASAMJob(SimpleCAFHelper.getConnection(), SimpleCAFHelper.getECUIdentifier(), pJobID, pInpParams);
	}

	/**
	 * Returns false, so the service is not declared a singleton.
	 */
	public boolean isSingleton() {
		return false;
	}
	
	static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
           // The checked exception is rethrown as an Error with the original cause kept, so
           // callers need no throws clause.
           throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

	static Class ecuClass;
	static Class programmingClass;
}
