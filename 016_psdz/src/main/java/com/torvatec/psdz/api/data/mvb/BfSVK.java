/*
 * Holds the parts of an SVK as raw fields: byte arrays for mAnzahlEintraege, the fingerprint and
 * the prog-dependencies-checked value, plus an array of BfSGBMID entries. Each field is reached
 * through its own getter and setter.
 */
package com.torvatec.psdz.api.data.mvb;

import com.torvatec.psdz.api.data.StandardSVK;

public class BfSVK
{

	@SuppressWarnings("unused")
	private BfSGBMID[] mSGBMID;
	@SuppressWarnings("unused")
	private byte[] mAnzahlEintraege;
	@SuppressWarnings("unused")
	private byte[] mFingerprint;
	@SuppressWarnings("unused")
	private byte[] mProgDependenciesChecked;

	@SuppressWarnings("unused")
	public BfSVK()
	{}

	/**
	 * Stores the given arrays by reference, with no copying and no length checks.
	 */
	@SuppressWarnings("unused")
	public BfSVK(byte[] pAnzahlEintraege, byte[] pFingerprint, byte[] pProgDependenciesChecked,
			BfSGBMID[] pSGBMID)
	{
		mAnzahlEintraege		= pAnzahlEintraege;
		mFingerprint			= pFingerprint;
		mProgDependenciesChecked	= pProgDependenciesChecked;
		mSGBMID				= pSGBMID;
	}

	@SuppressWarnings("unused")
	public BfSVK(StandardSVK pSVK)
	{
	}

	public StandardSVK getAsSVK()
	{
		return null;
	}

	@SuppressWarnings("unused")
	public void getFromByteField(byte[] pBF, int index)
	{
	}

	public int getByteFieldLength()
	{
		return -1;
	}

	@SuppressWarnings("unused")
	public void setInByteField(byte[] pBF, int index)
	{
	}

	/**
	 * Getters return the stored arrays themselves, so a caller's changes show through in this
	 * object.
	 */
	public byte[] getAnzahlEintraege()
	{
		return mAnzahlEintraege;
	}

	public void setAnzahlEintraege(byte[] pAnzahlEintraege)
	{
		mAnzahlEintraege	= pAnzahlEintraege;
	}

	public byte[] getFingerprint()
	{
		return mFingerprint;
	}

	public void setFingerprint(byte[] pFingerprint)
	{
		mFingerprint	= pFingerprint;
	}

	public byte[] getProgDependenciesChecked()
	{
		return mProgDependenciesChecked;
	}

	public void setProgDependenciesChecked(byte[] pProgDependenciesChecked)
	{
		mProgDependenciesChecked	= pProgDependenciesChecked;
	}

	public BfSGBMID[] getSGBMID()
	{
		return mSGBMID;
	}

	public void setSGBMID(BfSGBMID[] pSGBMID)
	{
		mSGBMID	= pSGBMID;
	}
}
