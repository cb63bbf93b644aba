package com.torvatec.prodias.util;

/**
 * Management interface of {@link Log4jMXBean}.
 */
public interface Log4jControlMXBean {
    String getRootLevel();

    void setRootLevel(String pLevel);

    String getLoggerLevel(String pLoggerName);

    void setLoggerLevel(String pLoggerName, String pLevel);
}
