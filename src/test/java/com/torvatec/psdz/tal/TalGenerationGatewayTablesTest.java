package com.torvatec.psdz.tal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardSVK;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.talfilter.ActionValues;
import com.torvatec.psdz.api.data.tal.talfilter.FilterOptionsForTACategories;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.jupiter.api.Test;

/**
 * Two small SVTs (actual and target) differ in the gateway table of two ECUs: the generator step
 * that the TAL generation runs for gateway tables makes a GATEWAY_TABLE_DEPLOY line for the changed
 * table, and none for the ECU that the TAL filter keeps out.
 */
class TalGenerationGatewayTablesTest {

    private static ECU ecu(int pAddress, String pVariant, SGBMID... pIds) {
        ECU ecu = new ECU();
        ecu.addDiagAddress(new DiagAddress(pAddress));
        ecu.setBaseVariant(pVariant);
        ecu.setSVK(new StandardSVK(pIds));
        return ecu;
    }

    @Test
    void changedGatewayTableIsDeployedExceptForFilteredEcu() {
        SGBMID swfl = new SGBMID(ProcessClass.PC_SWFL, 0x100L, 1, 0, 0);
        SGBMID gwtbOld = new SGBMID(ProcessClass.PC_GWTB, 0x200L, 1, 0, 0);
        SGBMID gwtbNew = new SGBMID(ProcessClass.PC_GWTB, 0x200L, 2, 0, 0);
        SGBMID gwtbOld2 = new SGBMID(ProcessClass.PC_GWTB, 0x300L, 1, 0, 0);
        SGBMID gwtbNew2 = new SGBMID(ProcessClass.PC_GWTB, 0x300L, 2, 0, 0);
        SVT ist = new SVT();
        ist.addECU(ecu(0x10, "ZGW", swfl, gwtbOld));
        ist.addECU(ecu(0x40, "BDC", gwtbOld2));
        SVT soll = new SVT();
        soll.addECU(ecu(0x10, "ZGW", swfl, gwtbNew));
        soll.addECU(ecu(0x40, "BDC", gwtbNew2));

        TALFilter filter = new TALFilter();
        filter.defineFilterForSelectedECUs(new DiagAddress[] {new DiagAddress(0x40)}, Arrays.asList(
            new FilterOptionsForTACategories(TACategories.GATEWAY_TABLE_DEPLOY, null, ActionValues.MUST_NOT_BE_TREATED, null)));

        TAL tal = new TAL();
        SVTDiff diff = new SVTDiff(ist, soll);
        new GatewayTablesDeployGenerator(diff, filter).add(tal, diff.getECUList(), new HashSet<>());

        assertEquals(1, tal.getTALLines().size());
        TALLine line = tal.getTALLines().get(0);
        assertEquals(TACategories.GATEWAY_TABLE_DEPLOY, line.getTACategories());
        assertEquals(0x10, line.getECUIdentifier().getDiagAddress().getOffsetAsInt());
        assertEquals(gwtbNew, line.getGatewayTableDeploy().getTAs().get(0).getSGBMID());
        assertEquals(Arrays.asList(swfl), line.getGatewayTableDeploy().getExpectedSGBMIDs());
        assertNull(tal.getTALLineNoCreate(line.getECUIdentifier(), TACategories.SW_DEPLOY));
    }
}
