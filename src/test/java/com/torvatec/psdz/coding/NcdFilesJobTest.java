package com.torvatec.psdz.coding;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.RequestNcd;
import com.torvatec.psdz.coding.common.spec.NcdCommonServiceBCI;
import com.torvatec.psdz.common.registry.Registry;

import java.io.File;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * NCDs of a vehicle kept as files by the engine's NCD service: written, read back, the unsigned
 * ones picked for signing and the ones coded for another vehicle found by their coding proof stamp.
 */
class NcdFilesJobTest {

    private static final SGBMID BTLD = new SGBMID("BTLD-00000B12-003.000.000");
    private static final SGBMID CAFD = new SGBMID("CAFD-00000D12-002.000.000");
    private static final SGBMID OTHER_CAFD = new SGBMID("CAFD-00000D40-001.000.000");

    @AfterEach
    void shutdown() {
        Registry.shutdown();
    }

    private static NCD ncd(boolean pSigned, byte[] pCps) {
        NCD ncd = new NCD(new byte[] {0x03, 0x20, 0x01}, 0x3000, "2", null, 0, null, new byte[] {0x0D, 0x12}, pSigned);
        if (pSigned) {
            ncd.setSignature(new byte[] {0x55, 0x66});
        }
        int[] stamp = new int[pCps.length];
        for (int i = 0; i < stamp.length; i++) {
            stamp[i] = pCps[i];
        }
        ncd.setCodingProofStamp(stamp);
        return ncd;
    }

    @Test
    void storesReadsAndSortsTheNcdsOfAVehicle(@TempDir Path pDir) {
        NcdCommonServiceBCI service = Registry.getInstance().get(NcdCommonServiceBCI.class);
        File folder = pDir.toFile();
        VIN vin = new VIN("WTV00000000A12345");

        service.saveNcdToFile(ncd(true, vin.getCPS()), BTLD, CAFD, folder, vin);
        service.saveNcdToFile(ncd(false, new VIN("WTV00000000B99999").getCPS()), BTLD, OTHER_CAFD, folder, vin);

        NCD read = service.readNcdFromFile(folder, vin, CAFD, BTLD);
        assertArrayEquals(new byte[] {0x03, 0x20, 0x01}, read.getUserDataCoding2());
        assertArrayEquals(new byte[] {0x55, 0x66}, read.getSignature());
        assertEquals(0x3000, read.getCodingArea());

        RequestNcd signed = new RequestNcd(CAFD, BTLD);
        RequestNcd unsigned = new RequestNcd(OTHER_CAFD, BTLD);
        List<RequestNcd> toSign = service.filterUnsignedNcd(Arrays.asList(signed, unsigned), folder, vin);
        assertEquals(Arrays.asList(unsigned), toSign);

        List<NCD> foreign = service.checkCPS(vin, folder, BTLD, Arrays.asList(CAFD, OTHER_CAFD));
        assertEquals(1, foreign.size());
        assertArrayEquals(new VIN("WTV00000000B99999").getCPS(), toBytes(foreign.get(0).getCodingProofStamp()));
    }

    private static byte[] toBytes(int[] pInts) {
        byte[] bytes = new byte[pInts.length];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) pInts[i];
        }
        return bytes;
    }
}
