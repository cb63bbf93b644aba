package com.torvatec.psdz.api.data.svb;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Nonnull;

/**
 * FSCBestellInfo contains information for all orderable replacement parts for a
 * Feature per ECU. At the moment only the SachNrTAIS is provided.
 * 
 */

public class FSCBestellInfo
{

	private List<String> mSachNrTAIS = new ArrayList<String>();

	public FSCBestellInfo()
	{
	}

	/**
	 * Copies the entries into this object's own list, so later adds or removes on the source list
	 * do not change this copy.
	 */
	public FSCBestellInfo(@Nonnull FSCBestellInfo pFSCBestellInfo)
	{
		this();
		mSachNrTAIS.clear();
		Iterator<String> iterator = pFSCBestellInfo.getSachNrTAIS().iterator();
		while (iterator.hasNext())
		{
			String o = iterator.next();
			mSachNrTAIS.add(o);
		}
	}

	/**
	 * Returns the stored list itself, not a copy.
	 */
	public List<String> getSachNrTAIS()
	{
		return mSachNrTAIS;
	}

	/**
	 * Stores the given list itself, without copying it.
	 */
	public void setSachNrTAIS(@Nonnull List<String> pSachNrTAIS)
	{
		mSachNrTAIS = pSachNrTAIS;
	}

	@Override
	public String toString()
	{
		return "FSCBestellInfo [mSachNrTAIS=" + mSachNrTAIS + "]";
	}

}
