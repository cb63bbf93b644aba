/*
 * Holds one evaluated coding function: its storage position (start, end, length and mask, read
 * from StorageInfo), the evaluated int values, and an OBD relevance flag. The constructor keeps
 * only the first unmasked value for OBD-relevant functions. The getters are package-private, so
 * only code in this package reads them.
 */
package com.torvatec.psdz.coding.coding2.ba.impl;

import com.torvatec.psdz.common.base.ByteUtil;

public class CodingFunction {

    private final StorageInfo mStorageInfo;

    private final int[] mEvaluatedResult;

    private final boolean mIsObdRelevant;

    private final int mObdRelevantByte;

    public CodingFunction(StorageInfo pStorageInfo, int[] pEvaluatedValue, int[] pFunctionValueUnmasked, boolean pIsObdRelevant) {
        mStorageInfo = pStorageInfo;
        // Stores the array reference without copying, so later changes by the caller show through
        // getEvaluatedValue.
        mEvaluatedResult = pEvaluatedValue;
        mIsObdRelevant = pIsObdRelevant;

        // When the flag is true, pFunctionValueUnmasked must have at least one element, or
        // indexing throws ArrayIndexOutOfBoundsException. When the flag is false, that array is
        // never read.
        if (mIsObdRelevant) {
            mObdRelevantByte = pFunctionValueUnmasked[0];
        } else {
            // A non-OBD function reports -1 from getObdRelevantByte.
            mObdRelevantByte = -1;
        }
    }

    int getEndByteOfFunction() {
        return mStorageInfo.getEnd();
    }

    int getStartByteOfFunction() {
        return mStorageInfo.getStart();
    }

    int[] getEvaluatedValue() {
        return mEvaluatedResult;
    }

    int getMask() {
        return mStorageInfo.getMask();
    }

    int getBytesLength() {
        return mStorageInfo.getLength();
    }

    int getObdRelevantByte() {
        return mObdRelevantByte;
    }

    boolean isObdRelevant() {
        return mIsObdRelevant;
    }

    @Override
    public String toString()
    {
        return "CodingFunction=[mEvaluatedResult=" + ByteUtil.asHexString(mEvaluatedResult, 255)
            + ",mIsObdRelevant=" + mIsObdRelevant + ",mStorageInfo=" + mStorageInfo + "]";
    }
}
