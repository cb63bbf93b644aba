package com.torvatec.psdz.core.common.data;

import java.nio.charset.StandardCharsets;

/**
 * VIN helpers.
 */
public final class VINs {

    private static final int SHORT_VIN_LENGTH = 7;

    private VINs() {
    }

    /** The short VIN: the last seven characters of the VIN as ASCII bytes. */
    public static byte[] extractShortVinFromVin(String pVin) {
        return pVin.substring(pVin.length() - SHORT_VIN_LENGTH).getBytes(StandardCharsets.US_ASCII);
    }
}
