package com.torvatec.prodias;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.torvatec.prodias.util.ByteArray;
import com.torvatec.prodias.util.BytesNumbersConverter;

/**
 * Values that do not start on a byte boundary are written and read back in both byte orders.
 */
class BitFieldCodingTest {

    @Test
    void twelveBitsAtBitFourInBothByteOrders() {
        ByteArray motorola = new ByteArray();
        motorola.putRawData(0, new byte[] {(byte) 0xFF, (byte) 0xFF, (byte) 0xFF});
        motorola.put(1, 4, 0xABC, 12, true);
        ByteArray intel = new ByteArray();
        intel.put(0, 4, 0xABC, 12, false);

        // the bits outside the field keep their value
        assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xAB, (byte) 0xCF}, motorola.asArray());
        assertArrayEquals(new byte[] {(byte) 0xC0, (byte) 0xAB}, intel.asArray());
        assertEquals(0xABC, BytesNumbersConverter.get(motorola.asArray(), 1, 4, 12, true));
        assertEquals(0xABC, BytesNumbersConverter.get(intel.asArray(), 0, 4, 12, false));
        assertEquals(-1348, BytesNumbersConverter.getSignedInt(intel.asArray(), 0, 4, 12, false));
    }

    @Test
    void doubleAtBitFourReadsBackInBothByteOrders() {
        for (boolean highLow : new boolean[] {true, false}) {
            ByteArray data = new ByteArray();
            data.putDouble(0, 4, -1.5, highLow);
            assertEquals(-1.5, BytesNumbersConverter.getDouble(data.asArray(), 0, 4, highLow));
        }
    }
}
