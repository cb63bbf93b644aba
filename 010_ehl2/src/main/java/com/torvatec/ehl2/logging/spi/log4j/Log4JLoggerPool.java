/*
 * Caches framework loggers by key on top of AbstractObjectPool and keeps one wrapper around
 * log4j's root logger, created with the pool.
 */
package com.torvatec.ehl2.logging.spi.log4j;

import com.torvatec.ehl2.logging.AbstractObjectPool;
import com.torvatec.ehl2.logging.Logger;
import com.torvatec.ehl2.logging.LoggerPool;

import org.apache.log4j.LogManager;

public class Log4JLoggerPool extends AbstractObjectPool implements LoggerPool {

    private Log4JLogger rootLogger = new Log4JLogger (LogManager.getRootLogger());
    
    public Log4JLoggerPool() {
    }


    public Logger getExistingLogger (String key) {
        Logger res = (Logger)getExistingObject (key);
        return res;
    }

    
    public Logger getRootLogger() {
        return rootLogger;
    }

    
    public void putLogger (String key, Logger logger) {
        putObject (key, logger);
    }


    /**
     * Leaves the pool unchanged, so a logger stored under key stays retrievable.
     */
    public void removeLogger (String key) {
        // no-op
    }

}
