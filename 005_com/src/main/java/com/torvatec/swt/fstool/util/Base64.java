package com.torvatec.swt.fstool.util;

/**
 * Base64 text of an FSC in an FQK file: decodes to the FSC's bytes, given back as a string of ISO-8859-1 chars.
 */
public class Base64 {

    public static String decode(String text) {
        return new String(java.util.Base64.getMimeDecoder().decode(text), java.nio.charset.StandardCharsets.ISO_8859_1);
    }
}
