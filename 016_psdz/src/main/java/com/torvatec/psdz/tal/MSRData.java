package com.torvatec.psdz.tal;

import java.util.Arrays;

/**
 * Class to store the data of contiguous S1/S3 records as hex characters.
 */
class MSRData
{
	private long mStartAddress = -1;
	private StringBuffer mData = null;
	
	/**
	 * Constructor.
	 */
	public MSRData()
	{
	}
	
	/**
	 * Returns true, if error occurred, false otherwise.
	 * 
	 * @param pMSRLine record line
	 * @return error flag
	 */
	public boolean addRecord(String pMSRLine)
	{
		// A null line is reported as an error, while lines that are not S1/S3 or are shorter than
		// 4 characters are skipped with false.
		if(pMSRLine == null)
		{
			return true;
		}
		if(!pMSRLine.startsWith("S1") && !pMSRLine.startsWith("S3"))
		{
			return false;
		}
		if(pMSRLine.length() < 4)
		{
			return false;
		}
		boolean is4ByteAddress = (pMSRLine.charAt(1) == '3');
		String countS = pMSRLine.substring(2, 4);
		long count = Long.parseLong(countS, 16);
		// S1 carries a 2-byte address (hex chars 4-7) and S3 a 4-byte address (hex chars 4-11).
		long dataStartIndex = (is4ByteAddress)? 12 : 8;
		// count covers address, data and checksum bytes
		long dataEndIndex = dataStartIndex + count*2 - ((is4ByteAddress)? 8 : 4) - 2;
		String startAddressS = pMSRLine.substring(4, (int)dataStartIndex);
		long startAddress = Long.parseLong(startAddressS, 16);
		
		// The first record fixes the start address; count only sizes the buffer.
		if(mStartAddress == -1)
		{
			mData = new StringBuffer((int)count);
			mStartAddress = startAddress;
		}
		else
		{
			// Records must be contiguous. For example, start 0x1000 holding 16 bytes expects the
			// next record at 0x1010; on a gap nothing is appended.
			if(mStartAddress + mData.length()/2 != startAddress)
			{
				return true;
			}
		}
		mData.append(pMSRLine.substring((int)dataStartIndex, (int)dataEndIndex));
		return false;
	}
	
	/**
	 * Returns the start address of the data.
	 * 
	 * @return start address
	 */
	public long getStartAddress()
	{
		return mStartAddress;
	}
	
	/**
	 * Returns the end address of the data.
	 * 
	 * @return end address
	 */
	public long getEndAddress()
	{
		return mData == null? -1 : mStartAddress + mData.length()/2 - 1;
	}
	
	/**
	 * Returns the length of the data in bytes.
	 * 
	 * @return length
	 */
	public long getLength()
	{
		return mData == null? -1 : mData.length()/2;
	}
	
	/**
	 * Return the hex data which are returned in string format.
	 * 
	 * @return hex data
	 */
	public String getHexData()
	{
		return mData.toString();
	}
	
	/**
	 * Copies the hex chars from srcBegin [inclusive] to srcEnd [exclusive] 
	 * to the beginning of dst. The rest of dst is filled with '0'.
	 * 
	 * @param srcBegin first index
	 * @param srcEnd index after the last one
	 * @param dst destination
	 */
	public void getHexChars(long srcBegin, long srcEnd, char[] dst)
	{
		// srcBegin and srcEnd are hex character indices, which is two per data byte.
		mData.getChars((int)srcBegin, (int)srcEnd, dst, 0);
		if(srcEnd - srcBegin < dst.length)
		{
			Arrays.fill(dst, (int)(srcEnd - srcBegin), dst.length, '0');
		}		
	}
	
}
