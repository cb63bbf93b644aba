/*
 * Holds one per-entry status record with getters only; the -1 and empty-string defaults are what
 * the getters return when a field is never assigned.
 */
package com.torvatec.psdz.secure.feature.activation.data.json;

public class SfaDetailedStatus {
    int Status = -1;
    String Feature;
	int DiagAddr = -1;
	int StatusCode = -1;
	String DiagnosisAddress = "";
	
	
	public int getStatus() {
		return Status;
	}
	public String getFeature() {
		return Feature;
	}

	public int getDiagAddr() {
		return DiagAddr;
	}

	public int getStatusCode() {
		return StatusCode;
	}
	public String getDiagnosisAddress() {
		return DiagnosisAddress;
	}


}
