package com.torvatec.ehl2.logging.spi.log4j;

import com.torvatec.ehl2.FrameworkLog;
import com.torvatec.ehl2.logging.CustomHandler;
import com.torvatec.ehl2.logging.CustomHandlerAdapter;
import com.torvatec.ehl2.logging.Handler;
import com.torvatec.ehl2.logging.HandlerBase;
import com.torvatec.ehl2.logging.HandlerFactory;
import com.torvatec.ehl2.spi.exception.ObjectCreateException;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

/**
 * Factory for log4j handler.
 */
public class Log4JHandlerFactory implements HandlerFactory {
    /** Maps HandlerFactory.* Strings to class names of handler implementations. */
    private static Map key2ClassName = new HashMap();

    /** Fill map to provide type name hand lookup */
    static {
            // The keys are the type names createStandardHandler accepts. The classes are resolved
            // during class initialization, so a missing class makes loading the factory fail with
            // NoClassDefFoundError.
            key2ClassName.put("CONSOLE_HANDLER", ((Log4JHandlerFactory.log4JConsoleHandlerClass == null) ? (Log4JHandlerFactory.log4JConsoleHandlerClass = classForName("com.torvatec.ehl2.logging.spi.log4j.Log4JConsoleHandler")) : Log4JHandlerFactory.log4JConsoleHandlerClass).getName());
            key2ClassName.put("FILE_HANDLER", ((Log4JHandlerFactory.log4JFileHandlerClass == null) ? (Log4JHandlerFactory.log4JFileHandlerClass = classForName("com.torvatec.ehl2.logging.spi.log4j.Log4JFileHandler")) : Log4JHandlerFactory.log4JFileHandlerClass).getName());
    }
    
    /**
     * Create a handler for log4j. Initialize it with a set of parameters.
     * The params Map is only needed for creation if particular named parameters
     * are specified. Several handler implementations may throw a 
     * ParameterException if called with proper params, but afterwards with
     * different params again.
     * @param params  Specific parameters for handler creation.
     */
    public Handler createStandardHandler(String type, Map params) throws ObjectCreateException {
        // An unknown or null type has no entry and ends in IllegalArgumentException.
        String className = (String) key2ClassName.get(type);
        
        if (className == null) {
            throw new IllegalArgumentException("Argument key to HandlerFactory.createHandler(String) must be one of the constants in com.torvatec.ehl2.logging.handler.Handler. Value '" + type + "' is unknown.");
        }
        
        // A standard handler is built through its public (Map) constructor.
        Handler res = (Handler) createHandlerObject(className, params, (CustomHandlerAdapter) null);
        
        return res;
    }
    
    /**
     * Create a custom-handler for log4j.
     * The custom-handler is specified as a className.
     * Custom-handlers must implement the CustomHandler interface!
     * 
     * NOTE: 
     * For the implementation of synchronization of access to the handler
     * members is the custom style!
     * --> For the implementation of synchronization of any updates to the handler
     *     please refer to the implementation of your custom/special handler.
     * 
     * @param className  Name of the class implementing the customHandler interface.
     * @param params  Specific parameters for handler creation.
     * 
     */
    public Handler createCustomHandler(String className, Map params) throws ObjectCreateException {
    	try {
    	
	        // The adapter is created first because the custom handler's constructor receives it.
	        // The appender is wired in setCustomHandler only after that construction succeeds.
	        Log4JCustomHandlerAdapter res = new Log4JCustomHandlerAdapter();
	        
	        // The object must be both a HandlerBase and a CustomHandler. A failed CustomHandler
	        // cast becomes ObjectCreateException code 3; a failed HandlerBase cast falls into the
	        // generic catch as code 0.
	        CustomHandler customHandler = (CustomHandler) createHandlerObject(className, params, res);
	        
	        res.setCustomHandler(customHandler);
	        
	        return res;
    	} catch (ClassCastException cce) {
    		throw new ObjectCreateException(className, 3, "Custom handler '" + className + "' must implement the interface CustomHandler!", cce);
    	}
    }

    /**
     * Create one of the standard-handler or a custom-handler.
     * If the CustomHandlerAdapter is specified, it will be used as a parameter
     * in the handler implementation's constructor.
     * This is especially necessary because a CustomHandler should be created
     * before it is wrapped by CustomHandlerAdapter. The wrapping itself
     * will be done only after successful creation of the CustomHandler.
     * 
     * @param className  name of the handler-class to be created
     * @param params     the parameter-map passed through
     * @param cha        a possible CustomHandlerAdapter, may be null
     * @return a new HandlerBase-instance
     * @throws ObjectCreateException  if anything goes wrong.
     */
    private HandlerBase createHandlerObject(String className, Map params, CustomHandlerAdapter cha) throws ObjectCreateException {        
        // Look for the class:
        HandlerBase res = null;
        
        try {	
            // Resolved through this factory's class loader. ClassNotFoundException reaches the
            // generic catch as code 0.
            Class handlerClass = Class.forName (className);
            
            if (cha == null) {
                // getConstructor finds only a public constructor whose parameter type is exactly
                // Map.
                Constructor c = handlerClass.getConstructor(new Class[] {(mapClass == null) ? (mapClass = classForName("java.util.Map")) : mapClass});
                res = (HandlerBase) c.newInstance(new Object[] {params});
            } else { // then we create a custom handler:
                // A custom handler needs a public constructor taking exactly (Map,
                // CustomHandlerAdapter).
                Constructor c = handlerClass.getConstructor(new Class[] {
                    (mapClass == null) ? (mapClass = classForName("java.util.Map")) : mapClass, 
                	(customHandlerAdapterClass == null) ? (customHandlerAdapterClass = classForName("com.torvatec.ehl2.logging.CustomHandlerAdapter")) : customHandlerAdapterClass});
                res = (HandlerBase) c.newInstance(new Object[] {params, cha});
            }
        } catch (NoSuchMethodException nsme) {
            // Code 3 means the class has the wrong constructor shape. createCustomHandler also
            // uses it for a missing CustomHandler interface.
            throw new ObjectCreateException(className, 3, 
            "Handler classes must provide a constructor taking a Map as an argument. " +
            "CustomHandler classes' constructor must have two parameters: Map, CustomHandlerAdapter. " + 
            "See documentation of Handler and/or CustomHandler!", nsme);
        } catch (InvocationTargetException ite) {
            Throwable t = ite;
            // The constructor's own exception is reported with code 2. The wrapper is used only
            // when it has no target.
            if (ite.getTargetException() != null) t = ite.getTargetException();
            throw new ObjectCreateException(className, 2, t);
        } catch (Exception e) {
            // Any other failure, such as instantiation, access or cast, is logged and reported
            // with code 0.
            FrameworkLog.log("Unexpected Exception in Log4JHandlerHome.createHandler():", e);
            throw new ObjectCreateException(className, 0, e);					
        }

        return res;
    }

   /**
    * Returns a <code>java.lang.Class</code> object representing
    * the class or interface with the specified name.
    * This is a helper which provides NoClassDefFoundError
    * instead of ClassNotFoundException.
    * @param className  name of class
    * @return the class object
    * @exception  LinkageError  if the linkage fails
    * @exception  ExceptionInInitializerError  if the initialization provoked
    *             by this method fails
    */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
   
    /**
     * Lazily filled class caches. The unsynchronized fill may run more than once but always stores
     * the same Class.
     */
    static Class log4JConsoleHandlerClass;
    static Class log4JFileHandlerClass;    
    static Class mapClass;
    static Class customHandlerAdapterClass;
}
