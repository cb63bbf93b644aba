package com.torvatec.psdz.api.data.tal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.svb.FSCBestellInfo;

import org.junit.jupiter.api.Test;

/**
 * Copies of TAs and categories keep what was set on the source, and a light TA counts its data; a
 * TAL line set not executable sets all its categories' TAs so.
 */
class TACopyTest {

    @Test
    void fscDeployCopyKeepsOrderInfo() {
        FSCDeployTA ta = new FSCDeployTA();
        FSCBestellInfo info = new FSCBestellInfo();
        ta.setBestellInfo(info);
        assertSame(info, new FSCDeployTA(ta).getBestellInfo());
    }

    @Test
    void swDeployCopyKeepsAifContents() {
        SWDeploy deploy = new SWDeploy();
        deploy.setAIFContents(AIFContents.INVALID);
        assertSame(AIFContents.INVALID, new SWDeploy(deploy).getAIFContents());
    }

    @Test
    void lightTaCountsBytesWithEntryWithoutData() {
        IDBackupLightTA ta = new IDBackupLightTA();
        ta.add(1, new byte[4]);
        ta.add(2, null);
        assertEquals(4, ta.getTotalDataBytes());
    }

    @Test
    void lineSetNotExecutableReachesEveryCategory() {
        TALLine line = new TALLine(1, new ECUIdentifier(new DiagAddress(0x12), "ENGINE"));
        TA flash = new SWDeployTA();
        TA coding = new CDDeployTA();
        flash.setStatus(ExecutionStatus.EXECUTABLE);
        coding.setStatus(ExecutionStatus.EXECUTABLE);
        line.getSWDeploy().add(flash);
        line.getCDDeploy().add(coding);
        line.setToNotExecutable();
        assertEquals(ExecutionStatus.NOT_EXECUTABLE, flash.getStatus());
        assertEquals(ExecutionStatus.NOT_EXECUTABLE, coding.getStatus());
    }
}
