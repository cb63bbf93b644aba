/*
 * Turns a List into text by joining each element's string form with ", ", and refuses every parse.
 * Typed text is limited to hexadecimal characters and is upper-cased.
 */
package com.torvatec.esys.commons.format;

import java.text.ParseException;
import java.util.List;

/**
 * Class to format a List to a String. Parsing is not supported.
 * 
 */
public class StringListFormat extends DefaultFormat {

	/**
	 * Pattern which is used to match entered Strings
	 */
	private static final String PATTERN = "[a-fA-F0-9]*";

	public StringListFormat() {
		// empty
	}

	public StringListFormat(int minLength, int maxLength) {

		super.setMinLength(minLength);
		super.setMaxLength(maxLength);
	}

	public StringListFormat(int maxLength) {

		super.setMaxLength(maxLength);
	}

	@Override
	public String getShortDescription() {
		return "String";
	}

	@Override
	public String format(Object obj) {

		if (!(obj instanceof List)) {
			throw new IllegalArgumentException("Can not format value, because it not of type List, but \""
				+ obj.getClass().getName() + "\"!");
		}

		StringBuffer txt = new StringBuffer();
		List list = (List) obj;
		// The separator goes only between elements: [a, b, c] gives "a, b, c", and an empty list
		// gives "".
		for (int z = 0; z < list.size(); z++) {
			txt.append(list.get(z));
			if (z < list.size() - 1) {
				txt.append(", ");
			}
		}

		return txt.toString();
	}

	@Override
	public Object parseObject(String value) throws ParseException {
		// Throws for any input, null included.
		throw new ParseException("Can not parse value \"" + value + "\" to a byte[]! [Reason: not implemented]", 0);
	}

	@Override
	public String insertString(String str) {

		// 1) Check if String matches pattern
		if (!str.matches(PATTERN)) {
			return null;
		}

		// Example: "3f" is accepted and returned as "3F", while "g" returns null.
		return str.toUpperCase();
	}

}
