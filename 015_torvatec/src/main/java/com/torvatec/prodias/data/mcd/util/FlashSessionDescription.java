/*
 * Fixed description of a flash session: short name, long name, description text and a priority.
 */
package com.torvatec.prodias.data.mcd.util;

import com.torvatec.prodias.util.Precondition;

import java.io.Serializable;

public class FlashSessionDescription implements Serializable
{
    private static final long serialVersionUID = 1L;
	
	private final String 	mShortName;
	private final String 	mLongName;
	private final String 	mDesc;
	private final long  	mPriority;

	public FlashSessionDescription(String pShortName, String pLongName, String pDesc, long pPriority)
	{
		// Only null is checked for the three strings, so empty strings pass; the priority takes
		// any long, including negative values.
		Precondition.notNull(pShortName, "pShortName"); //$NON-NLS-1$
		Precondition.notNull(pLongName, "pLongName"); //$NON-NLS-1$
		Precondition.notNull(pDesc, "pDesc"); //$NON-NLS-1$
		mShortName 	= pShortName;
		mLongName 	= pLongName;
		mDesc 		= pDesc;
		mPriority 	= pPriority;
	}
	
	public String getShortName()
	{
		return mShortName;
	}
	
	public String getLongName()
	{
		return mLongName;
	}
	
	public String getDesc()
	{
		return mDesc;
	}
	
	public long  getPriority()
	{
		return mPriority;
	}	
	
}
