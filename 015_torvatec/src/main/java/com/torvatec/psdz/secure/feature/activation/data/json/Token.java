/*
 * Holds one token entry as plain fields read through getters. Every string field except Feature
 * starts as an empty string and DiagAddr starts as -1, so an unassigned field returns null only
 * for Feature.
 */
package com.torvatec.psdz.secure.feature.activation.data.json;

public class Token {
	String Feature;
	int DiagAddr = -1;
	String DiagnosisAddress = "";
	String TokenID = "";
	/**
	 * This field is separate from TokenID above, and each has its own getter.
	 */
	String TokenId = "";
	String TokenWithCert = "";
	String TokenRaw = "";
	String SigningCert = "";
	
	
	
	public String getFeature() {
		return Feature;
	}
	
	public int getDiagAddr() {
		return DiagAddr;
	}
	
	public String getTokenWithCert() {
		return TokenWithCert;
	}
	
	public String getTokenID() {
		return TokenID;
	}
	
	public String getDiagnosisAddress() {
		return DiagnosisAddress;
	}


	public String getTokenId() {
		return TokenId;
	}
	
	public String getTokenRaw() {
		return TokenRaw;
	}
	
	public String getSigningCert() {
		return SigningCert;
	}



}
