package com.torvatec.psdz.api.data;

import java.io.Serializable;

/**
 * Functional units of PSdZ, e.g. VCM stands for the vehicle configuration
 * management function.
 */

public enum PSdZFunctionType implements Comparable<PSdZFunctionType>, Serializable {
	/**
	 * Separate from BackendNameEto.SFA. The two enums share the abbreviation but are not
	 * interchangeable.
	 */
	SFA("Secure Feature Activation"), 
	VCM("Vehicle Configuration Management"), 
	CERT("Certificate Management"), 
	SEM("Secure ECU Modes"), 
	LCS("Locking Configuration Switch"), 
	SOC("Secure Onboard Communication");

	private final String mStringRepresentation;

	PSdZFunctionType(String pString) {
		mStringRepresentation = pString;
	}

	/**
	 * Returns the full name of the function type.
	 *
	 * @return full name
	 */
	public String getStringRepresentation() {
		// The full name differs from name(): VCM returns "Vehicle Configuration Management".
		return mStringRepresentation;
	}
}
