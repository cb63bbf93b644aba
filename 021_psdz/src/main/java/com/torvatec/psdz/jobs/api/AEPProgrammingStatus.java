package com.torvatec.psdz.jobs.api;

/**
 * Programming state reported to the power management (AEP) while a TAL runs; the name is the value
 * of the job parameter AEP_PROGSTATUS.
 */
public enum AEPProgrammingStatus {
	ACTIVE("ACTIVE"),
	INACTIVE("INACTIVE");

	private final String mName;

	AEPProgrammingStatus(String pName) {
		mName = pName;
	}

	public String getName() {
		return mName;
	}
}
