/*
 * Lists the statuses a certificate check can report, each tied to a fixed numeric code: 0x0 to
 * 0x7, plus OTHER at 0xFF.
 */
package com.torvatec.psdz.api.data.certificate;

public enum EcuCertCheckingStatusEto {
	
	OK(0x0),
	UNCHECKED(0x1),
	MALFORMED(0x2),
	EMPTY(0x3),
	INCOMPLETE(0x4),
	SECURITY_ERROR(0x5),
	WRONG_VIN17(0x6),
	CHECK_STILL_RUNNING(0x7),
	OTHER(0xFF);
	
	private int mNumericalValue;
	
	EcuCertCheckingStatusEto(int pNumericalValue) {
		this.mNumericalValue = pNumericalValue;
	}

	public int getNumericalValue() {
		return this.mNumericalValue;
	}
}
