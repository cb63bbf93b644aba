/*
 * Lists three quick-check outcomes numbered 1 to 3 and maps a number back to its constant.
 */
package com.torvatec.psdz.vehicle.connection.data.kds;

public enum KdsQuickCheckResultEnum {
	MASTER_OK_CLIENT_INVALID(1), MASTER_INVALID_CLIENT_OK(2), MASTER_INVALID_CLIENT_INVALID(3);

	private final int mNumericalValue;

	private KdsQuickCheckResultEnum(int pNumericalValue) {
		this.mNumericalValue = pNumericalValue;
	}

	public int getNumericalValue() {
		return mNumericalValue;
	}

	/**
	 * Scans the constants in turn. Any number without a match, such as 0 or 4, gives null rather
	 * than an exception.
	 */
	public static KdsQuickCheckResultEnum valueOf(int pNumericalValue) {
		for (KdsQuickCheckResultEnum quickCheckEnum : KdsQuickCheckResultEnum.values()) {
			if (quickCheckEnum.getNumericalValue() == pNumericalValue) {
				return quickCheckEnum;
			}
		}
		return null;
	}
}
