/*
 * Holds one signature outcome: the signature bytes, the digest algorithm and signature scheme as
 * strings, and the bootloader id, CAF id, CPS and struct hash of the signed input. Unlike
 * NcdHashResult, it has no original CAF id. All values are stored and returned by reference.
 */
package com.torvatec.psdz.security.api.data;

public class NcdCodingSignatureResult {
    private final byte[] mNcdSignature;
    private final String mDigestAlgorithm;
    private final String mSignatureScheme;
    private final String mBootloaderId;
    private final byte[] mCafId;
    private final byte[] mCps;
    private final byte[] mStructHash;

    /**
     * The three String parameters and the three trailing byte[] parameters are each adjacent, so a
     * swapped order within either group still compiles.
     */
    public NcdCodingSignatureResult(byte[] pNcdSignature, String pDigestAlgorithm,
            String pSignatureScheme, String pBootloaderId, byte[] pCafId, byte[] pCps,
            byte[] pStructHash) {
        this.mNcdSignature = pNcdSignature;
        this.mDigestAlgorithm = pDigestAlgorithm;
        this.mSignatureScheme = pSignatureScheme;
        this.mBootloaderId = pBootloaderId;
        this.mCafId = pCafId;
        this.mCps = pCps;
        this.mStructHash = pStructHash;
    }

    public byte[] getNcdSignature() {
        return mNcdSignature;
    }

    public String getDigestAlgorithm() {
        return mDigestAlgorithm;
    }

    public String getSignatureScheme() {
        return mSignatureScheme;
    }

    public String getBootloaderId() {
        return mBootloaderId;
    }

    public byte[] getCafId() {
        return mCafId;
    }

    public byte[] getCps() {
        return mCps;
    }

    public byte[] getStructHash() {
        return mStructHash;
    }
}
