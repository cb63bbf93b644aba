/*
 * Names the counter states 0 to 3 that ProgrammingCounter compares against; the order of the
 * numbers matters because its at-least checks use less-or-equal.
 */
package com.torvatec.psdz.vehicle.connection.data;

public enum ProgrammingCounterReturnValues {
	PROGRAMMABLE_SEVERAL_TIMES(0), PROGRAMMABLE_ONCE(1), NOT_PROGRAMMABLE(2), UNKNOWN(3);

	private final int mNumericalValue;

	private ProgrammingCounterReturnValues(int pNumericalValue) {
		mNumericalValue = pNumericalValue;
	}

	public int getNumericalValue() {
		return mNumericalValue;
	}
}
