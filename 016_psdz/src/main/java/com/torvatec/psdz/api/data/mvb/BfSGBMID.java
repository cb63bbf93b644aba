/*
 * Holds an SGBM ID as raw bytes: a four-byte ID plus one byte each for the process class and the
 * main, sub and patch versions. It converts between SGBMID objects and an eight-byte layout in the
 * order process class, ID, main, sub, patch, which getFromByteField and setInByteField both
 * follow.
 */
package com.torvatec.psdz.api.data.mvb;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.util.XMLHelper;

public class BfSGBMID
{

	@SuppressWarnings("unused")
	private byte[] mID;
	@SuppressWarnings("unused")
	private byte mMainVersion;
	@SuppressWarnings("unused")
	private byte mPatchVersion;
	@SuppressWarnings("unused")
	private byte mProcessClass;
	@SuppressWarnings("unused")
	private byte mSubVersion;

	/**
	 * Only the ID array is allocated here; the four single bytes start at zero.
	 */
	public BfSGBMID()
	{
		mID				= new byte[4];
	}

	@SuppressWarnings("unused")
	public BfSGBMID(byte[] pID, byte pMainVersion, byte pPatchVersion, byte pProcessClass, byte pSubVersion)
	{
		mID				= pID;
		mMainVersion	= pMainVersion;
		mPatchVersion	= pPatchVersion;
		mProcessClass	= pProcessClass;
		mSubVersion		= pSubVersion;
	}

	public BfSGBMID(SGBMID pID)
	{
		// The ID is packed into four bytes, and the versions and the process class id are cast to
		// byte, so only their low eight bits are kept.
		this.mID			= XMLHelper.toByteArray4(pID.getIDAsLong());
		this.mMainVersion	= (byte) pID.getMainVersionAsInt();
		this.mPatchVersion	= (byte) pID.getPatchVersionAsInt();
		this.mProcessClass	= (byte) pID.getProcessClass().getId();
		this.mSubVersion	= (byte) pID.getSubVersionAsInt();
	}

	public SGBMID getAsSGBMID()
	{
		SGBMID res	= new SGBMID();
		res.setID(XMLHelper.toLong4(mID));
		res.setMainVersion(mMainVersion);
		res.setPatchVersion(mPatchVersion);
		// The stored byte is mapped back to a process class through ProcessClass.parse.
		res.setProcessClass(ProcessClass.parse(mProcessClass));
		res.setSubVersion(mSubVersion);
		return res;
	}

	/**
	 * Reads exactly eight bytes from index, and the ID goes into a fresh array.
	 */
	public void getFromByteField(byte[] pBF, int index)
	{
		int idx		= 0;
		setProcessClass(pBF[index + idx++]);
		byte[] bf	= new byte[4];
		for(int i = 0; i < 4; i++)
			bf[i]	= pBF[index + idx++];
		setID(bf);
		setMainVersion(pBF[index + idx++]);
		setSubVersion(pBF[index + idx++]);
		setPatchVersion(pBF[index + idx++]);
	}

	public int getByteFieldLength()
	{
		return 8;
	}

	/**
	 * mID must hold at least four bytes, since setID accepts an array of any length.
	 */
	public void setInByteField(byte[] pBF, int index)
	{
		int idx	= 0;
		pBF[index + idx++]	= mProcessClass;
		for(int i = 0; i < 4; i++)
			pBF[index + idx++]	= mID[i];
		pBF[index + idx++]	= mMainVersion;
		pBF[index + idx++]	= mSubVersion;
		pBF[index + idx++]	= mPatchVersion;
	}

	/**
	 * Returns the internal array itself, so a caller's changes to it change this object.
	 */
	public byte[] getID()
	{
		return mID;
	}

	public void setID(byte[] pID)
	{
		mID				= pID;
	}

	public byte getMainVersion()
	{
		return mMainVersion;
	}

	public void setMainVersion(byte pMainVersion)
	{
		mMainVersion	= pMainVersion;
	}

	public byte getPatchVersion()
	{
		return mPatchVersion;
	}

	public void setPatchVersion(byte pPatchVersion)
	{
		mPatchVersion	= pPatchVersion;
	}

	public byte getProcessClass()
	{
		return mProcessClass;
	}

	public void setProcessClass(byte pProcessClass)
	{
		mProcessClass	= pProcessClass;
	}

	public byte getSubVersion()
	{
		return mSubVersion;
	}

	public void setSubVersion(byte pSubVersion)
	{
		mSubVersion	= pSubVersion;
	}
}
