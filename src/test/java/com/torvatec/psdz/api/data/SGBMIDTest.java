package com.torvatec.psdz.api.data;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class SGBMIDTest {

    @Test
    void readsTheVersionsOfAFileNameWhoseIdEndsInADigit() {
        SGBMID sgbmid = SGBMID.fromFileName("btld_00001a23_001_002_003");
        assertEquals("btld_00001a23-001_002_003", sgbmid.getAsStringDec());
    }

    @Test
    void readsBackItsHexForm() {
        SGBMID sgbmid = new SGBMID(ProcessClass.parse("BTLD"), 0xABC12345L, 16, 1, 2);
        assertEquals(sgbmid, SGBMID.valueOf(sgbmid.toHexString()));
    }
}
