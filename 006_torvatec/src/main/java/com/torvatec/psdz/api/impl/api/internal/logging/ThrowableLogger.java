package com.torvatec.psdz.api.impl.api.internal.logging;

import com.torvatec.psdz.common.base.LoggerFactory;

import org.apache.log4j.Logger;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * Logs an API call that ended with a throwable.
 */
public class ThrowableLogger extends BaseLog {

    private static final Logger S_LOGGER = LoggerFactory.create();

    public ThrowableLogger(final JoinPoint pJoinPoint) {
        setSignature((MethodSignature) pJoinPoint.getSignature());
    }

    public void log(final Throwable pThrowable) {
        S_LOGGER.error(SEPARATOR_API + getClassInfo() + "." + getFunctionName() + PARAMETERS_SEPARATOR_EMPTY_SPACE
                + "failed: " + pThrowable, pThrowable);
    }
}
