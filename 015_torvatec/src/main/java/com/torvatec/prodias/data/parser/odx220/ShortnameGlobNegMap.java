package com.torvatec.prodias.data.parser.odx220;

import com.torvatec.prodias.db.odx220.DIAGLAYER;
import com.torvatec.prodias.db.odx220.GLOBALNEGRESPONSE;
import com.torvatec.prodias.util.Precondition;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Maps a short name to its GLOBALNEGRESPONSE and to the DIAGLAYER it came from. Both maps always
 * receive the same keys.
 */
class ShortnameGlobNegMap
{
	private Map<String, GLOBALNEGRESPONSE> mSN2GlobalNegResponse = new HashMap<>();
	private Map<String, DIAGLAYER> mSN2DiagLayer = new HashMap<>();

	void put(String pShortName, GLOBALNEGRESPONSE pGLOBALNEGRESPONSE, DIAGLAYER pDIAGLAYER)
	{
		Precondition.notNull(pShortName, "ShortName");
		Precondition.notNull(pGLOBALNEGRESPONSE, "GLOBALNEGRESPONSE");
		Precondition.notNull(pDIAGLAYER, "DIAGLAYER");
		mSN2GlobalNegResponse.put(pShortName, pGLOBALNEGRESPONSE);
		mSN2DiagLayer.put(pShortName, pDIAGLAYER);
	}

	/**
	 * Every parent entry replaces an entry of this map with the same short name, so the parent
	 * wins on duplicates.
	 */
	void putAll(ShortnameGlobNegMap pParentSnGlobNegMap)
	{
		Precondition.notNull(pParentSnGlobNegMap, "ParentSnGlobNegMap");

		Set<String> shortNames = pParentSnGlobNegMap.getShortNames();
		for (String shortName : shortNames)
		{
			put(shortName, pParentSnGlobNegMap.getGLOBNEG(shortName), pParentSnGlobNegMap.getDIAGLAYER(shortName));
		}
	}

	Set<String> getShortNames()
	{
		return new HashSet<>(mSN2GlobalNegResponse.keySet());//return a copy
	}

	GLOBALNEGRESPONSE getGLOBNEG(String pShortName)
	{
		Precondition.notNull(pShortName, "ShortName");
		return mSN2GlobalNegResponse.get(pShortName);
	}

	DIAGLAYER getDIAGLAYER(String pShortName)
	{
		Precondition.notNull(pShortName, "ShortName");
		return mSN2DiagLayer.get(pShortName);
	}


}
