package com.torvatec.ehl2.errorhandling;

import com.torvatec.ehl2.errorhandling.application.ApplicationExceptionHandler;
import com.torvatec.ehl2.errorhandling.system.SystemExceptionHandler;

/**
 * Singleton that picks an ExceptionHandler by the exception's type. A new handler object is
 * created on every call.
 */
public class ExceptionHandlerMgr
{

    /**
     * the only instance of this manager
     */
    private static ExceptionHandlerMgr instance = null;

    private ExceptionHandlerMgr()
    {
        // just a stub constructor
    }

    /**
     * Both fields are filled on first use by getExceptionHandler. If concurrent calls load them
     * twice, Class.forName returns the same Class, so the stored value does not change.
     */
    static Class bmwApplicationExceptionClass; // cached class lookup
    static Class bmwSystemExceptionClass; // cached class lookup
     /**
     * Returns an object of type {@link ExceptionHandler} which is suited to
     * handle the given {@link Exception}. <br>
     * <br>
     * {@link com.torvatec.ehl2.errorhandling.application.BMWApplicationException}s
     * get an {@link ApplicationExceptionHandler},
     * {@link com.torvatec.ehl2.errorhandling.system.BMWSystemException}s get a
     * {@link SystemExceptionHandler}. For all other exceptions the
     * {@link LoggingExceptionHandler} is used.
     * 
     * @param exception
     *            to get an ExceptionHandler for
     * @return ExceptionHandler which is suited for the
     *         given exception.
     */
    public ExceptionHandler getExceptionHandler(Exception exception)
    {
        ExceptionHandler res;
        // we distinguish between certain categories of exceptionClasses

        Class exClass = exception.getClass();
        
        // The application category is tested first, so a type assignable to both categories gets
        // the application handler. A null exception throws NullPointerException at getClass.
        if ((bmwApplicationExceptionClass == null ? 
        		(bmwApplicationExceptionClass = loadClass("com.torvatec.ehl2.errorhandling.application.BMWApplicationException")) :
        			bmwApplicationExceptionClass)
            .isAssignableFrom(exClass))
        {
            ApplicationExceptionHandler aex = new ApplicationExceptionHandler();
            res = aex;
        }
        else if ((bmwSystemExceptionClass == null ?
        		(bmwSystemExceptionClass = loadClass("com.torvatec.ehl2.errorhandling.system.BMWSystemException")) :
        			bmwSystemExceptionClass)
            .isAssignableFrom(exClass))
        {
            res = new SystemExceptionHandler();
        }
        else
        {
            // nothing special if not using BMW exception framework
            res = new LoggingExceptionHandler();
        }
        return res;
    }
    
    public static synchronized ExceptionHandlerMgr getInstance()
    {
        if (instance == null)
        {
            instance = new ExceptionHandlerMgr();
        }
        return instance;
    }
 static Class loadClass(String className) 
    {
        try 
        {
            return Class.forName(className);
        } 
        catch(ClassNotFoundException e) 
        {
            // A missing framework class is rethrown as an Error, so catch (Exception) blocks do
            // not catch it.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
