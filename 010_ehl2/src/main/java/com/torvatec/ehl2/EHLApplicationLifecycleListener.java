/*
 * Runs after a WebLogic application stops and asks the shared EHL context to detach handlers from
 * the configured loggers.
 */
package com.torvatec.ehl2;

import com.torvatec.ehl2.util.internal.Logger;

import weblogic.application.ApplicationLifecycleEvent;
import weblogic.application.ApplicationLifecycleListener;

public class EHLApplicationLifecycleListener extends ApplicationLifecycleListener
{
    private static Logger logger = Logger.getLogger (EHLApplicationLifecycleListener.applicationListenerClass == null ? (EHLApplicationLifecycleListener.applicationListenerClass = classForName ("com.torvatec.ehl2.EHLApplicationLifecycleListener")) : EHLApplicationLifecycleListener.applicationListenerClass);
    static Class applicationListenerClass;

    public void postStop(ApplicationLifecycleEvent event)
    {
	// If EHL was never initialized, getInstance initializes it here first, and a failure throws
	// IllegalStateException.
	EHLContext.getInstance().cleanUpApplication();
    }

    static Class
    classForName (String className)
    {
	try
	{
	    return Class.forName (className);
	}
	catch (ClassNotFoundException e)
	{
	    // Rethrown as an Error so that static initializers can call this without a try block.
	    throw new NoClassDefFoundError (e.getMessage ());
	}
    }
}
