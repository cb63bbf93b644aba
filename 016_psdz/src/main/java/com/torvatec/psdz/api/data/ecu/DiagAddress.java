/*
 * Wraps an optional diagnostic offset. setOffset keeps the offset within MIN_OFFSET..MAX_OFFSET,
 * null means not set, and INVALID_OFFSET is an explicit invalid marker. Equality and hashing
 * follow the wrapped offset alone.
 */
package com.torvatec.psdz.api.data.ecu;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;

public class DiagAddress {

	public static final int MIN_OFFSET = 0;
	public static final int MAX_OFFSET = 255;
	public static final int INVALID_OFFSET = -1;

	private Integer mOffset;

	public DiagAddress() {
		mOffset = null;
	}

	/**
	 * With false, the offset becomes INVALID_OFFSET, a value setOffset would never accept. With
	 * true, it stays null, so getOffsetAsInt throws.
	 */
	public DiagAddress(boolean pThrowsException) {
		this();
		if (!pThrowsException) {
			mOffset = new Integer(INVALID_OFFSET);
		}
	}
	
	public DiagAddress(int pOffset) {
		setOffset(new Integer(pOffset));
	}

	/**
	 * Both an unset offset and the INVALID_OFFSET marker count as invalid.
	 */
	public boolean isValid() {
		return ((mOffset != null) && (mOffset.intValue() != INVALID_OFFSET));
	}

	public Integer getOffset() {
		return mOffset;
	}
	
	public int getOffsetAsInt() {
		if (mOffset != null) {
			return mOffset.intValue();
		}
		throw new PSdZStateException("L_2_2", 97, "no diagnostic offset was set", INVALID_OFFSET);
	}

	public void setOffset(Integer pOffset) {
		if (pOffset == null) {
			throw new PSdZArgumentException("L_2_1", 96, "Offset must not be null", INVALID_OFFSET);
		}
		// Accepts 0 to 255 inclusive, so 256 or -1 is rejected here. The -1 marker can therefore
		// only come from the boolean constructor.
		if ((pOffset.intValue() < MIN_OFFSET) || (pOffset.intValue() > MAX_OFFSET)) {
			throw new PSdZArgumentException("L_2_2", 98, 
				new StringBuffer().append("offset ").append(pOffset).append(" is out of range").toString(), pOffset.intValue(), null, pOffset.toString());
		}
		mOffset = pOffset;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer("DiagAddress=");
		sb.append(mOffset);
		return sb.toString();
	}

	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof DiagAddress)) return false;

		final DiagAddress diagAddress = (DiagAddress) o;

		// Two instances with null offsets are equal, which matches hashCode returning 0 for null.
		if (mOffset != null ? !mOffset.equals(diagAddress.mOffset) : diagAddress.mOffset != null) return false;

		return true;
	}

	public int hashCode() {
		return (mOffset != null ? mOffset.hashCode() : 0);
	}

}
