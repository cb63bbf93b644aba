/*
 * Servlet container callback where only the destroy event does work: it calls
 * EHLContext.cleanUpApplication, which removes handler references from the configured loggers and
 * root logger.
 */
package com.torvatec.ehl2;

import com.torvatec.ehl2.util.internal.Logger;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 *
 * ServletContextListener implementation. It triggers a cleanup of the current EHL
 * configuration when the servlet context is destroyed.
 * 
 */
public class EHLServletContextListener implements ServletContextListener 
{	
        /**
         * The class object is resolved by name on first use and cached in servletListenerClass
         * before the logger is obtained.
         */
        private static Logger logger = Logger.getLogger (EHLServletContextListener.servletListenerClass == null ? (EHLServletContextListener.servletListenerClass = classForName ("com.torvatec.ehl2.EHLServletContextListener")) : EHLServletContextListener.servletListenerClass);
        static Class servletListenerClass;

	public EHLServletContextListener() {
	}
	
	public void contextInitialized(ServletContextEvent event) {
	}
	
	public void contextDestroyed(ServletContextEvent event) {
	    // This may itself initialize EHL if nothing did so before, and an initialization failure
	    // escapes as IllegalStateException.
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
		throw new NoClassDefFoundError (e.getMessage ());
	    }
	}
}
