package com.torvatec.prodias.util;

import java.io.UnsupportedEncodingException;

/**
 * String helpers of the codec.
 */
public final class StringUtil {

    private StringUtil() {
    }

    public static boolean isEmpty(String pString) {
        return pString == null || pString.isEmpty();
    }

    /**
     * @return true for the two-byte encodings (UTF-16 and UCS-2 in any byte order)
     */
    public static boolean isTwoByteEncoding(String pEncoding) {
        if (pEncoding == null) {
            return false;
        }
        String e = pEncoding.toUpperCase().replace("_", "-");
        return e.startsWith("UTF-16") || e.startsWith("UCS-2") || e.startsWith("UCS2") || e.startsWith("UTF16");
    }

    /**
     * Decodes pLength bytes at pOffset with the named charset ("UCS-2" is read as UTF-16).
     *
     * @throws StringIndexOutOfBoundsException if the bytes are not there
     * @throws UnsupportedEncodingException for an unknown charset
     */
    public static String parseForCharset(byte[] pData, int pOffset, int pLength, String pEncoding)
            throws UnsupportedEncodingException {
        String upper = pEncoding.toUpperCase();
        String charset = upper.startsWith("UCS")
                ? (upper.endsWith("LE") ? "UTF-16LE" : upper.endsWith("BE") ? "UTF-16BE" : "UTF-16")
                : pEncoding;
        return new String(pData, pOffset, pLength, charset);
    }

    /**
     * @return true for printable 7-bit ASCII and the line and tab controls
     */
    public static boolean isPrintableAscii(char pChar) {
        return (pChar >= 0x20 && pChar < 0x7F) || pChar == '\r' || pChar == '\n' || pChar == '\t';
    }
}
