/*
 * Holds seed bytes, storing the caller's array by reference.
 */
package com.torvatec.psdz.util.secutil;

public class Seed {
    private byte[] mSeed;

    public Seed() {
        // Defaults to a zero-length array, so getSeed returns non-null until null is set.
        this.mSeed = new byte[0];
    }

    public Seed(final byte[] pSeed) {
        this.mSeed = pSeed;
    }

    public byte[] getSeed() {
        return this.mSeed;
    }

    public void setSeed(final byte[] pSeed) {
        this.mSeed = pSeed;
    }
}
