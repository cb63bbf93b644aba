package com.torvatec.psdz.api.data.versions;

import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class IStufeVersionTest {

    @Test
    void itsNumberLeadsBackToIt() {
        assertSame(IStufeVersion.ISTUFE_SHIPMENT, IStufeVersion.valueOf(IStufeVersion.ISTUFE_SHIPMENT.getVersionAsInt()));
        assertSame(IStufeVersion.ISTUFE_LAST, IStufeVersion.valueOf(IStufeVersion.ISTUFE_LAST.getVersionAsInt()));
    }
}
