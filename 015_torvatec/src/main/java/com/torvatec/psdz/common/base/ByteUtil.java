package com.torvatec.psdz.common.base;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.io.Charsets;

/**
 * Utility class to create hexadecimal strings of byte arrays. Same convenience methods are available to work with number in the
 * interval [0, 255].
 * <p>
 * User is responsible for ranges.
 * 
 *
 */
public final class ByteUtil {


	/**
	 * Hex prefix
	 */
	public final static String HEX_PREFIX = "0x";

	private static final char[] DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
	/**
	 * Hex prefixes "0x" or "0X", commas, whitespace runs and pipes are dropped anywhere in the
	 * input, so "0x16, 0x18|A7" parses like "1618A7".
	 */
	private static final Pattern HEX_IGNORED = Pattern.compile("(0X)|(0x)|,|(\\s+)|(\\|)");

	private ByteUtil() {
		// NO-OP
	}

	/**
	 * Returns a new byte array based on the supplied hexadecimal string.
	 * 
	 * @param pData string
	 * @return array
	 */
	public static byte[] toByteArray(String pData) throws IllegalArgumentException {
		Precondition.notNull(pData, "Data");

		String data = HEX_IGNORED.matcher(pData).replaceAll("");
		// An odd digit count is padded on the left, so "ABC" becomes "0ABC" and yields {0x0A,
		// 0xBC}.
		if (data.length() % 2 == 1) {
			data = '0' + data;
		}

		int i = 0;
		int t = 0;
		int length = data.length();
		byte[] back = new byte[length / 2];
		for (int f; i < length;) {
			// The first digit of each pair is the high nibble.
			f = toDigit(data.charAt(i), pData) << 4;
			i += 1;
			if (i < length) {
				f |= toDigit(data.charAt(i), pData);
				i += 1;
			}
			back[t] = (byte) (f & 0xFF);
			t += 1;
		}
		return back;
	}

	private static int toDigit(char pDigit, String pData) throws IllegalArgumentException {
		int digit = Character.digit(pDigit, 16);
		if (digit == -1) {
			// The message quotes the caller's input, not the stripped string.
			throw new IllegalArgumentException("Illegal hexadecimal charcter " + pDigit + " detected in String " + pData);
		}
		return digit;
	}

	/**
	 * Returns the given byte array as hex string.
	 * 
	 * @param pData array
	 * @return hex string
	 */
	public static String asHexString(byte[] pData) {
		// Null and empty both give "", while toHexString(byte[]) throws on null.
		if (pData == null || pData.length == 0) {
			return "";
		}
		final int a0xf0 = 0xF0;
		final int a0x0f = 0x0F;
		int length = pData.length;
		final char[] back = new char[length << 1];
		int j = 0;
		for (int i = 0; i < length; i++) {
			// The byte is promoted to a sign-extended int before masking, so -8 (0xF8) gives 'F'
			// then '8'.
			back[j++] = DIGITS[(a0xf0 & pData[i]) >>> 4];
			back[j++] = DIGITS[a0x0f & pData[i]];
		}
		return new String(back);
	}

	/**
	 * Returns byte array as a string with the following format:<br/>
	 * {@code 16 18 A7}
	 * 
	 * @param pRaw array
	 * @return string representation of array
	 */
	public static String toHexString(byte[] pRaw) {
		final int a0xf0 = 0xF0;
		final int a0x0f = 0x0F;
		StringBuilder hex = new StringBuilder(2 * pRaw.length);
		for (int i = 0; i < pRaw.length; i++) {
			byte b = pRaw[i];
			// Integer.toHexString yields lower case; the final toUpperCase turns {0x16, 0x18,
			// 0xA7} into "16 18 A7".
			hex.append(Integer.toHexString((b & a0xf0) >> 4));
			hex.append(Integer.toHexString(b & a0x0f));
			if (i < pRaw.length - 1) {
				hex.append(" ");
			}
		}
		return hex.toString().toUpperCase();
	}

	/**
	 * Returns a formatted hex dump of the given byte array based on the supplied start and end position. The following format is
	 * used: <br/>
	 * 
	 * <pre>
	 * {@code
	 *          35 30 30 35 30 30 30 30  30 30 30 30 30 31 32 38  - 5005000000001238
	 *          30 30 31 32 33 34 35 36  37 38 26 38 34 38 32 33   - 0012345678&84823
	 *          30 30 30 38 38
	 *      }
	 * </pre>
	 * 
	 * 
	 * @param pData byte array
	 * @param pStartindex start index
	 * @param pEndIndex end index
	 * @return formatted hex dump
	 */
	public static String getFormattedHexDump(byte[] pData, int pStartindex, int pEndIndex) {
		StringBuilder sb = new StringBuilder();
		// A start inside a row gets that row's aligned offset and 3 spaces per skipped byte so the
		// columns line up; start 20 gives "0010" and 12 spaces.
		if (pStartindex % 16 != 0) {
			sb.append("\n")
					.append(Integer.toHexString(0x10000 | (pStartindex - (pStartindex % 16)) & 0xFFFF).substring(1, 5))
					.append(" - ");
			for (int i = 0; i < 3 * (pStartindex % 16); i++) {
				sb.append(" ");
			}
		}
		for (int i = pStartindex; i < pEndIndex; i++) {
			if (i % 16 == 0) {
				// & binds tighter than |, and the leading 1 forces five digits, so substring(1, 5)
				// yields a four-digit zero-padded offset; offsets above 0xFFFF wrap.
				sb.append("\n").append(Integer.toHexString(0x10000 | i & 0xFFFF).substring(1, 5)).append(" - ");
			}
			// The 0x100 bit forces two hex digits per byte, so 0x05 prints as "05".
			sb.append(Integer.toHexString(0x100 | pData[i] & 0xFF).substring(1, 3)).append(' ');
			// A row is closed after column 15 or at the last byte of the range.
			if ((i % 16 == 15) || (i == pEndIndex - 1)) {
				// Missing columns are padded with 3 spaces each so the text column aligns; a row
				// ending at column 4 gets 11 pads.
				for (int j = 16 - (i % 16); j > 1; j--) {
					sb.append("   ");
				}
				sb.append(" - ");
				// The text column starts at the row's aligned start, which can lie before
				// pStartindex.
				int start = 16 * (i / 16);
				int end = (pData.length < (i + 1)) ? pData.length : (i + 1);
				for (int k = start; k < end; k++) {
					// Only printable ASCII 32..126 is shown; bytes of 0x80 and above are negative
					// here and print as '.'.
					if ((pData[k] >= 32) && (pData[k] <= 126)) {
						sb.append((char) pData[k]);
					} else {
						sb.append('.');
					}
				}
			}
		}
		return sb.toString();
	}

	/**
	 * Returns a formatted hex dump of the given byte array. The following format is used: <br/>
	 * 
	 * <pre>
	 * {@code
	 *          35 30 30 35 30 30 30 30  30 30 30 30 30 31 32 38  - 5005000000001238
	 *          30 30 31 32 33 34 35 36  37 38 26 38 34 38 32 33   - 0012345678&84823
	 *          30 30 30 38 38
	 *      }
	 * </pre>
	 * 
	 * 
	 * @param pData byte array
	 * @return formatted hex dump
	 */
	public static String getFormattedHexDump(byte[] pData) {
		return getFormattedHexDump(pData, 0, pData.length);
	}

	/**
	 * Builds and returns the string representation of an (IP v4) address with the following format:[A].[B].[C].[D]; Value ranges for
	 * A..D are [0,255]
	 * 
	 * @param pAddress 32 bit unsigned integer
	 * @return IP v4 address or null if input is out of range
	 */
	public static String numberToNumericFormatIPV4(long pAddress) {
		// Only unsigned 32-bit values are accepted; anything else returns null.
		if ((pAddress < 0) || (pAddress > 0xFFFFFFFFL)) {
			return null;
		}

		byte[] bytes = new byte[4];
		bytes[3] = (byte) ((pAddress >> 24) & 0xFF);
		bytes[2] = (byte) (((pAddress & 0xFFFFFF) >> 16) & 0xFF);
		bytes[1] = (byte) (((pAddress & 0xFFFF) >> 8) & 0xFF);
		bytes[0] = (byte) (pAddress & 0xFF);

		StringBuilder sb = new StringBuilder();
		// The & 0xFF undoes the sign of octets of 128 and above after the byte cast.
		sb.append(bytes[3] & 0xFF).append(".").append(bytes[2] & 0xFF).append(".").append(bytes[1] & 0xFF).append(".")
				.append(bytes[0] & 0xFF);
		return sb.toString();
	}

	/**
	 * Casts a byte to an unsigned byte and returns the integer as a unsigned byte representation. <br/>
	 * Example: <br/>
	 * Signed byte: -8 - binary(in two's complement): &nbsp;&nbsp;&nbsp;1111 1000<br/>
	 * Unsigned byte: 248- binary(in two's complement): 1111 1000<br/>
	 *
	 * @param pToConvert - to convert
	 * @return unsigned int byte
	 */
	public static int byteToUnsignedByte(byte pToConvert) {
		// Sign extension is masked off: -8 gives 248.
		int converted = 0xFF & pToConvert;
		return converted;
	}

	/**
	 * Converts unsigned byte to signed byte (two's complement): <br/>
	 * Unsigned byte: 251 = 0xFB = 1111 1011<br/>
	 * Signed byte: -5<br/>
	 *
	 * @param pUnsigned
	 * @return signed byte
	 */
	public static byte unsignedByteToSignedByte(int pUnsigned) {
		// Only the low 8 bits are kept: 251 gives -5, 256 gives 0.
		byte signed = (byte) pUnsigned;
		return signed;
	}

	/**
	 * Converts an array of integers to a byte array.
	 * 
	 * @param pToConvert
	 * @return byte array
	 */
	public static byte[] integerArrayToByteArray(int[] pToConvert) {
		byte[] bytes = new byte[pToConvert.length];
		for (int i = 0; i < pToConvert.length; i++) {
			// Each value keeps only its low 8 bits: 300 becomes 44.
			bytes[i] = Integer.valueOf(pToConvert[i]).byteValue();
		}
		return bytes;
	}

	/**
	 * Converts a byte array to an integer array which contains the signed equivalent of the byte values.
	 * 
	 * @param pToConvert byte array
	 * @return integer array
	 */
	public static int[] byteArrayToIntegerArray(byte[] pToConvert) {
		int[] intArray = new int[pToConvert.length];
		for (int i = 0; i < intArray.length; i++) {
			// Values are sign-extended: 0xFF becomes -1.
			intArray[i] = Byte.valueOf(pToConvert[i]).intValue();
		}
		return intArray;
	}

	/**
	 * Converts the byte array to an integer array which contains in each entry the unsigned equivalent of the byte values.
	 * 
	 * @param pToConvert byte array
	 * @return integer array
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
	 * Extracts a byte of a an integer which contains 4 bytes.
	 * 
	 * @param pPosition position of byte to extract
	 * @param pValue value
	 * @return the extracted byte
	 */
	public static byte extractByte(int pPosition, int pValue) {
		Precondition.check(pPosition < 4, "Cannot int does only contain 4 bytes.");
		// Positions run 0..3 from the least significant byte; the long overload rejects negative
		// positions.
		return extractByte(pPosition, (long) pValue);
	}

	/**
	 * Extracts a byte of a an long which contains at most 8 bytes.
	 * 
	 * @param pPosition position of byte to extract
	 * @param pValue value
	 * @return the extracted byte
	 */
	public static byte extractByte(int pPosition, long pValue) {
		Precondition.check(pPosition >= 0, "No negative position allowed.");
		Precondition.check(pPosition < 8, "Cannot long does only contain 8 bytes.");
		// Position 0 is the least significant byte; the sign of the shift has no effect because
		// only 8 bits are kept.
		long byteValue = pValue >> (pPosition * 8);
		return (byte) (byteValue & 0xFF);

	}

	/**
	 * <p>
	 * Packe Bytearray in einen long Wert, wobei das Byte[0] als Hochwertigstes Byte interpretiert wird. Bei mehr als 8 Byte oder
	 * problemen bei der Berechnung = -1L
	 * </p>
	 *
	 * @param pBytes
	 * @return long or -1 on error or more than 8 bytes
	 */
	public static long byteFieldToLong(byte[] pBytes) {
		long value = 0;
		try {
			int byteCount = pBytes.length;
			// More than 8 bytes returns -1; an empty array returns 0.
			if (byteCount > 8) {
				value = -1;
			} else {
				for (int i = 0; i < byteCount; i++) {
					int actByte = pBytes[i];
					// Masking stops a negative byte from sign-extending into the higher bytes.
					long byteValue = actByte & 0xFF;
					// Byte 0 is most significant: {0x01, 0x02} gives 0x0102 = 258.
					value += byteValue << (8 * (byteCount - i - 1));
				}
			}
		} catch (Exception ex) {
			value = -1;
		}
		return value;
	}

	/**
	 * <p>
	 * Converts a given position/MSB as hex string to an integer array and applies the given mask to all integer values.
	 * </p>
	 *
	 * @param pHexString - the hex string to be converted
	 * @param pMask - the mask to be applied
	 * @return the result integer array
	 */
	public static int[] convertStringToHexIntArray(String pHexString, int pMask) {
		Precondition.notNull(pHexString, "pHexString");

		// A trailing odd character is never read: "ABC" yields one entry.
		int[] hexArray = new int[pHexString.length() / 2];
		char[] hexCharacters = pHexString.toCharArray();

		// 32 - 2 => 30 and index +1 -> Needed to get the last value
		for (int i = 0; i <= hexCharacters.length - 2; i = i + 2) {
			// Get two HEX Positions
			char[] oneCodingByte = Arrays.copyOfRange(hexCharacters, i, i + 2);

			// convert 2x character to integer while combining the character to a single string and
			// parsing the value to integer
			StringBuilder codingByteStringRepresentation = new StringBuilder();
			for (int j = 0; j < oneCodingByte.length; j++) {
				codingByteStringRepresentation.append(oneCodingByte[j]);
			}

			// A pair that is not hex throws NumberFormatException.
			int hexCharacterInt = Integer.parseInt(codingByteStringRepresentation.toString(), 16);

			// apply the bit mask
			int hexCharacterIntMasked = pMask & hexCharacterInt;
			// Example: "FF" with mask 0x0F stores 15.
			hexArray[i / 2] = hexCharacterIntMasked;
		}

		return hexArray;
	}

	/**
	 * <p>
	 * Creates the hex string out of a given date.
	 * </p>
	 *
	 * @param pCodingBytesArray - the coding bytes array
	 * @param pBitMask - the bit mask to be applied
	 * @return the result hex string
	 */
	public static String asHexString(int[] pCodingBytesArray, int pBitMask) {
		Precondition.notNull(pCodingBytesArray, "pCodingBytesArray");
		
		StringBuilder resultingHexStringBuilder = new StringBuilder();
		for (int i = 0; i < pCodingBytesArray.length; i++) {
			// get byte from the coding field
			int maskedCodingByte = pCodingBytesArray[i];

			// demask the byte
			int demaskedCodingByte = maskedCodingByte & pBitMask;
			// Single-digit values are left-padded to two digits; with mask 0xFF, {0x0A, 0x1F3}
			// gives "0AF3".
			if (demaskedCodingByte <= 15) {
				resultingHexStringBuilder.append("0" + Integer.toHexString(demaskedCodingByte).toUpperCase());
			} else {
				resultingHexStringBuilder.append(Integer.toHexString(demaskedCodingByte).toUpperCase());
			}
		}

		return resultingHexStringBuilder.toString();
	}

	/**
	 * Converts a list of byte[] to a list of String
	 *
	 * @param byteArrayList
	 * @return the converted String List
	 */
	public static List<String> listOfBytearrayToListOfString(List<byte[]> byteArrayList) {
		List<String> byteArrayListAsListOfString = new ArrayList<>();

		for (byte[] byteArray : byteArrayList) {
			// Byte sequences that are not valid UTF-8 are replaced, not rejected, by this String
			// constructor.
			byteArrayListAsListOfString.add(new String(byteArray, Charsets.UTF_8));
		}

		return byteArrayListAsListOfString;
	}
}
