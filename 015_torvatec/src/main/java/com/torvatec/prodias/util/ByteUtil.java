package com.torvatec.prodias.util;

/**
 * Utility class for operations with bytes.
 *
 */
public final class ByteUtil {

	/** Zero byte used as padding for the upper bytes. */
	private static final byte NBYTE = (byte) 0x00;

	/** Hidden constructor. */
	private ByteUtil() {
		super();
	}

	/**
	 * Calculates last byte index.
	 *
	 * @param pData
	 *            data bytes
	 * @param pCutOffValue
	 *            value to be detected and cut off
	 * @param pOffset
	 *            offset in data bytes to start parsing from
	 * @param pMinLength
	 *            minimal length for each part
	 * @param pMaxLength
	 *            maximal length for each part, or -1 for all bytes
	 * @param pIsTwoByteEncoding
	 *            use two byte encoding
	 * @return length to be used for creation of a ByteArray
	 */
	public static int getCutoffIndex(byte[] pData, byte pCutOffValue, int pOffset, int pMinLength, int pMaxLength,
			boolean pIsTwoByteEncoding) {
		// endLength is an exclusive bound. pMaxLength counts from pOffset, so with 10 bytes,
		// offset 2 and max 4 the search ends before index 6.
		int endLength = pMaxLength < 0 ? pData.length : Math.min(pMaxLength + pOffset, pData.length);

		// The cut-off search starts only after pMinLength bytes, so a cut-off value inside the
		// minimum length is kept as data.
		int result = Math.max(0, pMinLength) + pOffset;
		if (result > endLength) {
			throw new IllegalStateException("cannot parse min length bytes because there are not enough bytes!");
		}

		if (pIsTwoByteEncoding) {
			// Two-byte mode tests pairs aligned to offset plus minimum length, so a zero pair that
			// straddles that alignment is not detected.
			for (; result + 1 < endLength; result = result + 2) {
				if (pData[result] == pCutOffValue && pData[result + 1] == pCutOffValue) {
					// Returns the inclusive index of the last byte before the terminator, not a
					// length. For {41,42,00,43} with offset 0, minimum 0 and cut-off 00 it returns
					// 1. A terminator right at the start returns pOffset - 1, which can be -1.
					return result - 1;
				}
			}
		} else {
			for (; result < endLength; result++) {
				if (pData[result] == pCutOffValue) {
					return result - 1;
				}
			}
		}

		// With no terminator, the result is the last index of the searched range.
		return endLength - 1;
	}

	/**
	 * Extracts a byte from a int at the given position.
	 *
	 * @param pPosition
	 *            byte position (0=least significant)
	 * @param pValue
	 *            value to extract from
	 * @return extracted value
	 */
	public static byte extractByte(int pPosition, int pValue) {
		// Only the upper bound is checked here; the long overload rejects negative positions. Sign
		// extension to long leaves bytes 0-3 unchanged.
		Precondition.check(pPosition < 4, "Cannot int does only contain 4 bytes.");
		return extractByte(pPosition, (long) pValue);
	}

	/**
	 * Extracts a byte from a long at the given position.
	 *
	 * @param pPosition
	 *            byte position (0=least significant)
	 * @param pValue
	 *            value to extract from
	 * @return extracted value
	 */
	public static byte extractByte(int pPosition, long pValue) {
		Precondition.check(pPosition >= 0, "No negative position allowed.");
		Precondition.check(pPosition < 8, "Cannot long does only contain 8 bytes.");
		// Position 0 is the least significant byte, so extractByte(1, 0x1234) gives 0x12.
		long byteValue = pValue >> (pPosition * 8);
		return (byte) (byteValue & 0xFF); // NOSONAR no generific way without "-byte which is bad to read
	}

	/**
	 * Big-endian with pByte0 most significant. (0x12, 0x34) gives 0x1234, never negative because
	 * the upper bytes are zero.
	 */
	public static int getInt(byte pByte0, byte pByte1) {
		return (int) getLong(NBYTE, NBYTE, pByte0, pByte1);
	}

	public static int getInt(byte pByte0, byte pByte1, byte pByte2) {
		return (int) getLong(NBYTE, pByte0, pByte1, pByte2);
	}

	/**
	 * Big-endian: pByte0 is the most significant byte, so (0x01,0x02,0x03,0x04) gives 0x01020304.
	 */
	public static long getLong(byte pByte0, byte pByte1, byte pByte2, byte pByte3) {
		return (((((pByte0 & 0xFFL) << 8 | (pByte1 & 0xFF)) << 8 | (pByte2 & 0xFF)) << 8) | (pByte3 & 0xFF)); // NOSONAR no
																											// more
																											// readable
	}

	/**
	 * Converts an array of int into a byte array.
	 *
	 * @param pArray
	 *            array to be converted
	 * @param pHighToLow
	 *            byte sequence
	 * @return created array
	 */
	public static byte[] toByteArray(int[] pArray, boolean pHighToLow) {
		// With pHighToLow true each int is written least significant byte first, because position
		// 0 is the low byte. 0x01020304 becomes 04 03 02 01; false gives 01 02 03 04.
		byte[] result = new byte[pArray.length * 4];
		for (int i = 0; i < pArray.length; i++) {
			for (int rPos = 0; rPos < 4; rPos++) {
				result[rPos + (i * 4)] = extractByte(pHighToLow ? rPos : 3 - rPos, pArray[i]);
			}
		}
		return result;
	}

	/**
	 * Checks if pPosition is within range 0 to 63.
	 *
	 * @param pPosition
	 */
	private static void checkRangeForLong(int pPosition) {
		if (pPosition < 0 || pPosition > 63) {
			throw new IllegalArgumentException("pPosition not within range 0 to 63");
		}
	}

	/**
	 * Checks if pPosition is within range 0 to 7.
	 *
	 * @param pPosition
	 */
	private static void checkRangeForByte(int pPosition) {
		if (pPosition < 0 || pPosition > 7) {
			throw new IllegalArgumentException("pPosition not within range 0 to 7");
		}
	}

	/**
	 * Creates a long where one bit is set.
	 *
	 * @param pPosition
	 *            position in which the bit is set
	 * @return initial value
	 */
	public static long createLong(int pPosition) {
		checkRangeForLong(pPosition);
		return 1L << pPosition;
	}

	/**
	 * Sets all bits for the range pStartPos to pEndPos.
	 *
	 * @param pStartPosition
	 *            start bit position (0 to 63)
	 * @param pEndPosition
	 *            end bit position (0 to 63)
	 * @return value with all bits set in the position range
	 */
	public static long createLong(int pStartPosition, int pEndPosition) {
		// Both bounds are inclusive, so (4, 7) gives 0xF0. A start above the end gives 0.
		checkRangeForLong(pStartPosition);
		checkRangeForLong(pEndPosition);

		long result = 0;
		for (int index = pStartPosition; index <= pEndPosition; index++) {
			result = setForLong(result, index);
		}
		return result;
	}

	/**
	 * Sets a bit at the given position.
	 *
	 * @param pValue
	 * @param pPosition
	 *            position (0 to 63)
	 * @return (modified) value
	 */
	public static long setForLong(long pValue, int pPosition) {
		checkRangeForLong(pPosition);
		return pValue | (1L << pPosition);
	}

	/**
	 * Clears a bit the given position.
	 *
	 * @param pValue
	 * @param pPosition
	 *            position (0 to 63)
	 * @return (modified) value
	 */
	public static long clearForLong(long pValue, int pPosition) {
		checkRangeForLong(pPosition);
		return pValue & (~(1L << pPosition));
	}

	/**
	 * Clears all bits in start and end position.
	 *
	 * @param pValue
	 * @param pStartPosition
	 * @param pEndPosition
	 * @return (modified) value
	 */
	public static long clearForLong(long pValue, int pStartPosition, int pEndPosition) {
		// Positions are checked by each single-bit call. A start above the end returns the value
		// unchanged.
		long result = pValue;
		for (int index = pStartPosition; index <= pEndPosition; index++) {
			result = clearForLong(result, index);
		}
		return result;
	}

	/**
	 * Flips the bit at the given position.
	 *
	 * @param pValue
	 * @param pPosition
	 *            position (0 to 63)
	 * @return (modified) value
	 */
	public static long flipForLong(long pValue, int pPosition) {
		checkRangeForLong(pPosition);
		return pValue ^ (1L << pPosition);
	}

	/**
	 * Checks if a bit is set for the given position.
	 *
	 * @param pValue
	 * @param pPosition
	 *            position (0 to 63)
	 * @return true if bit is set, else false
	 */
	public static boolean isSetInLong(long pValue, int pPosition) {
		checkRangeForLong(pPosition);
		return (pValue & (1L << pPosition)) != 0;
	}

	/**
	 * Checks if a bit is cleared for the given position.
	 *
	 * @param pValue
	 * @param pPosition
	 *            position (0 to 63)
	 * @return true if bit is cleared, else false
	 */
	public static boolean isClearedInLong(long pValue, int pPosition) {
		checkRangeForLong(pPosition);
		return (pValue & (1L << pPosition)) == 0;
	}

	/**
	 * Creates byte where one bit is set.
	 *
	 * @param pPosition
	 *            position in which the bit is set
	 * @return initial value
	 */
	public static byte createByte(int pPosition) {
		checkRangeForByte(pPosition);
		// Position 7 gives (byte) 0x80, which is -128 as a signed byte.
		return (byte) (1 << pPosition);
	}

	/**
	 * Clears a bit the given position.
	 *
	 * @param pValue
	 * @param pPosition
	 *            position (0 to 7)
	 * @return (modified) value
	 */
	public static byte clearForByte(byte pValue, int pPosition) {
		checkRangeForByte(pPosition);
		return (byte) (pValue & (~(1 << pPosition)));
	}

	/**
	 * Flips the bit at the given position.
	 *
	 * @param pValue
	 * @param pPosition
	 *            position (0 to 7)
	 * @return (modified) value
	 */
	public static byte flipInByte(byte pValue, int pPosition) {
		checkRangeForByte(pPosition);
		return (byte) (pValue ^ (1 << pPosition));
	}

	/**
	 * Checks if a bit is cleared for the given position.
	 *
	 * @param pValue
	 * @param pPosition
	 *            position (0 to 7)
	 * @return true if bit is cleared, else false
	 */
	public static boolean isClearedInByte(byte pValue, int pPosition) {
		checkRangeForByte(pPosition);
		return (pValue & (1 << pPosition)) == 0;
	}

	/**
	 * Checks if a bit is set for the given position.
	 *
	 * @param pValue
	 * @param pPosition
	 *            position (0 to 7)
	 * @return true if bit is set, else false
	 */
	public static boolean isSetInByte(byte pValue, int pPosition) {
		checkRangeForByte(pPosition);
		return (pValue & (1 << pPosition)) != 0;
	}

	/**
	 * Sets a bit at the given position.
	 *
	 * @param pValue
	 * @param pPosition
	 *            position (0 to 7)
	 * @return (modified) value
	 */
	public static byte setForByte(byte pValue, int pPosition) {
		checkRangeForByte(pPosition);
		return (byte) (pValue | (1 << pPosition));
	}

	/**
	 * Returns the byte as specified by the given String.
	 *
	 * <p>
	 * Special case if the radix is 16, which is used to pass descirption values as strings of arbitrary width. The last
	 * two characters of the string are treated as byte.
	 *
	 * @param pByte
	 *            byte in string representation
	 * @param pRadix
	 *            radix used for parsing
	 * @return parsed byte value
	 */
	public static byte parseByte(String pByte, int pRadix) {
		// Only radix 16 is trimmed to the last two characters, so "1A2B" gives 0x2B. Other radices
		// parse the whole string. Results outside 0..255, including any negative input such as
		// "-1", throw. "FF" becomes (byte) -1.
		int intValue = Integer.parseInt(pRadix == 16 && pByte.length() > 2 ? pByte.substring(pByte.length() - 2) : pByte, pRadix);
		if (intValue < 0 || intValue > 255) { // NOSONAR magic numbers for readability
			throw new NumberFormatException("cannot parse " + pByte + " as byte");
		}
		return (byte) intValue;
	}

	/**
	 * Parses a byte using its String representation.
	 *
	 * <p>
	 * The radix used in this method is by default 10.
	 *
	 * @param pByte
	 *            byte in string representation
	 * @return parsed byte value
	 */
	public static byte parseByte(String pByte) {
		return parseByte(pByte, 10); // NOSONAR magic numbers for readability
	}

	/**
	 * Returns the int value form the given long by copying its 32 bits.
	 *
	 * <p>
	 * The int value may have different value or even a different sign than the long value.
	 *
	 * @param pValue
	 * @return
	 */
	public static int getSignedIntFromLong(long pValue) {
		// Keeps the low 32 bits, so 0xFFFFFFFFL gives -1 and 0x100000000L gives 0.
		return (int) copyBits(pValue, (byte) 32); // NOSONAR magic numbers for readability
	}

	/**
	 * Returns the long value built from the lowest pBits bits of the given value.
	 *
	 * @param pValue
	 * @param pBits
	 * @return
	 */
	private static long copyBits(long pValue, byte pBits) {
		byte bits = pBits;
		long converted = 0;
		// comp starts one bit above the top and is shifted down before each test, so bits pBits-1
		// down to 0 are copied.
		long comp = 1L << pBits;
		while (--bits != -1) {
			if (((comp >>= 1) & pValue) != 0) {
				converted |= comp;
			}
		}
		return converted;
	}

	/**
	 * Returns the byte as bit String, lowest bit first.
	 *
	 * @param pByte
	 * @return
	 */
	public static String asBitString(byte pByte) {
		// Lowest bit first, so 0x01 gives "10000000".
		StringBuilder result = new StringBuilder();
		for (int position = 0; position < 8; position++) { // NOSONAR magic numbers for readability
			if (isSetInByte(pByte, position)) {
				result.append("1");
			} else {
				result.append("0");
			}
		}
		return result.toString();
	}

	/**
	 * Returns the bytes as bit String, every byte separated by pSeparator.
	 *
	 * @param pBytes
	 * @param pSeparator
	 * @return
	 */
	public static String asBitString(byte[] pBytes, String pSeparator) {
		// Null and empty both give an empty string, and no separator is added for a single byte.
		if (pBytes == null || pBytes.length == 0) {
			return "";
		}
		StringBuilder result = new StringBuilder(asBitString(pBytes[0]));
		for (int position = 1; position < pBytes.length; position++) {
			result.append(pSeparator).append(asBitString(pBytes[position]));
		}
		return result.toString();
	}

	/**
	 * Returns the lower 4 bytes of the passed number as byte array.
	 *
	 * @param val
	 *            integer number to be transformed
	 * @return array containing the 4 bytes (the most significant byte first) of the passed integer number
	 */
	public static byte[] getByteArray(long val) {
		// Bits above the low 32 are dropped, so 0x100000001L gives 00 00 00 01.
		return new byte[] { (byte) ((val >> 24) & 0xFF), (byte) ((val >> 16) & 0xFF), (byte) ((val >> 8) & 0xFF), // NOSONAR
				// magic number for readability
				(byte) (val & 0xFF) }; // NOSONAR magic number for readability
	}

	/**
	 * Returns the two bytes of the passed integer value as two byte array. If more than two bytes are necessary the
	 * bits above are cut off.
	 *
	 * @param pValue
	 *            integer value to be transformed
	 * @return the two bytes as array (most significant byte first)
	 */
	public static byte[] asTwoByteArray(int pValue) {
		byte[] result = new byte[2];
		// Bits above 16 are dropped, so 0x12345 gives {0x23, 0x45}.
		result[0] = (byte) ((pValue & 0x0000FF00) >> 8); // NOSONAR magic number for readability
		result[1] = (byte) (pValue & 0x000000FF); // NOSONAR magic number for readability
		return result;
	}
}
