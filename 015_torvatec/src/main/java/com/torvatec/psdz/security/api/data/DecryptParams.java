/*
 * Pairs a normalized flag with a byte array for a decrypt call; the constructor keeps the caller's
 * array reference without copying it.
 */
package com.torvatec.psdz.security.api.data;

public class DecryptParams {

    private final boolean mIsNormalized;
    private final byte[] mBXml;

    public DecryptParams(boolean pIsNormalized, byte[] pBXml) {
        this.mIsNormalized = pIsNormalized;
        this.mBXml = pBXml;
    }

    public boolean isNormalized() {
        return mIsNormalized;
    }

    public byte[] getBXml() {
        return mBXml;
    }
}
