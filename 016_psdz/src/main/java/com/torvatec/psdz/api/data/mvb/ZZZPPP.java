package com.torvatec.psdz.api.data.mvb;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;

/**
 * ZZZPPP is a 6 character code made of a 3 character ZZZ part and a 3 character
 * PPP part.
 */
public class ZZZPPP
{
	private String mPPP;
	private String mZZZ;

	/**
	 * PPP comes first here but last in getZZZPPP: new ZZZPPP("456", "123").getZZZPPP() is
	 * "123456".
	 */
	public ZZZPPP(String pPPP, String pZZZ)
	{
		setPPP(pPPP);
		setZZZ(pZZZ);
	}

	/**
	 * Returns the 6 digit zzzppp number of this object.
	 * 
	 * @return zzzppp code of this object
	 */
	public String getZZZPPP()
	{
		return this.mZZZ + this.mPPP;
	}

	public String getPPP()
	{
		return this.mPPP;
	}

	public void setPPP(String pPPP)
	{
		// Exactly 3 characters; null throws NullPointerException.
		if (pPPP.length() != 3)
		{
			throw new PSdZArgumentException("2_3", 711, "Length of pPPP must be 3", -1);
		}
		this.mPPP = pPPP;
	}

	public String getZZZ()
	{
		return this.mZZZ;
	}

	public void setZZZ(String pZZZ)
	{
		if (pZZZ.length() != 3)
		{
			throw new PSdZArgumentException("2_3", 712, "Length of pZZZ must be 3", -1);
		}
		this.mZZZ = pZZZ;
	}

	/**
	 * Both parts are fixed at 3 characters, so equal concatenations mean equal parts. The argument
	 * must be a ZZZPPP or null.
	 */
	public boolean equals(Object o)
	{
		ZZZPPP b = (ZZZPPP) o;
		if (b == null)
		{
			return false;
		}
		return b.getZZZPPP().equals(getZZZPPP());
	}

	public int hashCode()
	{
		// XOR ignores which part is which, so swapped parts hash alike.
		return this.mPPP.hashCode() ^ this.mZZZ.hashCode();
	}
}
