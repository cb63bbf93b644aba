package com.torvatec.prodias.util;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Creates the commons-logging {@link Log} of the calling class.
 */
public final class LoggerFactory {

    /**
     * Index of the stack trace element of the direct caller of {@link #create()}.
     */
    public static final int DIRECT_CALLER_STACK_TRACE_INDEX = 2;

    private LoggerFactory() {
    }

    /**
     * To be called in a static field initializer: <code>private static final Log sLog = LoggerFactory.create();</code>
     *
     * @return the log named after the calling class
     */
    public static Log create() {
        StackTraceElement directCaller = Thread.currentThread().getStackTrace()[DIRECT_CALLER_STACK_TRACE_INDEX];
        return LogFactory.getLog(directCaller.getClassName());
    }
}
