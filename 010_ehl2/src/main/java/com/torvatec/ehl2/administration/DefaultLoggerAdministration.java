/*
 * Manages the context's logger pool: installs loggers from a parameter map or a level, removes
 * them, and attaches or detaches pool handlers on named loggers or the root logger. Map-based
 * installation stores the logger first and then applies chaining through a lookup by name, so that
 * order matters. Lookup and setter failures are wrapped in AdministrationException, except in
 * setLevelForRootLogger.
 */
package com.torvatec.ehl2.administration;

import com.torvatec.ehl2.FrameworkLog;
import com.torvatec.ehl2.logging.ConfigurableLogger;
import com.torvatec.ehl2.logging.Handler;
import com.torvatec.ehl2.logging.Level;
import com.torvatec.ehl2.logging.LoggerFactory;
import com.torvatec.ehl2.logging.LoggerPool;
import com.torvatec.ehl2.logging.spi.AdministrationException;

import java.util.Map;

/**
 * This class provides administrative access to a logger pool.
 * 
 */
public class DefaultLoggerAdministration extends AbstractAdministrationBase implements LoggerAdministration {

    private LoggerFactory factory;
    private LoggerPool pool;

    protected DefaultLoggerAdministration() {
        super();
        factory = ctx.getLoggerFactory();
        pool = ctx.getLoggerPool();
    }

    public void installLogger(String id, Map params) throws AdministrationException {
        Object o = params.get("level");
        Level level;
        // The level entry may already be a Level, or a String for Level.parseLevel to convert; any
        // other type fails the String cast with a ClassCastException.
        if (o instanceof Level) {
            level = (Level) o;
        } else {
            level = Level.parseLevel((String) o);
        }

        // The logger must be in the pool before chaining is set, since setChainingForLogger finds
        // it again by id.
        installLogger(id, level);

        boolean chaining = true;
        o = params.get("chaining");
        // Chaining is applied only when the entry is present, so an absent entry leaves the new
        // logger's own default.
        if (o != null) {
            if (o instanceof Boolean) {
                chaining = ((Boolean) o).booleanValue();
            } else if (o instanceof String) {
                // Boolean.valueOf is true only for true in any case: TRUE gives true, while yes or
                // 1 give false.
                chaining = Boolean.valueOf((String) o).booleanValue();
            } else {
                // The logger is already installed here, so a bad chaining value leaves it in the
                // pool with its level set.
                throw new AdministrationException("[DefaultLoggerAdministration.installLogger] syntax error in attribute chaining");
            }
            setChainingForLogger(id, chaining);
        }
    }

    public void installLogger(String id, Level level) {
        // Always creates a new logger through the factory, never reusing one already stored under
        // id.
        ConfigurableLogger logger = (ConfigurableLogger) factory.createLogger(id);
        logger.setLevel(level);
        pool.putLogger(id, logger);
    }

    public void removeLogger(String id) {
        // The notice is logged on every call, before the pool is asked to remove the logger.
        FrameworkLog.log("[DefaultLoggerAdministration] depending on the service provider you are using, removeLogger() may have no effect.", null);
        pool.removeLogger(id);
    }

    public void addHandlerToLogger(String loggerName, String handlerName) throws AdministrationException {
        try {
            // Both names must already be in their pools; an unknown name or a failed cast is
            // reported as AdministrationException.
            ConfigurableLogger logger = getLogger(loggerName);
            Handler handler = getHandler(handlerName);
            logger.addHandler(handler);
        } catch (Exception e) {
            throw new AdministrationException("[DefaultLoggerAdministration.addHandlerToLogger]", e);
        }
    }

    public void removeHandlerFromLogger(String loggerName, String handlerName) throws AdministrationException {
        try {
            ConfigurableLogger logger = getLogger(loggerName);
            Handler handler = getHandler(handlerName);
            logger.removeHandler(handler);
        } catch (Exception e) {
            throw new AdministrationException("[DefaultLoggerAdministration.removeHandlerFromLogger]", e);
        }
    }

    public void addHandlerToRootLogger(String handlerName) throws AdministrationException {
        try {
            ConfigurableLogger logger = getRootLogger();
            Handler handler = getHandler(handlerName);
            logger.addHandler(handler);
        } catch (Exception e) {
            throw new AdministrationException("[DefaultLoggerAdministration.addHandlerToRootLogger]", e);
        }
    }

    public void removeHandlerFromRootLogger(String handlerName) throws AdministrationException {
        try {
            ConfigurableLogger logger = getRootLogger();
            Handler handler = getHandler(handlerName);
            logger.removeHandler(handler);
        } catch (Exception e) {
            throw new AdministrationException("[DefaultLoggerAdministration.removeHandlerFromRootLogger]", e);
        }
    }

    public void setLevelForLogger(String loggerName, Level level) throws AdministrationException {
        try {
            ConfigurableLogger logger = getLogger(loggerName);
            logger.setLevel(level);
        } catch (Exception e) {
            throw new AdministrationException("[DefaultLoggerAdministration.setLevelForLogger]", e);
        }
    }

    public void setChainingForLogger(String loggerName, boolean chaining) throws AdministrationException {
        try {
            ConfigurableLogger logger = getLogger(loggerName);
            logger.setChaining(chaining);
        } catch (Exception e) {
            throw new AdministrationException("[DefaultLoggerAdministration.setChainingForLogger]", e);
        }
    }

    public void setLevelForRootLogger(Level level) {
        // No try block here: whatever the root lookup or setLevel throws reaches the caller
        // unwrapped.
        ConfigurableLogger logger = getRootLogger();
        logger.setLevel(level);
    }

}
