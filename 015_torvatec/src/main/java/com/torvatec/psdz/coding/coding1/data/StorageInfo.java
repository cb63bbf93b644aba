package com.torvatec.psdz.coding.coding1.data;

import com.torvatec.psdz.coding.coding1.data.caf.UnitSize;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

public class StorageInfo {
	private int mBitMask;

	private int mEnd;

	private UnitSize mSize;

	private int mStart;

	/**
	 * The size stays US_UNKNOWN until it is set.
	 */
	public StorageInfo() {
		this.mSize = UnitSize.US_UNKNOWN;
	}

	public int getBitMask() {
		return this.mBitMask;
	}

	public int getEnd() {
		return this.mEnd;
	}

	public UnitSize getSize() {
		return this.mSize;
	}

	public int getStart() {
		return this.mStart;
	}

	public void setBitMask(final int pBitMask) {
		// The mask is limited to 16 bits, from 0 to 0xFFFF.
		if (pBitMask < 0 || pBitMask > 0xFFFF) {
			throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
					PSdZErrorCodes.INVALID_BIT_MASK__,
					new Object[]{pBitMask});
		}
		this.mBitMask = pBitMask;
	}

	public void setEnd(final int pEnd) {
		// The offset must lie between 0 and 254. Start and end are checked separately, so an end
		// below the start is not rejected here.
		if (pEnd < 0 || pEnd > 254) {
			throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
					PSdZErrorCodes.INVALID_OFFSET_IN_MEMORY_AREA__,
					new Object[]{pEnd});
		}
		this.mEnd = pEnd;
	}

	public void setSize(final UnitSize pSize) {
		Precondition.notNull(pSize, "pSize");
		this.mSize = pSize;
	}

	public void setStart(final int pStart) {
		if (pStart < 0 || pStart > 254) {
			throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
					PSdZErrorCodes.INVALID_OFFSET_IN_MEMORY_AREA__,
					new Object[]{pStart});
		}
		this.mStart = pStart;
	}
}
