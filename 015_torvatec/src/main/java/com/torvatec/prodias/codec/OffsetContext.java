/*
 * Tracks the furthest byte end offset reached so far; updateEndOffset only ever moves it forward,
 * forceUpdateEndOffset overwrites it, and the copy constructor lets a caller branch off an
 * independent context.
 */
package com.torvatec.prodias.codec;

import com.torvatec.prodias.util.Precondition;

/**
 * NOTE: This class doesn't ensure thread safety.
 */
class OffsetContext
{

	private int mEndOffset;

	public OffsetContext()
	{
		mEndOffset = 0;
	}
	
	public OffsetContext(final OffsetContext pToCopy)
	{
		mEndOffset = pToCopy.mEndOffset;
	}
	
	public OffsetContext(final int pEndOffset)
	{
		mEndOffset = pEndOffset;
	}

	public int getEndOffset()
	{
		return mEndOffset;
	}

	public void updateEndOffset(final int pBytePos,
							    final long pBitLength)
	{
		Precondition.check(pBytePos >= 0, "BytePos negative");
		Precondition.check(pBitLength >= 0, "BitLength negative");

		// Bits round up to whole bytes, so byte position 3 with 12 bits gives 3 + (12 + 7) / 8 =
		// 5.
		final int offset = pBytePos + (int) ((pBitLength + 7) / 8);

		if (offset > mEndOffset)
		{
			mEndOffset = offset;
		}
	}

	public void forceUpdateEndOffset(final int pBytePos,
									 final long pBitLength)
	{
		Precondition.check(pBytePos >= 0, "BytePos negative");
		Precondition.check(pBitLength >= 0, "BitLength negative");

		mEndOffset = pBytePos + (int) ((pBitLength + 7) / 8);
	}

}
