/*
 * Mutable holder that pairs an ECU identifier with a ListEntryResult; both values are stored as
 * given and can be replaced later through the setters.
 */
package com.torvatec.psdz.tal;

import com.torvatec.psdz.api.data.dspar.ListEntryResult;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

public class IDBackupTupel 
{
	// ---------------------------------------------------------------------------------
	// Data member
	// ---------------------------------------------------------------------------------
	
	private ECUIdentifier mECUID;
	private ListEntryResult mListEntryResult;
	
	/**
	 * Neither argument is checked, so either field may hold null.
	 */
	public IDBackupTupel(ECUIdentifier pECUID, ListEntryResult pListEntryResult)
	{
		mECUID = pECUID;
		mListEntryResult = pListEntryResult;		
	}
	
	public ECUIdentifier getECUID()
	{
		return mECUID;
	}
	
	public void setECUID(ECUIdentifier pECUID)
	{
		mECUID = pECUID;
	}

	public ListEntryResult getListEntryResult()
	{
		return mListEntryResult;
	}
	
	public void setListEntryResult(ListEntryResult pListEntryResult)
	{
		mListEntryResult = pListEntryResult;
	}

}
