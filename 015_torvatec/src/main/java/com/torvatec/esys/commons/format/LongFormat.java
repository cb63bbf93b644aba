package com.torvatec.esys.commons.format;

import java.text.ParseException;

/**
 * Class to format an Long to a String and back.
 * 
 */
public class LongFormat extends DefaultFormat {

	/**
	 * Pattern which is used to match entered Strings
	 */
	private static final String PATTERN = "[0-9]*";

	@Override
	public String getShortDescription() {
		return "Long";
	}

	@Override
	public String format(Object obj) {

		if (obj instanceof Long) {
			return ((Long) obj).toString();
		}
		throw new IllegalArgumentException("Can not format value, because it not of type Long, but \""
			+ (obj == null ? "null" : obj.getClass().getName()) + "\"!");
	}

	@Override
	public Object parseObject(String value) throws ParseException {

		try {
			// Long.valueOf accepts a leading sign. Null, empty or overflowing text becomes a
			// ParseException at offset 0.
			Long l = Long.valueOf(value);
			l.longValue();
			return l;
		}
		catch (NumberFormatException ex) {
			throw new ParseException("Can not parse value \"" + value + "\" to a int! [Reason: " + ex.getMessage() + "]", 0);
		}

	}

	/**
	 * Only digits can be typed, and the empty string matches.
	 */
	@Override
	public String insertString(String str) {

		// 1) Check if String matches pattern
		if (!str.matches(PATTERN)) {
			return null;
		}

		return str;
	}

}
