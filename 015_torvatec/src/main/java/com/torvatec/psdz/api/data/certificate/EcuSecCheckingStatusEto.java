/*
 * Lists the possible security check outcomes, each with a fixed integer code from
 * getNumericalValue(). The codes run 0 to 12, then 255 for OTHER and 256 for UNDEFINED.
 */
package com.torvatec.psdz.api.data.certificate;

public enum EcuSecCheckingStatusEto {
	OK(0),
	UNCHECKED(1),
	MALFORMED(2),
	EMPTY(3),
	INCOMPLETE(4),
	SECURITY_ERROR(5),
	WRONG_VIN17(6),
	CHECK_STILL_RUNNING(7),
	ISSUER_CERT_ERROR(8),
	WRONG_ECU_UID(9),
	DECRYPTION_ERROR(10),
	OWN_CERT_NOT_PRESENT(11),
	OUTDATED(12),
	OTHER(255),
	UNDEFINED(256);
	
	private int mNumericalValue;
	
	private EcuSecCheckingStatusEto(int pNumericalValue) {
		mNumericalValue = pNumericalValue;
	}
	
	public int getNumericalValue() {
		return mNumericalValue;
	}
}
