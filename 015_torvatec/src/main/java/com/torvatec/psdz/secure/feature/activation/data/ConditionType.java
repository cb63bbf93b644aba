/*
 * Maps numeric condition-type codes to named constants: codes 0 to 7, 128 to 130, and 255 for
 * UNKNOWN.
 */
package com.torvatec.psdz.secure.feature.activation.data;

import java.io.Serializable;

public enum ConditionType implements Comparable<ConditionType>, Serializable {
	END_OF_CONDITIONS(0),
	UNLIMITED(1),
	EXPIRATION_DATE(2),
	TIME_PERIOD(3),
	DAYS_AFTER_ACTIVATION(4),
	START_AND_END_ODOMETER_READING(5),
	KM_AFTER_ACTIVATION(6),
	NUMBER_OF_EXECUTIONS(7),
	LOCAL_RELATIVE_TIME(128),
	NUMBER_OF_DRIVING_CYCLES(129),
	SPEED_TRESHOLD(130),
	UNKNOWN(255);

	private int mNumericalValue;

	private ConditionType(int pNumericalValue) {
		this.mNumericalValue = pNumericalValue;
	}

	public int getNumericalValue() {
		return mNumericalValue;
	}

	/**
	 * Scans the constants in declaration order and returns the first one with a matching code. Any
	 * code without a match, such as 8, yields UNKNOWN rather than null or an exception.
	 */
	public static ConditionType valueOf(int pNumericalValue) {
		for (ConditionType conditionType : ConditionType.values())
			if (conditionType.getNumericalValue() == pNumericalValue)
				return conditionType;

		return UNKNOWN;
	}

}
