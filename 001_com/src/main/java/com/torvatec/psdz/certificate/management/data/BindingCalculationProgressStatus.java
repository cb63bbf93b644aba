package com.torvatec.psdz.certificate.management.data;

/**
 *
 * Progress status of the BindingCalculation
 *
 */
public enum BindingCalculationProgressStatus {

	/**
	 * Unlike the other status enums here, no numerical value is attached.
	 */
	UNKNOWN_REQUEST_ID,
	RUNNING,
	SUCCESS,
	ERROR;

}
