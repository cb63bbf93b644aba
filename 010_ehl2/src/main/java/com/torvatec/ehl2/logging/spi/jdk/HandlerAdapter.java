package com.torvatec.ehl2.logging.spi.jdk;

import com.torvatec.ehl2.FrameworkLog;
import com.torvatec.ehl2.logging.CustomHandler;

import java.util.logging.Handler;
import java.util.logging.LogRecord;

/**  Adapter class to call "our" handler by JDK.
 */
public class HandlerAdapter extends Handler {
    /** <code>CustomHandler</code> to delegate all calls to. */
    private CustomHandler ch;
    
    
    /** Creates an adapter instance to pass JDK calls to the specified handler.
     * @param customHandler The CustomHandler instance to delegate all calls to.
     */
    HandlerAdapter(CustomHandler customHandler) {
        this.ch = customHandler;
    }
    
    
    /** Empty method. */
    public void close() throws SecurityException {
    }
    
    
    /** Empty method. */
    public void flush() {
    }
    
    
    /** Publishes a new record to the underlying <code>CustomHandler</code>.
     * @param record A <code>java.util.logging.LogRecord</code> instance.
     */
    public void publish(LogRecord record) {
        // Only the installed filter is checked here, not the handler level. The filter may also
        // detach this handler and return false.
        if (getFilter() != null  &&  !getFilter().isLoggable(record)) {
            return;
        }
        Object[] params = record.getParameters();
        com.torvatec.ehl2.logging.LogRecord ehllr = null;
        if (params != null  &&  params.length > 0) {
            try {
                ehllr = (com.torvatec.ehl2.logging.LogRecord)params[0];
            }
            catch (ClassCastException cce) {
				// Not an EHL2 LogRecord instance, but foreign object:
				// (that will be handled in the next paragraph).
            }
        }
        if (ehllr == null) {
            // This is the same unwrapping as in FormatterAdapter, so the custom handler always
            // receives an EHL2 record.
            ehllr = ForeignEventWrapper.wrap(record);
        }
        try {
			// Exceptions from the custom handler go to the framework log and are not passed back,
			// so a failing handler does not break the caller's log statement. Errors still
			// propagate.
			ch.publish(ehllr);
        }
        catch (Exception e) {
            FrameworkLog.log("HandlerAdapter: " +
                    "Exception while trying to publish LogRecord.", e);
        }
    }
    
}
