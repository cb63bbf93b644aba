/*
 * Creates framework loggers backed by the log4j logger of the same name; the constructor touches
 * the root logger so log4j gets initialized.
 */
package com.torvatec.ehl2.logging.spi.log4j;

import com.torvatec.ehl2.logging.Logger;
import com.torvatec.ehl2.logging.LoggerFactory;

import org.apache.log4j.LogManager;

public class Log4JLoggerFactory implements LoggerFactory 
{
    
    
    public Log4JLoggerFactory() {
        LogManager.getRootLogger();
    }


    public Logger createLogger (String key) {
        org.apache.log4j.Logger l = LogManager.getLogger (key);
        Log4JLogger res = new Log4JLogger (l);
        // This overrides any level log4j configured for this name.
        res.setLevel (Logger.DEFAULT_LEVEL);
        return res;        
    }
}
