/*
 * Gives each IPSec ECU status a fixed integer code, read through getmNumericalValue: 0 to 3, and
 * 255 for INVALID.
 */
package com.torvatec.psdz.api.data.certificate;

public enum IPSecEcuStatusCodeEto {
	OK(0), ERROR(1), OPERATION_ALREADY_RUNNING(2), FORBIDDEN(3), INVALID(255);

	private int mNumericalValue;

	private IPSecEcuStatusCodeEto(int pNumericalValue) {
		this.mNumericalValue = pNumericalValue;
	}

	/**
	 * @return the mNumericalValue
	 */
	public int getmNumericalValue() {
		return this.mNumericalValue;
	}

}
