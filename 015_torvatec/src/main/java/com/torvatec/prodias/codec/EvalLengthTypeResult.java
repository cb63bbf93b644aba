package com.torvatec.prodias.codec;

/**
 * Internal result object for evaluation of length types.
 */
public class EvalLengthTypeResult
{

    /**
     * Fields are set only in the constructor and never changed, so a result can be shared once
     * built.
     */
    private int mBitLength;

    /**
     * Held as a short, unlike the two int fields.
     */
    private short mBitOffset;

    private int mByteOffset;

	/**
	 * Contructor.
	 *
	 * @param pBitLength Bit length of that length type
	 * @param pBitOffset Bit offset of that length type
	 * @param pByteOffset Evaluated byte offset of the length type
	 */
    public EvalLengthTypeResult(int pBitLength,
                                short pBitOffset,
                                int pByteOffset)
    {
        mBitLength = pBitLength;
        mBitOffset = pBitOffset;
        mByteOffset = pByteOffset;
    }

	/**
	 * Returns the bit length of that length type.
	 */
    public int getBitLength()
    {
        return mBitLength;
    }

	/**
	 * Returns the evaluated byte offset of the length type.
	 */
    public int getByteOffset()
    {
        return mByteOffset;
    }
    
	/**
	 * Returns the bit offset exactly as passed to the constructor.
	 */
	public short getBitOffset()
	{
		return mBitOffset;
	}

}
