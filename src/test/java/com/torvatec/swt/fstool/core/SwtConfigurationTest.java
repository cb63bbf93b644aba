package com.torvatec.swt.fstool.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SwtConfigurationTest {

    @TempDir
    Path dir;

    /** main reads the shipped settings and writes them back into the working folder (run in its own JVM there). */
    @Test
    void mainReadsAndWritesTheConfiguration() throws Exception {
        String javaBin = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        String cp = System.getProperty("java.class.path");
        ClassLoader cl = SwtConfigurationTest.class.getClassLoader();
        if (cl instanceof URLClassLoader) { // the test launcher's own class path
            for (URL u : ((URLClassLoader) cl).getURLs()) {
                cp += File.pathSeparator + new File(u.toURI()).getPath();
            }
        }
        Process p = new ProcessBuilder(javaBin, "-Djava.awt.headless=true", "-cp", cp,
                SwtConfiguration.class.getName()).directory(dir.toFile()).redirectErrorStream(true).start();
        p.getInputStream().transferTo(java.io.OutputStream.nullOutputStream());
        assertTrue(p.waitFor(60, TimeUnit.SECONDS));
        assertEquals(0, p.exitValue());

        Properties written = new Properties();
        written.load(Files.newInputStream(dir.resolve(SwtConfiguration.PROPERTIES_FILE)));
        assertEquals("127.0.0.1", written.getProperty("connection.url"));
        assertEquals("6920", written.getProperty("connection.port"));
        assertEquals("RSA", written.getProperty("algorithm.key"));
    }
}
