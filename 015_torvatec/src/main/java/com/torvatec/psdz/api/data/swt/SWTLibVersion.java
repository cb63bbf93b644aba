package com.torvatec.psdz.api.data.swt;

import java.util.StringTokenizer;

/**
 * Four-part version of the SWT library of an ECU: major, minor, patch and index, written
 * "major-minor-patch-index".
 */
public final class SWTLibVersion implements Comparable<SWTLibVersion> {

    private static final String SEPARATOR = "-";

    /**
     * All four parts are 0.
     */
    public static final SWTLibVersion SWT_LIB_VERSION_NOT_AVAILABLE = new SWTLibVersion(0, 0, 0, 0);

    private final int mMajorVersion;
    private final int mMinorVersion;
    private final int mPatchNumber;
    private final int mIndex;

    public SWTLibVersion(int pMajorVersion, int pMinorVersion, int pPatchNumber, int pIndex) {
        mMajorVersion = pMajorVersion;
        mMinorVersion = pMinorVersion;
        mPatchNumber = pPatchNumber;
        mIndex = pIndex;
    }

    /**
     * Reads the "major-minor-patch-index" form. Null, blank text or another number of parts gives
     * SWT_LIB_VERSION_NOT_AVAILABLE; a part that is no number throws NumberFormatException.
     */
    public static SWTLibVersion createSWTLibVersionFromString(String pSWTLibVersionString) {
        if (pSWTLibVersionString == null || pSWTLibVersionString.trim().isEmpty()) {
            return SWT_LIB_VERSION_NOT_AVAILABLE;
        }
        StringTokenizer tokenizer = new StringTokenizer(pSWTLibVersionString, SEPARATOR);
        if (tokenizer.countTokens() != 4) {
            return SWT_LIB_VERSION_NOT_AVAILABLE;
        }
        return new SWTLibVersion(Integer.parseInt(tokenizer.nextToken()), Integer.parseInt(tokenizer.nextToken()),
                Integer.parseInt(tokenizer.nextToken()), Integer.parseInt(tokenizer.nextToken()));
    }

    public int getMajorVersion() {
        return mMajorVersion;
    }

    public int getMinorVersion() {
        return mMinorVersion;
    }

    public int getPatchNumber() {
        return mPatchNumber;
    }

    public int getIndex() {
        return mIndex;
    }

    /**
     * Major, minor, patch and index in that order; the first difference decides.
     */
    @Override
    public int compareTo(SWTLibVersion pOther) {
        int result = Integer.compare(mMajorVersion, pOther.mMajorVersion);
        if (result == 0) {
            result = Integer.compare(mMinorVersion, pOther.mMinorVersion);
        }
        if (result == 0) {
            result = Integer.compare(mPatchNumber, pOther.mPatchNumber);
        }
        if (result == 0) {
            result = Integer.compare(mIndex, pOther.mIndex);
        }
        return result;
    }

    @Override
    public boolean equals(Object pOther) {
        return pOther instanceof SWTLibVersion && compareTo((SWTLibVersion) pOther) == 0;
    }

    @Override
    public int hashCode() {
        return ((mMajorVersion * 31 + mMinorVersion) * 31 + mPatchNumber) * 31 + mIndex;
    }

    /**
     * The form createSWTLibVersionFromString reads back.
     */
    public String getAsStringForXml() {
        return mMajorVersion + SEPARATOR + mMinorVersion + SEPARATOR + mPatchNumber + SEPARATOR + mIndex;
    }

    @Override
    public String toString() {
        return "SWTLibVersion [" + getAsStringForXml() + "]";
    }
}
