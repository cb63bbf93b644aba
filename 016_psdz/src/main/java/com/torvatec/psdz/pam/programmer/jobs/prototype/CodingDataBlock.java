package com.torvatec.psdz.pam.programmer.jobs.prototype;

/*-*************************************************
 * CodingDataBlock
 * Software package for temporary coding data blocks.
 **************************************************/
public class CodingDataBlock {

	/* Coding data block address (e.g. SVT-IST address) */
	private int mBlockAddress;

	/* Start address within the memory (segment) */
	private int mStartAddress;

	/* Data section of the data block */
	private byte[] mData;

	/*-**************************************************
	 * CodingDataBlock
	 * Consturctor of the <code>CodingDataBlock</code>.
	 *
	 * @param pBlockAddress  Coding data block address
	 * @param pStartAddress  Start address within the memory
	 * @param pData          Data section of the data block
	 **************************************************/
	public CodingDataBlock ( int pBlockAddress, int pStartAddress, byte[] pData )
	{
		// No validation is done. Addresses and data are stored as given, including a null pData.
		mBlockAddress = pBlockAddress;
		mStartAddress = pStartAddress;
		mData = pData;
	}

	/*-**************************************************
	 * getBlockAddress
	 * Get the coding data block address.
	 *
	 * @return Coding data block address
	 **************************************************/
	public int getBlockAddress()
	{
		return mBlockAddress;
	}

	/*-**************************************************
	 * getStartAddress
	 * Get the start address within the memory.
	 *
	 * @return Start address within the memory
	 **************************************************/
	public int getStartAddress()
	{
		return mStartAddress;
	}

	/*-**************************************************
	 * getData
	 * Get the data section of the data block.
	 *
	 * @return Data section of the data block
	 **************************************************/
	public byte[] getData()
	{
		// Returns the stored array itself, so changes made by the caller alter this block's data.
		return mData;
	}

}
