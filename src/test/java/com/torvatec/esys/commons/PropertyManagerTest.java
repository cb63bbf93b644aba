package com.torvatec.esys.commons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvatec.esys.commons.exception.EsysException;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PropertyManagerTest {

    @TempDir
    Path tmp;

    @AfterEach
    void reset() throws EsysException {
        PropertyManager.resetProperties();
        PropertyManager.setConfigurationFile(null);
    }

    private File useConfigFile() throws EsysException {
        PropertyManager.resetProperties();
        File config = tmp.resolve("Esys.properties").toFile();
        PropertyManager.setConfigurationFile(config);
        return config;
    }

    @Test
    void defaultSettingsAreWrittenChangedAndReadAgain() throws Exception {
        File config = useConfigFile();
        File dataDir = Files.createDirectory(tmp.resolve("data")).toFile();

        PropertyManager.createDefaultProperties(dataDir);
        PropertyManager.setProperty("language", "de");
        PropertyManager.saveProperties();
        PropertyManager.resetProperties();

        assertTrue(config.isFile());
        assertEquals("de", PropertyManager.getProperty("language"));
        assertEquals(dataDir.getAbsolutePath(), PropertyManager.getPropertyDataDirectory());
        assertEquals(30303, PropertyManager.getPropertyAsInt("BatchServer.port", 0));
    }

    @Test
    void invalidValuesAreReplacedAndSaved() throws Exception {
        File config = useConfigFile();
        Files.write(config.toPath(), "loglevel=abc\nlanguage=fr\n".getBytes(StandardCharsets.ISO_8859_1));

        assertEquals("5000", PropertyManager.getProperty("loglevel"));
        assertEquals("de", PropertyManager.getProperty("language"));
        String saved = new String(Files.readAllBytes(config.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(saved.contains("loglevel=5000"), saved);
    }

    @Test
    void configurationFileCanNotBeChangedOnceLoaded() throws Exception {
        File config = useConfigFile();
        Files.write(config.toPath(), "language=en\n".getBytes(StandardCharsets.ISO_8859_1));
        PropertyManager.getProperty("language");

        assertThrows(EsysException.class, () -> PropertyManager.setConfigurationFile(config));
    }
}
