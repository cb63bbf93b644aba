package com.torvatec.psdz.security.api.data;

/**
 * MSM version as the security library builds the transport key list for it.
 */
public enum MSMVersion {
    UNKNOWN(0x00),
    TEN(0x0A),
    ELEVEN(0x0B);

    private final byte mVersion;

    MSMVersion(int pVersion) {
        mVersion = (byte) pVersion;
    }

    /** The version number as the TSL carries it. */
    public byte getVersionAsByte() {
        return mVersion;
    }
}
