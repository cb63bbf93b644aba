package com.torvatec.b2v.logging;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvatec.ehl2.configuration.ConfigManager;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LoggerTest {

    @Test
    void messageReachesConfiguredFileHandler(@TempDir Path dir) throws Exception {
        Path log = dir.resolve("b2v.log");
        Files.writeString(dir.resolve("b2v-logger-test.xml"),
                "<ehlconfig>"
                + "<formatter name=\"b2vTestFormat\" type=\"com.torvatec.ehl2.logging.SimpleFormatter\"/>"
                + "<handler name=\"b2vTestFile\" type=\"FILE_HANDLER\" filename=\"" + log + "\">"
                + "<formatterref>b2vTestFormat</formatterref></handler>"
                + "<logger name=\"b2v.test\" level=\"INFO\" chaining=\"false\"><handlerref>b2vTestFile</handlerref></logger>"
                + "</ehlconfig>");
        Thread t = Thread.currentThread();
        ClassLoader old = t.getContextClassLoader();
        t.setContextClassLoader(new URLClassLoader(new URL[] {dir.toUri().toURL()}, old));
        try {
            ConfigManager.getInstance().mergeConfiguration("b2v-logger-test.xml");
        } finally {
            t.setContextClassLoader(old);
        }

        LoggingContext ctx = new LoggingContext();
        try {
            Logger logger = Logger.getLogger("b2v.test");
            logger.log("vehicle answered", Level.WARN, Category.COMMUNICATION);
            logger.log("below the level", Level.DEBUG, Category.COMMUNICATION);
        } finally {
            ctx.destroy();
        }
        String written = Files.readString(log);
        assertTrue(written.contains("WARN - b2v.test: vehicle answered"), written);
        assertFalse(written.contains("below the level"), written);
    }

    /** A null method argument among the parameters does not make the log call fail. */
    @Test
    void nullParameterDoesNotFailTheCall() {
        LoggingContext ctx = new LoggingContext();
        try {
            Logger.getLogger("b2v.test.params").log("vehicle {0} answered", Level.ERROR, Category.COMMUNICATION, new Object[] {null});
        } finally {
            ctx.destroy();
        }
    }
}
