/*
 * Holds one evaluated coding function: its StorageInfo, giving start byte, end byte, mask and
 * length, the int array the evaluation produced, and an OBD flag. The getters either forward to
 * StorageInfo or return the stored fields directly. No array is copied, so callers share the
 * result array with this object.
 */
package com.torvatec.psdz.coding.coding2.ba.impl;

import com.torvatec.psdz.common.base.ByteUtil;

class CodingFunction {
    private final StorageInfo mStorageInfo;

    private final int[] mEvaluatedResult;
    
    private final boolean mIsObdRelevant;
    
    private final int mObdRelevantByte;

    /**
     * @param pIsObdRelevant whether the coding function is relevant for OBD
     */
    CodingFunction(StorageInfo pStorageInfo, int []pFunctionResult, boolean pIsObdRelevant) {
        mStorageInfo = pStorageInfo;
        mEvaluatedResult = pFunctionResult;
        mIsObdRelevant = pIsObdRelevant;
        if(mIsObdRelevant)
        {
        	// An OBD-relevant function keeps its first result value. The result must then have at
        	// least one element, or the constructor throws ArrayIndexOutOfBoundsException.
        	mObdRelevantByte = pFunctionResult[0];
        }
        else
        {
        	// getObdRelevantByte returns -1 for functions that are not OBD relevant, so check
        	// isObdRelevant before using it.
        	mObdRelevantByte = -1;
        }
    }
    
    int getEndByteOfFunction()
    {
    	return mStorageInfo.getEnd();
    }
    
    int getStartByteOfFunction()
    {
    	return mStorageInfo.getStart();
    }
    
    int[] getEvaluatedValue()
    {
    	return mEvaluatedResult;
    }
    
    int getMask()
    {
    	return mStorageInfo.getMask();
    }
    
    int getBytesLength()
    {
    	return mStorageInfo.getLength();
    }
    
    int getObdRelevantByte()
    {
    	return mObdRelevantByte;
    }
    
    boolean isObdRelevant()
    {
    	return mIsObdRelevant;
    }

	@Override
	public String toString() {
		return "CodingFunction=[mEvaluatedResult=" + ByteUtil.asHexString(mEvaluatedResult, 255) + ",mIsObdRelevant=" + mIsObdRelevant + ",mStorageInfo=" + mStorageInfo + "]";
	}
}
