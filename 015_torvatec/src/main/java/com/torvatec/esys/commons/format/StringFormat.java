package com.torvatec.esys.commons.format;

/**
 * Class to format alphanumeric Strings.
 * 
 */
public class StringFormat extends DefaultFormat {

	/**
	 * Pattern which is used to match entered Strings
	 */
	private static final String PATTERN = "[a-zA-Z0-9]*";

	public StringFormat() {
		// empty
	}

	public StringFormat(int minLength, int maxLength) {

		super.setMinLength(minLength);
		super.setMaxLength(maxLength);
	}

	public StringFormat(int maxLength) {

		super.setMaxLength(maxLength);
	}

	@Override
	public String getShortDescription() {
		return "String";
	}

	@Override
	public String insertString(String str) {

		// 1) Check if String matches pattern
		if (!str.matches(PATTERN)) {
			return null;
		}

		// Accepted letters are returned upper-cased. The empty string matches.
		return str.toUpperCase();
	}

}
