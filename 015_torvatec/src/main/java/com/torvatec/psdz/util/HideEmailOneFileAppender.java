package com.torvatec.psdz.util;

import org.apache.log4j.spi.LoggingEvent;

/**
 * The HideEmailOneFileAppender removes all email-adresses from log messages.
 */
public class HideEmailOneFileAppender extends OneFilePerSessionAppender {
    @Override
    public void append(LoggingEvent event) {
        // Hands the parent the event returned by EmailDetector, never the original.
        super.append(EmailDetector.obfuscate(event));
    }
}
