/*
 * Describes one validity condition of a feature: its condition type, a length, and the configured
 * and current validity values as strings. All fields are final, and the getters keep the field
 * prefix in their names, such as getmLength.
 */
package com.torvatec.psdz.secure.feature.activation.data;

public class FeatureCondition {
	private final ConditionType mConditionType;
	private final int mLength;
	private final String mValidityValue;
	private final String mCurrentValidityValue;

	public FeatureCondition(ConditionType pConditionType, int pLength,
			String pValidityValue, String pCurrentValidityValue) {
		this.mConditionType = pConditionType;
		this.mLength = pLength;
		this.mValidityValue = pValidityValue;
		this.mCurrentValidityValue = pCurrentValidityValue;
	}

	public final ConditionType getmConditionType() {
		return mConditionType;
	}

	public final int getmLength() {
		return mLength;
	}

	public final String getmValidityValue() {
		return mValidityValue;
	}

	public final String getmCurrentValidityValue() {
		return mCurrentValidityValue;
	}

}
