package com.torvatec.psdz.certificate.management.data;

public enum EcuCertCheckingStatus {

	OK(0),
	UNCHECKED(1),
	MALFORMED(2),
	EMPTY(3),
	INCOMPLETE(4),
	SECURITY_ERROR(5),
	WRONG_VIN17(6),
	CHECK_STILL_RUNNING(7),
	/**
	 * Numbers jump from 7 to 255, so the value is not the ordinal.
	 */
	OTHER(255);

	private int mNumericalValue;

	EcuCertCheckingStatus(int pNumericalValue) {
		mNumericalValue = pNumericalValue;
	}

	public int getValue() {
		return mNumericalValue;
	}

	/**
	 * Returns the matching EcuCertCheckingStatus for a given numeric value.
	 * 
	 * @return the matching status, or <code>null</code> if there is none
	 */
	public static EcuCertCheckingStatus parseFromInt(int pNumericalValue) {
		// Linear scan over all constants; any number without a constant, such as 8, returns null.
		for (EcuCertCheckingStatus type : EcuCertCheckingStatus.values()) {
			if (type.getValue() == pNumericalValue) {
				return type;
			}
		}
		return null;
	}

}
