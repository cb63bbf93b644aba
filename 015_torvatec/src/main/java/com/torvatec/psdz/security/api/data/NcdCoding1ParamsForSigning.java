/*
 * Signing input for coding version 1. Instead of the single user-data array of versions 2 and 3,
 * it carries a map from Integer keys to byte arrays plus an NcdSecurityParams object. It is also
 * the only version whose byte order comes from the caller. The map and arrays are stored and
 * returned as given, so callers share and can change them.
 */
package com.torvatec.psdz.security.api.data;

import java.util.Map;

public class NcdCoding1ParamsForSigning extends AbstractNcdCodingParamsForSigning {
    private final Map<Integer, byte[]> mData;
    private final NcdSecurityParams mNcdSecParams;
    private final boolean mByteOrderLittleEndian;
    private final byte[] mCafId;
    private final byte[] mCps;
    private final String mBootloaderId;
    private final byte[] mOriginalCafId;

    /**
     * Arguments are assigned without null checks or copies.
     */
    public NcdCoding1ParamsForSigning(Map<Integer, byte[]> pData, NcdSecurityParams pNcdSecParams,
            String pBootloaderID, boolean pByteOrderLittleEndian, byte[] pCafId, byte[] pCps,
            byte[] pOriginalCafId) {
        this.mData = pData;
        this.mNcdSecParams = pNcdSecParams;
        this.mBootloaderId = pBootloaderID;
        this.mByteOrderLittleEndian = pByteOrderLittleEndian;
        this.mCafId = pCafId;
        this.mCps = pCps;
        this.mOriginalCafId = pOriginalCafId;
    }

    public Map<Integer, byte[]> getData() {
        return mData;
    }

    public NcdSecurityParams getNcdSecParams() {
        return mNcdSecParams;
    }

    @Override
    public String getBootloaderId() {
        return mBootloaderId;
    }

    @Override
    public boolean isByteOrderLittleEndian() {
        // Versions 2 and 3 always report false here; only version 1 passes through a constructor
        // value.
        return mByteOrderLittleEndian;
    }

    @Override
    public CodingVersion getCodingVersion() {
        // Fixed constant, independent of any constructor argument.
        return CodingVersion.CODINGVERSION1;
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
    public byte[] getOriginalCafID() {
        return mOriginalCafId;
    }
}
