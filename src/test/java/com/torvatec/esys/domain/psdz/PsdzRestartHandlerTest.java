package com.torvatec.esys.domain.psdz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvatec.esys.commons.EsysConstants;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * PsdzRestartHandler.main rewrites the start script (EsysConstants.ESYS_START_BATCH, relative to the
 * working folder) so that it calls the given library change script after the library settings. It
 * runs as a process of its own in a temporary working folder.
 */
class PsdzRestartHandlerTest {

    @TempDir
    Path tmp;

    @Test
    void startScriptCallsTheChangeScriptAfterEachLibrarySetting() throws Exception {
        File script = tmp.resolve(EsysConstants.ESYS_START_BATCH).toFile();
        Files.write(script.toPath(), Arrays.asList("@echo off", "set CODESYS_LIB=lib\\codesys", "call old.bat CODESYS_LIB",
                "set KIS_LIB=lib\\kis", "java -jar esys.jar"), StandardCharsets.UTF_8);
        File change = Files.write(tmp.resolve("setLibEnv.bat"), Arrays.asList("set %1=new")).toFile();

        Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
                System.getProperty("java.class.path"), PsdzRestartHandler.class.getName(), change.getAbsolutePath())
                        .directory(tmp.toFile()).redirectErrorStream(true).start();
        assertTrue(p.waitFor(60, TimeUnit.SECONDS));
        String output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, p.exitValue(), output);

        List<String> lines = Files.readAllLines(script.toPath(), StandardCharsets.UTF_8);
        assertEquals(Arrays.asList("@echo off", "set CODESYS_LIB=lib\\codesys", "call " + change.getAbsolutePath() + " CODESYS_LIB",
                "set KIS_LIB=lib\\kis", "call " + change.getAbsolutePath() + " KIS_LIB", "java -jar esys.jar"), lines);
    }

    @Test
    void startScriptCallsTheKisChangeScriptGivenSecond() throws Exception {
        File script = tmp.resolve(EsysConstants.ESYS_START_BATCH).toFile();
        Files.write(script.toPath(), Arrays.asList("set CODESYS_LIB=lib\\codesys", "set KIS_LIB=lib\\kis"), StandardCharsets.UTF_8);
        File codesys = Files.write(tmp.resolve("setCodesysLib.bat"), Arrays.asList("set %1=new")).toFile();
        File kis = Files.write(tmp.resolve("setKisLib.bat"), Arrays.asList("set %1=new")).toFile();

        Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
                System.getProperty("java.class.path"), PsdzRestartHandler.class.getName(), codesys.getAbsolutePath(),
                kis.getAbsolutePath()).directory(tmp.toFile()).redirectErrorStream(true).start();
        assertTrue(p.waitFor(60, TimeUnit.SECONDS));
        String output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, p.exitValue(), output);

        assertEquals(Arrays.asList("set CODESYS_LIB=lib\\codesys", "call " + codesys.getAbsolutePath() + " CODESYS_LIB",
                "set KIS_LIB=lib\\kis", "call " + kis.getAbsolutePath() + " KIS_LIB"),
                Files.readAllLines(script.toPath(), StandardCharsets.UTF_8));
    }
}
