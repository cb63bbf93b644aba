package com.torvatec.esys.domain.analyzer.util;

import java.util.Locale;

/**
 * provides string functions.
 */
public final class StringUtil
{

	private StringUtil()
	{
		// not needed
	}


	/**
	 * Converts integer to 2-digit hex numbers.
	 * 
	 * @param i the number to convert
	 * @return string with 2-digit hex number
	 */
	public static String toHex2(int i)
	{
		// The fixed locale keeps the result independent of the default locale.
		String s = Integer.toHexString(i).toUpperCase(Locale.ENGLISH);
		int l = s.length();
		// Keeps the last two hex digits. Examples: 5 gives "05", 171 gives "AB", 500 gives "F4",
		// -1 gives "FF".
		if (l == 1)
		{
			return "0" + s;
		}
		if (l == 2)
		{
			return s;
		}

		// cut last 2 characters if string is too long
		return s.substring(l - 2, l);
	}


}
