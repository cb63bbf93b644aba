package com.torvatec.psdz.api.data.backupdata;

import java.util.Base64;

/**
 * Converts binary data (FSC, certificates) to and from the Base64 text kept in XML attributes.
 */
public final class StringConversionHelper {

    private StringConversionHelper() {
    }

    public static String convertToBASE64(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    public static byte[] convertToBytes(String base64) {
        return Base64.getMimeDecoder().decode(base64);
    }
}
