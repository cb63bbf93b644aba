package com.torvatec.esys.commons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvatec.esys.commons.exception.EsysException;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RecentFilesPropertyManagerTest {

    @TempDir
    Path tmp;

    @BeforeEach
    void config() throws Exception {
        PropertyManager.resetProperties();
        File config = tmp.resolve("Esys.properties").toFile();
        Files.write(config.toPath(), "currentView=FAFPEditor\nRecentFiles.MaxEntries=2\n".getBytes(StandardCharsets.ISO_8859_1));
        PropertyManager.setConfigurationFile(config);
    }

    @AfterEach
    void reset() throws EsysException {
        PropertyManager.resetProperties();
        PropertyManager.setConfigurationFile(null);
    }

    @Test
    void newestFileComesFirstWithoutDoublesUpToTheMaximum() {
        assertTrue(RecentFilesPropertyManager.addToFileList(new File("/d/a.xml")));
        assertTrue(RecentFilesPropertyManager.addToFileList(new File("/d/b.xml")));
        assertTrue(RecentFilesPropertyManager.addToFileList(new File("/d/a.xml")));
        assertFalse(RecentFilesPropertyManager.addToFileList(new File("/d/a.xml")));
        assertTrue(RecentFilesPropertyManager.addToFileList(new File("/d/c.xml")));

        assertEquals(Arrays.asList("/d/c.xml", "/d/a.xml"), RecentFilesPropertyManager.getFileList("FAFPEditor"));

        assertTrue(RecentFilesPropertyManager.removeFromFileList(new File("/d/c.xml")));
        assertEquals(Arrays.asList("/d/a.xml"), RecentFilesPropertyManager.getFileList("FAFPEditor"));
    }
}
