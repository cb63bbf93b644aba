package com.torvatec.psdz.kis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardSVK;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.svb.SollverbauungGenerateConfig;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.kis.adapter.spec.SollverbauungsGeneratorBCI;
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
 * The target installation (SVT) of the stand-in vehicle at a newer I-Stufe, calculated by the rule
 * library over the imported knowledge base from the vehicle order and the actual SVT: the body ECU
 * is built in only for the order code 5AC.
 */
class KisSollverbauungJobTest {

    @AfterEach
    void shutdown() {
        Registry.shutdown();
    }

    private static ECU ecu(int pDa, String pBaseVariant, String... pSgbmids) {
        ECU ecu = new ECU(new ECUIdentifier(new DiagAddress(pDa), pBaseVariant));
        ecu.setSVK(new StandardSVK(Arrays.stream(pSgbmids).map(SGBMID::new).toArray(SGBMID[]::new)));
        return ecu;
    }

    private static FA fa(String... pSalapas) {
        FA fa = new FA();
        fa.setVIN("WTV00000200A12345");
        fa.setEntwicklungsbaureihe("S150");
        fa.setType("ST01");
        fa.setZeitkriterium("0324");
        fa.setLackcode("0300");
        fa.setPolstercode("LCSW");
        fa.setSALAPAs(Arrays.asList(pSalapas));
        fa.setEWords(Collections.emptyList());
        fa.setHOWords(Collections.emptyList());
        return fa;
    }

    private static SVT target(FA pFa) {
        SVT ist = new SVT();
        ist.addECU(ecu(0x10, "GATEWAY", "HWEL-00000A10-001.000.000", "BTLD-00000B10-001.000.000",
                "SWFL-00000C10-001.000.000", "CAFD-00000D10-001.000.000"), false, true);
        ist.addECU(ecu(0x12, "ENGINE", "HWEL-00000A12-001.000.000", "BTLD-00000B12-003.000.000",
                "SWFL-00000C12-005.000.000", "CAFD-00000D12-002.000.000"), false, true);
        SollverbauungGenerateConfig config = new SollverbauungGenerateConfig(IStufe.valueOf("S15A-24-07-510"),
                IStufe.valueOf("S15A-24-03-500"), 0, false, new TALFilter(), false);
        return Registry.getInstance().get(SollverbauungsGeneratorBCI.class)
                .generateSollverbauungGesamtflash(null, ist, pFa, config, new TALFilter())[0].getSVT();
    }

    @Test
    void calculatesTheTargetInstallationOfTheOrder(@TempDir Path pDir) throws IOException {
        File data = StandInContainer.importPdx(pDir);
        Registry.getInstance().get(ConfigurationBCI.class).setRootDirectory(data);

        SVT withAirCondition = target(fa("5AC"));
        assertEquals(new SGBMID("SWFL-00000C10-002.000.000"),
                withAirCondition.getEcu(0x10).getSVK().getSGBMIDsByProcessClass(com.torvatec.psdz.api.data.ProcessClass.PC_SWFL).get(0));
        assertEquals(new SGBMID("SWFL-00000C40-001.002.000"),
                withAirCondition.getEcu(0x40).getSVK().getSGBMIDsByProcessClass(com.torvatec.psdz.api.data.ProcessClass.PC_SWFL).get(0));
        assertEquals("BODY", withAirCondition.getEcu(0x40).getBaseVariant());
        assertNull(target(fa()).getEcu(0x40));
    }
}
