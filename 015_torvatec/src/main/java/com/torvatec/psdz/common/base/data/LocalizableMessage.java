package com.torvatec.psdz.common.base.data;

import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZCode;

import java.util.Arrays;

/**
 * Simplified Java form of the LocalizableMessage.
 */
public class LocalizableMessage {

    /**
     * attribute mPsdzCode.
     */
    private PSdZCode mPsdzCode;

    /**
     * attribute mArgs.
     */
    private Object[] mArgs;

    /**
     * Constructor.
     */
    public LocalizableMessage() {
    }

    /**
     * Constructor.
     * @param pPsdzCode the psdz code.
     * @param pArgs the args. Must not be null.
     */
    public LocalizableMessage(final PSdZCode pPsdzCode, final Object... pArgs) {

        mPsdzCode = pPsdzCode;
        // Stores a copy, so later changes to the caller's array don't reach this message. A null
        // pArgs is rejected by the copy's precondition.
        mArgs = arrayCopy(pArgs);
    }

    /**
     * Getter for the psdz code.
     * @return returns the psdz code.
     */
    public PSdZCode getPsdZCode() {
        return mPsdzCode;
    }

    /**
     * Getter for the args.
     * @return returns the args.
     */
    public Object[] getArgs() {
        // Returns a fresh copy on each call. mArgs is still null after the no-arg constructor, and
        // then the copy's precondition rejects it until args are set.
        return arrayCopy(mArgs);
    }

    /**
     * setter for the psdz code.
     * @param pPsdzCode the psdz code.
     */
    public void setPsdZCode(final PSdZCode pPsdzCode) {
        mPsdzCode = pPsdzCode;
    }

    /**
     * Setter for the args.
     * @param pArgs the args. Must not be null.
     */
    public void setArgs(final Object[] pArgs) {
        mArgs = arrayCopy(pArgs);
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Arrays.hashCode hashes the contents, which matches the Arrays.equals check in equals.
        result = (prime * result) + Arrays.hashCode(mArgs);
        result = (prime * result) + (mPsdzCode == null ? 0 : mPsdzCode.hashCode());
        return result;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // An exact class match means a subclass instance never equals a plain LocalizableMessage.
        if (getClass() != obj.getClass()) {
            return false;
        }

        final LocalizableMessage other = (LocalizableMessage) obj;
        if (!Arrays.equals(mArgs, other.mArgs)) {
            return false;
        }
        if (mPsdzCode == null) {
            if (other.mPsdzCode != null) {
                return false;
            }
        } else if (!mPsdzCode.equals(other.mPsdzCode)) {
            return false;
        }

        return true;
    }

    /**
     * Creates a copy of the given array.
     * @param pArray the array which shall be copied. Must not be null.
     * @return returns the copy of the given array.
     */
    private Object[] arrayCopy(final Object[] pArray) {

        Precondition.notNull(pArray, "pArray");

        // Shallow copy: the new array holds the same element references as the original.
        final Object[] arrayCopy = new Object[pArray.length];
        System.arraycopy(pArray, 0, arrayCopy, 0, pArray.length);
        return arrayCopy;
    }
}
