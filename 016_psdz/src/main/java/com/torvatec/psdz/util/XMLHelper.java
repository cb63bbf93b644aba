package com.torvatec.psdz.util;

import org.w3c.dom.Element;

/**
 * Helpers of the engine's data classes for XML content and the hex, decimal and BCD forms of
 * numbers.
 */
public final class XMLHelper {

    private XMLHelper() {
    }

    /**
     * @return the trimmed text of the element, null for a null element
     */
    public static String getContent(Element pElement) {
        if (pElement == null) {
            return null;
        }
        String content = pElement.getTextContent();
        return content == null ? null : content.trim();
    }

    public static String getTwoDigitHex(int pValue) {
        return String.format("%02X", pValue);
    }

    public static String getFourDigitHex(int pValue) {
        return String.format("%04X", pValue);
    }

    public static String getEightDigitHex(int pValue) {
        return String.format("%08X", pValue);
    }

    public static String getThreeDigitDecimal(int pValue) {
        return String.format("%03d", pValue);
    }

    /**
     * Checksum of a Motorola S record: the ones' complement of the low byte of the sum of the
     * bytes given as hex pairs (count, address and data), as two hex digits.
     */
    public static String getMotorolaSChecksum(String pHexPairs) {
        int sum = 0;
        for (int i = 0; i + 1 < pHexPairs.length(); i += 2) {
            sum += Integer.parseInt(pHexPairs.substring(i, i + 2), 16);
        }
        return getTwoDigitHex(~sum & 0xFF);
    }

    public static String toHexString(int pValue) {
        return Integer.toHexString(pValue).toUpperCase();
    }

    /**
     * @return the two-digit decimal value as BCD byte, e.g. 42 gives 0x42
     */
    public static byte toBCD(int pValue) {
        return (byte) (((pValue / 10) % 10) << 4 | (pValue % 10));
    }

    /**
     * @return the low four bytes of the value, most significant first
     */
    public static byte[] toByteArray4(long pValue) {
        return new byte[] { (byte) (pValue >>> 24), (byte) (pValue >>> 16), (byte) (pValue >>> 8), (byte) pValue };
    }

    public static long toLong4(byte[] pBytes) {
        long result = 0;
        for (int i = 0; i < 4; i++) {
            result = (result << 8) | (pBytes[i] & 0xFF);
        }
        return result;
    }

    public static String getAsString(char[] pChars) {
        return pChars == null ? null : new String(pChars);
    }

    public static char[] getAsCharArray(String pString) {
        return pString == null ? null : pString.toCharArray();
    }
}
