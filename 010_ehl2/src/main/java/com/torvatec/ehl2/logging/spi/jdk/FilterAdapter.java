package com.torvatec.ehl2.logging.spi.jdk;

import com.torvatec.ehl2.logging.spi.HandlerSPI;

import java.util.logging.Filter;
import java.util.logging.Handler;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/** Adapts an EHLFilter to JDK's filter interface.
 */
public class FilterAdapter implements Filter {
    /** Instance of EHLFilter to delegate all method invocations to. */
    private final HandlerSPI handler;
    
    /**
     * The JDK handler this filter is installed on; it is the handler detached from the logger when
     * a JDKLogRecord arrives as the first parameter.
     */
    private final Handler referringHandler;
    
    
    /** .ctor */
    FilterAdapter(Handler referringHandler, HandlerSPI h) {
        this.handler = h;
        this.referringHandler = referringHandler;
    }
    
    
    /** Calls the same method on the delegate.
     * CAUTION: We must neutralize all ClassCastExceptions, 
     * otherwise we destroy our users' calls.
     */
    public boolean isLoggable(LogRecord record) {
        Object[] params = record.getParameters();
        com.torvatec.ehl2.logging.LogRecord ehllr = null;
        if (params != null  &&  params.length > 0) {
            try {
                // EHL2 loggers pass their own record as the first parameter. Any other first
                // parameter makes this cast throw, and the record is handled as foreign.
                ehllr = (com.torvatec.ehl2.logging.LogRecord)params[0];
            }
            catch (ClassCastException cce) {
                // THIS IS A SERIOUS PROBLEM.
                // A user of JDK-Logging who tries to "mix" 
                // EHL2 logging with JDK-Logging has 
                // tried to configure a Logger for a class of 
                // EHL2; we must remove that handler (otherwise 
                // the system degrades).
                String s = params[0].getClass().getName();
                // Only this class name leads to detaching the handler and rejecting the record.
                // Any other foreign parameter falls through to wrapping below.
                if (JDKLogRecord.class.getName().equals(s)) {
                    // error!
                    String lName = record.getLoggerName();
                    Logger julL = LogManager.getLogManager().getLogger(lName);
                    julL.removeHandler(referringHandler);
                    return(false);
                }
            }
        }
        if (ehllr == null) {
            // Records with no parameters, or with a foreign first parameter, are wrapped, so the
            // delegate filter always gets an EHL2 record.
            ehllr = ForeignEventWrapper.wrap(record);
        }
        boolean res = handler.filter(ehllr);
        return(res);
    }
}
