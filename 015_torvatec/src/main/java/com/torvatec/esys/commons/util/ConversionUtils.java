package com.torvatec.esys.commons.util;

import com.torvatec.esys.commons.exception.EsysException;

import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.IllegalFormatException;

public final class ConversionUtils {

	private ConversionUtils() {

	}

	public static int hexStringToInt(String hexString) {

		String plainHexString = removeHexPrefix(hexString);
		// The "0x" or "0X" prefix is optional; "0xFF" gives 255. Values above 7FFFFFFF and non-hex
		// text throw NumberFormatException.
		int val = Integer.parseInt(plainHexString, 16);
		return val;
	}

	private static String removeHexPrefix(String hexString) {
		String plainHexString;
		if (hexString.startsWith("0x") || hexString.startsWith("0X")) {
			plainHexString = hexString.substring(2);
		} else {
			plainHexString = hexString;
		}
		return plainHexString;
	}

	public static byte[] hexStringToByteArray(String hexString) {

		String plainHexString = removeHexPrefix(hexString);
		// Big-endian, low 32 bits only: "0x12345678" gives {0x12, 0x34, 0x56, 0x78}.
		byte[] byteArray = new byte[4];
		long val = Long.parseLong(plainHexString, 16);
		byteArray[0] = (byte) ((val >>> 24) & 0xFF);
		byteArray[1] = (byte) ((val >>> 16) & 0xFF);
		byteArray[2] = (byte) ((val >>> 8) & 0xFF);
		byteArray[3] = (byte) ((val >>> 0) & 0xFF);
		return byteArray;
	}

	public static String byteArrayToHexString(byte[] bytes) {
		StringBuilder builder = new StringBuilder();
		for (byte singleByte : bytes) {
			// The mask maps negative bytes to 00-FF, so (byte) -1 becomes "FF".
			int unsignedByte = singleByte & 0xFF;
			builder.append(shortToHex(unsignedByte));
		}
		return builder.toString();
	}

	public static long byteArrayToLong(byte[] bytes) {
		long retVal = 0;
		int pow = 0;
		// Big-endian: {0x01, 0x00} gives 256, and an empty array gives 0. A long holds at most 8
		// bytes.
		for (int i = bytes.length - 1; i >= 0; i--) {
			byte singleByte = bytes[i];
			int unsignedByte = singleByte & 0xFF;
			long mult = (long) Math.pow(256, pow);
			retVal += unsignedByte * mult;
			pow++;
		}
		return retVal;
	}

	public static byte[] longToByteArray(long value) {
		// ByteBuffer is big-endian by default, so 256 gives {0,0,0,0,0,0,1,0}.
		ByteBuffer bb = ByteBuffer.allocate(8);
		return bb.putLong(value).array();
	}

	public static String shortToHex(int value) {
		// Only 0-15 get a leading zero; 255 gives "FF", 4096 gives "1000".
		String result = Integer.toHexString(value).toUpperCase();
		if (result.length() == 1) {
			return "0" + result;
		} else {
			return result;
		}

	}

	/**
	 * Creates a <code>String</code> representation of the provided collection. The output is similar to the behavior of <code>ArrayList.toString()</code> put without
	 * "[]" use brackets.
	 * 
	 * @param col
	 * @return a <code>String</code> representation of the provided collection
	 */
	public static String collectionToString(Collection<?> col) {

		if (col == null) {
			return "null";
		}
		StringBuilder result = new StringBuilder();
		result.append("(");
		for (Object o : col) {
			if (o == null) {
				result.append("null");
			} else {
				result.append(o.toString());
			}
			result.append(",");
		}

		// For an empty collection only "(" is present, so nothing is cut and the result is "()";
		// ["a", null] gives "(a,null)".
		final int l = result.length();

		// remove the trailing comma, keep the opening bracket
		if (l > 1) {
			result.setLength(l - 1);
		}
		result.append(")");

		return result.toString();

	}

	/**
	 * Format an integer value as a hex value (byte, 2 digits with leading 0).
	 * 
	 * @param val
	 *            the value to format.
	 * @return the String representation in hex.
	 */
	public static String formatAsHex2(int val) {

		return String.format("0x%02X", val);
	}

	/**
	 * Format a integer value as a hex and decimal value.
	 * 
	 * @param val
	 *            the value to format.
	 * @return the String representation in hex.
	 */
	public static String formatAsDecimalAndHex(int val) {
		return val + "(" + formatAsHex2(val) + ")";
	}

	/**
	 * Format a long value as a hex.
	 * 
	 * @param cvn
	 *            the value to format.
	 * @return the String representation in hex.
	 * @throws EsysException
	 *             if a format exception occurs.
	 */
	public static String formatAsHex(long cvn) throws EsysException {
		String formated;
		try {
			formated = String.format("0x%X", cvn);
		} catch (IllegalFormatException ex) {
			throw new EsysException("C438", new Object[]{cvn});
		}
		return formated;
	}

	/**
	 * Format an int value with leading zeros if the parameter is less than 1000.
	 * 
	 * @param val
	 *            the value to format.
	 * @return the String representation with leading zeros.
	 */
	public static String formatWithLeadingZeros(int val) {
		StringBuilder result = new StringBuilder();
		// Pads to four digits: 7 gives "0007", 42 gives "0042". Values of 1000 and above are
		// unchanged.
		if (val < 1000) {
			result.append("0");
		}
		if (val < 100) {
			result.append("0");
		}
		if (val < 10) {
			result.append("0");
		}
		result.append(val);
		return result.toString();
	}

	/**
	 * Converts a Byte of a BCD-Code to a Stringrepresentation.
	 * 
	 * @param bcd
	 *            the Byte to convert.
	 * @return the String representation.
	 */
	public static String BCDtoString(byte bcd) {
		StringBuffer sb = new StringBuffer();

		byte high = (byte) (bcd & 0xf0);
		high >>>= (byte) 4;
		// The shift works on a sign-extended int, so this mask is needed: 0x95 masks to (byte)
		// 0x90, shifts and casts to 0xF9, and the mask leaves 9, giving "95". A nibble above 9
		// prints as two digits, e.g. 0x0A gives "010".
		high &= (byte) 0x0f;
		byte low = (byte) (bcd & 0x0f);

		sb.append(high);
		sb.append(low);

		return sb.toString();
	}

	/**
	 * Converts the Byte Array of a BCD-Code to a Stringrepresentation.
	 * 
	 * @param bcd
	 *            the Bytearray to convert.
	 * @return the String representation.
	 */

	public static String BCDtoString(byte[] bcd) {
		StringBuffer sb = new StringBuffer();

		for (int i = 0; i < bcd.length; i++) {
			sb.append(BCDtoString(bcd[i]));
		}

		return sb.toString();
	}

}
