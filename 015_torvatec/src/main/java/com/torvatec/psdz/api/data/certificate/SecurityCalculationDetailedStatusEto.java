package com.torvatec.psdz.api.data.certificate;

import java.io.Serializable;

/**
 * Enumeration for defining the detailed calculation status for a certificate
 */
public enum SecurityCalculationDetailedStatusEto implements Comparable<SecurityCalculationDetailedStatusEto>, Serializable {

	/**
	 * OK
	 */
	OK(0),

	/**
	 * DEFAULT_ERROR
	 */
	ERROR(1),

	/**
	 * CERT_MALFORMED
	 */
	MALFORMED(2),

	/**
	 * ECU_UID_FORMAT
	 */
	ECU_UID_FORMAT(3),

	/**
	 * ECU_UID_MISSING
	 */
	ECU_UID_MISSING(4),

	/**
	 * ECU_UID_MISMATCH
	 */
	ECU_UID_MISMATCH(5),

	/**
	 * ECU_UID_DENIED
	 */
	ECU_UID_DENIED(6),

	/**
	 * CNAME_MISSING
	 */
	CNAME_MISSING(7),

	/**
	 * CNAME_DENIED
	 */
	CNAME_DENIED(8),

	/**
	 * ECU_NAME_MISSING
	 */
	ECU_NAME_MISSING(9),

	/**
	 * ECU_NAME_DENIED
	 */
	ECU_NAME_DENIED(10),

	/**
	 * CERT_DENIED
	 */
	CERT_DENIED(11),

	/**
	 * CA_ERROR
	 */
	CA_ERROR(12),

	/**
	 * ECU_DENIED
	 */
	ECU_DENIED(13),

	/**
	 * KEYID_UNKNOWN
	 */
	KEYID_UNKNOWN(33),

	/**
	 * KEYID_DENIED
	 */
	KEYID_DENIED(34);

	/**
	 * Numerical value which is fixed for the different status values
	 */
	private int mNumericalValue;

	/**
	 * Each numerical value is fixed per constant and is not checked for uniqueness. It differs
	 * from ordinal(): KEYID_UNKNOWN has ordinal 14 but value 33. compareTo orders by ordinal.
	 */
	private SecurityCalculationDetailedStatusEto(int pNumericalValue) {
		mNumericalValue = pNumericalValue;
	}

	/**
	 * @return The numerical value for the status
	 */
	public int getNumericalValue() {
		// Reordering the constants changes ordinal() but never this value.
		return mNumericalValue;
	}
}
