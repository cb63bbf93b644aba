package com.torvatec.psdz.logic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.Connections;
import com.torvatec.psdz.api.Logic;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardSVK;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.svb.Sollverbauung;
import com.torvatec.psdz.api.data.svb.SollverbauungGenerateConfig;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALGenerationConfig;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.pdx.StandInContainer;
import com.torvatec.psdz.system.pdximport.bci.PdxImportBCI;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.Properties;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import vehicle.Vehicle;

/**
 * Through the engine's Logic facade over a connection to the stand-in vehicle, as the desktop
 * program calls it: the target installation at the newer I-Stufe from the order and the actual
 * SVT, then the TAL from the actual SVT to it (a software update of the gateway; the body ECU,
 * ordered with 5AC, is built in). Run under /tmp/vehicle.lock.
 */
class LogicTalJobTest {

    private Vehicle mVehicle;

    @AfterEach
    void shutdown() throws Exception {
        Registry.shutdown();
        if (mVehicle != null) {
            mVehicle.close();
        }
    }

    private static ECU ecu(int pDa, String pBaseVariant, String... pSgbmids) {
        ECU ecu = new ECU(new ECUIdentifier(new DiagAddress(pDa), pBaseVariant));
        ecu.setSVK(new StandardSVK(Arrays.stream(pSgbmids).map(SGBMID::new).toArray(SGBMID[]::new)));
        return ecu;
    }

    @Test
    void calculatesTargetAndTalFromOrderAndActualSvt(@TempDir Path pDir) throws Exception {
        Properties settings = new Properties();
        settings.setProperty("vehicle.address", "127.0.0.1");
        settings.setProperty("vehicle.hsfz.port", "6801");
        settings.setProperty("vehicle.doip.port", "-1");
        settings.setProperty("vehicle.discovery.port", "-1");
        mVehicle = new Vehicle(settings);
        File data = Files.createDirectories(pDir.resolve("data")).toFile();
        Registry.getInstance().get(PdxImportBCI.class).importPDX(data, new File[] {StandInContainer.write(pDir)}, false,
                true, null);
        Registry.getInstance().get(ConfigurationBCI.class).setRootDirectory(data);

        FA fa = new FA();
        fa.setVIN("WTV00000200A12345");
        fa.setEntwicklungsbaureihe("S150");
        fa.setType("ST01");
        fa.setZeitkriterium("0324");
        fa.setLackcode("0300");
        fa.setPolstercode("LCSW");
        fa.setSALAPAs(Arrays.asList("5AC"));
        fa.setEWords(Collections.emptyList());
        fa.setHOWords(Collections.emptyList());
        SVT ist = new SVT();
        ist.addECU(ecu(0x10, "GATEWAY", "HWEL-00000A10-001.000.000", "BTLD-00000B10-001.000.000",
                "SWFL-00000C10-001.000.000", "CAFD-00000D10-001.000.000"), false, true);
        ist.addECU(ecu(0x12, "ENGINE", "HWEL-00000A12-001.000.000", "BTLD-00000B12-003.000.000",
                "SWFL-00000C12-005.000.000", "CAFD-00000D12-002.000.000"), false, true);

        Connection connection = Connections.buildEthernet(URI.create("tcp://127.0.0.1:6801"))
                .additionalTransmissionTimeout(0).project("S15A_24_03_500").vehicleInfoSpec("STANDIN").open();
        try {
            Logic logic = Registry.getInstance().get(Logic.class);
            Sollverbauung svb = logic.generateSollverbauungGesamtflash(connection, ist, fa, new SollverbauungGenerateConfig(
                    IStufe.valueOf("S15A-24-07-510"), IStufe.valueOf("S15A-24-03-500"), 0, false, new TALFilter(), false));
            assertEquals("BODY", svb.getSVT().getEcu(0x40).getBaseVariant());

            TAL tal = logic.generateTAL(connection, ist, svb, new SWTAction(), new TALFilter(), null, null, null,
                    (TALGenerationConfig) null);
            assertEquals(new SGBMID("SWFL-00000C10-002.000.000"), tal.getTALLineNoCreate(
                    new ECUIdentifier(new DiagAddress(0x10), "GATEWAY"), TACategories.SW_DEPLOY).getSWDeploy().getTAs()
                    .get(0).getSGBMID());
            assertNotNull(tal.getTALLineNoCreate(new ECUIdentifier(new DiagAddress(0x40), "BODY"),
                    TACategories.HW_INSTALL));
            // the engine ECU is already at its target; no ECU but the new one changes hardware
            assertTrue(tal.getTALLines().stream().noneMatch(l -> l.getECUIdentifier().getDiagAddress().getOffsetAsInt() == 0x12));
            assertEquals(1, tal.getTALLines().stream().filter(l -> l.getTACategories() == TACategories.HW_INSTALL
                    || l.getTACategories() == TACategories.HW_DEINSTALL).count());
        } finally {
            connection.close();
        }
    }
}
