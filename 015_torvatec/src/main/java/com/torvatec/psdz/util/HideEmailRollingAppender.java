package com.torvatec.psdz.util;

import org.apache.log4j.RollingFileAppender;
import org.apache.log4j.spi.LoggingEvent;

/**
 * The HideEmailRollingAppender removes all email-adresses from log messages.
 */
public class HideEmailRollingAppender extends RollingFileAppender {
    @Override
    public void append(LoggingEvent event) {
        // Only the event returned by EmailDetector reaches the rolling file, never the original.
        super.append(EmailDetector.obfuscate(event));
    }
}
