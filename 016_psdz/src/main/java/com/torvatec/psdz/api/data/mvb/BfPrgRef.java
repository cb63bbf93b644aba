/*
 * Holds a program reference, made of a BfHWRef, two single chars and a three-char program version,
 * and converts it to and from PrgRef and a byte layout. The layout is the BfHWRef bytes followed
 * by the project variant, the three version chars and the Ersteller version at one byte each, so
 * its length is 5 plus the BfHWRef length.
 */
package com.torvatec.psdz.api.data.mvb;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.util.XMLHelper;

public class BfPrgRef
{

	@SuppressWarnings("unused")
	private char mErstellerProgVersion;
	@SuppressWarnings("unused")
	private BfHWRef mHWRef;
	@SuppressWarnings("unused")
	private char[] mProgVersion;
	@SuppressWarnings("unused")
	private char mProjectVariant;

	/**
	 * Starts with an empty BfHWRef and a three-char version array, so getByteFieldLength and
	 * setInByteField can run before any data is set.
	 */
	public BfPrgRef()
	{
		mHWRef	= new BfHWRef();
		mProgVersion	= new char[3];
	}

	public BfPrgRef(PrgRef mPR)
	{
		this.mErstellerProgVersion	= mPR.getErstellerProgVersion();
		this.mHWRef			= new BfHWRef(mPR.getHWRef());
		// Goes through setProgVersion, so a version that does not give exactly three chars throws
		// PSdZArgumentException.
		this.setProgVersion(XMLHelper.getAsCharArray(mPR.getProgVersion()));
		this.mProjectVariant	= mPR.getProjectVariant();
	}

	/**
	 * Stores the values as given and, unlike the PrgRef constructor, does not check the version
	 * length.
	 */
	@SuppressWarnings("unused")
	public BfPrgRef(char pErstellerProgVersion, BfHWRef pHWRef, char[] pProgVersion, char pProjectVariant)
	{
		mErstellerProgVersion	= pErstellerProgVersion;
		mHWRef		= pHWRef;
		mProgVersion	= pProgVersion;
		mProjectVariant	= pProjectVariant;
	}

	public PrgRef getAsPrgRef()
	{
		return new PrgRef(mErstellerProgVersion, mHWRef.getAsHWRef(), XMLHelper.getAsString(mProgVersion),
				mProjectVariant);
	}

	public char getErstellerProgVersion()
	{
		return mErstellerProgVersion;
	}

	public void setErstellerProgVersion(char pErstellerProgVersion)
	{
		mErstellerProgVersion	= pErstellerProgVersion;
	}

	public BfHWRef getHWRef()
	{
		return mHWRef;
	}

	public void setHWRef(BfHWRef pHWRef)
	{
		mHWRef	= pHWRef;
	}

	public char[] getProgVersion()
	{
		return mProgVersion;
	}

	public void setProgVersion(char[] pProgVersion)
	{
		// Exactly three chars are required, matching the three version bytes in the layout.
		if (pProgVersion.length != 3)
			throw new PSdZArgumentException("2_3", 710, "Length of character array is incorrect.", -1);
		mProgVersion	= pProgVersion;
	}

	public char getProjectVariant()
	{
		return mProjectVariant;
	}

	public void setProjectVariant(char pProjectVariant)
	{
		mProjectVariant	= pProjectVariant;
	}

	public void getFromByteField(byte[] pBF, int index)
	{
		int idx		= 0;
		mHWRef		= new BfHWRef();
		mHWRef.getFromByteField(pBF, index + idx);
		idx			+= mHWRef.getByteFieldLength();
		// Bytes are read unsigned, so bytes of 0x80 and above keep their value.
		mProjectVariant	= (char) (pBF[index + idx++] & 0xFF);
		mProgVersion	= new char[3];
		for(int i = 0; i < 3; i++)
			mProgVersion[i]	= (char) (pBF[index + idx++] & 0xFF);
		mErstellerProgVersion	= (char) (pBF[index + idx++] & 0xFF);
	}

	public int getByteFieldLength()
	{
		return 5 + mHWRef.getByteFieldLength();
	}

	/**
	 * Each char is cast to byte, keeping only its low eight bits, which getFromByteField reads
	 * back unsigned; pBF needs getByteFieldLength bytes from index.
	 */
	public void setInByteField(byte[] pBF, int index)
	{
		int idx	= 0;
		mHWRef.setInByteField(pBF, index + idx);
		idx	+= mHWRef.getByteFieldLength();
		pBF[index + idx++]	= (byte) mProjectVariant;
		for(int i = 0; i < 3; i++)
			pBF[index + idx++]	= (byte) mProgVersion[i];
		pBF[index + idx++]	= (byte) mErstellerProgVersion;
	}
}
