/*
 * Identifies a software item by application number and upgrade index and carries two mutable
 * status codes for its signature and enabling code. Ordering, equality and hashing use only the
 * two identity numbers, so changing a status leaves its place in a sorted set or hash map
 * unchanged. statusString turns a status code into a label.
 */
package com.beltevio.swt.fstool;

public class SwtSoftware implements Comparable {
	private final int applNr;
	private final int upgradeIndex;
	/**
	 * 0 is the default status and statusString maps it to "nicht_vorhanden".
	 */
	private int signatureStatus = 0x00;
	private int enablingCodeStatus = 0x00;
	
	public SwtSoftware(int applNr, int upgradeIndex) {
		this.applNr = applNr;
		this.upgradeIndex = upgradeIndex;
	}

	public SwtSoftware(int applNr, int upgradeIndex, int signatureStatus, int enablingCodeStatus) {
		this.applNr = applNr;
		this.upgradeIndex = upgradeIndex;
		this.signatureStatus = signatureStatus;
		this.enablingCodeStatus = enablingCodeStatus;
	}
	
	public int getApplNr() {
		return applNr;
	}
	
	public int getUpgradeIndex() {
		return upgradeIndex;
	}

	public int getSignatureStatus() {
		return signatureStatus;
	}

	public void setSignatureStatus(int signatureStatus) {
		this.signatureStatus = signatureStatus;
	}

	public int getEnablingCodeStatus() {
		return enablingCodeStatus;
	}

	public void setEnablingCodeStatus(int enablingCodeStatus) {
		this.enablingCodeStatus = enablingCodeStatus;
	}
	
	/**
	 * Sorts by applNr, then by upgradeIndex; an argument of another type throws
	 * ClassCastException.
	 */
	public int compareTo(Object o) {
		SwtSoftware s = (SwtSoftware)o;
		int diff = applNr - s.applNr;
		if (diff != 0) return diff;
		return upgradeIndex - s.upgradeIndex;
	}

	/**
	 * Uses the same two fields as equals, so equal objects have equal hashes.
	 */
	public int hashCode() {
		int hash = 17;
		hash = hash * 37 + applNr;
		hash = hash * 37 + upgradeIndex;
		return hash;
	}

	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof SwtSoftware)) return false;
		SwtSoftware s = (SwtSoftware)o;
		return applNr == s.applNr && upgradeIndex == s.upgradeIndex;
	}
	
	/**
	 * Codes 0 to 4 each have a label; any other code gives "unbekannt".
	 */
	public static String statusString(int code) {
		switch(code) {
		case 0:
			return "nicht_vorhanden";
		case 1:
			return "eingespielt";
		case 2:
			return "akzeptiert";
		case 3: 
			return "abgelehnt";
		case 4:
			return "storniert";
		default:
			return "unbekannt";
		}
	}
	
	public String toString() {
		return "SwtSoftware[applNr=" + applNr + ", upgradeIndex= " + upgradeIndex + ", signatureStatus= " + signatureStatus + ", enablingCodeStatus= " + enablingCodeStatus + "]"; 
	}
}
