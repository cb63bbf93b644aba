package com.torvatec.psdz.sad.util;

import com.torvatec.psdz.security.api.data.NcdSecurityParams;

import java.util.Map;

/**
 * The coding data of a coding-1 NCD (block address to data) together with the positions of its
 * signature and TLID blocks, as the security library signs it.
 */
public class PsdzNcdSecurityParams {

    private final Map<Integer, byte[]> mUserData;
    private final NcdSecurityParams mNcdSecurityParams = new NcdSecurityParams();

    public PsdzNcdSecurityParams(Map<Integer, byte[]> pUserData) {
        mUserData = pUserData;
    }

    public Map<Integer, byte[]> getUserData() {
        return mUserData;
    }

    public NcdSecurityParams getNcdSecurityParams() {
        return mNcdSecurityParams;
    }

    public void setSignatureBlockAddr(int pSignatureBlockAddr) {
        mNcdSecurityParams.setSignatureBlockAddr(pSignatureBlockAddr);
    }

    public void setTlidBlockAddr(int pTlidBlockAddr) {
        mNcdSecurityParams.setTLIDblockAddr(pTlidBlockAddr);
    }
}
