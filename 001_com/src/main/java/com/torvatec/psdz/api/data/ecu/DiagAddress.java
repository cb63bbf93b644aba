package com.torvatec.psdz.api.data.ecu;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.io.Serializable;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class DiagAddress implements Comparable<DiagAddress>, Serializable {
	
	/**
	 * Minimal offset (0x00)
	 */
	public static final int MIN_OFFSET     = 0x00;

	/**
	 * Maximal offset (0xFF)
	 */
	public static final int MAX_OFFSET     = 0xFF;

	/**
	 * invalid offset
	 */
	public static final int INVALID_OFFSET = -1;

	/**
	 * Holds offset -1 and is built through the private constructor, so the range check is skipped;
	 * isValid() is false only for this value.
	 */
	public static final DiagAddress INVALID_ADDRESS = new DiagAddress();

	private final int mOffset;

	/**
	 * @param pOffset offset in the range 0x00 to 0xFF
	 */
	public DiagAddress(int pOffset) {

		if (pOffset < MIN_OFFSET || pOffset > MAX_OFFSET) {
			throw new PSdZArgumentException(PSdZErrorCodes.OFFSET__IS_OUT_OF_RANGE, new Object[] { pOffset });
		}
		mOffset = pOffset;
	}

	/**
	 * @param pOffset offset as a byte, interpreted as unsigned
	 */
	public DiagAddress(byte pOffset) {
		// Maps a signed byte to 0..255: (byte)0xF0 is -16 and becomes 240; non-negative bytes pass
		// unchanged.
		this(pOffset < 0 ? pOffset + 256 : pOffset);
	}

	/** Creates the invalid address. **/
	private DiagAddress() {
		mOffset = INVALID_OFFSET;
	}

	/**
	 *
	 * @return <code>true</code> if the offset is not the invalid offset
	 */
	public boolean isValid() {
		return mOffset != INVALID_OFFSET;
	}

	/**
	 * @return the offset as int
	 */
	public int getOffsetAsInt() {
		return mOffset;
	}

	/**
	 * @return the offset as String
	 */
	public String getOffsetAsString() {
		return Integer.valueOf(mOffset).toString();
	}

	/**
	 * @return the offset as a hex string
	 */
	public String getOffsetAsHex() {
		return getOffsetAsHex(mOffset);
	}

    /**
     * Return the given offset as an upper-case hex string of at least two digits
     * @param pOffset
     * @return the hex string
     */
    public static String getOffsetAsHex(int pOffset) {
        // Pads to two digits: 5 gives "05" and 255 gives "FF", while -1 gives "FFFFFFFF".
        String da = Integer.toHexString(pOffset).toUpperCase();
        if (da.length() < 2) {
            da = '0' + da;
        }
        return da;
    }

	@Override
	public String toString() {
		// Prints the offset in decimal, e.g. "DiagAddress=240".
		final StringBuilder sb = new StringBuilder("DiagAddress=");
		sb.append(mOffset);
		return sb.toString();
	}

	@Override
	public boolean equals(@Nullable Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof DiagAddress)) {
			return false;
		}
		final DiagAddress diagAddress = (DiagAddress) o;
		return mOffset == diagAddress.mOffset;
	}

	@Override
	public int hashCode() {
		return Integer.valueOf(mOffset).hashCode();
	}

	@Override
	public int compareTo(@Nonnull final DiagAddress o) {
		// Offsets lie in -1..255, so the subtraction cannot overflow.
		return this.getOffsetAsInt() - o.getOffsetAsInt();
	}

}
