/*
 * Lists the NCD kinds; each constant carries a label equal to its own name, which toString
 * returns.
 */
package com.torvatec.esys.domain.securecoding;

/**
 * Defines the available types of NCDs.
 *
 */
public enum NcdType {
	NCD_A("NCD_A"),
	NCD_B("NCD_B"),
	NCD_C("NCD_C"),
	NCD_D("NCD_D"),
	ASIL("ASIL"),
	FA_SIGN("FA_SIGN"),
	FAT("FAT"),
	DEFAULT("DEFAULT");
	
	private String type;
	
	NcdType(String t) {
		type = t;
	}
	
	public String toString() {
		return this.type;
	}
}
