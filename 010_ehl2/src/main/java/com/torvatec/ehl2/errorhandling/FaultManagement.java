package com.torvatec.ehl2.errorhandling;

import com.torvatec.ehl2.EHLContext;
import com.torvatec.ehl2.errorhandling.runtime.BMWIllegalStateException;
import com.torvatec.ehl2.errorhandling.spi.FMProvider;
import com.torvatec.ehl2.errorhandling.spi.FaultManagementFactory;
import com.torvatec.ehl2.spi.exception.EHLInitializationException;
import com.torvatec.ehl2.spi.exception.ObjectCreateException;

/**
 * A FaultManagement is a singleton. It allows to handle exception/error data
 * in order to propagate additional information (i.e. other than stacktraces)
 * to the fault management. The actual handling is delegated to an
 * {@link FMProvider}.
 * 
 * @design
 *         <p>
 *         The FaultManagement is designed as a singleton with static
 *         accessor ...
 *         </p>
 */

public class FaultManagement {
    /**
     * For the implementation of singleton
     */
    private static FaultManagement instance;

    /**
     * The provider doing the actual fault management
     */
    private final FMProvider sp;

    static {
        // force initialization of EHLContext for loading of framework config
        EHLContext.getInstance();
    }

    /**
     * This never creates the instance. If initialize() has not run, BMWIllegalStateException is
     * thrown with this class as origin.
     */
    public static synchronized FaultManagement getInstance() {
        if (instance == null) {
            // The Class is looked up by name once and cached in faultManagementClass for later
            // failures.
            throw new BMWIllegalStateException(faultManagementClass == null ? 
            		(faultManagementClass = loadClass("com.torvatec.ehl2.errorhandling.FaultManagement")) :
            		 faultManagementClass,  
                    "FaultManagement should be initialized for use first!");
        }
        return instance;
    }

    /**
     * Explicitly initialize the FaultManagement. Once it is initialized all
     * {@link #getInstance()} will succeed.
     * 
     * @throws EHLInitializationException
     */
    public static void initialize() throws EHLInitializationException {
        // Each call builds a new provider and replaces the previous instance. If provider creation
        // fails, the constructor throws, the assignment does not happen, and the old instance
        // stays in place.
        instance = new FaultManagement();
    }

    /**
     * The static block has already initialized EHLContext, so the factory comes from the loaded
     * framework configuration.
     */
    private FaultManagement() {
        FaultManagementFactory fmf = EHLContext.getInstance()
                .getFaultManagementFactory();
        try {
            sp = fmf.createFMProvider();
        } catch (ObjectCreateException e) {
            // ObjectCreateException is wrapped in the unchecked BMWIllegalStateException, so the
            // failure leaves initialize() as that exception, not as EHLInitializationException.
            throw new BMWIllegalStateException(this,
                            "Error occured creating FMProvider", e);
        }
    }

    /**
     * Process the given <code>Throwable</code>
     * <p>
     * All the FM relevant data have been passed by the creator of the
     * <code>error/exception</code> from the source-code via calls to the
     * methods of FMData (or any inheriting class).
     * <br>
     * 
     * @param t
     *            the Throwable that has been thrown 
     * @param fmData
     *            FM relevant data that has been generated to the original exception
     * @throws FaultManagementException
     */
    public void handle(Throwable t, FMData fmData)
            throws FaultManagementException {
        sp.handle(t, fmData);
    }

    /**
     * Create a FaultManagement container for the given origin class.
     * @param origin
     *            the class where the fault originates from
     * @return the created container
     */
    public FMData createFMData(Class origin) {
        FMData res = sp.createFMData(origin);
        return res;
    }
    /**
     * Create a FaultManagement container (i.e. a type implementing FMData) for
     * the class of the given origin object.
     * @param origin
     *            the object where the fault originates from
     * @return the created container
     */
    public FMData createFMData(Object origin) {
        // A null origin throws NullPointerException here. A Class passed as Object resolves to
        // java.lang.Class, since the overload is chosen by static type.
        Class asClass = origin.getClass();
        FMData res = createFMData(asClass);
        return res;
    }
    /**
     * @param ex
     *            a fault management compatible exception
     * @return the created container
     */
    public FMData createFMData(FaultManagementCompatibleException ex) {
        FMData res = sp.createFMData(ex);
        return res;
    }
   static Class faultManagementClass;  // cached class lookup
   static Class loadClass(String className) 
    {
        try 
        {
            return Class.forName(className);
        } 
        catch(ClassNotFoundException e) 
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
