package com.torvatec.psdz.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.StringWriter;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.junit.jupiter.api.Test;

/**
 * The engine's log appenders write no email address: each one is hidden, the rest of the line
 * stays.
 */
class HideEmailAppenderTest {

    @Test
    void hidesEveryEmailAddressOfALogLine() {
        StringWriter out = new StringWriter();
        HideEmailConsoleAppender appender = new HideEmailConsoleAppender();
        appender.setLayout(new PatternLayout("%p %m%n"));
        appender.setWriter(out);
        Logger logger = Logger.getLogger("psdz.test.hideEmail");
        logger.setAdditivity(false);
        logger.addAppender(appender);
        logger.setLevel(Level.INFO);

        logger.info("token for max.muster@example.com sent, copy to ops-team@plant.example.org");

        assertEquals("INFO token for ***@*** sent, copy to ***@***" + System.lineSeparator(), out.toString());
    }
}
