/*
 * Signing input for coding version 3: the same fields as version 2 plus a struct hash byte array.
 * Arrays are stored and returned by reference, and the byte order is fixed to big-endian.
 */
package com.torvatec.psdz.security.api.data;

public class NcdCoding3ParamsForSigning extends AbstractNcdCodingParamsForSigning {
    private final byte[] mUserData;
    private final byte[] mCafId;
    private final byte[] mCps;
    private final String mBootloaderId;
    private final byte[] structHash;
    private final byte[] mOriginalCafId;

    public NcdCoding3ParamsForSigning(byte[] pUserdata, byte[] pCafId, byte[] pCps,
            String pBootloaderId, byte[] pOriginalCafId, byte[] structHash) {
        this.mUserData = pUserdata;
        this.mCafId = pCafId;
        this.mCps = pCps;
        this.mBootloaderId = pBootloaderId;
        this.structHash = structHash;
        this.mOriginalCafId = pOriginalCafId;
    }

    public byte[] getUserData() {
        return mUserData;
    }

    @Override
    public byte[] getCafId() {
        return mCafId;
    }

    @Override
    public byte[] getCps() {
        return mCps;
    }

    @Override
    public String getBootloaderId() {
        return mBootloaderId;
    }

    @Override
    public boolean isByteOrderLittleEndian() {
        // Always false; no constructor argument sets the byte order.
        return false;
    }

    @Override
    public CodingVersion getCodingVersion() {
        return CodingVersion.CODINGVERSION3;
    }

    @Override
    public byte[] getOriginalCafID() {
        return mOriginalCafId;
    }

    /**
     * Versions 1 and 2 have no counterpart of this value.
     */
    public byte[] getStructHash() {
        return structHash;
    }
}
