package com.torvatec.prodias.drv.vectorflexray.util;

/**
 * Parser of Strings that represent integer values.
 */
public class NumberParser
{
	/**
	 * Parses the given String and converts it into an integer.
	 *
	 * @param stringValue
	 *            a String to be converted.
	 * @return the converted Integer.
	 * @throws NumberFormatException
	 *             if the given String cannot be converted into a number.
	 */
	public static int parseInt(final String stringValue) throws NumberFormatException
	{
		// Only a leading 0x or 0X switches to base 16, so "0x1F" gives 31 but "-0x1F" throws. Hex
		// values above 0x7FFFFFFF throw rather than wrap negative, and null throws
		// NullPointerException.
		return (stringValue.startsWith("0x") || stringValue.startsWith("0X")) ? Integer.parseInt(stringValue.substring(2), 16)
																			  : Integer.parseInt(stringValue);

	}

	/**
	 * Parses the given String and converts it into a long.
	 *
	 * @param stringValue
	 *            a String to be converted.
	 * @return the converted Long.
	 * @throws NumberFormatException
	 *             if the given String cannot be converted into a number.
	 */
	public static long parseLong(final String stringValue) throws NumberFormatException
	{
		return (stringValue.startsWith("0x") || stringValue.startsWith("0X")) ? Long.parseLong(stringValue.substring(2), 16)
																			  : Long.parseLong(stringValue);

	}
}
