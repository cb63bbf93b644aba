/*
 * Wraps a log4j logger behind the framework's logger API. Framework levels become log4j levels by
 * indexing a fixed table, and log4j levels are found again by searching that table, with a custom
 * level as fallback. Handlers are attached by unwrapping them to log4j appenders.
 */
package com.torvatec.ehl2.logging.spi.log4j;

import com.torvatec.ehl2.FrameworkLog;
import com.torvatec.ehl2.logging.CustomLevel;
import com.torvatec.ehl2.logging.Handler;
import com.torvatec.ehl2.logging.LogRecord;
import com.torvatec.ehl2.logging.spi.AbstractLogger;
import com.torvatec.ehl2.util.internal.Logger;

import org.apache.log4j.Appender;
import org.apache.log4j.Level;
import org.apache.log4j.Priority;
import org.apache.log4j.spi.LoggingEvent;
import org.apache.log4j.spi.RootCategory;

public class Log4JLogger extends AbstractLogger
{
    
    private static Logger logger =
        Logger.getLogger (Log4JLogger.Log4JLoggerClass == null ? Log4JLogger.Log4JLoggerClass = classForName ("com.torvatec.ehl2.logging.spi.log4j.Log4JLogger") : Log4JLogger.Log4JLoggerClass);
    private final org.apache.log4j.Logger delegate;

    /**
     * Indexed by a framework level's intValue; slot 0 has no log4j counterpart. TRACE is a custom
     * log4j level of 10001, just above log4j's DEBUG (10000) and below INFO (20000).
     */
    private final static Level levels[] =
        {  null,
           org.apache.log4j.Level.DEBUG, 
           new MCustomLevel (10001, "TRACE"),
           org.apache.log4j.Level.INFO, 
           org.apache.log4j.Level.WARN,
           org.apache.log4j.Level.ERROR, 
           org.apache.log4j.Level.FATAL, 
           org.apache.log4j.Level.OFF};


    Log4JLogger (org.apache.log4j.Logger delegate) {
        this.delegate = delegate;
    }
    

    public LogRecord _createLogRecord (String msg, com.torvatec.ehl2.logging.Level level, Throwable throwable) {
        String fqcn = ((Object)delegate).getClass().getName();
        Priority priority = mapLevel (level);
        // The record is created first because the event carries it as its message; setLoggingEvent
        // then links the record back so its getters can read the event.
        Log4JLogRecord res = new Log4JLogRecord (getName(), msg);
        LoggingEvent evt = new LoggingEvent (fqcn, delegate, priority, res, throwable);
        res.setLoggingEvent (evt);
        return res;
    }
    
    public void doLog (LogRecord lr) {
        // The record itself goes to log4j as the message object; log4j applies its own level check
        // and appenders.
        delegate.log (mapLevel (lr.getLevel()), lr);
    }

    
    /**
     * Precondition: intValue must lie between 0 and 7, the table's bounds, or the indexing throws.
     */
    static final Level mapLevel (com.torvatec.ehl2.logging.Level  ehlLevel) {
        return levels[ehlLevel.intValue];
    }

    static final com.torvatec.ehl2.logging.Level mapLevelInv (Level  log4jLevel) {
        com.torvatec.ehl2.logging.Level res = null;
        if (null != log4jLevel) {
            // Exact match first: the loop stops at the first non-null slot equal to the given
            // level, leaving index at levels.length when none matches.
            int index;
            for (index = 0; 
                 index < levels.length 
                     && (levels[index] == null || !levels[index].equals (log4jLevel)); 
                 index++) {
                // empty body
            }      
            if (index == levels.length) {
                    // An unmatched level becomes a custom level based on the highest framework
                    // level whose log4j counterpart sits below value. Example: for a log4j level
                    // of 25000, DEBUG 10000, TRACE 10001 and INFO 20000 are all lower and WARN
                    // 30000 stops the loop, so maxMatch is the framework level at index 3 and the
                    // name ends in "+25000".
                    int value = log4jLevel.toInt();
                    com.torvatec.ehl2.logging.Level maxMatch = com.torvatec.ehl2.logging.Level.DEBUG;
                    for (index = 1; index < levels.length; index++) {
                        com.torvatec.ehl2.logging.Level level = com.torvatec.ehl2.logging.Level.getLevel (index);
                        if (mapLevel (level).toInt() >=  value) {
                            break;
                        }
                        maxMatch = level;
                    }                    
                    res = new CustomLevel (maxMatch, "CustomLevel(" + maxMatch.asString() + "+" + value + ")", value);
                    return res;
            }
            res = com.torvatec.ehl2.logging.Level.getLevel(index);
        }
        return res;
    }       


    public void addHandler(Handler handler) {
        try {
            // Only handlers implementing Log4JHandlerIf can be attached; any other type is
            // reported through FrameworkLog and ignored instead of thrown.
            Log4JHandlerIf l4jh = (Log4JHandlerIf)handler;
            Appender appender = l4jh.getDelegate();
            delegate.addAppender (appender);
        }
        catch (ClassCastException cce) {
            FrameworkLog.log ("[Log4JLogger.addHandler] ClassCastException. handler's type: "
                              + (handler != null ? handler.getClass().getName() : "null"), cce);
        }
    }

    
    public void removeHandler(Handler handler){
        try {
            Log4JHandlerIf l4jh = (Log4JHandlerIf)handler;
            Appender appender = l4jh.getDelegate();
            delegate.removeAppender (appender);
        }
        catch (ClassCastException cce) {
            FrameworkLog.log ("[Log4JLogger.removeHandler] ClassCastException. handler's type: " 
                              + (handler != null ? handler.getClass().getName() : "null"), cce);
        }
    }

    
    public void removeAllHandlers(){
        delegate.removeAllAppenders();
    }

    
    public void setLevel(com.torvatec.ehl2.logging.Level level) {
        Level l = mapLevel (level);
        delegate.setLevel (l);
    }

    public void setChaining (boolean useParent) {
        // With additivity off, events stop at this logger's appenders and do not reach the
        // parent's appenders.
        delegate.setAdditivity (useParent);
    }
    
    public com.torvatec.ehl2.logging.Level getLevel() {
        com.torvatec.ehl2.logging.Level res = mapLevelInv (delegate.getLevel());
        return res;
    }
    

    

    public String getName() {
        String res;
        if (delegate instanceof RootCategory) {
            res = "<root>";
        }
        else {
            res = delegate.getName();
        }
        return res;
    }

    //====================================
    //== Reflection Helpers
    //====================================
    static Class Log4JLoggerClass;

    static Class classForName (String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    private static class MCustomLevel extends Level
    {
        MCustomLevel (int value, String name) {
            super (value, name, 7);
        }
    }
}
