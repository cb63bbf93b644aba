/*
 * Names three feature groups with numeric codes 0 to 2. Unlike ConditionType, it offers no lookup
 * from a code back to a constant.
 */
package com.torvatec.psdz.secure.feature.activation.data;

import java.io.Serializable;

public enum FeatureGroup implements Comparable<FeatureGroup>, Serializable {
	PLANT_SYSTEM_FEATURES(0),
	VEHICLE_SYSTEM_FEATURES(1),
	CUSTOMER_FEATURES(2);

	private final int mNumericalValue;

	private FeatureGroup(int pNumericalValue) {
		this.mNumericalValue = pNumericalValue;
	}

	public int getNumericalValue() {
		return this.mNumericalValue;
	}
}
