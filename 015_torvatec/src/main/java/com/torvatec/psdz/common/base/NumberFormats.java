package com.torvatec.psdz.common.base;

/**
 * Fixed width number formats (upper case hex, zero padded).
 */
public final class NumberFormats {

    private NumberFormats() {
    }

    public static String formatAsTwoDigitHex(final int pValue) {
        return String.format("%02X", pValue);
    }

    public static String formatAsFourDigitHex(final int pValue) {
        return String.format("%04X", pValue);
    }

    public static String formatAsEightDigitHex(final int pValue) {
        return String.format("%08X", pValue);
    }

    public static String formatAsThreeDigitDecimal(final int pValue) {
        return String.format("%03d", pValue);
    }
}
