package com.torvatec.ehl2.logging.spi.jdk;

import com.torvatec.ehl2.logging.Level;
import com.torvatec.ehl2.logging.spi.AbstractLogRecord;

import java.util.logging.LogRecord;

/**
 * Wraps a JDK LogRecord to behave like an EHL2 LogRecord.
 */
public class JDKLogRecord extends AbstractLogRecord {
    /** Delegate actually holding the LogRecord data. */
    private LogRecord delegate;
    
    
    /** Creates an instance that wraps the JDK-internal data and delegates
     * all calls to it.
     */
    public JDKLogRecord(String origin, String message) {
        // The delegate stays null. getMillis, _getLevel and getThrowable throw
        // NullPointerException until setJDKLogRecord is called.
        super(origin, message);
    }
    
    
    /** Creates an instance that wraps the JDK-internal data and delegates
     * all calls to it.
     */
    public JDKLogRecord(String origin, String message, LogRecord jdklr) {
        this(origin, message);
        this.delegate = jdklr;
    }
    
    
    /** Applies the given delegate to this instance. 
     * @param jdklr java.util.logging.LogRecord to apply.
     */
    public void setJDKLogRecord(LogRecord jdklr) {
        this.delegate = jdklr;
    }
    
    
    /**
     * Returns the event time for this instance.
     * @return time in milliseconds since 1970.
     */
    public long getMillis() {
        // Read from the delegate on each call, so later changes to the JDK record show through.
        return(delegate.getMillis());
    }
    
    
    /** Returns Severity for this instance.
     * @return the EHL2 level mapped from the JDK level.
     */
    public Level _getLevel() {
        // The JDK level is mapped to an EHL2 level on every call, not cached.
        Level res = JDKLogger.mapLevelInv(delegate.getLevel());
        return(res);
    }
    
    
    /** Allows subclasses to retrieve the internal delegate reference.
     * @return A <code>LogRecord</code> instance.
     */
    protected LogRecord getJDKLogRecord() {
        return(delegate);
    }
    
    
    /** Returns the throwable that has been associated with
      * this LogRecord instance, null otherwise.
      */
    public Throwable getThrowable() {
        // Null when the JDK record carries no throwable.
        Throwable res = delegate.getThrown();
        return(res);
    }
    
    
}
