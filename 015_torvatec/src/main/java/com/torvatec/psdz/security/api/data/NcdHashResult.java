/*
 * Holds one computed hash together with the bootloader id, CAF id, CPS, original CAF id and struct
 * hash of its input. Values are kept and returned by reference without checks.
 */
package com.torvatec.psdz.security.api.data;

public class NcdHashResult {
    private final byte[] mNcdHash;
    private final String mBootloaderId;
    private final byte[] mCafId;
    private final byte[] mCps;
    private final byte[] mOriginalCafId;
    private final byte[] mStructHash;

    /**
     * After the bootloader id come four consecutive byte[] parameters; the compiler cannot catch a
     * mix-up among them.
     */
    public NcdHashResult(byte[] pNcdHash, String pBootloaderId, byte[] pCafId, byte[] pCps,
            byte[] pOriginalCafId, byte[] pStructHash) {
        this.mNcdHash = pNcdHash;
        this.mBootloaderId = pBootloaderId;
        this.mCafId = pCafId;
        this.mCps = pCps;
        this.mOriginalCafId = pOriginalCafId;
        this.mStructHash = pStructHash;
    }

    public byte[] getNcdHash() {
        return mNcdHash;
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

    public byte[] getOriginalCafId() {
        return mOriginalCafId;
    }

    public byte[] getStructHash() {
        return mStructHash;
    }

}
