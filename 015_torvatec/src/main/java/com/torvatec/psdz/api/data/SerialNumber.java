package com.torvatec.psdz.api.data;

import com.torvatec.psdz.common.base.ByteUtil;

import java.util.Arrays;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.jcip.annotations.Immutable;

import org.apache.commons.io.Charsets;

/**
 * Encapsulates the handling of serial numbers
 *
 */
@Immutable
public class SerialNumber {
	/**
	 * Short BCD reads this many bytes after a run of leading zero bytes.
	 */
	private static final int NUM_BYTES_BCD = 4;
	private static final int MIN_LENGTH = 1;
	private static final int MAX_LENGTH = 10;

	private final byte[] mBytes;

	/**
	 * Constructs a SerialNumber object.
	 *
	 * @param pBytes
	 * 			array of bytes as serial number
	 * @throws IllegalArgumentException
	 *             If the parameter is not a valid byte array
	 *             representation
	 */
	private SerialNumber(@Nonnull final byte[] pBytes) {
		// Byte input must be 1 to 10 bytes long. The array is kept without a copy.
		if (!isValid(pBytes)) {
			throw new IllegalArgumentException(String.format("Not a valid serial number: %s. Must be between %d and %d bytes ",
					ByteUtil.toHexString(pBytes), MIN_LENGTH, MAX_LENGTH));
		}
		mBytes = pBytes;
	}

	/**
	 * Constructs a SerialNumber object.
	 *
	 * @param pValue
	 * 			array of bytes as serial number
	 * @return a SerialNumber object
	 * @throws IllegalArgumentException
	 *             If the parameter is not a valid byte array
	 *             representation
	 */
	public static SerialNumber valueOf(@Nonnull final byte[] pValue) {
		return new SerialNumber(pValue);
	}

	/**
	 * Constructs a SerialNumber object.
	 *
	 * @param pValue
	 * 			the serial number as ASCII String
	 * @return a SerialNumber object
	 * @throws IllegalArgumentException
	 *             If the parameter is not a valid String
	 *             representation
	 */
	public static SerialNumber valueOf(@Nonnull final String pValue) {
		// The String check requires at least one character, so "" is rejected.
		if (!isValid(pValue)) {
			throw new IllegalArgumentException(String.format("Not a valid serial number: %s. Must be between %d and %d characters, ASCII only",
					pValue, MIN_LENGTH, MAX_LENGTH));
		}
		// "123" is padded to "0000000123" and stored as ten ASCII bytes. toString later returns
		// the same text through the ASCII branch.
		return new SerialNumber(padWithZeros(pValue).getBytes(Charsets.US_ASCII));
	}

	public static boolean isValid(@Nonnull final String pValue) {
		// Any non-ASCII character fails, because its UTF-8 bytes are negative. Length is counted
		// in chars.
		return MIN_LENGTH <= pValue.length() && pValue.length() <= MAX_LENGTH && isAsciiEncoded(pValue.getBytes(Charsets.UTF_8));
	}

	public static boolean isValid(@Nullable final byte[] pValue) {
		return (pValue != null && MIN_LENGTH <= pValue.length && pValue.length <= MAX_LENGTH);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + Arrays.hashCode(mBytes);
		return result;
	}

	@Override
	public boolean equals(@Nullable final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final SerialNumber other = (SerialNumber) obj;
		if (!Arrays.equals(mBytes, other.mBytes)) {
			return false;
		}
		return true;
	}

	/**
	 * Serial number as byte array
	 *
	 * @return null if serial is not set
	 */
	public byte[] getBytes() {
		if (mBytes == null) {
			return null;
		}
		// A copy is returned, so callers cannot change the stored bytes.
		return mBytes.clone();
	}

	/**
	 * Checks which BCD-Coding and returns the right String representation of
	 * serial
	 */
	@Override
	public String toString() {
		// Order matters: short BCD is tried first, then long BCD, then ASCII, then hex. Bytes 01
		// 02 03 read as long BCD and give "0000000123".
		if (isShortBCDEncoded(mBytes)) {
			return padWithZeros(shortBcdToString(mBytes));
		} else if (isLongBCDEncoded(mBytes)) {
			return padWithZeros(longBcdToString(mBytes));
		} else if (isAsciiEncoded(mBytes)) {
			return padWithZeros(asciiToString(mBytes));
		}

		// Default: use hex encoding
		return "0x " + ByteUtil.toHexString(mBytes);
	}

	private static boolean isShortBCDEncoded(final byte[] pValue) {
		// short BCD needs leading zero bytes followed by the BCD bytes
		if (pValue.length < MAX_LENGTH) {
			return false;
		}
		// The loop bound is 10 - 4 = 6, so bytes 0 to 5 must be zero and bytes 6 to 9 hold the
		// BCD.
		for (int i = 0; i < MAX_LENGTH - NUM_BYTES_BCD; i++) {
			if (pValue[i] != 0) {
				return false;
			}
		}
		return containsOnlyDigits(shortBcdToString(pValue));

	}

	private static String shortBcdToString(final byte[] pValue) {
		final byte [] lastBytesContainingBcdSerial = new byte[NUM_BYTES_BCD];
		System.arraycopy(pValue, pValue.length - NUM_BYTES_BCD, lastBytesContainingBcdSerial, 0, NUM_BYTES_BCD);
		return ByteUtil.asHexString(lastBytesContainingBcdSerial);
	}

	private static boolean containsOnlyDigits(@Nonnull final String pValue) {
		return pValue.matches("[0-9]*");
	}

	private static boolean isLongBCDEncoded(final byte[] pValue) {
		for (int i = 0; i < pValue.length; i++) {
			// Each byte must be 0 to 9 and is appended as one decimal digit.
			if (pValue[i] < 0 || pValue[i] >= 10) {
				return false;
			}
		}
		return true;
	}

	private static String longBcdToString(final byte[] pValue) {
		final StringBuilder result = new StringBuilder();
		for (int i = 0; i < pValue.length; i++) {
			result.append(pValue[i]);
		}
		return result.toString();
	}

	private static boolean isAsciiEncoded(final byte[] pValue) {
		for (int i = 0; i < pValue.length; i++) {
			final byte toCheck = pValue[i];
			// Accepts printable ASCII 0x20 to 0x7E plus NUL. All other control bytes fail.
			if (!((toCheck >= ' ' && toCheck < 127) || toCheck == 0)) {
				return false;
			}
		}
		return true;
	}

	private static String asciiToString(final byte[] pValue) {
		return new String(pValue, Charsets.US_ASCII);
	}

	private static String padWithZeros(@Nonnull final String pValue) {
		// Left-pads to 10 characters. Input of 10 or more characters gets no padding, because the
		// loop does not run.
		final int neededZeros = MAX_LENGTH - pValue.length();
		String paddedSerial = "";
		for (int i = 0; i < neededZeros; i++) {
			paddedSerial += "0";
		}
		paddedSerial += pValue;
		return paddedSerial;
	}
}
