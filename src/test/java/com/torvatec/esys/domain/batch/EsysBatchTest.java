package com.torvatec.esys.domain.batch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the batch program as a user types it (EsysBatch.main ends the JVM, so each run is a process of
 * its own), with a property file (-prop) whose data directory is a temporary folder.
 */
class EsysBatchTest {

    @TempDir
    Path tmp;

    private int exitCode;

    private String output;

    private final Properties extra = new Properties();

    private void run(String... args) throws Exception {
        Properties props = new Properties();
        try (InputStream in = EsysBatch.class.getClassLoader().getResourceAsStream("Esys.properties")) {
            props.load(in);
        }
        File data = Files.createDirectories(tmp.resolve("data")).toFile();
        props.setProperty("Path.Home", data.getAbsolutePath());
        props.setProperty("Path.PsdzHome", data.getAbsolutePath());
        props.putAll(extra);
        File propFile = tmp.resolve("Esys.properties").toFile();
        try (java.io.OutputStream out = Files.newOutputStream(propFile.toPath())) {
            props.store(out, null);
        }
        List<String> cmd = BatchJvm.command();
        cmd.addAll(Arrays.asList(args));
        cmd.add("-prop");
        cmd.add(propFile.getAbsolutePath());
        File log = tmp.resolve("batch.log").toFile(); // a file, not a pipe: a full pipe would stop the run
        Process p = new ProcessBuilder(cmd).directory(tmp.toFile()).redirectErrorStream(true).redirectOutput(log).start();
        assertTrue(p.waitFor(60, TimeUnit.SECONDS), "batch run did not end");
        output = Files.readString(log.toPath(), StandardCharsets.UTF_8);
        exitCode = p.exitValue();
    }

    @Test
    void versionPrintsTheVersionAndEndsWithOk() throws Exception {
        run("-version");
        assertTrue(output.contains("E-Sys Version:"), output);
        assertEquals(0, exitCode, output);
    }

    @Test
    void helpPrintsTheUsageAndEndsWithOk() throws Exception {
        run("-?");
        assertTrue(output.contains("Usage:"), output);
        assertTrue(output.contains("E-Sys.bat -startserver"), output);
        assertEquals(0, exitCode, output);
    }

    @Test
    void missingValueOfAnOptionPrintsTheUsageAndEndsWithException() throws Exception {
        run("-pdximport");
        assertTrue(output.contains("Usage:"), output);
        assertEquals(1, exitCode, output);
    }

    @Test
    void noActionPrintsTheUsageAndEndsWithException() throws Exception {
        run();
        assertTrue(output.contains("Usage:"), output);
        assertEquals(1, exitCode, output);
    }

    @Test
    void twoActionsAreRejected() throws Exception {
        run("-version", "-?");
        assertEquals(1, exitCode, output);
    }

    @Test
    void pdxImportFillsTheDataFolderThatGetBrvReadsTheMainSeriesGroupFrom() throws Exception {
        File pdx = com.torvatec.psdz.pdx.StandInContainer.write(tmp);
        run("-pdximport", pdx.getAbsolutePath(), "-project", "S15A");
        assertEquals(0, exitCode, output);
        run("-getbrv", "S150");
        assertTrue(output.lines().anyMatch("S15A"::equals), output);
        assertEquals(0, exitCode, output);
    }

    @Test
    void serverRequestWithoutARunningServerEndsWithNoServer() throws Exception {
        try (java.net.ServerSocket free = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            extra.setProperty("BatchServer.port", String.valueOf(free.getLocalPort()));
        }
        run("-server", "-check");
        assertEquals(3, exitCode, output);
    }
}
