package com.torvatec.psdz.coding.common.spec.to;

/**
 * The coding data a CAF evaluation produced, with what is needed to write and sign it.
 */
public class AdvancedNcdTO {
    private final byte[] mUserData;
    private final int mCodingArea;
    private final byte[] mCafId;
    private final String mVersion;
    private final int mSignatureLength;
    private final String mObdCrc32DefaultValue;
    private final int[] mObdRelevantBytes;
    private final boolean mSigned;
    private final byte[] mStructHash;

    public AdvancedNcdTO(byte[] pUserData, int pCodingArea, byte[] pCafId, String pVersion, int pSignatureLength,
            String pObdCrc32DefaultValue, int[] pObdRelevantBytes, boolean pSigned, byte[] pStructHash) {
        mUserData = pUserData;
        mCodingArea = pCodingArea;
        mCafId = pCafId;
        mVersion = pVersion;
        mSignatureLength = pSignatureLength;
        mObdCrc32DefaultValue = pObdCrc32DefaultValue;
        mObdRelevantBytes = pObdRelevantBytes;
        mSigned = pSigned;
        mStructHash = pStructHash;
    }

    public byte[] getUserData() {
        return mUserData;
    }

    public int getCodingArea() {
        return mCodingArea;
    }

    public byte[] getCafId() {
        return mCafId;
    }

    public String getVersion() {
        return mVersion;
    }

    public int getSignatureLength() {
        return mSignatureLength;
    }

    public String getObdCrc32DefaultValue() {
        return mObdCrc32DefaultValue;
    }

    public int[] getObdRelevantBytes() {
        return mObdRelevantBytes;
    }

    public boolean isSigned() {
        return mSigned;
    }

    public byte[] getStructHash() {
        return mStructHash;
    }
}
