package com.torvatec.psdz.api.impl.api.internal.logging;

import com.torvatec.psdz.common.base.LoggerFactory;

import org.apache.log4j.Logger;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * Logs the normal end of an API call.
 */
public class AfterExecutionLogger extends BaseLog {

    private static final Logger S_LOGGER = LoggerFactory.create();

    public AfterExecutionLogger(final JoinPoint pJoinPoint) {
        setSignature((MethodSignature) pJoinPoint.getSignature());
    }

    public void log() {
        if (S_LOGGER.isInfoEnabled()) {
            S_LOGGER.info(SEPARATOR_API + getClassInfo() + "." + getFunctionName() + PARAMETERS_SEPARATOR_EMPTY_SPACE
                    + LOG_STRING_FINISHED);
        }
    }
}
