package com.torvatec.psdz.facade;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.torvatec.psdz.api.SecureEcuModesAndFeatureActivation;
import com.torvatec.psdz.api.ServiceLocator;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.certificate.EcuFilterTypeEto;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.ecu.ECUPdxInfos;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.common.registry.Registry;

import java.util.Collections;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The ECUs for a security function are chosen from the SVT by white and black list and by what
 * their PDX infos enable; no vehicle is needed.
 */
class SecureEcuModesFilterJobTest {

    @AfterEach
    void shutdown() {
        Registry.shutdown();
    }

    private static ECU ecu(int pAddress, String pBaseVariant, boolean pSfaEnabled) {
        ECU ecu = new ECU(new ECUIdentifier(new DiagAddress(pAddress), pBaseVariant));
        ecu.setPdxInfos(new ECUPdxInfos(false, pSfaEnabled, 0, false, false, false, false, false));
        return ecu;
    }

    @Test
    void keepsTheListedEcusThatEnableTheFunction() {
        SVT svt = new SVT();
        svt.addECU(ecu(0x10, "BDC", true), false, true);
        svt.addECU(ecu(0x40, "FEM", true), false, true);
        svt.addECU(ecu(0x63, "HU", false), false, true);
        ECU withoutPdxInfos = new ECU(new ECUIdentifier(new DiagAddress(0x12), "DME"));
        svt.addECU(withoutPdxInfos, false, true);

        SecureEcuModesAndFeatureActivation sfa = ServiceLocator.locate(SecureEcuModesAndFeatureActivation.class);
        Set<ECUIdentifierCto> chosen = sfa.filterEcuList(svt, null,
                Collections.singleton(new DiagAddressCto(0x10)), EcuFilterTypeEto.SFA);

        assertEquals(Collections.singleton(new ECUIdentifierCto(new DiagAddressCto(0x40), "FEM")), chosen);
    }
}
