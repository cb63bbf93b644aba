package com.torvatec.psdz.util.progutil;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.torvatec.psdz.api.data.versions.IStufeVersion;

/**
 * An I-Stufe with a counter below 100 reads back in the xxxx-yy-zz-nnn form it was written in.
 */
class IStufeHelperTest {

    @Test
    void smallCounterReadsBackWithThreeDigits() {
        byte[] triple = IStufeHelper.createNewIStufenTriple("S15A-24-03-042", "S15A-24-03-042", "S15A-24-03-042");
        assertEquals("S15A-24-03-042", IStufeHelper.getIStufeAsString(triple, IStufeVersion.ISTUFE_CURRENT));
    }
}
