/*
 * Carries one condParam or calcValue evaluation from the FWL evaluator: the masked value, the same
 * value converted with mask 255, the name read from the node, and whether the condition matched.
 * The evaluator's child loop returns the first result whose matched flag is true.
 */
package com.torvatec.psdz.coding.coding2.ba.impl;

import java.util.Arrays;
import java.util.Objects;

/**
 * The class {@link CondParamResult} holds the result of a condParam
 * evaluation
 *
 */
public class CondParamResult {
	private final boolean mIsDefault;
	/**
	 * Both arrays are kept by reference, so later changes to the caller's arrays show through the
	 * getters.
	 */
	private final int[] mValue;
	private final int[] mValueUnmasked;
	private final boolean mEvaluatedToTrue;
	private final String mCondParamName;

	public CondParamResult(boolean pIsDefault, int[] pValue, int[] pValueUnmasked, boolean pEvaluatedToTrue,
			String pCondParamName) {
		mIsDefault = pIsDefault;
		mValue = pValue;
		mValueUnmasked = pValueUnmasked;
		mEvaluatedToTrue = pEvaluatedToTrue;
		mCondParamName = pCondParamName;
	}

	public boolean isIsDefault() {
		return mIsDefault;
	}

	public int[] getValue() {
		return mValue;
	}

	public int[] getValueUnmasked() {
		return mValueUnmasked;
	}

	public boolean isEvaluatedToTrue() {
		return mEvaluatedToTrue;
	}

	public String getCondParamName() {
		return mCondParamName;
	}

	@Override
	public int hashCode() {

		final int prime = 31;
		int result = 1;
		// Array fields are hashed by content, matching the Arrays.equals checks in equals, so
		// results with equal values hash alike.
		result = prime * result + Arrays.hashCode(mValue);
		result = prime * result + Arrays.hashCode(mValueUnmasked);
		result = prime * result + Objects.hash(mCondParamName, mEvaluatedToTrue, mIsDefault);
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing exact classes means a subclass instance never equals a plain CondParamResult.
		if (getClass() != obj.getClass())
			return false;
		CondParamResult other = (CondParamResult) obj;
		return Objects.equals(mCondParamName, other.mCondParamName) && mEvaluatedToTrue == other.mEvaluatedToTrue
				&& mIsDefault == other.mIsDefault && Arrays.equals(mValue, other.mValue)
				&& Arrays.equals(mValueUnmasked, other.mValueUnmasked);
	}

	@Override
	public String toString() {
		return "CondParamResult [mIsDefault=" + mIsDefault + ", mValue=" + Arrays.toString(mValue) + ", mValueUnmasked="
				+ Arrays.toString(mValueUnmasked) + ", mEvaluatedToTrue=" + mEvaluatedToTrue + ", mCondParamName="
				+ mCondParamName + "]";
	}

}
