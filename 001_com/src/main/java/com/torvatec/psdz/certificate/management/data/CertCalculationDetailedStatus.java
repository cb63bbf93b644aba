package com.torvatec.psdz.certificate.management.data;

import java.util.HashMap;
import java.util.Map;

/**
 * Status of a single requested certificate
 *
 */
public enum CertCalculationDetailedStatus {

	OK(0),
	ERROR(1),
	MALFORMED(2),
	ECU_UID_FORMAT(3),
	ECU_UID_MISSING(4),
	ECU_UID_MISMATCH(5),
	ECU_UID_DENIED(6),
	CNAME_MISSING(7),
	CNAME_DENIED(8),
	ECU_NAME_MISSING(9),
	ECU_NAME_DENIED(10),
	CERT_DENIED(11);

	private int mNumericalValue;

	/**
	 * Constructor of {@code CertCalculationDetailedStatus}.
	 * 
	 * @param pNumericalValue   correspondent numerical value of the type
	 */
	CertCalculationDetailedStatus(int pNumericalValue) {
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
	 * {@link CertCalculationDetailedStatus}.
	 * 
	 * @param pNumericalValue   the numerical value of the type to be returned
	 * @return type correspondent to the parsed {@code value}, or <code>null</code> if unknown
	 */
	public static CertCalculationDetailedStatus forValue(int pNumericalValue) {
		// Unknown numbers give null rather than an exception, so callers must check the result.
		return (TYPES_BY_VALUE.get(pNumericalValue));
	}

	/**
	 * Filled in the static block below rather than in the constructor, because an enum's static
	 * fields are not yet initialized while its constants are built. This declaration must stay
	 * above that block.
	 */
	private static final Map<Integer, CertCalculationDetailedStatus> TYPES_BY_VALUE = new HashMap<>();

	static {
		for (CertCalculationDetailedStatus type : CertCalculationDetailedStatus.values()) {
			TYPES_BY_VALUE.put(type.getNumericalValue(), type);
		}
	}

}
