package com.torvatec.psdz.facade;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.torvatec.psdz.api.Configuration;
import com.torvatec.psdz.api.ServiceLocator;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.common.registry.Registry;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The engine's root folder is set through the Configuration API; a missing one is reported and
 * leaves no root set.
 */
class ConfigurationJobTest {

    @AfterEach
    void shutdown() {
        Registry.shutdown();
    }

    @Test
    void reportsAMissingRootFolderAndKeepsNoRoot(@TempDir Path pDir) {
        Configuration configuration = ServiceLocator.locate(Configuration.class);
        File missing = pDir.resolve("no-such-psdzdata").toFile();

        assertThrows(PSdZRuntimeException.class, () -> configuration.setRootDirectory(missing));

        assertFalse(configuration.isRootDirectorySet());
        assertNull(configuration.getRootDirectory());
        assertNull(configuration.getVersion());
    }
}
