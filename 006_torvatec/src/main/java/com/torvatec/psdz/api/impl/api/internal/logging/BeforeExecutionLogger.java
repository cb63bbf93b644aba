package com.torvatec.psdz.api.impl.api.internal.logging;

import com.torvatec.psdz.common.base.LoggerFactory;

import org.apache.log4j.Logger;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * Logs the start of an API call with its arguments.
 */
public class BeforeExecutionLogger extends BaseLog {

    private static final Logger S_LOGGER = LoggerFactory.create();

    public BeforeExecutionLogger(final JoinPoint pJoinPoint) {
        setSignature((MethodSignature) pJoinPoint.getSignature());
        final String[] names = getSignature().getParameterNames();
        final Object[] args = pJoinPoint.getArgs();
        for (int i = 0; i < args.length; i++) {
            addParameter(names != null && i < names.length ? names[i] : "arg" + i, args[i]);
        }
    }

    public void log() {
        if (S_LOGGER.isInfoEnabled()) {
            S_LOGGER.info(SEPARATOR_API + getClassInfo() + "." + getFunctionName() + PARAMETERS_SEPARATOR_EMPTY_SPACE
                    + LOG_STRING_STARTED + PARAMETERS_SEPARATOR_EMPTY_SPACE + buildParametersString());
        }
    }
}
