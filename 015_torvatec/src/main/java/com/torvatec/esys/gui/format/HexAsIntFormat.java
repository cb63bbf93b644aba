package com.torvatec.esys.gui.format;

import com.torvatec.esys.commons.format.DefaultFormat;

import java.text.ParseException;

/**
 * Format for an int that is typed and shown as hexadecimal digits.
 */
public class HexAsIntFormat extends DefaultFormat {

	private static final String PATTERN = "[a-fA-F0-9]*";

	public HexAsIntFormat() {
		super(8);
	}

	@Override
	public String getShortDescription() {
		return "Hex: 0-FFFFFFFF";
	}

	@Override
	public String format(Object value) {
		if (value == null) {
			return VALUE_NULL;
		}
		return Integer.toHexString(((Number) value).intValue()).toUpperCase();
	}

	@Override
	public Object parseObject(String value) throws ParseException {
		try {
			return Integer.valueOf((int) Long.parseLong(value, 16));
		} catch (NumberFormatException ex) {
			throw new ParseException("Can not parse value \"" + value + "\" to an Integer!", 0);
		}
	}

	@Override
	public String insertString(String str) {
		return str.matches(PATTERN) ? str.toUpperCase() : null;
	}
}
