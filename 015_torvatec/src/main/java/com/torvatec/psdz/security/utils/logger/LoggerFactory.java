package com.torvatec.psdz.security.utils.logger;

import org.apache.log4j.Logger;

/**
 * Loggers of the security library, named after the class that asks for one.
 */
public final class LoggerFactory {

    private static final int DIRECT_CALLER_STACK_TRACE_INDEX = 2;

    private LoggerFactory() {
    }

    public static Logger create() {
        StackTraceElement caller = Thread.currentThread().getStackTrace()[DIRECT_CALLER_STACK_TRACE_INDEX];
        return Logger.getLogger(caller.getClassName());
    }
}
