package com.torvatec.psdz.pdx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvatec.psdz.api.data.Baureihe;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.system.pdximport.TriVersion;
import com.torvatec.psdz.system.pdximport.bci.PdxImportBCI;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.stream.Stream;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The engine imports the I-Stufen container of the stand-in vehicle (its index, ODX, mapping
 * files, CAF and rule-library knowledge base) into its data folder and reads its integration levels
 * from it; a container without an index is refused.
 */
class PdxImportJobTest {


    @AfterEach
    void shutdown() {
        Registry.shutdown();
    }

    private static boolean contains(Path pRoot, String pName) throws IOException {
        try (Stream<Path> files = Files.walk(pRoot)) {
            return files.anyMatch(p -> p.getFileName().toString().startsWith(pName));
        }
    }

    @Test
    void importsTheStandInContainerIntoTheDataFolder(@TempDir Path pDir) throws IOException {
        File pdx = StandInContainer.write(pDir);
        Path data = Files.createDirectories(pDir.resolve("data"));

        Registry.getInstance().get(PdxImportBCI.class).importPDX(data.toFile(), new File[] {pdx}, false, false, null);

        Path psdzdata = data.resolve("psdzdata");
        assertTrue(contains(psdzdata.resolve("mainseries/S15A"), "cseq.xml"));
        assertTrue(contains(psdzdata, "STANDIN_D.odx-d"));
        assertTrue(contains(psdzdata, "cvnpos.xml"));
        assertTrue(contains(psdzdata, "cafd_00000d12.caf"));
        assertTrue(contains(psdzdata.resolve("kiswb"), "S15A_kiswb.zip"));
    }

    @Test
    void readsTheIntegrationLevelsOfTheImportedData(@TempDir Path pDir) throws IOException {
        File data = StandInContainer.importPdx(pDir);
        ConfigurationBCI configuration = Registry.getInstance().get(ConfigurationBCI.class);
        configuration.setRootDirectory(data);

        assertEquals("S15A", configuration.requestBaureihenverbund(Baureihe.valueOf("S150")).toString());
        assertEquals(Arrays.asList("S15A-24-03-500"), configuration.requestInstalledIStufen());
        assertEquals(Arrays.asList("S15A-24-03-500", "S15A-24-07-510"),
                Arrays.asList(configuration.getProgrammierbareIStufenBezeichner("S15A")));
    }

    @Test
    void refusesAContainerWithoutIndex(@TempDir Path pDir) throws IOException {
        File pdx = pDir.resolve("broken.pdx").toFile();
        try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(pdx.toPath()))) {
            StandInContainer.put(zip, "swe/cafd_00000d12.caf.002_000_000",
                    StandInContainer.resource("swe/cafd_00000d12.caf.002_000_000"));
        }
        Path data = Files.createDirectories(pDir.resolve("data"));

        assertThrows(PSdZRuntimeException.class, () -> Registry.getInstance().get(PdxImportBCI.class)
                .importPDX(data.toFile(), new File[] {pdx}, false, false, null));
        assertFalse(contains(data, "cafd_00000d12.caf"));
    }

    /** An older main version with a sub version of 256 or more is not later than a newer main version. */
    @Test
    void comparesVersionsComponentByComponent() {
        assertFalse(new TriVersion("cafd_00000d12.caf.001_300_000")
                .isLaterThanOrEqualTo(new TriVersion("cafd_00000d12.caf.002_000_000")));
    }
}
