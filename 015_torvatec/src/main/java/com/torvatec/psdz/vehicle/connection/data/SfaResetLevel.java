/*
 * Lists three reset levels, numbered 0, 1 and 2 and read through getNumericalValue.
 */
package com.torvatec.psdz.vehicle.connection.data;

public enum SfaResetLevel {
	ERASE(0), REBUILD(1), REFRESH(2);

	private final int mNumericalValue;

	private SfaResetLevel(int pNumericalValue) {
		mNumericalValue = pNumericalValue;
	}

	public int getNumericalValue() {
		return mNumericalValue;
	}
}
