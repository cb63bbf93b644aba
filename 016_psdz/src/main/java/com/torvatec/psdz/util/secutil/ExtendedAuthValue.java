/*
 * Wraps one byte array; the constructor and setter keep the caller's array itself, not a copy.
 */
package com.torvatec.psdz.util.secutil;

public class ExtendedAuthValue {
    private byte[] mExtendedAuthValue;

    public ExtendedAuthValue() {
        // Starts empty rather than null, so a default instance yields a zero-length array.
        this.mExtendedAuthValue = new byte[0];
    }

    public ExtendedAuthValue(final byte[] pExtendedAuthValue) {
        this.mExtendedAuthValue = pExtendedAuthValue;
    }

    public byte[] getExtendedAuthValue() {
        return this.mExtendedAuthValue;
    }

    public void setExtendedAuthValue(final byte[] pExtendedAuthValue) {
        this.mExtendedAuthValue = pExtendedAuthValue;
    }
}
