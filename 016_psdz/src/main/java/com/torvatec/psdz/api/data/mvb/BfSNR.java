/*
 * Holds a serial number as six bytes and converts it to and from SNR. The first two bytes are zero
 * and the last four carry seven decimal digits in BCD.
 */
package com.torvatec.psdz.api.data.mvb;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;

public class BfSNR
{

	@SuppressWarnings("unused")
	private byte[] mBits;

	/**
	 * Both this constructor and setBits reject any array that is not six bytes long with
	 * PSdZArgumentException.
	 */
	@SuppressWarnings("unused")
	public BfSNR(byte[] pBits)
	{
		if(pBits.length != 6)
			throw new PSdZArgumentException("2_3", 709, "BfSNR representation has incorrect length", -1);
		mBits		= pBits;
	}

	public BfSNR(SNR pSNR)
	{
		set(pSNR);
	}

	/**
	 * Leaves mBits null, so set, setBits or getFromByteField must run before getAsSNR or
	 * setInByteField.
	 */
	@SuppressWarnings("unused")
	public BfSNR()
	{}

	public byte[] getBits()
	{
		return mBits;
	}

	public void setBits(byte[] pBits)
	{
		if(pBits.length != 6)
			throw new PSdZArgumentException("2_3", 709, "BfSNR representation has incorrect length", -1);
		mBits		= pBits;
	}

	public SNR getAsSNR()
	{
		// Byte 2 gives one digit from its low nibble, and bytes 3 to 5 give two digits each, high
		// nibble first; e.g. bytes 0x01 0x23 0x45 0x67 give "1234567".
		String res	= "";
		for(int b = 2; b < 6; b++)
		{
			if(b > 2)
				res	+= (char) ('0' + ((mBits[b] >> 4) & 15));
			res		+= (char) ('0' + (mBits[b] & 15));
		}
		return new SNR(res);
	}

	public void set(SNR pSNR)
	{
		// The SNR string needs at least seven characters; each becomes a nibble by subtracting '0'
		// (48), filled in the same order getAsSNR reads them.
		String snr	= pSNR.getSNR();
		int idx	= 0;
		mBits		= new byte[6];
		mBits[1]	= mBits[0]	= 0;
		for(int b = 2; b < 6; b++)
		{
			if(b > 2)
			{
				mBits[b]	&= 15;
				mBits[b]	|= (byte) ((snr.charAt(idx++) - 48) << 4);
			}
			mBits[b]	&= 240;
			mBits[b]	|= snr.charAt(idx++) - 48;
		}
	}

	public void getFromByteField(byte[] pBF, int index)
	{
		byte[] bf	= new byte[6];
		for(int idx = 0; idx < 6; idx++)
			bf[idx]	= pBF[index + idx];
		setBits(bf);
	}

	public int getByteFieldLength()
	{
		return 6;
	}

	public void setInByteField(byte[] pBF, int index)
	{
		for(int idx = 0; idx < 6; idx++)
			pBF[index + idx]	= mBits[idx];
	}
}
