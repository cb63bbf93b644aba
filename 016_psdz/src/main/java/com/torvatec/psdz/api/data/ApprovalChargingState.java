/*
 * Closed set of three states, each wrapping a fixed name; the private constructor makes these
 * constants the only instances, so they compare by identity.
 */
package com.torvatec.psdz.api.data;

public class ApprovalChargingState {
	
	public static final ApprovalChargingState OK = new ApprovalChargingState("OK_noExternalPowerRequired");
	public static final ApprovalChargingState NOK = new ApprovalChargingState("NOK_externalPowerRequired");
	public static final ApprovalChargingState TERMINATE = new ApprovalChargingState("TERMINATE_terminateProgramming");
	
	private String mName;
	
	private ApprovalChargingState(String pName) {

		mName = pName;

	}

	public String getName() {
		
		return mName;

	}

	/**
	 * Exact, case-sensitive match on the name; unknown or null input yields null.
	 */
	public static ApprovalChargingState parse(String pName) {

		if (OK.getName().equals(pName)) return OK;
		if (NOK.getName().equals(pName)) return NOK;
		if (TERMINATE.getName().equals(pName)) return TERMINATE;

		return null;

	}

}
