package com.torvatec.psdz.vehicle.connection.wrapper;

public enum TAReturnCode {
	ABORTED_BY_REQUEST("ABORTED_BY_REQUEST"),
	CANCEL("cancel"),
	CANCEL_ECU_REQUIRES_FINALIZE("cancel ecu requires finalize"),
	CANCEL_TAL("cancel TAL execution"),
	/* Nothing had to be done */
	NOT_REQUIRED("not required"),
	/* Repeat last request */
	REPEAT("repeat"),
	/* Normal return */
	SUCCESS("success"),
	/* Other errors */
	FAILED("failed");

	private final String mKey;

	TAReturnCode(final String pKey) {
		this.mKey = pKey;
	}

	@Override
	public String toString() {
		// Returns the key text rather than the constant name, so only ABORTED_BY_REQUEST gives
		// back its own name.
		return mKey;
	}
}
