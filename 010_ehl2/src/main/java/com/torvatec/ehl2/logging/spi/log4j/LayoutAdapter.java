package com.torvatec.ehl2.logging.spi.log4j;

import com.torvatec.ehl2.logging.Formatter;
import com.torvatec.ehl2.logging.Handler;
import com.torvatec.ehl2.logging.LogRecord;
import com.torvatec.ehl2.logging.spi.HandlerSPI;

import org.apache.log4j.Layout;
import org.apache.log4j.spi.LoggingEvent;

/**
 * Adapts Layout to log4j.
 */
class LayoutAdapter extends Layout {
    /** A reference to the handler to get the formatter from. */
    private Handler handler;
    
    /** Construct a new LayoutAdapter. 
      * @param h The Handler to wrap.
      */
    LayoutAdapter(Handler h) {
        handler = h;
    }
    
    /**
     * Implemented for Layout interface.
     * @param evt  The logging event to format.
     * @return The formatted string.
     */
    public String format(LoggingEvent evt) {	
        LogRecord lr;
        
        try {
            // Foreign or null messages are wrapped, so the formatter always gets a LogRecord.
            lr = (LogRecord) evt.getMessage();
            if (lr == null) {
                // then log-event has been create by a foreign log-framework / facade
                // --> we have to treat them transparently.
                lr = ForeignEventWrapper.wrap(evt);
            }
        } catch (ClassCastException cce) {
            // then log-event has been create by a foreign log-framework / facade
            // --> we have to treat them transparently.
            lr = ForeignEventWrapper.wrap(evt);
        }   
            		
        // The handler must implement HandlerSPI, or this cast throws ClassCastException.
        Formatter f = ((HandlerSPI) handler).getFormatter();
					
        String res = f.format(lr);
					
        return res;
    }
        
    /**
     * Returning true makes log4j appenders print the throwable after the formatted text
     * themselves.
     */
    public boolean ignoresThrowable() { return true; }
        
    public void activateOptions() {
        // This layout has no options to activate.
        ; // intentionally left blank
    }
}
