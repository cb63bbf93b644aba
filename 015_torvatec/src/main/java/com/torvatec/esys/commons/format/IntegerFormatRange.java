/*
 * Converts between Integer values and decimal text, and on parse accepts any value inside either
 * of two inclusive ranges. The four bound fields default to the full int range, so with the
 * defaults every int passes. The setters change the ranges used by later parses. Formatting, null
 * handling and filtering of typed text work the same way as in the single-range integer format.
 */
package com.torvatec.esys.commons.format;

import java.text.ParseException;

/**
 * Class to format an Integer to a String and back.
 * 
 */
public class IntegerFormatRange extends DefaultFormat {

	/**
	 * Pattern which is used to match entered Strings
	 */
	private static final String PATTERN = "[0-9]*";

	/**
	 * Each MIN_VALUE or MAX_VALUE default marks an open bound, and getShortDescription skips any
	 * bound still at its marker.
	 */
	private int min1 = Integer.MIN_VALUE;
	private int max1 = Integer.MAX_VALUE;
	private int min2 = Integer.MIN_VALUE;
	private int max2 = Integer.MAX_VALUE;

	public IntegerFormatRange(boolean nullAllowed) {

		super(nullAllowed);
	}

	public IntegerFormatRange(int min1New, int max1New, int min2New, int max2New) {

		min1 = min1New;
		max1 = max1New;
		min2 = min2New;
		max2 = max2New;
	}

	@Override
	public String getShortDescription() {

		StringBuffer result = new StringBuffer();
		result.append("Integer");

		// When either range has both bounds set, the text shows only the bounds of range one. For
		// example, ranges 1..5 and 10..20 give "Integer [1, 5]".
		if (min1 != Integer.MIN_VALUE && max1 != Integer.MAX_VALUE || min2 != Integer.MIN_VALUE && max2 != Integer.MAX_VALUE) {
			result.append(" [").append(min1).append(", ").append(max1).append("]");
		}
		else if (max1 != Integer.MAX_VALUE) {
			result.append(" <= ").append(max1);
		}
		else if (min1 != Integer.MIN_VALUE) {
			result.append(" >= ").append(min1);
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

		// Null maps to the empty marker regardless of isNullAllowed, and other objects use
		// toString.
		if (obj == null) {
			return IFormat.VALUE_NULL;
		}

		return obj.toString();
	}

	@Override
	public Object parseObject(String value) throws ParseException {

		try {
			Integer result = Integer.valueOf(value);

			int i = result.intValue();

			// A value is rejected only when it lies outside both ranges. With ranges 1..5 and
			// 10..20, 7 fails both and throws, while 12 lies in the second range and is returned.
			if (!(i <= max1 & i >= min1) && !(i <= max2 & i >= min2)) {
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

	public final int getMin1() {
		return this.min1;
	}

	public final void setMin1(int min1) {
		this.min1 = min1;
	}

	public final int getMax1() {
		return this.max1;
	}

	public final void setMax1(int max1) {
		this.max1 = max1;
	}

	public final int getMin2() {
		return this.min2;
	}

	public final void setMin2(int min2) {
		this.min2 = min2;
	}

	public final int getMax2() {
		return this.max2;
	}

	public final void setMax2(int max2) {
		this.max2 = max2;
	}

}
