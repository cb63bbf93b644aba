/*
 * Passes a pattern of one to three digits, a single-digit character class and 3 to RegexFormat.
 */
package com.torvatec.esys.commons.format;

public class VersionPartFormat extends RegexFormat {

	public VersionPartFormat() {
		super("[0-9]{1,3}", "[0-9]", 3);
	}

}
