package com.torvatec.prodias.util;

/**
 * Hex and bit string forms of byte arrays.
 */
public final class Hex {

    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    private Hex() {
    }

    /**
     * @return e.g. "01 A2 FF"; "null" for null
     */
    public static String getHexFormattedString(byte[] pData) {
        return getHexFormattedString(pData, -1, "", " ");
    }

    /**
     * @param pMaxBytes at most this many bytes are shown (negative: all), "..." marks the cut
     */
    public static String getHexFormattedString(byte[] pData, int pMaxBytes) {
        return getHexFormattedString(pData, pMaxBytes, "", " ");
    }

    public static String getHexFormattedString(byte[] pData, int pMaxBytes, String pPrefix) {
        return getHexFormattedString(pData, pMaxBytes, pPrefix, " ");
    }

    /**
     * @param pPrefix written before each byte (e.g. "0x")
     * @param pSeparator written between bytes
     */
    public static String getHexFormattedString(byte[] pData, int pMaxBytes, String pPrefix, String pSeparator) {
        if (pData == null) {
            return "null";
        }
        int count = pMaxBytes < 0 ? pData.length : Math.min(pMaxBytes, pData.length);
        StringBuilder sb = new StringBuilder(count * (3 + pPrefix.length()));
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                sb.append(pSeparator);
            }
            sb.append(pPrefix).append(DIGITS[(pData[i] >> 4) & 0x0F]).append(DIGITS[pData[i] & 0x0F]);
        }
        if (count < pData.length) {
            sb.append(pSeparator).append("...");
        }
        return sb.toString();
    }

    /**
     * @return e.g. "[3] 01 A2 FF": length and bytes
     */
    public static String getFormattedString(byte[] pData) {
        if (pData == null) {
            return "null";
        }
        return "[" + pData.length + "] " + getHexFormattedString(pData);
    }

    /**
     * @return the bytes as hex digits without separators, e.g. "01A2FF"
     */
    public static String asHexString(byte[] pData) {
        return pData == null ? null : getHexFormattedString(pData, -1, "", "");
    }

    /**
     * Parses hex digits (blanks and a "0x" prefix allowed) into bytes; an odd count gets a leading zero.
     */
    public static byte[] asByteArray(String pHex) {
        String s = pHex.trim();
        if (s.startsWith("0x") || s.startsWith("0X")) {
            s = s.substring(2);
        }
        s = s.replaceAll("\\s", "");
        if (s.length() % 2 != 0) {
            s = "0" + s;
        }
        byte[] result = new byte[s.length() / 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return result;
    }

    /**
     * @return the bits, most significant first, e.g. "0000000110100010"
     */
    public static String asBitString(byte[] pData) {
        if (pData == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(pData.length * 8);
        for (byte b : pData) {
            for (int bit = 7; bit >= 0; bit--) {
                sb.append(((b >> bit) & 1) == 1 ? '1' : '0');
            }
        }
        return sb.toString();
    }

    /**
     * Parses a string of '0'/'1' (blanks allowed) into bytes, right-aligned: "101" gives 0x05.
     */
    public static byte[] asBitArray(String pBits) {
        String s = pBits.replaceAll("\\s", "");
        int n = (s.length() + 7) / 8;
        byte[] result = new byte[n];
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(s.length() - 1 - i);
            if (c == '1') {
                result[n - 1 - i / 8] |= (byte) (1 << (i % 8));
            } else if (c != '0') {
                throw new NumberFormatException("not a bit: " + c);
            }
        }
        return result;
    }

    /**
     * @return the last four bytes (all if fewer)
     */
    public static byte[] getLast4EntriesFromData(byte[] pData) {
        int n = Math.min(4, pData.length);
        byte[] result = new byte[n];
        System.arraycopy(pData, pData.length - n, result, 0, n);
        return result;
    }
}
