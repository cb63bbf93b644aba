package com.torvatec.psdz.sad.util;

import java.util.Map;

/**
 * Coding-1 NCD data for signing, with the CAF id, the coding proof stamp and the byte order of the
 * ECU.
 */
public class PsdzNcdSecurityParamsExtended extends PsdzNcdSecurityParams {

    private final byte[] mCafId;
    private final byte[] mCps;
    private final boolean mByteOrderLittleEndian;

    public PsdzNcdSecurityParamsExtended(Map<Integer, byte[]> pUserData, byte[] pCafId, byte[] pCps,
            boolean pByteOrderLittleEndian) {
        super(pUserData);
        mCafId = pCafId;
        mCps = pCps;
        mByteOrderLittleEndian = pByteOrderLittleEndian;
    }

    public byte[] getCafId() {
        return mCafId;
    }

    public byte[] getCps() {
        return mCps;
    }

    public boolean isByteOrderLittleEndian() {
        return mByteOrderLittleEndian;
    }
}
