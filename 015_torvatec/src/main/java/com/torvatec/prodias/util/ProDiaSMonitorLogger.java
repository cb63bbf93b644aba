package com.torvatec.prodias.util;

import org.apache.log4j.Logger;

/**
 * Log4j logger of the prodias monitor log; one per calling class, under the "ProDiaSMonitor." prefix.
 */
public class ProDiaSMonitorLogger extends Logger {

    private static final String PREFIX = "ProDiaSMonitor.";

    private static final org.apache.log4j.spi.LoggerFactory sFactory = new org.apache.log4j.spi.LoggerFactory() {
        @Override
        public Logger makeNewLoggerInstance(String pName) {
            return new ProDiaSMonitorLogger(pName);
        }
    };

    protected ProDiaSMonitorLogger(String pName) {
        super(pName);
    }

    /**
     * @return the monitor logger of the calling class
     */
    public static Logger getLogger() {
        StackTraceElement directCaller = Thread.currentThread().getStackTrace()[LoggerFactory.DIRECT_CALLER_STACK_TRACE_INDEX];
        return Logger.getLogger(PREFIX + directCaller.getClassName(), sFactory);
    }
}
