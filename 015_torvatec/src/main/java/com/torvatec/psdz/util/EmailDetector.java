package com.torvatec.psdz.util;

import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;

/**
 * Finds email addresses in log messages and hides them.
 */
public final class EmailDetector {

    private static final Pattern EMAIL = Pattern.compile("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}");

    private static final String HIDDEN = "***@***";

    private EmailDetector() {
    }

    /**
     * A copy of the event whose rendered message has every email address replaced by "***@***";
     * level, time, thread, throwable and location stay those of the event.
     */
    public static LoggingEvent obfuscate(LoggingEvent pEvent) {
        String message = pEvent.getRenderedMessage();
        String hidden = message == null ? null : EMAIL.matcher(message).replaceAll(HIDDEN);
        return new LoggingEvent(pEvent.getFQNOfLoggerClass(), pEvent.getLogger() instanceof Logger ? pEvent.getLogger()
                : Logger.getLogger(pEvent.getLoggerName()), pEvent.getTimeStamp(), pEvent.getLevel(), hidden,
                pEvent.getThreadName(), pEvent.getThrowableInformation(), pEvent.getNDC(),
                pEvent.getLocationInformation(), pEvent.getProperties());
    }
}
