package com.torvatec.psdz.coding;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.torvatec.psdz.api.Logic;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.coding.coding1.data.caf.MemoryLayout;
import com.torvatec.psdz.coding.coding1.util.NCDManager;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.cvn.facade.CvnGenerator;
import com.torvatec.psdz.pdx.StandInContainer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Coding data of the stand-in engine generated through the engine's API (Logic.generateNoVehicleNCD)
 * without a vehicle from its CAF (in the engine's data folder) and a vehicle order: the order code
 * 5AC raises the idle speed, 1CB switches the start/stop function on; the CVNs of the codings tell the OBD relevant idle speed apart.
 */
class NcdFromCafJobTest {

    private static final SGBMID CAFD = new SGBMID("CAFD-00000D12-002.000.000");

    @AfterEach
    void shutdown() {
        Registry.shutdown();
    }

    private static FA fa(String... pSalapas) {
        FA fa = new FA();
        fa.setVIN("WTV00000200A12345");
        fa.setEntwicklungsbaureihe("S15A");
        fa.setType("ST01");
        fa.setZeitkriterium("0324");
        fa.setLackcode("0300");
        fa.setPolstercode("LCSW");
        fa.setSALAPAs(Arrays.asList(pSalapas));
        fa.setEWords(Collections.emptyList());
        fa.setHOWords(Collections.emptyList());
        return fa;
    }

    private static FP fp() {
        FP fp = new FP();
        fp.parseXML("<fp xmlns=\"http://torvatec.com/2005/psdz.data.fp\"><header vinLong=\"WTV00000200A12345\" series=\"S15A\""
                + " majorVersion=\"01\" minorVersion=\"00\"/><standardFP fpVersion=\"01\"/></fp>");
        fp.setBaureihenverbund("S15A");
        return fp;
    }

    private static NCD ncd(FA pFa) {
        return Registry.getInstance().get(Logic.class).generateNoVehicleNCD(new SGBMID[] {CAFD}, pFa, fp())[0];
    }

    @Test
    void codesTheOrderedEquipment(@TempDir Path pDir) throws IOException {
        File data = StandInContainer.importPdx(pDir);
        Registry.getInstance().get(ConfigurationBCI.class).setRootDirectory(data);

        NCD standard = ncd(fa());
        NCD equipped = ncd(fa("5AC", "1CB"));
        NCD startStop = ncd(fa("1CB"));
        assertArrayEquals(new byte[] {0x03, 0x20, (byte) 0xFE}, standard.getUserDataCoding1().get(0).getUserData());
        assertArrayEquals(new byte[] {0x03, (byte) 0x84, (byte) 0xFF}, equipped.getUserDataCoding1().get(0).getUserData());
        // coding proof stamp of a coding 1 CAF: the short VIN of the order
        assertArrayEquals("0A12345".chars().toArray(), equipped.getCodingProofStamp());

        // the CVN covers the OBD relevant idle speed only
        assertNotEquals(CvnGenerator.generateCVN(standard).getValue(), CvnGenerator.generateCVN(equipped).getValue());
        assertEquals(CvnGenerator.generateCVN(standard).getValue(), CvnGenerator.generateCVN(startStop).getValue());
    }

    @Test
    void codesOnlyTheWrittenWordOfAWordLayout() {
        com.torvatec.psdz.coding.coding1.data.caf.NCD ncd =
                new com.torvatec.psdz.coding.coding1.data.caf.NCD("S0", MemoryLayout.ML_WORDLSB, 0, 0, 0);
        ncd.setValue(0x3000, 2, 0x1234);
        assertArrayEquals(new byte[] {0x34, 0x12}, NCDManager.prepareNcdDataForEcu(ncd).get(0).getUserData());
    }
}
