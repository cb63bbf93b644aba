package com.torvatec.ehl2.administration;

import com.torvatec.ehl2.logging.Level;
import com.torvatec.ehl2.logging.spi.AdministrationException;

import java.util.Map;

/**
 * Interface for all logger specific administrative tasks.
 */
public interface LoggerAdministration {

    // constants which represent some parameter names in the Map-parameter 
    // of installLogger
    public static final String LEVEL = "level";
    /**
     * These keys are looked up in the map given to installLogger(String, Map).
     * LoggerConfigurationEventListenerAdapter passes a logger node's parameters straight into that
     * map, so the keys must match the configuration attribute names. rootLogger nodes are read
     * with the same "level" name. Renaming a constant without changing the configuration means the
     * value is no longer found.
     */
    public static final String CHAINING = "chaining";

    /**
     * Install a new EHL logger with parameters.
     * 
     * @param loggerName unique name for logger
     * @param params logger-parameters
     * @throws AdministrationException
     */
    public void installLogger(String loggerName, Map params) throws AdministrationException;

    /**
     * Install a new EHL logger with parameters.
     * 
     * @param loggerName unique name for logger
     * @param l level at which logger should be set
     */
    public void installLogger(String loggerName, Level l);

    /**
     * Remove a EHL logger.
     * 
     * @param loggerName unique name for logger
     */
    public void removeLogger(String loggerName);

    /**
     * Set a handler on a EHL logger.
     * 
     * @param loggerName name of logger which should log to the handler specified here
     * @param handlerRef name of the handler that should log to the logger
     * @throws AdministrationException
     */
    public void addHandlerToLogger(String loggerName, String handlerRef) throws AdministrationException;
    
    /**
     * Removes a handler from a EHL logger.
     * 
     * @param loggerName name of logger from which the handler should no longer log 
     * @param handlerRef name of the handler from which the logger should no longer log
     * @throws AdministrationException
     */
    public void removeHandlerFromLogger(String loggerName, String handlerRef) throws AdministrationException;

    /**
     * Set logging-level to logger.
     * 
     * @param loggerName unique name for logger
     * @param level level at which logger should be set
     * @throws AdministrationException
     */
    public void setLevelForLogger(String loggerName, Level level) throws AdministrationException;
    
    /**
     * Set chaining to logger.
     * 
     * @param loggerName unique name for logger
     * @param chainOn should be chaining on this logger?
     * @throws AdministrationException
     */
    public void setChainingForLogger(String loggerName, boolean chainOn) throws AdministrationException;
    
    /**
     * Install chain for logging on the lowest logger (root-logger).
     * 
     * @param handlerRef name of handler which logs additionally to the root logger
     * @throws AdministrationException
     */
    public void addHandlerToRootLogger(String handlerRef) throws AdministrationException;
    
    /**
     * Uninstall chain for logging on the lowest logger (root-logger).
     * 
     * @param handlerRef name of handler which should no longer log to the root logger
     * @throws AdministrationException 
     */
    public void removeHandlerFromRootLogger(String handlerRef) throws AdministrationException;
    
    /**
     * Set logging-level for the root logger.
     * 
     * @param l level at which the root logger should be set
     */
    public void setLevelForRootLogger(Level l);

}
