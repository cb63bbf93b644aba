package com.torvatec.prodias.data.mcd.util;

/**
 * representing differences between byte lengths of parameters, which are relevant
 * for whether or not those parameters match against a given string
 */
public final class ParameterMinMaxLength  {

    private long mMinLength;
    private long mMaxLength;

    /** constant for invalid values for minLength or maxLength. If used as maxLength,
    this value supersedes anything else, as a static maximum value can not be determined
    for the corresponding parameter **/
    public static final int INVALID = -1;

    /**
     * A maximum below the minimum becomes INVALID, so (4, 2) is stored as (4, -1). A maximum of -1
     * always ends up INVALID.
     */
    public ParameterMinMaxLength(long pMinLength, long pMaxLength) {
        mMinLength = pMinLength;

        if (pMaxLength < pMinLength)
            mMaxLength = INVALID;
        else
            mMaxLength = pMaxLength;
    }

    /**
     * An INVALID bound skips its check. With (2, 4), arrays of length 2 to 4 match.
     */
    public boolean matches(byte[] pByteArray) {
        if ((mMinLength != INVALID) && (mMinLength > pByteArray.length)) {
            return false;
        }

        if ((mMaxLength != INVALID) && (mMaxLength < pByteArray.length)) {
            return false;
        }

        return true;
    }

    public long getMinLength() {
        return mMinLength;
    }

    public long getMaxLength() {
        return mMaxLength;
    }
}
