package com.torvatec.esys.commons.format;

/**
 * Format for series codes of three or four uppercase letters or digits.
 */
public class SeriesFormat extends RegexFormat {

	public SeriesFormat() {
		// Accepts e.g. "AB1" or "A1B2". Typed characters are upper-cased, with at most four
		// allowed.
		super("[A-Z0-9]{3}|[A-Z0-9]{4}", "[A-Z0-9]", CHANGE_TO_UPPERCASE, 4);

		setNullAllowed(true);
	}
}
