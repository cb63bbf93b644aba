/*
 * Immutable holder for a storage range given by inclusive start and end positions and an integer
 * mask.
 */
package com.torvatec.psdz.coding.coding2.ba.impl;

public class StorageInfo {
    private final int mStart;
    private final int mEnd;
    private final int mMask;

    public StorageInfo(int pStart, int pEnd, int pMask) {
        mStart = pStart;
        mEnd = pEnd;
        mMask = pMask;
    }

    int getStart() {
        return mStart;
    }

    int getEnd() {
        return mEnd;
    }

    int getMask() {
        return mMask;
    }

    /**
     * The end is inclusive, so start 2 and end 3 give a length of 2.
     */
    int getLength() {
        return mEnd - mStart + 1;
    }

    @Override
    public String toString() {
        return "StorageInfo=[mStart=" + mStart + ",mEnd=" + mEnd + ",mMask=" + mMask + "]";
    }
}
