package com.torvatec.prodias.data.parser.odx220;

import com.torvatec.prodias.db.odx220.DIAGLAYER;
import com.torvatec.prodias.db.odx220.DOPBASE;
import com.torvatec.prodias.util.Precondition;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Maps a short name to its DOPBASE and to the DIAGLAYER it came from. Both maps always receive the
 * same keys.
 */
class ShortnameDopBaseMap
{
	private Map<String, DOPBASE> mSN2DOP = new HashMap<>(200);
	private Map<String, DIAGLAYER> mSN2DiagLayer = new HashMap<>(200);

	void put(String pShortName, DOPBASE pDOPBASE, DIAGLAYER pDIAGLAYER)
	{
		Precondition.notNull(pShortName, "ShortName");
		Precondition.notNull(pDOPBASE, "DOPBASE");
		Precondition.notNull(pDIAGLAYER, "DIAGLAYER");
		mSN2DOP.put(pShortName, pDOPBASE);
		mSN2DiagLayer.put(pShortName, pDIAGLAYER);
	}

	/**
	 * Every parent entry replaces an entry of this map with the same short name, so entries added
	 * before this call are overwritten.
	 */
	void putAll(ShortnameDopBaseMap pParentSnDopBase)
	{
		Precondition.notNull(pParentSnDopBase, "ParentSnDopBase");

		Set<String> shortNames = pParentSnDopBase.getShortNames();
		for (String shortName : shortNames)
		{
			put(shortName, pParentSnDopBase.getDOP(shortName), pParentSnDopBase.getDIAGLAYER(shortName));
		}
	}

	Set<String> getShortNames()
	{
		return new HashSet<>(mSN2DOP.keySet());//return a copy
	}

	DOPBASE getDOP(String pShortName)
	{
		Precondition.notNull(pShortName, "ShortName");
		return mSN2DOP.get(pShortName);
	}

	DIAGLAYER getDIAGLAYER(String pShortName)
	{
		Precondition.notNull(pShortName, "ShortName");
		return mSN2DiagLayer.get(pShortName);
	}


}
