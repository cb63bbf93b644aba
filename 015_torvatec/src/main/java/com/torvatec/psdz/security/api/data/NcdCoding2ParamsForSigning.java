/*
 * Signing input for coding version 2: one user-data byte array plus the CAF id, CPS, bootloader id
 * and original CAF id from the base. All arrays are kept and returned by reference. The byte order
 * is fixed.
 */
package com.torvatec.psdz.security.api.data;

public class NcdCoding2ParamsForSigning extends AbstractNcdCodingParamsForSigning {
    private final byte[] mUserData;
    private final byte[] mCafId;
    private final byte[] mCps;
    private final String mBootloaderId;
    private final byte[] mOriginalCafId;

    /**
     * pUserdata, pCafId and pCps are adjacent byte[] parameters, so passing them in the wrong
     * order still compiles.
     */
    public NcdCoding2ParamsForSigning(byte[] pUserdata, byte[] pCafId, byte[] pCps,
            String pBootloaderId, byte[] pOriginalCafId) {
        this.mUserData = pUserdata;
        this.mCafId = pCafId;
        this.mCps = pCps;
        this.mBootloaderId = pBootloaderId;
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
        // Always big-endian (false), whatever the constructor receives.
        return false;
    }

    @Override
    public CodingVersion getCodingVersion() {
        return CodingVersion.CODINGVERSION2;
    }

    @Override
    public byte[] getOriginalCafID() {
        return mOriginalCafId;
    }
}
