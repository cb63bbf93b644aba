package com.torvatec.esys.commons.format;

public class TesterIdentifierFormat extends RegexFormat {

	public TesterIdentifierFormat() {
		// The tester identifier is one hexadecimal digit; the coding data put "F" in front of it.
		super("[0-9A-F]", "[0-9A-Fa-f]", CHANGE_TO_UPPERCASE, 1);
	}
}
