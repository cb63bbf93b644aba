package com.torvatec.prodias.util;

/**
 * Reads numbers from byte arrays at a byte and bit position (ODX BYTE-POSITION/BIT-POSITION,
 * bit 0 being the least significant bit).
 */
public final class BytesNumbersConverter {

    private BytesNumbersConverter() {
    }

    /**
     * @return the unsigned value of pBitLength bits (at most 64)
     * @param pHighLow true: most significant byte first (Motorola), false: least significant first (Intel)
     */
    public static long get(byte[] pData, int pBytePos, int pBitPos, int pBitLength, boolean pHighLow) {
        int byteCount = (pBitPos + pBitLength + 7) / 8;
        if (pBytePos < 0 || pBytePos + byteCount > pData.length) {
            throw new ArrayIndexOutOfBoundsException("need " + byteCount + " bytes at " + pBytePos
                    + ", have " + pData.length);
        }
        long raw = 0;
        for (int i = 0; i < byteCount; i++) {
            int index = pHighLow ? pBytePos + byteCount - 1 - i : pBytePos + i;
            long b = pData[index] & 0xFF;
            int shift = i * 8 - pBitPos;
            raw |= shift >= 0 ? b << shift : (shift > -8 ? b >>> -shift : 0);
        }
        return pBitLength >= 64 ? raw : raw & ((1L << pBitLength) - 1);
    }

    /**
     * @return the value of pBitLength bits, sign-extended from its highest bit
     */
    public static long getSignedInt(byte[] pData, int pBytePos, int pBitPos, int pBitLength, boolean pHighLow) {
        long value = get(pData, pBytePos, pBitPos, pBitLength, pHighLow);
        if (pBitLength < 64 && ((value >>> (pBitLength - 1)) & 1) == 1) {
            value |= -1L << pBitLength;
        }
        return value;
    }

    public static float getFloat(byte[] pData, int pBytePos, int pBitPos, boolean pHighLow) {
        return Float.intBitsToFloat((int) get(pData, pBytePos, pBitPos, 32, pHighLow));
    }

    public static double getDouble(byte[] pData, int pBytePos, int pBitPos, boolean pHighLow) {
        return Double.longBitsToDouble(get(pData, pBytePos, pBitPos, 64, pHighLow));
    }

    /**
     * @return bytes needed for pBitLength bits
     */
    public static long getByteCount(long pBitLength) {
        return (pBitLength + 7) / 8;
    }

    /**
     * @return bytes touched by pBitLength bits starting at bit pBitOffset
     */
    public static int getByteCount(int pBitLength, int pBitOffset) {
        return (pBitLength + pBitOffset + 7) / 8;
    }

    /**
     * @return true if a base type encoding other than none is named
     */
    public static boolean isEncodingSet(String pEncoding) {
        return pEncoding != null && !pEncoding.trim().isEmpty() && !"NONE".equalsIgnoreCase(pEncoding.trim());
    }

    /**
     * Reads the hex digits of pValue as decimal digits (packed BCD): 0x1234 gives 1234.
     *
     * @throws NumberFormatException if a nibble is above 9
     */
    public static long parseBCDPLong(long pValue) {
        return Long.parseLong(Long.toHexString(pValue));
    }
}
