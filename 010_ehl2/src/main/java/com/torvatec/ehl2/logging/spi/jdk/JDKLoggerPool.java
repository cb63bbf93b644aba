package com.torvatec.ehl2.logging.spi.jdk;

import com.torvatec.ehl2.logging.AbstractObjectPool;
import com.torvatec.ehl2.logging.Logger;
import com.torvatec.ehl2.logging.LoggerPool;

import java.util.logging.LogManager;

/**
 * Class that provides the PoolManagement for Loggers.
 */
public class JDKLoggerPool extends AbstractObjectPool implements LoggerPool {        
    /**
     * Constructor. Create root logger.
     */
    public JDKLoggerPool() {
        // The name "" yields the JDK root logger. Its preconfigured handlers are removed at
        // construction, so it starts with none.
        rootLogger = (JDKLogger) (new JDKLoggerFactory()).createLogger("");
        rootLogger.removeAllHandlers();
    }
    
    /**
     * @see com.torvatec.ehl2.logging.LoggerPool#getExistingLogger(java.lang.String)
     */
    public Logger getExistingLogger(String key) {
        // Throws ClassCastException if the pool holds something other than a Logger under this
        // key.
        return (Logger)super.getExistingObject(key);
    }
    
    /**
     * @see com.torvatec.ehl2.logging.LoggerPool#putLogger(java.lang.String, com.torvatec.ehl2.logging.Logger)
     */
    public void putLogger(String key, Logger logger) {
        super.putObject(key, logger);
    }
    
    /**
     * @see com.torvatec.ehl2.logging.LoggerPool#removeLogger(java.lang.String)
     */
    public void removeLogger(String key) {
        super.removeObject(key);
    }
    
    /**
     * Retrieve the root logger. The root logger is the logger which forms the
     * root of all loggers' hierarchy. Therefore each logger's handler
     * is by default chained to the root logger. 
     * If you redefine the ownership of a logger to a different logger,
     * you can prevent chaining to the root logger by calling the method
     * Logger.setChaining(false).
     */
    public Logger getRootLogger() {
        return rootLogger;
    }
    
    /**
     * Set once in the constructor and kept outside the pool map, so removeLogger cannot drop it.
     */
    private JDKLogger rootLogger;
    
    /// helpers: ////////////////////////////////////////////
    /** A reference to the static manager in jdk */
    LogManager logMgr = LogManager.getLogManager();
}
