package com.torvatec.psdz.cvn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.caf.SubCVN;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.cvn.facade.CvnGenerator;

import java.util.zip.CRC32;

import org.junit.jupiter.api.Test;

/**
 * CVNs of the stand-in engine's coding data (its CAF codes the OBD relevant idle speed at bytes
 * 0-1: 0x0320 by default, 0x0384 with order code 5AC); the engine's Logic.generateSubCVN hands
 * the NCD to CvnGenerator.
 */
class CvnJobTest {

    private static NCD ncd(byte[] pUserData, byte[] pObdRelevant) {
        return new NCD(pUserData, 0x3000, "2", null, 0, pObdRelevant, new byte[] {0x00, 0x00, 0x0D, 0x12}, false);
    }

    @Test
    void cvnIsTheCrc32OfTheObdRelevantBytesAndTellsCodingsApart() {
        byte[] normal = {0x03, 0x20};
        byte[] high = {0x03, (byte) 0x84};

        SubCVN cvnNormal = CvnGenerator.generateCVN(ncd(new byte[] {0x03, 0x20, 0x00, (byte) 0xFF}, normal));
        SubCVN cvnNormalAgain = CvnGenerator.generateCVN(ncd(new byte[] {0x03, 0x20, 0x01, (byte) 0xFF}, normal));
        SubCVN cvnHigh = CvnGenerator.generateCVN(ncd(new byte[] {0x03, (byte) 0x84, 0x00, (byte) 0xFF}, high));

        CRC32 crc = new CRC32();
        crc.update(normal);
        assertEquals(crc.getValue(), Long.decode(cvnNormal.getValue()));
        // bytes that are not OBD relevant (start/stop at byte 2) leave the CVN unchanged
        assertEquals(cvnNormal.getValue(), cvnNormalAgain.getValue());
        assertNotEquals(cvnNormal.getValue(), cvnHigh.getValue());
    }

    @Test
    void refusesAnNcdWithoutObdRelevantBytes() {
        assertThrows(PSdZResourceException.class, () -> CvnGenerator.generateCVN(ncd(new byte[] {0x01}, null)));
    }
}
