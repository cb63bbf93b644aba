package com.torvatec.prodias.util;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * JMX access to log4j levels.
 */
public class Log4jMXBean implements Log4jControlMXBean {

    @Override
    public String getRootLevel() {
        return String.valueOf(LogManager.getRootLogger().getLevel());
    }

    @Override
    public void setRootLevel(String pLevel) {
        LogManager.getRootLogger().setLevel(Level.toLevel(pLevel));
    }

    @Override
    public String getLoggerLevel(String pLoggerName) {
        return String.valueOf(Logger.getLogger(pLoggerName).getEffectiveLevel());
    }

    @Override
    public void setLoggerLevel(String pLoggerName, String pLevel) {
        Logger.getLogger(pLoggerName).setLevel(Level.toLevel(pLevel));
    }
}
