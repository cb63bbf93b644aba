package com.torvatec.psdz.facade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvatec.psdz.api.Version;

import org.junit.jupiter.api.Test;

/**
 * The engine reports its version and the minimum version of the job data it needs.
 */
class VersionJobTest {

    @Test
    void reportsItsVersionAndTheMinimumJobVersion() {
        assertTrue(Version.VERSION.startsWith(Version.MAJOR + "." + Version.MINOR + "." + Version.PATCH));
        assertTrue(Version.VERSION.endsWith(Version.DATE));
        assertEquals("5.9.2", Version.getMinimumRequiredJobVersion().toString());
    }
}
