/*
 * Carries the result of a CAF or FDL evaluation: user data bytes, coding area, CAF id bytes,
 * version, signature flag and length, an OBD CRC32 default and OBD-relevant byte positions. Arrays
 * are copied on the way in and again on each read, and the other fields are primitives or Strings,
 * so no caller can change an instance after construction.
 */
package com.torvatec.psdz.coding.coding2.spec.to;

import com.torvatec.psdz.common.base.Precondition;

import java.util.Arrays;

import javax.annotation.concurrent.Immutable;

@Immutable
public final class Ncd2TO {
    private final byte[] mUserData;
    private final int mCodingArea;
    private final byte[] mCafId;
    private final String mVersion;
    private final boolean mIsSigned;
    private final int mSignatureLength;
    private final String mObdCrc32DefaultValue;
    private final int[] mObdRelevantBytes;

    /**
     * The parameter order differs from the field order: pIsSigned comes last, after
     * pObdRelevantBytes.
     */
    public Ncd2TO(byte[] pUserData, int pCodingArea, byte[] pCafId, String pVersion, int pSignatureLength,
                  String pObdCrc32DefaultValue, int[] pObdRelevantBytes, boolean pIsSigned) {
        Precondition.notNull(pUserData, "pUserData");
        Precondition.notNull(pCodingArea, "pCodingArea");
        Precondition.notNull(pCafId, "pCafId");
        Precondition.notNull(pVersion, "pVersion");
        // pObdCrc32DefaultValue is not checked and may be null; pSignatureLength is stored without
        // any range check.
        Precondition.notNull(pObdRelevantBytes, "pObdRelevantBytes");

        // Copying here means later writes to the caller's array cannot alter this object.
        this.mUserData = Arrays.copyOf(pUserData, pUserData.length);
        this.mCodingArea = pCodingArea;
        this.mCafId = Arrays.copyOf(pCafId, pCafId.length);
        this.mVersion = pVersion;
        this.mSignatureLength = pSignatureLength;
        this.mObdCrc32DefaultValue = pObdCrc32DefaultValue;
        this.mObdRelevantBytes = Arrays.copyOf(pObdRelevantBytes, pObdRelevantBytes.length);
        this.mIsSigned = pIsSigned;
    }

    /**
     * Each call allocates a fresh copy of the array, so callers may modify the result freely, but
     * repeated calls cost a full copy each time.
     */
    public byte[] getUserData() {
        return Arrays.copyOf(this.mUserData, this.mUserData.length);
    }

    public int getCodingArea() {
        return this.mCodingArea;
    }

    public byte[] getCafId() {
        return Arrays.copyOf(this.mCafId, this.mCafId.length);
    }

    public String getVersion() {
        return this.mVersion;
    }

    public boolean isSigned() {
        return this.mIsSigned;
    }

    public int getSignatureLength() {
        return this.mSignatureLength;
    }

    public String getObdCrc32DefaultValue() {
        return this.mObdCrc32DefaultValue;
    }

    public int[] getObdRelevantBytes() {
        return Arrays.copyOf(this.mObdRelevantBytes, this.mObdRelevantBytes.length);
    }
}
