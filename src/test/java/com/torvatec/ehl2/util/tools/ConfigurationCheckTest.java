package com.torvatec.ehl2.util.tools;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigurationCheckTest {

    @Test
    void shippedConfigurationIsOkAndBrokenOneFails(@TempDir Path dir) throws Exception {
        assertTrue(run().contains("OK!"));

        // the tool reads the named file from the classpath; the thread's loader is its fallback
        Files.writeString(dir.resolve("check-broken.xml"), "<ehlconfig><handler name=\"x\"");
        Thread t = Thread.currentThread();
        ClassLoader old = t.getContextClassLoader();
        t.setContextClassLoader(new URLClassLoader(new URL[] {dir.toUri().toURL()}, old));
        try {
            String out = run("check-broken.xml");
            assertTrue(out.contains("FAILED!"), out);
            assertTrue(out.contains("SAXException while parsing XML file check-broken.xml"), out);
        } finally {
            t.setContextClassLoader(old);
        }
    }

    private static String run(String... args) {
        PrintStream old = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            ConfigurationCheck.main(args);
        } finally {
            System.setOut(old);
        }
        return buf.toString();
    }
}
