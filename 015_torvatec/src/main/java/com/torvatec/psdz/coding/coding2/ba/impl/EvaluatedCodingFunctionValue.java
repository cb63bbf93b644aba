/*
 * Pairs the masked and unmasked byte values that the FWL evaluator returns for a coding function.
 * Unlike CondParamResult, either array can be replaced through a setter after construction.
 */
package com.torvatec.psdz.coding.coding2.ba.impl;

import java.util.Arrays;

/**
 * The class {@link EvaluatedCodingFunctionValue} holds the evaluated function
 * value, masked and unmasked
 *
 */
public class EvaluatedCodingFunctionValue {
	private int[] mValueMasked;
	private int[] mValueUnmasked;

	public EvaluatedCodingFunctionValue(int[] pValueMasked, int[] pValueUnmasked) {
		mValueMasked = pValueMasked;
		mValueUnmasked = pValueUnmasked;
	}

	public int[] getValueMasked() {
		return mValueMasked;
	}

	public int[] getValueUnmasked() {
		return mValueUnmasked;
	}

	/**
	 * Replacing an array changes hashCode, so an instance should not be changed while it is stored
	 * in a hash set or used as a map key.
	 */
	public void setValueMasked(int[] pValueMasked) {
		mValueMasked = pValueMasked;
	}

	public void setValueUnmasked(int[] pValueUmasked) {
		mValueUnmasked = pValueUmasked;
	}

	@Override
	public int hashCode() {

		final int prime = 31;
		int result = 1;
		// Array contents, not identities, decide the hash and equality; a null array hashes to 0
		// and equals only another null.
		result = prime * result + Arrays.hashCode(mValueMasked);
		result = prime * result + Arrays.hashCode(mValueUnmasked);
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		EvaluatedCodingFunctionValue other = (EvaluatedCodingFunctionValue) obj;
		return Arrays.equals(mValueMasked, other.mValueMasked) && Arrays.equals(mValueUnmasked, other.mValueUnmasked);
	}

	@Override
	public String toString() {
		return "EvaluatedCodingFunctionValue [mValueMasked=" + Arrays.toString(mValueMasked) + ", mValueUnmasked="
				+ Arrays.toString(mValueUnmasked) + "]";
	}

}
