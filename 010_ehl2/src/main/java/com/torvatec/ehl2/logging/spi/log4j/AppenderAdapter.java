package com.torvatec.ehl2.logging.spi.log4j;

import com.torvatec.ehl2.FrameworkLog;
import com.torvatec.ehl2.logging.CustomHandler;
import com.torvatec.ehl2.logging.LogRecord;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.spi.LoggingEvent;

/**
 * Adapts a custom handler to a log4j appender.
 */
class AppenderAdapter extends AppenderSkeleton {    
    private CustomHandler delegate;
    
    /** Establish the link to the customhandler. */
    public AppenderAdapter(CustomHandler ch) {
        delegate = ch;
    }
    
    /**
     * Called by log4j framework to publish a LoggingEvent via this appender.
     * @param event  The LoggingEvent to be published.
     */
    protected void append(LoggingEvent event) {
        LogRecord lr; 
        
        try {
            // A null message or one that is not a LogRecord came from outside this library. It is
            // wrapped so the custom handler always receives a LogRecord.
            lr = (LogRecord) event.getMessage();
            if (lr == null) {
                // then log-event has been create by a foreign log-framework / facade
                // --> we have to treat them transparently.
                lr = ForeignEventWrapper.wrap(event);
            }
        } catch (ClassCastException cce) {
            // then log-event has been create by a foreign log-framework / facade
            // --> we have to treat them transparently.
            lr = ForeignEventWrapper.wrap(event);
        }        
        
        // publish:
        try {
            // Exceptions from the custom handler go to FrameworkLog and are not rethrown into
            // log4j. Errors still propagate.
            delegate.publish(lr);
        } catch (Exception e) {
            FrameworkLog.log("AppenderAdapter: Exception while trying to publish LogRecord.", e);
        }
    }
    
    /** Implement this for Appender interface. */
	public void close() { ; }
    
    /** Implement this for Appender interface: no. */                                        
     public boolean requiresLayout() {
     	// The custom handler formats records itself, so log4j supplies no layout.
     	return false;           
     }
}
