package com.torvatec.psdz.sad.util;

/**
 * The signature that the security library made for the coding data of a coding-1 NCD.
 */
public class PsdzNcdSecurityValues {

    private final PsdzNcdSecurityParams mParams;
    private byte[] mNcdSignature = new byte[] { 0 };

    public PsdzNcdSecurityValues(PsdzNcdSecurityParams pParams) {
        mParams = pParams;
    }

    public PsdzNcdSecurityParams getParams() {
        return mParams;
    }

    public byte[] getNCDsignature() {
        return mNcdSignature;
    }

    public void setNCDsignature(byte[] pNcdSignature) {
        mNcdSignature = pNcdSignature;
    }
}
