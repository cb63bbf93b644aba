/*
 * Converts between Integer values and decimal text, with an inclusive range check applied only
 * when parsing. The min and max fields hold the bounds. Both parseObject and getShortDescription
 * read them, so calling a setter after construction changes later parses and the range text in
 * error messages. format accepts only an Integer or, when nulls are allowed, null. insertString
 * filters typed text through a digit pattern.
 */
package com.torvatec.esys.commons.format;

import java.text.ParseException;

/**
 * Class to format an Integer to a String and back.
 * 
 */
public class IntegerFormat extends DefaultFormat {

	/**
	 * Pattern which is used to match entered Strings
	 */
	private static final String PATTERN = "[0-9]*";

	/**
	 * Integer.MIN_VALUE and Integer.MAX_VALUE act as "no bound" markers, and getShortDescription
	 * leaves out any bound still at its marker.
	 */
	private int min = Integer.MIN_VALUE;
	private int max = Integer.MAX_VALUE;

	public IntegerFormat(boolean nullAllowed) {

		super(nullAllowed);
	}

	public IntegerFormat(int minNew, int maxNew) {

		min = minNew;
		max = maxNew;
	}

	@Override
	public String getShortDescription() {

		StringBuffer result = new StringBuffer();
		result.append("Integer");

		// Example: min 1 and max 10 give "Integer [1, 10]", while only max 10 gives "Integer <=
		// 10".
		if (min != Integer.MIN_VALUE && max != Integer.MAX_VALUE) {
			result.append(" [").append(min).append(", ").append(max).append("]");
		}
		else if (max != Integer.MAX_VALUE) {
			result.append(" <= ").append(max);
		}
		else if (min != Integer.MIN_VALUE) {
			result.append(" >= ").append(min);
		}

		return result.toString();
	}

	@Override
	public String format(Object obj) {

		if (obj instanceof Integer) {
			int value = ((Integer) obj).intValue();

			return String.valueOf(value);
		}

		if (obj == null) {
			if (isNullAllowed()) {
				return IFormat.VALUE_NULL;
			}
			else {
				throw new IllegalArgumentException("Value is null, but not it's allowed.");
			}
		}

		throw new IllegalArgumentException("Can not format value, because it not of type Integer, but \""
			+ obj.getClass().getName() + "\"!");
	}

	@Override
	public String formatAll(Object obj) {

		// Unlike format, null gives the empty marker whatever isNullAllowed says, and an object of
		// any type is formatted through toString.
		if (obj == null) {
			return IFormat.VALUE_NULL;
		}

		return obj.toString();
	}

	@Override
	public Object parseObject(String value) throws ParseException {

		try {
			// Text that is non-numeric, null or beyond the int range throws NumberFormatException,
			// which the handler below turns into a ParseException. The range ParseException is not
			// caught by that handler and reaches the caller as is.
			Integer result = Integer.valueOf(value);

			int i = result.intValue();

			if (i > max || i < min) {
				throw new ParseException("Interger " + i + " out of range " + getShortDescription(), 0);
			}

			return result;
		}
		catch (NumberFormatException ex) {
			throw new ParseException("Can not parse value \"" + value + "\" to a int! [Reason: " + ex.getMessage() + "]", 0);
		}

	}

	@Override
	public String insertString(String str) {

		// 1) Check if String matches pattern
		if (!str.matches(PATTERN)) {
			return null;
		}

		return str;
	}

	public final int getMin() {
		return this.min;
	}

	public final void setMin(int min) {
		this.min = min;
	}

	public final int getMax() {
		return this.max;
	}

	public final void setMax(int max) {
		this.max = max;
	}

}
