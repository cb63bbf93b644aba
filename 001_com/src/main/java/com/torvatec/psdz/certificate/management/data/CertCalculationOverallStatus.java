package com.torvatec.psdz.certificate.management.data;

import java.util.HashMap;
import java.util.Map;

/**
 * Overall status of a calculation call
 *
 */
public enum CertCalculationOverallStatus {

	OK(0),
	ERROR(1),
	MALFORMED(2),
	UNKNOWN_VERSION(3),
	EMPTY(4),
	CONFLICT(5),
	DETAILED(6),
	VIN_MALFORMED(7);

	private int mNumericalValue;

	/**
	 * Constructor of {@code CertCalculationOverallStatus}.
	 * 
	 * @param pNumericalValue   correspondent numerical value of the type
	 */
	CertCalculationOverallStatus(int pNumericalValue) {
		mNumericalValue = pNumericalValue;
	}

	/**
	 * Returns the correspondent numerical value of the type.
	 * 
	 * @return the correspondent numerical value of the type
	 */
	public int getNumericalValue() {
		return mNumericalValue;
	}

	/**
	 * Parses {@code value} into its correspondent
	 * {@link CertCalculationOverallStatus}.
	 * 
	 * @param pNumericalValue   the numerical value of the type to be returned
	 * @return type correspondent to the parsed {@code value}, or <code>null</code> if unknown
	 */
	public static CertCalculationOverallStatus forValue(int pNumericalValue) {
		// Returns null for any number outside 0 to 7; callers must handle that.
		return (typesByValue.get(pNumericalValue));
	}

	/**
	 * Enum static fields initialize only after every constant exists. The static block below must
	 * follow this line, or the map would not exist when it runs.
	 */
	private static final Map<Integer, CertCalculationOverallStatus> typesByValue = new HashMap<>();

	static {
		for (CertCalculationOverallStatus type : CertCalculationOverallStatus.values()) {
			typesByValue.put(type.getNumericalValue(), type);
		}
	}

}
