/*
 * Maps each action to a fixed one-byte code. The codes are neither ordered nor contiguous, so
 * ordinal() does not give the code and lookups must go by the numeric value.
 */
package com.torvatec.psdz.vehicle.connection.data.kds;

public enum KdsActionId {
	TRIGGER_FREE_PAIRING(0x11),
	TRIGGER_INDIVIDUALIZATION(0xE1),
	TRIGGER_VERIFICATION(0x21),
	REPAIR_OR_CLEAR_DATA(0x31),
	LOCK_ECU(0x41),
	SET_OPERATION_MODE(0x42),
	CHECK_PARING_CONSISTENCY(0x51),
	TEST_SIGNATURE(0x61),
	SHOW_REACTION(0x63),
	CUT_COMMUNICATION(0xCC);
	
	
	private final int mNumericalValue;
	
	private KdsActionId(int pNumericalValue) {
		mNumericalValue = pNumericalValue;
	}

	public int getNumericalValue() {
		return mNumericalValue;
	}
}
