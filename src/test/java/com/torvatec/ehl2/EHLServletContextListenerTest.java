package com.torvatec.ehl2;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvatec.ehl2.configuration.ConfigManager;
import com.torvatec.ehl2.logging.Level;
import com.torvatec.ehl2.logging.LogManager;
import com.torvatec.ehl2.logging.Logger;

import java.lang.reflect.Proxy;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EHLServletContextListenerTest {

    @Test
    void contextEndDetachesConfiguredHandlers(@TempDir Path dir) throws Exception {
        Path log = dir.resolve("cleanup.log");
        Files.writeString(dir.resolve("cleanup-test.xml"),
                "<ehlconfig>"
                + "<handler name=\"cleanupFile\" type=\"FILE_HANDLER\" filename=\"" + log + "\"/>"
                + "<logger name=\"cleanup.test\" level=\"ALL\" chaining=\"false\"><handlerref>cleanupFile</handlerref></logger>"
                + "</ehlconfig>");
        Thread t = Thread.currentThread();
        ClassLoader old = t.getContextClassLoader();
        t.setContextClassLoader(new URLClassLoader(new URL[] {dir.toUri().toURL()}, old));
        try {
            ConfigManager.getInstance().mergeConfiguration("cleanup-test.xml");
        } finally {
            t.setContextClassLoader(old);
        }
        Logger logger = LogManager.getInstance().getLogger("cleanup.test");
        logger.log("before the end", Level.ERROR);

        ServletContext sc = (ServletContext) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {ServletContext.class}, (p, m, a) -> null);
        new EHLServletContextListener().contextDestroyed(new ServletContextEvent(sc));
        logger.log("after the end", Level.ERROR);

        String written = Files.readString(log);
        assertTrue(written.contains("before the end"), written);
        assertFalse(written.contains("after the end"), written);
    }
}
