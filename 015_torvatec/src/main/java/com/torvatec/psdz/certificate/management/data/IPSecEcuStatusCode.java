package com.torvatec.psdz.certificate.management.data;

/**
 * Returns the ip sec ecu status code for the given operation of an ecu.
 */
public enum IPSecEcuStatusCode {

	/**
	 * Operation is successful
	 */
	OK(0x00),
	/**
	 * Operation execution is not successful
	 */
	ERROR(0x01),
	/**
	 * Another security transaction is in progress at the same time
	 */
	OPERATION_ALREADY_RUNNING(0x02),
	/**
	 * Entity requesting the execution of this Certificate Management ServiceCall is
	 * not authorized in the ECU
	 */
	FORBIDDEN(0x03),
	/**
	 * invalid status code
	 */
	INVALID(0xFF);

	/**
	 * Numeric status code for each constant. INVALID uses 0xFF, apart from the 0x00 to 0x03 range
	 * of the others. This enum has no lookup from a number back to a constant.
	 */
	private int mNumericalValue;

	/**
	 * Constructor
	 * 
	 * @param pNumericalValue : given numerical value for the enum type
	 */
	private IPSecEcuStatusCode(int pNumericalValue) {
		mNumericalValue = pNumericalValue;
	}
	/**
	 * Gets numerical value of enum.
	 * 
	 * @return corresponding numerical value.
	 */
	public int getmNumericalValue() {
		return mNumericalValue;

	}
}
