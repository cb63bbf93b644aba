package com.torvatec.ehl2.errorhandling;

import com.torvatec.ehl2.logging.AbstractLogRecordDecorator;
import com.torvatec.ehl2.logging.Level;
import com.torvatec.ehl2.logging.LogManager;
import com.torvatec.ehl2.logging.LogRecord;
import com.torvatec.ehl2.logging.LogRecordDecoration;
import com.torvatec.ehl2.logging.LogRecordDecorator;
import com.torvatec.ehl2.logging.Logger;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * An abstract exception handler that uses the Logging System to print
 * the messages and stack traces.
 */
public abstract class AbstractLoggingExceptionHandler implements ExceptionHandler {

    
	/**
	 * This is an inner class, so it reads the enclosing handler's current exception field. It only
	 * adds data while handleException is running.
	 */
	public class EHLogRecordDecorator extends AbstractLogRecordDecorator {

        protected EHLogRecordDecorator() {}

        /**
         * Adds the message parameters, attributes and application name of
         * the exception currently handled to the log record.
         */
        public LogRecordDecoration decorateAlone(LogRecord lr) {

            if (exception != null) {
                List ps = exception.getMessageParameters();
                
                // getMessageParameters and getAttributes are used without a null check, so both
                // must return non-null values.
                lr.addParameters(ps.toArray());
                
                Map attributes = exception.getAttributes();
                Iterator it = attributes.keySet().iterator();
                while (it.hasNext()) {
                    Object key = it.next();
                    lr.putAttribute(key,attributes.get(key));
                }
                lr.putAttribute("appname", exception.getApplicationName());
                
            }

            // The log record is changed in place, and no separate decoration is returned.
            return null;
        }

    }

    /** the default severity level for output via the logging system */
    public static Level DEFAULT_LEVEL = Level.WARN;
    
    /** the Logging implementation to use for printing exceptions */
    private LogManager logManager;
    
    private EHLException exception = null;
    
    protected LogRecordDecorator lrd = new EHLogRecordDecorator();
    
    /**
     * Create a new <code>AbstractLoggingExceptionHandler</code>
     */
    public AbstractLoggingExceptionHandler() {
        
        super();
        logManager = LogManager.getInstance();
    }
        
    /**
     * Logs the given <code>Exception</code> if it is an
     * <code>EHLException</code>.
     * The exception methods <code>getMessageParameters</code>,
     * <code>getApplicationName</code> and <code>getAttributes</code>
     * are used to add more information to the log record.
     * @see com.torvatec.ehl2.errorhandling.ExceptionHandler#handleException(java.lang.Exception)
     */
    public synchronized void handleException(Exception ex) {
    	
        // This method is synchronized because the exception field is shared with the decorator.
        // Exceptions that are not EHLException are not logged at all.
        if (ex instanceof EHLException) {
            exception = (EHLException)ex;
            
            Logger l = logManager.getLogger(exception.getOrigin());
            l.log(ex.getMessage(), Level.ERROR, ex, lrd);
            
		}
		// The field is cleared after each call so records logged outside this method get no
		// exception data.
		exception = null;
    }

    protected void printAllStackTraces(Exception e, PrintStream pStream) {
		// The loop body runs at most once, because every branch sets e to null. It prints the
		// exception, then its direct cause only when that cause is not an EHLException.
		while (e != null) {
			e.printStackTrace(pStream);
            if (e instanceof EHLException) {
            	Throwable t = ((EHLException)e).getCause();
            	if (t instanceof EHLException) { 
                	e = null; // EHL cause has already been printed
            	} else {
                	if (t != null) {
                    t.printStackTrace(pStream);
                	}
					e = null;
            	}
            } else {
                e = null;
            }
        }
    }

    /**
     * Same rule as the PrintStream variant, writing to a PrintWriter.
     */
    protected void printAllStackTraces(Exception e, PrintWriter pWriter) {
		while (e != null) {
			e.printStackTrace(pWriter);
            if (e instanceof EHLException) {
            	Throwable t = ((EHLException)e).getCause();
            	if (t instanceof EHLException) { 
                	e = null; // EHL cause has already been printed
            	} else {
                	if (t != null) {
                    t.printStackTrace(pWriter);
                	}
					e = null;
            	}
            } else {
                e = null;
            }
        }
    }

}
