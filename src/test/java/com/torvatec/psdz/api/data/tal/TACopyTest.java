package com.torvatec.psdz.api.data.tal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.torvatec.psdz.api.data.svb.FSCBestellInfo;

import org.junit.jupiter.api.Test;

/**
 * Copies of TAs and categories keep what was set on the source, and a light TA counts its data.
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
}
