package com.torvatec.psdz.common.base;

import com.google.common.primitives.Longs;

import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * Byte array converting, converting String <-> byte[] and
 * byte[] -> dump.
 * 
 */
public final class ByteUtil {

	/**
	 * Prefix of hexadecimal notation.
	 */
	public static final String HEX_PREFIX = "0x";

	/**
	 * Constant: 16 digits, from 0..F.
	 */
	private static final char[] DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E',
			'F' };

	/**
	 * Pattern: Characters that will be remove from byte data if present.
	 */
	private static final Pattern HEX_IGNORED = Pattern.compile("(0X)|(0x)|,|(\\s+)|(\\|)");

	/**
	 * Creates a new ByteUtil object.
	 */
	private ByteUtil() {
	}

	/**
	 * converts bytes-Format to a byte[].
	 * 
	 * @param pData hex data, prefixes, commas, pipes and whitespace are ignored.
	 * @return resulting byte-array
	 * @throws IllegalArgumentException illegal hexadecimal character found.
	 */
	public static byte[] toByteArray(String pData) throws IllegalArgumentException {
		// Prefixes, commas, whitespace and pipes are removed anywhere in the text, not only at the
		// start. For example "0x0A, 0xFF | 01" becomes "0AFF01".
		Precondition.notNull(pData, "Data");
		String data = HEX_IGNORED.matcher(pData).replaceAll("");

		// add missing 0
		if (data.length() % 2 == 1) {
			// Odd digit counts are padded on the left, so "ABC" is read as "0ABC" and gives {0x0A,
			// 0xBC}.
			data = '0' + data;
		}

		int length = data.length();
		byte[] back = new byte[length / 2];

		for (int i = 0, j = 0; j < length; i++) {
			int f = toDigit(data.charAt(j), pData) << 4;
			j++;

			if (j < length) {
				f |= toDigit(data.charAt(j), pData);
				j++;
			}

			back[i] = (byte) (f & 0xff);
		}

		return back;
	}

	/**
	 * Expects an even length, since the second digit of each pair is read at i + 1. Each value is
	 * cast to byte, so it is signed: "A1" gives -95, not 161.
	 */
	public static int[] hexStringToByteArray(String pStringToConvert) {
		int stringLength = pStringToConvert.length();
		int[] dataAsByteArray = new int[stringLength / 2];
		for (int i = 0; i < stringLength; i += 2) {
			dataAsByteArray[i / 2] = (byte) ((Character.digit(pStringToConvert.charAt(i), 16) << 4)
					+ Character.digit(pStringToConvert.charAt(i + 1), 16));
		}
		return dataAsByteArray;
	}

	/**
	 * Converts a single character into its numeric value.
	 * 
	 * @param pDigit character to convert.
	 * @param pData just given based Hex-String for error logging.
	 * @return resulting byte value.
	 * @throws IllegalArgumentException conversion failed.
	 */
	private static int toDigit(char pDigit, String pData) throws IllegalArgumentException {
		// Upper and lower case digits are both accepted. Any other character gives -1.
		int digit = Character.digit(pDigit, 16);

		if (digit == -1) {
			throw new IllegalArgumentException(
					"Illegal hexadecimal charcter " + pDigit + " detected in String " + pData);
		}

		return digit;
	}

	/**
	 * Transforms a byte[] into a Textual Hex representation.
	 * 
	 * @param pData given data byte array.
	 * @return transformed String.
	 */
	public static String asHexString(byte[] pData) {
		// Null and empty both yield "". Otherwise the result is uppercase, two digits per byte,
		// with no separators.
		if ((pData == null) || (pData.length == 0)) {
			return "";
		}

		final int length = pData.length;
		final char[] back = new char[length << 1];
		int j = 0;

		for (int i = 0; i < length; i++) {
			back[j++] = DIGITS[(0xF0 & pData[i]) >>> 4];
			back[j++] = DIGITS[0x0F & pData[i]];
		}

		return new String(back);
	}

	/**
	 * Converts given raw byte data to hex.
	 * 
	 * @param pRaw byte data to convert.
	 * @return String containing Hex data.
	 */
	public static String toHexString(byte[] pRaw) {
		// Unlike asHexString, null is not accepted here, because pRaw.length is read first. Bytes
		// are separated by single spaces: {0x0A, 0xFF} gives "0A FF".
		StringBuilder hex = new StringBuilder(2 * pRaw.length);

		for (int i = 0; i < pRaw.length; i++) {
			byte b = pRaw[i];
			hex.append(Integer.toHexString((b & 0xF0) >> 4)).append(Integer.toHexString(b & 0x0F));

			if (i < pRaw.length - 1) {
				hex.append(" ");
			}
		}

		return hex.toString().toUpperCase();
	}

	/**
	 * Formats byte data as String in a tabulated hex view.
	 * 
	 * @param pData byte data to dump.
	 * @param pStartindex starting offset to dump data from.
	 * @param pEndIndex end index. Dump stops here (not included).
	 * @return dumped byte data.
	 */
	public static String getFormattedHexDump(byte[] pData, int pStartindex, int pEndIndex) {
		StringBuilder sb = new StringBuilder();

		// If the start is not on a 16-byte boundary, the row header is written for the enclosing
		// row. That row is then padded with three blanks per skipped byte so the columns line up.
		if ((pStartindex % 16) != 0) {
			sb.append("\n")
					.append(Integer.toHexString((pStartindex - pStartindex % 16) & 0xFFFF | 0x10000).substring(1, 5))
					.append(" - ");
			int missing = pStartindex % 16;
			for (int i = 0; i < 3 * missing; i++) {
				sb.append(" ");
			}
		}

		for (int i = pStartindex; i < pEndIndex; i++) {
			if ((i % 16) == 0) {
				// OR-ing in 0x10000 and cutting the first digit off gives a fixed four-digit
				// offset, e.g. 0x20 gives "10020" and then "0020". Only the low 16 bits of the
				// offset are shown.
				sb.append("\n").append(Integer.toHexString(i & 0xFFFF | 0x10000).substring(1, 5)).append(" - ");
			}

			// The same trick with 0x100 zero-pads each byte to two digits, e.g. 0x05 gives "105"
			// and then "05".
			sb.append(Integer.toHexString((pData[i]) & 0xFF | 0x100).substring(1, 3)).append(' ');

			// print ascii carac
			if (((i % 16) == 15) || (i == (pEndIndex - 1))) {
				int j;

				// A short last row gets 15 - (i % 16) blanks of three characters, so its ASCII
				// column starts where full rows have it.
				for (j = (16 - (i % 16)); j > 1; j--) {
					sb.append("   ");
				}

				sb.append(" - ");
				int start = i / 16 * 16;
				int end = (pData.length < (i + 1)) ? pData.length : i + 1;

				for (j = start; j < end; j++) {
					// Only printable ASCII (32..126) is shown as itself; every other byte appears
					// as '.'.
					if ((pData[j] >= 32) && (pData[j] <= 126)) {
						sb.append((char) pData[j]);
					} else {
						sb.append('.');
					}
				}
			}
		}

		return sb.toString();
	}

	/**
	 * Formats byte data as String in a tabulated hex view.
	 * 
	 * @param pData byte data to dump.
	 * @return dumped byte data.
	 */
	public static String getFormattedHexDump(byte[] pData) {
		return getFormattedHexDump(pData, 0, pData.length);
	}

	/**
	 * converts 4 byte array into a long.
	 * 
	 * @param pFourBytes input byte array. has to have length 4
	 * @return resulting long value
	 */
	public static long toLong(byte[] pFourBytes) {
		// Reads the first four bytes as an unsigned big-endian value, range 0..4294967295. For
		// example {0x01, 0, 0, 0} gives 16777216.
		long res = 0;

		for (int i = 0; i < 4; i++) {
			res = (res * 256) + (pFourBytes[i] & 0xFF);
		}

		return res;
	}

	/**
	 * converts a long to byte[].
	 * 
	 * @param pLong input long value
	 * @return resulting byte array with length 4
	 */
	public static byte[] toBytes(long pLong) {
		byte[] res = new byte[4];

		// Keeps only the low 32 bits, most significant byte first, so toLong(toBytes(x)) returns x
		// for 0..4294967295.
		for (int i = 3; i >= 0; i--) {
			res[i] = (byte) (pLong & 0xFF);
			pLong = pLong >> 8;
		}

		return res;
	}

	/**
	 * Method converts long array to byte array.
	 * 
	 * @param pLongs Long input array.
	 * @return output array of type byte[][].
	 */
	public static byte[][] longArrayToBytes(long[] pLongs) {
		// A null input gives an empty outer array. Each element becomes an 8-byte big-endian
		// array.
		if (pLongs == null) {
			return new byte[][] {};
		}
		byte[][] result = new byte[pLongs.length][];
		for (int index = 0; index < pLongs.length; index++) {
			result[index] = Longs.toByteArray(pLongs[index]);
		}
		return result;
	}

	/**
	 * Converts long number to IPV4 address.<br>
	 * ("n1.n2.n3.n4")
	 * 
	 * @param pAddress number
	 * 
	 * @return null for wrong number or the wanted IPV4 Address
	 */
	public static String numberToNumericFormatIPV4(long pAddress) {
		if ((pAddress < 0) || (pAddress > 4294967295L)) {
			return null;
		}

		byte[] bytes = new byte[4];

		bytes[0] = (byte) ((pAddress >> 24) & 0xff);
		bytes[1] = (byte) (((pAddress & 0x00ffffff) >> 16) & 0xff);
		bytes[2] = (byte) (((pAddress & 0x0000ffff) >> 8) & 0xff);
		bytes[3] = (byte) (pAddress & 0xff);

		StringBuilder sb = new StringBuilder();
		sb.append(bytes[0] & 0xff).append(".").append(bytes[1] & 0xff).append(".").append(bytes[2] & 0xff).append(".")
				.append(bytes[3] & 0xff);

		return sb.toString();
	}

	/**
	 * Method converts signed byte to unsigned byte (range: 0 ... 255) represented as Java integer.
	 * 
	 * @param pToConvert byte to convert
	 * @return unsigned byte as Java integer
	 */
	public static int byteToUnsignedByte(byte pToConvert) {
		int converted = 0xFF & pToConvert;
		return converted;
	}

	/**
	 * Converts the given {@code int} to a {@code signed} byte
	 * 
	 * @param pUnsigned the unigned value to convert signed
	 * @return the signed byte value
	 */
	public static byte unsignedByteToSignedByte(int pUnsigned) {
		// Keeps only the low 8 bits: 200 gives -56 and 256 gives 0.
		byte signed = (byte) pUnsigned;
		return signed;
	}

	/**
	 * Method converts unsigned(!) integer array to byte array. IMPORTANT: Behavior in case of values above byte range is
	 * an semantical error.
	 * 
	 * @param pToConvert Java integer input array.
	 * @return byte array.
	 */
	public static byte[] integerArrayToByteArray(int[] pToConvert) {
		byte[] bytes = new byte[pToConvert.length];
		for (int i = 0; i < pToConvert.length; i++) {
			// byteValue keeps the low 8 bits, so 255 becomes -1 and 256 becomes 0.
			bytes[i] = Integer.valueOf(pToConvert[i]).byteValue();
		}
		return bytes;
	}

	/**
	 * Method converts signed byte array to integer array.
	 * 
	 * @param pToConvert byte input array.
	 * @return Java integer array.
	 */
	public static int[] byteArrayToIntegerArray(byte[] pToConvert) {
		int[] intArray = new int[pToConvert.length];
		for (int i = 0; i < intArray.length; i++) {
			// Sign-extends, so 0xFF becomes -1. byteArrayToUnsignedIntegerArray gives 255 instead.
			intArray[i] = Byte.valueOf(pToConvert[i]).intValue();
		}
		return intArray;
	}

	/**
	 * Method converts a signed byte-array to an unsigned integer array.
	 * 
	 * @param pToConvert signed byte input array.
	 * @return unsigned Java int array
	 * @throws NullPointerException Parameter with value null insert.
	 */
	public static int[] byteArrayToUnsignedIntegerArray(byte[] pToConvert) {
		Precondition.notNull(pToConvert, "pToConvert");
		int[] intArray = new int[pToConvert.length];
		for (int i = 0; i < intArray.length; i++) {
			intArray[i] = byteToUnsignedByte(pToConvert[i]);
		}
		return intArray;
	}

	/**
	 * Method extracts byte in given position from 4-byte value.
	 * 
	 * @param pPosition position of byte within given int. Range must be 0,1,2 or 3.
	 * @param pValue int data to operate on.
	 * @return extracted byte.
	 */
	public static byte extractByte(
			int pPosition,
			int pValue) {
		// Negative positions are rejected by the long overload.
		Precondition.check(pPosition < 4, "Cannot int does only contain 4 bytes.");
		// Widening sign-extends only into bytes 4..7, so positions 0..3 keep the int's bytes.
		return extractByte(pPosition, (long) pValue);
	}

	/**
	 * Method extracts byte in given position from 8-byte value.
	 * 
	 * @param pPosition position of byte within given long. Range must be 0,1,2,3,4,5,6 or 7.
	 * @param pValue long data to operate on.
	 * @return extracted byte.
	 */
	public static byte extractByte(
			int pPosition,
			long pValue) {
		Precondition.check(pPosition >= 0, "No negative position allowed.");
		Precondition.check(pPosition < 8, "Cannot long does only contain 8 bytes.");
		// Position 0 is the least significant byte: extractByte(1, 0x1234L) gives 0x12.
		long byteValue = (pValue >> (pPosition * 8));
		return (byte) (byteValue & 0xFFL);
	}

	/**
	 * Converts the given byte-field to long. If the amount of byte is greater than 8 then -1 is returned. Attention,
	 * big and little endian is not supported.
	 * 
	 * @param pBytes bytes to convert
	 * @return {@code value} the resulting long from the bytes
	 */
	public static long byteFieldToLong(byte[] pBytes) {
		int actByte;
		long byteValue;
		int byteCount;
		long value = 0;

		try {
			// Big-endian. For example {0x01, 0x02} gives 258. An empty array gives 0, and a null
			// array ends in the catch and gives -1.
			byteCount = pBytes.length;

			// With exactly eight bytes, a leading byte of 0x80 or more gives a negative long, and
			// eight 0xFF bytes also give -1.
			if (byteCount > 8) {
				value = -1;
			} else {
				for (int i = 0; i < byteCount; i++) {
					actByte = (pBytes[i]);
					byteValue = (actByte & 0xFF);
					value += (long) (byteValue << (8 * (byteCount - i - 1)));
				}
			}
		} catch (Exception e) { // NOSONAR
			// ignore: -1 is set.
			value = -1;
		}
		return value;
	}

	/**
	 * Reads the content of the given hex string as an array of integers.<br>
	 * The given hex string represents a sequence of hexadecimal digits in lowercase or uppercase characters (e.g.
	 * 'A1b2C3'). A trailing single character of an odd length string is ignored.<br>
	 * <br>
	 * Integer representation of a hexadecimal string 'A1b2C3':<br>
	 * [161 - 178-195]
	 * 
	 * @param pHexString hex string.
	 * @param pMask the mask to demask the actual bytevalue from.
	 * @return array of integer values derived from hex string.
	 */
	public static int[] convertStringToHexIntArray(
			String pHexString,
			int pMask) {

		Precondition.notNull(pHexString, "pHexString");

		int[] hexArray = new int[pHexString.length() / 2];

		char[] hexCharacters = pHexString.toCharArray();
		// The bound len - 2 skips a trailing odd character. parseInt throws NumberFormatException
		// on a non-hex pair.
		for (int i = 0; i <= hexCharacters.length - 2; i += 2) {
			char[] oneCodingByte = Arrays.copyOfRange(hexCharacters, i, i + 2);
			StringBuilder codingByteStringRepresentation = new StringBuilder();
			for (int j = 0; j < oneCodingByte.length; j++) {
				codingByteStringRepresentation.append(oneCodingByte[j]);
			}
			int hexCharacterInt = Integer.parseInt(codingByteStringRepresentation.toString(), 16);
			// For example "A1" with mask 0x7F gives 0x21 = 33.
			int hexCharacterIntMasked = pMask & hexCharacterInt;
			hexArray[i / 2] = hexCharacterIntMasked;
		}

		return hexArray;
	}

	/**
	 * Extracts the actual coding data of each value by applying the bitmask and generates a string containing
	 * uppercase hexadecimal characters, two per value. Used for transformation of codingData to an hexadecimal string.
	 * 
	 * @param pCodingBytesArray array containing the coding data which shall be parsed.
	 * @param pBitMask is the bitmask which is used to filter only the coding code from the byte.
	 * @return hexString having hexadecimal characters which represent the coding data.
	 */
	public static String asHexString(int[] pCodingBytesArray, int pBitMask) {
		Precondition.notNull(pCodingBytesArray, "pCodingBytesArray");

		StringBuilder resultingHexStringBuilder = new StringBuilder();

		for (int i = 0; i < pCodingBytesArray.length; i++) {
			int maskedCodingByte = pCodingBytesArray[i];
			int demaskedCodingByte = maskedCodingByte & pBitMask;
			// Pads to two digits, e.g. 0x0A gives "0A". The output is two characters per value
			// only while the mask keeps values within 0..0xFF.
			if (demaskedCodingByte <= 0x0F) {
				resultingHexStringBuilder.append("0" + Integer.toHexString(demaskedCodingByte).toUpperCase());
			} else {
				resultingHexStringBuilder.append(Integer.toHexString(demaskedCodingByte).toUpperCase());
			}
		}

		return resultingHexStringBuilder.toString();
	}
}
