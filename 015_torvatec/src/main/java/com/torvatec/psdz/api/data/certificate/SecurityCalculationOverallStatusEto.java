package com.torvatec.psdz.api.data.certificate;

import java.io.Serializable;

/**
 * Enumeration for defining the overall calculation status of a certificate or a binding
 */
public enum SecurityCalculationOverallStatusEto implements Serializable {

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
	 * WRONG_VERSION
	 */
	UNKNOWN_VERSION(3),

	/**
	 * NO_CONTENT
	 */
	EMPTY(4),

	/**
	 * CONFLICT
	 */
	CONFLICT(5),

	/**
	 * DETAILED
	 */
	DETAILED(6),

	/**
	 * VIN_MALFORMED
	 */
	VIN_MALFORMED(7),

	/**
	 * WRONG_FORMAT
	 */
	WRONG_FORMAT(8),

	/**
	 * INVALID_FAT_REQUEST
	 */
	INVALID_FAT_REQUEST(14),

	/**
	 *REQUEST_NOT_ON_CERT_STORE
	 */
	REQUEST_NOT_ON_CERT_STORE(15),

	/**
	 * INVALID_ECU_TYPE_CERTS
	 */
	INVALID_ECU_TYPE_CERTS(16),
	
	/**
	 * INVALID_SIGNATURE
	 */
	INVALID_SIGNATURE(33),

	/**
	 * UNKNOWN_ERROR
	 */
	OTHER_ERROR(99);

	/**
	 * Numerical value which is fixed for the different status values
	 */
	private int mNumericalValue;

	/**
	 * The numerical values have gaps and differ from the ordinal. For example, OTHER_ERROR has
	 * ordinal 13 but value 99.
	 */
	private SecurityCalculationOverallStatusEto(int pNumericalValue) {
		mNumericalValue = pNumericalValue;
	}

	/**
	 * @return The numerical value for the status
	 */
	public int getNumericalValue() {
		// This class offers no lookup from number to constant.
		return mNumericalValue;
	}
}
