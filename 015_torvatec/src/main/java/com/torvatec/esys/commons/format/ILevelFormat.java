package com.torvatec.esys.commons.format;

public class ILevelFormat extends RegexFormat {

	public ILevelFormat() {
		// An I-level is main series, year, month and number, e.g. "F020-17-07-550". Typed
		// characters are upper-cased.
		super("[A-Z0-9]{4}-[0-9]{2}-[0-9]{2}-[0-9]{3}", "[A-Za-z0-9-]", CHANGE_TO_UPPERCASE, 14);
	}
}
