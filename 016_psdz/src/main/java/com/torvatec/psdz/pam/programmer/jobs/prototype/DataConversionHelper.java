package com.torvatec.psdz.pam.programmer.jobs.prototype;

import java.util.Arrays;

/*-*************************************************
 * DataConversionHelper
 * Class with helper methods to convert byte, integer and long values into
 * each other.
 **************************************************/
public class DataConversionHelper {
	/**
	 * Formats each byte as two upper-case hex digits, optionally separated by single spaces. A
	 * null array gives "". For example, {0x0A, 0xFF} with space gives "0A FF".
	 */
	public static String bytesToString(byte[] bytes, boolean space) {

		String resp;

		if (bytes == null) {
			return "";
		}

		StringBuffer sb = new StringBuffer();

		int bytesLenght = bytes.length;

		byte actByte;

		char leftNumberChar;
		char rightNumberChar;

		int rightNumber;
		int leftNumber;

		for (int i = 0; i < bytesLenght; i++) {
			rightNumberChar = ' ';
			leftNumberChar = ' ';

			actByte = bytes[i];

			// Both nibbles are masked to 0..15, so the '?' defaults below are never reached.
			rightNumber = actByte & 0xF; // lower 4 bits
			// The byte is promoted to int before >>>, so the mask is needed. (byte)0xF0 becomes
			// 0xFFFFFFF0, >>>4 gives 0x0FFFFFFF, and the mask leaves 0xF.
			leftNumber = (actByte >>> 4) & 0xF; // upper 4 bits

			switch (rightNumber) {
			case 0x0:
				rightNumberChar = '0';
				break;
			case 0x1:
				rightNumberChar = '1';
				break;
			case 0x2:
				rightNumberChar = '2';
				break;
			case 0x3:
				rightNumberChar = '3';
				break;
			case 0x4:
				rightNumberChar = '4';
				break;
			case 0x5:
				rightNumberChar = '5';
				break;
			case 0x6:
				rightNumberChar = '6';
				break;
			case 0x7:
				rightNumberChar = '7';
				break;
			case 0x8:
				rightNumberChar = '8';
				break;
			case 0x9:
				rightNumberChar = '9';
				break;
			case 0xa:
				rightNumberChar = 'A';
				break;
			case 0xb:
				rightNumberChar = 'B';
				break;
			case 0xc:
				rightNumberChar = 'C';
				break;
			case 0xd:
				rightNumberChar = 'D';
				break;
			case 0xe:
				rightNumberChar = 'E';
				break;
			case 0xf:
				rightNumberChar = 'F';
				break;
			default:
				rightNumberChar = '?';
				break;
			}

			switch (leftNumber) {
			case 0x0:
				leftNumberChar = '0';
				break;
			case 0x1:
				leftNumberChar = '1';
				break;
			case 0x2:
				leftNumberChar = '2';
				break;
			case 0x3:
				leftNumberChar = '3';
				break;
			case 0x4:
				leftNumberChar = '4';
				break;
			case 0x5:
				leftNumberChar = '5';
				break;
			case 0x6:
				leftNumberChar = '6';
				break;
			case 0x7:
				leftNumberChar = '7';
				break;
			case 0x8:
				leftNumberChar = '8';
				break;
			case 0x9:
				leftNumberChar = '9';
				break;
			case 0xa:
				leftNumberChar = 'A';
				break;
			case 0xb:
				leftNumberChar = 'B';
				break;
			case 0xc:
				leftNumberChar = 'C';
				break;
			case 0xd:
				leftNumberChar = 'D';
				break;
			case 0xe:
				leftNumberChar = 'E';
				break;
			case 0xf:
				leftNumberChar = 'F';
				break;
			default:
				leftNumberChar = '?';
				break;
			}

			sb.append(leftNumberChar);
			sb.append(rightNumberChar);

			// Spaces go only between bytes, so the last pair is not followed by one.
			if (space && i < bytesLenght - 1) {
				sb.append(" ");
			}
		}
		resp = sb.toString();
		return resp;
	}

	public static int byteToInt(byte b) {
		// Masking undoes sign extension, so (byte)0xFF gives 255 rather than -1.
		return b & 0xFF;
	}

	public static byte intToByte(int i) {
		// Keeps only the low 8 bits, so 0x1FF gives (byte)0xFF.
		return (byte) (i & 0xFF);
	}

	/**
	 * Converts a non-negative integer value to a big-endian byte array of the
	 * given length.
	 * 
	 * @param pInt
	 *            integer value to convert
	 * @param pLen
	 *            length of the resulting byte array
	 * @return byte array
	 * @exception NumberFormatException
	 *                Thrown, if there is a negative number for pInt, pLen is
	 *                less than 1 or the integer is too large.
	 */
	public static byte[] intToBytes(int pInt, int pLen) throws NumberFormatException {
		if (pInt < 0 || pLen < 1) {
			throw new NumberFormatException("Parameter is not correct");
		}

		byte zeroVal = 0x00;

		byte[] bytePrim = new byte[pLen];
		Arrays.fill(bytePrim, zeroVal);

		byte byte3 = (byte) ((pInt >>> 24) & 0xFF);
		byte byte2 = (byte) ((pInt >>> 16) & 0xFF);
		byte byte1 = (byte) ((pInt >>> 8) & 0xFF);
		byte byte0 = (byte) ((pInt) & 0xFF);

		// Throws if a non-zero high byte would fall outside the array. For example, 0x1234 with
		// pLen 1 throws, and with pLen 2 gives {0x12, 0x34}.
		if ((byte3 != 0 && pLen < 4) || (byte2 != 0 && pLen < 3) || (byte1 != 0 && pLen < 2)) {
			throw new NumberFormatException("Int is too large for the byte array");
		}

		bytePrim[pLen - 1] = byte0;
		// Zero high bytes are skipped, which keeps small pLen values from indexing below 0. Since
		// the array starts as zeros, a pLen above 4 leaves leading zero bytes.
		if (byte1 != 0) {
			bytePrim[pLen - 2] = byte1;
		}
		if (byte2 != 0) {
			bytePrim[pLen - 3] = byte2;
		}
		if (byte3 != 0) {
			bytePrim[pLen - 4] = byte3;
		}

		return bytePrim;
	}

	/**
	 * Converts a long value to a byte field with the corresponding length
	 * (number of bytes, limited to 0..7)
	 * 
	 * @param val
	 *            long value to convert
	 * @param byteCount
	 *            number of bytes (length of the resulting byte field)
	 * @return byte array
	 */
	public static byte[] longToByteField(long val, int byteCount) throws NumberFormatException {
		// Counts are clamped rather than rejected. A negative count gives an empty array, and more
		// than 7 gives 7 bytes.
		final int MAX_LEN = 7;
		byte bval;
		if (byteCount < 0) {
			byteCount = 0;
		}
		if (byteCount > MAX_LEN)
			byteCount = MAX_LEN;
		byte byteField[] = new byte[byteCount];
		for (int i = 0; i < byteCount; i++) // MSBs first
		{
			// For example, byteCount 3 gives shifts of 16, 8 and 0. Higher bytes are dropped, so
			// 0x010203 with byteCount 2 gives {0x02, 0x03}.
			int bitsToShift = (byteCount - i - 1) * 8;
			bval = (byte) ((val >>> bitsToShift) & 0xFF);
			byteField[i] = bval;
		}
		return byteField;
	}

	/**
	 * Converts a big-endian array of bytes to an integer value.
	 * 
	 * @param pBytes
	 *            byte field to convert
	 * @return integer value
	 * @exception NumberFormatException
	 *                Thrown, if the conversion fails (e.g. byte field is null).
	 */
	public static int bytesToInt(byte[] pBytes) throws NumberFormatException {
		int erg = 0;
		try {
			int byteCount = pBytes.length;
			for (int i = 0; i < byteCount; i++) {
				byte actByte = pBytes[i];
				int byteValue = actByte & 0xFF;
				// The sum is computed as a double and narrowed back to int by the compound
				// assignment. Totals above Integer.MAX_VALUE therefore saturate at that value.
				erg += byteValue * Math.pow(256, byteCount - i - 1);
			}
		} catch (Throwable t) {
			// Any failure, including a null array, is rethrown as NumberFormatException with no
			// message or cause.
			throw new NumberFormatException();
		}
		return erg;
	}

	/**
	 * Converts a big-endian byte-valued field to a long-integer result
	 * 
	 * @param pBytes
	 *            byte field to convert
	 * @return long value
	 */
	public static long bytefieldToLong(byte[] pBytes) {
		long erg = 0;
		try {
			int byteCount = pBytes.length;
			for (int i = 0; i < byteCount; i++) {
				int actByte = pBytes[i];
				long byteValue = actByte & 0xFF;
				long power = byteCount - i - 1;
				// Example: {0x01, 0x00} gives 1 * 256 + 0 = 256.
				long factor = (long) Math.pow(256, power);
				erg += byteValue * factor;
			}
		} catch (Throwable t) {
			throw new NumberFormatException();
		}

		return erg;
	}

	/**
	 * Converts an array of bytes given in an integer array to an integer value.
	 * 
	 * @param pBytes
	 *            byte field to convert
	 * @return integer value
	 * @exception NumberFormatException
	 *                Thrown, if the conversion fails (e.g. byte field is null).
	 */
	public static int BytefieldToInt(int[] pBytes) throws NumberFormatException {
		int erg = 0;
		try {
			int byteCount = pBytes.length;
			for (int i = 0; i < byteCount; i++) {
				int actByte = pBytes[i];
				int byteValue = actByte & 0xFF;
				// Only the low 8 bits of each entry count. For example, {0x1FF, 0x01} gives 0xFF01
				// = 65281.
				erg += byteValue * Math.pow(256, byteCount - i - 1);
			}
		} catch (Throwable t) {
			throw new NumberFormatException();
		}
		return erg;
	}

	/**
	 * Converts a byte array to an integer array.
	 * 
	 * @param bytes
	 *            byte array to convert
	 * @return integer array
	 */
	public static int[] bytesToInts(byte[] bytes) {
		int[] ints = null;
		int byteCount = bytes.length;
		ints = new int[byteCount];
		for (int i = 0; i < bytes.length; i++) {
			// Results are in 0..255, so (byte)-1 becomes 255. A null array throws
			// NullPointerException.
			ints[i] = bytes[i] & 0xFF;
		}
		return ints;
	}

	/**
	 * Converts an integer array to a byte array.
	 * 
	 * @param ints
	 *            integer array to convert
	 * @return byte array
	 */
	public static byte[] intsToBytes(int[] ints) {
		byte[] bytes = null;
		int byteCount = ints.length;
		bytes = new byte[byteCount];
		for (int i = 0; i < ints.length; i++) {
			// The cast keeps only the low 8 bits, so 256 becomes 0 and 255 becomes -1.
			bytes[i] = (byte) ints[i];
		}
		return bytes;
	}
	
	/**
	 * bytesToAscii
	 * 
	 * @param b byte array
	 * @return String    
	 */
	public static String bytesToAscii(byte[] b) {
		StringBuffer buf = new StringBuffer(
			""
		);
		for (int i=0; i<b.length; i++) {
			char c = (char)b[i];
			buf.append(c);
			}
		return buf.toString();
	}	
}
