package com.torvatec.ehl2.logging.spi.jdk;

import com.torvatec.ehl2.logging.Logger;
import com.torvatec.ehl2.logging.LoggerFactory;

/**
 * Factory for JDKLogger objects.
 */
public class JDKLoggerFactory implements LoggerFactory {
    /** 
     * Create new JDKLogger.
     * This method delegates to newLogger.
     * @param key  The name of the logger to be created.
     */    
    public Logger createLogger(String key) {
        JDKLogger res = newLogger(key);
        
        return res;
    }
    
    /**
     *  Creates a new JDKLogger and set key as name for that logger.
     */
    static JDKLogger newLogger(String key) {
        // getLogger returns the existing JDK logger for a known name, so several JDKLoggers may
        // share one delegate.
        java.util.logging.Logger l = java.util.logging.Logger.getLogger(key);
        l.setUseParentHandlers(true);
        JDKLogger res = new JDKLogger(l);
        // Every new logger starts at DEFAULT_LEVEL, which overwrites any level already set on a
        // shared delegate.
        res.setLevel(Logger.DEFAULT_LEVEL);
        
        return res;
    }
}
