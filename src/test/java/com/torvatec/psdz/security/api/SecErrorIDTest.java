package com.torvatec.psdz.security.api;

import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.junit.jupiter.api.Test;

class SecErrorIDTest {

    @Test
    void tellsAnXmlCryptoErrorFromAPaddingError() {
        assertNotEquals(SecErrorID.PADDING_ERROR, SecErrorID.XML_CRYPTO_ERROR);
        assertNotEquals(SecErrorID.SEC_BADPADDING_ERROR, SecErrorID.SEC_XML_CRYPTO_ERROR);
    }
}
