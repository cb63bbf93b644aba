package com.torvatec.psdz.security.api.data;

/**
 * Where in the coding data of an NCD the signature block and, if used, the TLID block lie.
 */
public class NcdSecurityParams {

    private int mSignatureBlockAddr;
    private int mTLIDblockAddr;
    private boolean mTLIDused;

    public int getSignatureBlockAddr() {
        return mSignatureBlockAddr;
    }

    public void setSignatureBlockAddr(int pSignatureBlockAddr) {
        mSignatureBlockAddr = pSignatureBlockAddr;
    }

    public int getTLIDblockAddr() {
        return mTLIDblockAddr;
    }

    /** Setting a TLID block address marks the TLID block as used. */
    public void setTLIDblockAddr(int pTLIDblockAddr) {
        mTLIDblockAddr = pTLIDblockAddr;
        mTLIDused = true;
    }

    public boolean isTLIDused() {
        return mTLIDused;
    }
}
