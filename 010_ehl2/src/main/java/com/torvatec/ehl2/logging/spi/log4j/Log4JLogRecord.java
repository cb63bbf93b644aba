/*
 * Adapts a log4j LoggingEvent to the framework's log record. Time, level and throwable are all
 * read from the wrapped event, so an event must be attached, by constructor or by setLoggingEvent,
 * before those getters run.
 */
package com.torvatec.ehl2.logging.spi.log4j;

import com.torvatec.ehl2.logging.Level;
import com.torvatec.ehl2.logging.spi.AbstractLogRecord;

import org.apache.log4j.spi.LoggingEvent;

public class Log4JLogRecord extends AbstractLogRecord {

    
    private LoggingEvent delegate;
    

    public Log4JLogRecord (String origin, String message) {
        super (origin, message);
    }

    public Log4JLogRecord (String origin, String message, LoggingEvent evt) {
        this (origin, message);
        delegate = evt;
    }


    public void setLoggingEvent (LoggingEvent evt) {
        delegate = evt;
    }
    

    public long getMillis() {
        return delegate.timeStamp;
    }


    /**
     * Translates the event's log4j level back through Log4JLogger.mapLevelInv, so log4j levels
     * outside its table come back as custom levels.
     */
    public Level _getLevel() {
        org.apache.log4j.Level log4jLevel = delegate.getLevel();
        Level res = Log4JLogger.mapLevelInv (log4jLevel);
        return res;
    }
    
    
    protected LoggingEvent getLoggingEvent() {
        return delegate;
    }


    public String toString()
    {
        return "Log4JLogRecord[lvl=" + getLevel() + ",msg=" + getMessage() + "]";
    }

    public Throwable getThrowable() {
        // Stays null when the event or its throwable information is absent.
        Throwable res = null;
        try {
            res = delegate.getThrowableInformation().getThrowable();
        }
        catch (NullPointerException npe) {
        }
        return res;
    }
}
