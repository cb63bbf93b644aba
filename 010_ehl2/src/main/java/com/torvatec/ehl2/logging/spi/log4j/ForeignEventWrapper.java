package com.torvatec.ehl2.logging.spi.log4j;

import com.torvatec.ehl2.logging.DefaultDecorator;
import com.torvatec.ehl2.logging.LogRecord;
import com.torvatec.ehl2.logging.LogRecordDecorator;

import org.apache.log4j.spi.LoggingEvent;

/**
 * Wraps a foreign event (org.apache.log4j.spi.LoggingEvent) into a 
 * com.torvatec.ehl2.logging.LogRecord.
 */
public abstract class ForeignEventWrapper {
	/**
	 * Resolved during class initialization. A failed lookup throws NoClassDefFoundError from
	 * classForName.
	 */
	private static final String CLASSNAME = ((ForeignEventWrapper.foreignEventWrapperClass == null) ? (ForeignEventWrapper.foreignEventWrapperClass = classForName("com.torvatec.ehl2.logging.spi.log4j.ForeignEventWrapper")) : ForeignEventWrapper.foreignEventWrapperClass).getName();
	
    /**
     * Decorator applied to every wrapped foreign event.
     */
    private static LogRecordDecorator defaultDecorator = new DefaultDecorator();
    
    /**
     * Wrap foreign event into a ehl LogRecord.
     * @param foreignEvent  The log-event to be wrapped.
     */
    public static LogRecord wrap(LoggingEvent foreignEvent) {
        // Concatenating with "" turns a null message into "null" and calls toString on anything
        // else.
        final String msg = "" + foreignEvent.getMessage();
        // The logger name "No-EHL" marks records not created through this library.
        LogRecord res = new Log4JLogRecord("No-EHL", msg, foreignEvent);
        
        // Every wrapped event gets the shared decorator and the attribute foreign_evt = "true", so
        // handlers can tell foreign records apart.
        defaultDecorator.decorate(res);
        res.putAttribute("foreign_evt", "true");
        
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
    
    static Class foreignEventWrapperClass;    
}
