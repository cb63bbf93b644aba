/*
 * Gives the three states a list entry can have, each with a text key. ListEntryResult turns the
 * response's SOE text into one of these constants through parse.
 */
package com.torvatec.psdz.api.data.dspar;

public class StatusOfEntry {

	public static final StatusOfEntry INVALID = new StatusOfEntry("invalid list entry");
	
	public static final StatusOfEntry VALIDFINAL = new StatusOfEntry("final list entry");
	
	public static final StatusOfEntry VALIDNOTFINAL = new StatusOfEntry("valid not final list entry");
	
	private String key;
	
	private StatusOfEntry(String key) {
		this.key = key;
	}
		
	public String toString() {
		return key;
	}
	
	/**
	 * The comparison is exact. Unmatched or null text returns null, which ListEntryResult then
	 * stores unchanged.
	 */
	public static StatusOfEntry parse(String pString) {
		if (INVALID.toString().equals(pString)) {
			return INVALID;
		} else if (VALIDFINAL.toString().equals(pString)) {
			return VALIDFINAL;
		} else if (VALIDNOTFINAL.toString().equals(pString)) {
			return VALIDNOTFINAL;
		} else {
			return null;
		}
	}

}
