package com.torvatec.psdz.util.progutil;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * Memory object identifiers with bytes from 0x80 to 0xFF convert both ways.
 */
class DataConversionHelperTest {

    @Test
    void memoryObjectIdentifierWithHighBytesConvertsBothWays() {
        byte[] id = new byte[3];
        DataConversionHelper.setMemoryObjectIdentifierFromString("80FF05", id);
        assertArrayEquals(new byte[] { (byte) 0x80, (byte) 0xFF, 0x05 }, id);
        assertEquals("80ff05", DataConversionHelper.getMemObjIDAsString(id));
    }
}
