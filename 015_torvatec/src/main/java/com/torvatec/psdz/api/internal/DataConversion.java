package com.torvatec.psdz.api.internal;

/**
 * Conversions between numbers, bytes and the hex texts of the engine data.
 */
public final class DataConversion {

    private DataConversion() {
    }

    public static String getFourDigitHex(int pValue) {
        return String.format("%04X", pValue);
    }

    /**
     * @return the memory object identifier as hex pairs, e.g. {0x12, 0xAB} gives "12AB"
     */
    public static String getMemObjIDAsString(byte[] pMemoryObjectIdentifier) {
        StringBuilder result = new StringBuilder();
        for (byte b : pMemoryObjectIdentifier) {
            result.append(String.format("%02X", b & 0xFF));
        }
        return result.toString();
    }

    /**
     * @return the number of bytes the hex text holds
     */
    public static int getMemoryObjectIdentifierLength(String pMemObjIdString) {
        return pMemObjIdString.length() / 2;
    }

    /**
     * Fills the array with the bytes of the hex text.
     */
    public static void setMemoryObjectIdentifierFromString(String pMemObjIdString, byte[] pMemoryObjectIdentifier) {
        for (int i = 0; i < pMemoryObjectIdentifier.length; i++) {
            pMemoryObjectIdentifier[i] = (byte) Integer.parseInt(pMemObjIdString.substring(2 * i, 2 * i + 2), 16);
        }
    }
}
