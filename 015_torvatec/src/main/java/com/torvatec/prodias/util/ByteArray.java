package com.torvatec.prodias.util;

import java.util.Arrays;

/**
 * A byte array that grows as data is put beyond its end. Bit positions count from the least
 * significant bit of a byte (ODX BIT-POSITION).
 */
public class ByteArray {

    private byte[] mData = new byte[0];

    public ByteArray() {
    }

    public ByteArray(byte[] pData) {
        mData = pData.clone();
    }

    private void ensureLength(int pLength) {
        if (pLength > mData.length) {
            mData = Arrays.copyOf(mData, pLength);
        }
    }

    public int getLength() {
        return mData.length;
    }

    public byte getByte(int pIndex) {
        return mData[pIndex];
    }

    /**
     * @return a copy of the content
     */
    public byte[] asArray() {
        return mData.clone();
    }

    public byte[] getBytefield() {
        return asArray();
    }

    public void putRawData(int pOffset, byte pByte) {
        ensureLength(pOffset + 1);
        mData[pOffset] = pByte;
    }

    public void putRawData(int pOffset, byte[] pData) {
        ensureLength(pOffset + pData.length);
        System.arraycopy(pData, 0, mData, pOffset, pData.length);
    }

    /**
     * ORs the low pBitLength bits of pValue into the bytes starting at pOffset, shifted by pBitPos.
     *
     * @param pHighLow true: most significant byte first (Motorola), false: least significant first (Intel)
     */
    public void put(int pOffset, int pBitPos, long pValue, int pBitLength, boolean pHighLow) {
        int byteCount = (pBitPos + pBitLength + 7) / 8;
        ensureLength(pOffset + byteCount);
        long mask = pBitLength >= 64 ? -1L : (1L << pBitLength) - 1;
        long shifted = (pValue & mask) << pBitPos;
        long shiftedMask = mask << pBitPos;
        for (int i = 0; i < byteCount; i++) {
            int shift = 8 * i;
            int b = (int) ((shifted >>> shift) & 0xFF);
            int m = (int) ((shiftedMask >>> shift) & 0xFF);
            int index = pHighLow ? pOffset + byteCount - 1 - i : pOffset + i;
            mData[index] = (byte) ((mData[index] & ~m) | b);
        }
    }

    public void putFloat(int pOffset, int pBitPos, float pValue, boolean pHighLow) {
        put(pOffset, pBitPos, Float.floatToIntBits(pValue) & 0xFFFFFFFFL, 32, pHighLow);
    }

    public void putDouble(int pOffset, int pBitPos, double pValue, boolean pHighLow) {
        long bits = Double.doubleToLongBits(pValue);
        if (pBitPos == 0) {
            byte[] raw = new byte[8];
            for (int i = 0; i < 8; i++) {
                raw[pHighLow ? i : 7 - i] = (byte) (bits >>> (56 - 8 * i));
            }
            putRawData(pOffset, raw);
        } else {
            put(pHighLow ? pOffset + 4 : pOffset, pBitPos, bits & 0xFFFFFFFFL, 32, pHighLow);
            put(pHighLow ? pOffset : pOffset + 4, pBitPos, bits >>> 32, 32, pHighLow);
        }
    }

    /**
     * Puts pBitLength bits of pData (right-aligned, most significant byte first) at pOffset/pBitPos.
     */
    public void putByteArray(int pOffset, int pBitPos, int pBitLength, byte[] pData) {
        int byteCount = (pBitPos + pBitLength + 7) / 8;
        ensureLength(pOffset + byteCount);
        for (int bit = 0; bit < pBitLength; bit++) {
            int srcByte = pData.length - 1 - bit / 8;
            if (srcByte < 0) {
                break;
            }
            boolean set = ((pData[srcByte] >> (bit % 8)) & 1) == 1;
            int target = bit + pBitPos;
            int index = pOffset + byteCount - 1 - target / 8;
            if (set) {
                mData[index] |= (byte) (1 << (target % 8));
            } else {
                mData[index] &= (byte) ~(1 << (target % 8));
            }
        }
    }

    @Override
    public String toString() {
        return Hex.getHexFormattedString(mData);
    }
}
