/*
 * Offers version numbers 1 to max as an enumeration, where max comes from the property FSC_Vmax
 * with 5 as default. The field initializers run in declaration order, so the description and the
 * possibleValues array are sized from max once it has been read. The constructor then fills the
 * array. parseObject accepts only values in the same range.
 */
package com.torvatec.esys.commons.format;

import com.torvatec.esys.commons.PropertyManager;

import java.text.ParseException;

public class VersionFormat extends DefaultFormat implements
		IEnumerationFormat {
	/**
	 * Read once per instance, so a property change affects only formats created afterwards.
	 */
	private int max = PropertyManager.getPropertyAsInt(
			"FSC_Vmax", 5);
	private String shortDescription = "Version [ 1 .. " + max + "]";
	private Integer[] possibleValues = new Integer[max];

	public VersionFormat() {
		// Fills index i-1 with i; with max 5 this gives {1, 2, 3, 4, 5} and the description
		// "Version [ 1 .. 5]".
		for (int i = 1; i <= max; i++) {
			possibleValues[i - 1] = i;
		}
	}

	@Override
	public String getShortDescription() {
		return shortDescription;
	}
	
	@Override
	public void setPossibleValues(Object[] values) {
		;
	}

	@Override
	public Object[] getPossibleValues() {
		return possibleValues;
	}
	
	@Override
	public String formatAll(Object obj) {
		// Null and non-Integer objects format as an empty string rather than throwing.
		if (obj == null || !(obj instanceof Integer)) {
			return "";
		}
		return obj.toString();
	}

	@Override
	public Object parseObject(String value) throws ParseException {
		try {
			Integer result = Integer.valueOf(value);
			int i = result.intValue();
			// Both bounds are inclusive: with max 5, "5" parses and "0" or "6" throws.
			if ((i < 1) || (i > max)) {
				throw new ParseException("Integer " + i
						+ " out of range " + getShortDescription(), 0);
			}
			return result;
		} catch (NumberFormatException ex) {
			throw new ParseException(
					"Can not parse value \"" + value + "\" to a int! [Reason: " + ex.getMessage() + "]", 0);
		}
	}

	@Override
	public String insertString(String str) {
		// Accepts any text Integer.valueOf accepts, including a leading minus sign. The empty
		// string throws here and so returns null.
		try {
			Integer.valueOf(str);
			return str;
		} catch (NumberFormatException ex) {
			return null;
		}
	}
}
