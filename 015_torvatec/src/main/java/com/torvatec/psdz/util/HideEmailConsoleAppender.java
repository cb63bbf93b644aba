package com.torvatec.psdz.util;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.spi.LoggingEvent;

/**
 * The HideEmailConsoleAppender removes all email-adresses from log messages.
 */
public class HideEmailConsoleAppender extends ConsoleAppender {
    @Override
    public void append(LoggingEvent event) {
        // Hands the parent the event returned by EmailDetector, never the original.
        super.append(EmailDetector.obfuscate(event));
    }
}
