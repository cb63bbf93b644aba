package com.torvatec.psdz.coding;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.PSdZSecurityException;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.coding.coding1.data.CafInternal;
import com.torvatec.psdz.coding.coding1.data.DataGroupInternal;
import com.torvatec.psdz.coding.coding1.spec.CafReader;
import com.torvatec.psdz.coding.common.data.CodingVersion;
import com.torvatec.psdz.coding.common.data.IdenticalVersionOfCafdResult;
import com.torvatec.psdz.coding.common.spec.CommonCodingServiceBCI;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.pdx.StandInContainer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The CAF of the stand-in engine (unencrypted) read from the engine's data folder as the coding of
 * the first generation reads it; verifying it through the security library stays refused while that
 * library has no licence files.
 */
class CafReadJobTest {

    private static final SGBMID CAFD = new SGBMID("CAFD-00000D12-002.000.000");

    @TempDir
    Path dir;

    @BeforeEach
    void importContainer() throws IOException {
        File data = StandInContainer.importPdx(dir);
        Registry.getInstance().get(ConfigurationBCI.class).setRootDirectory(data);
    }

    @AfterEach
    void shutdown() {
        Registry.shutdown();
    }

    @Test
    void readsTheCodingDataOfTheEngineForItsMainSeries() {
        CafReader reader = Registry.getInstance().get(CafReader.class);
        CafInternal caf = reader.getCaf(CAFD, "S15A", null);
        assertEquals(CAFD, caf.getCafId());
        assertEquals(new SGBMID("FAFP-00000F01-001.000.000"), caf.getFpIdForMainSeries("S15A"));
        DataGroupInternal group = caf.getDataGroups().get(0);
        assertEquals("ENGINE_BASE", group.getName());
        assertEquals(0x3000, group.getBlockAddress());
        assertTrue(caf.supportsMainSeries("S15A"));
        // read for another main series the CAF keeps no activating condition: it codes nothing there
        assertFalse(reader.getCaf(CAFD, "S16A", null).supportsMainSeries("S16A"));
    }

    /** A CAFD missing in the data is listed and left out of the comparison of the coding versions. */
    @Test
    void theCafsOfAnEcuShareTheirCodingVersionWhenOneIsMissing() {
        SGBMID missing = new SGBMID("CAFD-00000D13-001.000.000");
        IdenticalVersionOfCafdResult result = Registry.getInstance().get(CommonCodingServiceBCI.class)
                .isIdenticalVersionOfCafd(Arrays.asList(CAFD, missing));
        assertTrue(result.isIdentical());
        assertEquals(Arrays.asList("00000D13"), new ArrayList<>(result.getMissingCafds()));
        assertEquals(CodingVersion.CODING_VERSION_1, result.getCodingVersions().get(CAFD));
    }

    @Test
    void theSecurityLibraryRefusesToVerifyTheCafWithoutItsLicenceFiles() {
        assertThrows(PSdZSecurityException.class,
                () -> Registry.getInstance().get(CommonCodingServiceBCI.class).getDecryptedCaf(CAFD));
    }

    /** Reading a CAF for an FDL coding leaves later reads through the same reader verified: an unsigned CAF is refused. */
    @Test
    void aReadAfterAnFdlCodingReadStillRefusesAnUnsignedCaf() throws IOException {
        Path cafd = dir.resolve("data/psdzdata/swe/cafd");
        Files.writeString(cafd.resolve("cafd_00000d13.caf.001_000_000"),
                Files.readString(cafd.resolve("cafd_00000d12.caf.002_000_000")).replace("<signature/>", ""));
        Registry.getInstance().get(ConfigurationBCI.class).setRootDirectory(dir.resolve("data").toFile());
        CafReader reader = Registry.getInstance().get(CafReader.class);
        reader.getCafForTal(CAFD, "S15A", CodingType.FDL);
        assertThrows(PSdZRuntimeException.class,
                () -> reader.getCaf(new SGBMID("CAFD-00000D13-001.000.000"), "S15A", null));
    }

    /** An encrypted CAF goes through the security library, which stays locked without its licence files. */
    @Test
    void anEncryptedCafIsNotReadWithoutTheLicenceFiles() throws IOException {
        File data = dir.resolve("data").toFile();
        Files.writeString(dir.resolve("data/psdzdata/swe/cafd/cafd_00000d13.caf.001_000_000"),
                "<caf xmlns=\"http://torvatec.com/2005/psdz.data.caf\" version=\"01.00.00\" isEncrypted=\"true\">"
                        + "<encryptedData>AAAA</encryptedData></caf>");
        Registry.getInstance().get(ConfigurationBCI.class).setRootDirectory(data);
        CafReader reader = Registry.getInstance().get(CafReader.class);
        assertThrows(PSdZSecurityException.class,
                () -> reader.getCaf(new SGBMID("CAFD-00000D13-001.000.000"), "S15A", null));
    }
}
