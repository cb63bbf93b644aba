package com.torvatec.ehl2.logging.spi.log4j;

import com.torvatec.ehl2.logging.Handler;
import com.torvatec.ehl2.logging.LogRecord;

import org.apache.log4j.spi.Filter;
import org.apache.log4j.spi.LoggingEvent;

/**
 * Adapt Filter to log4j.
 */
class FilterAdapter extends Filter {
    /** A reference the handler to delegate the call to. */
    private Handler handler;
 
    /** Construct a new FilterAdapter to encapsulate a Filter. */
    public FilterAdapter(Handler h) {
        handler = h;
    }

    /**
     * Implemented for Filter interface. The filter is consulted
     * on publishing.
     * @param evt  The LoggingEvent to be checked.
     */    
    public int decide(LoggingEvent evt) {
        LogRecord lr;
        
        try {
            // Foreign or null messages are wrapped, so handler.filter always gets a LogRecord.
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
						
        boolean b = handler.filter(lr);
        
        int res;
        // Only ACCEPT or DENY is returned, never NEUTRAL. Either answer ends log4j's filter chain,
        // so later filters are never consulted.
        if (b) res = Filter.ACCEPT;
        else   res = Filter.DENY;
		
        return res;
    }  
}
