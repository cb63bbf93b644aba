package com.torvatec.psdz.security.api.data;

import com.torvatec.psdz.security.api.exception.SecLibArgumentException;
import com.torvatec.psdz.security.api.exception.codes.SecLibErrorCodes;

/**
 * Secure Library diagnosis address.
 */
public class SecLibDiagAddress {

	public static final int MIN_OFFSET = 0x00;

	public static final int MAX_OFFSET = 0xFF;

	public static final int INVALID_OFFSET = -1;

	private final int mOffset;

	/**
	 * Creates object with valid offset.
	 * 
	 * @param pOffset
	 *            offset in diagnosis address layer
	 * @throws SecLibArgumentException
	 *             offset parameter is out of range
	 */
	public SecLibDiagAddress(int pOffset) {
		// The range is inclusive, 0..0xFF, so INVALID_OFFSET (-1) is rejected as well.
		if (pOffset < MIN_OFFSET || pOffset > MAX_OFFSET) {
			throw new SecLibArgumentException(SecLibErrorCodes.OFFSET_IS_OUT_OF_RANGE, new Object[]{pOffset});
		}
		this.mOffset = pOffset;
	}

	/**
	 * @param pOffset The offset as signed byte. To get the proper {@link SecLibDiagAddress}, the offset will be converted to the corresponding positive value (two's complement);
	 */
	public SecLibDiagAddress(byte pOffset) {
		// Reads the byte as unsigned: -1 becomes 0xFF and -128 becomes 0x80, while non-negative
		// values are unchanged.
		this(pOffset < 0 ? 0x100 + pOffset : pOffset);
	}

	public int getOffsetAsInt() {
		return this.mOffset;
	}

	public String getOffsetAsHex() {
		return getOffsetAsHex(this.mOffset);
	}
	
	public static String getOffsetAsHex(int pOffset) {
		// Pads to two uppercase digits, so 10 gives "0A". Through the static method, 0x100 gives
		// "100" and -1 gives "FFFFFFFF".
		String da = Integer.toHexString(pOffset).toUpperCase();
		if (da.length() < 2) {
			da = '0' + da;
		}
		return da;
	}
	
}
