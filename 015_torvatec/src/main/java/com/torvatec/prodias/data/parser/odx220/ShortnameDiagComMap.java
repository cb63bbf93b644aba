package com.torvatec.prodias.data.parser.odx220;

import com.torvatec.prodias.db.odx220.DIAGCOMM;
import com.torvatec.prodias.db.odx220.DIAGLAYER;
import com.torvatec.prodias.util.Precondition;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class ShortnameDiagComMap
{
	private Map<String, DIAGCOMM> mSN2DOP = new HashMap<>();
	private Map<String, DIAGLAYER> mSN2DiagLayer = new HashMap<>();

	void put(String pShortName, DIAGCOMM pDIAGCOMM, DIAGLAYER pDIAGLAYER)
	{
		Precondition.notNull(pShortName, "ShortName");
		Precondition.notNull(pDIAGCOMM, "DIAGCOMM");
		Precondition.notNull(pDIAGLAYER, "DIAGLAYER");
		mSN2DOP.put(pShortName, pDIAGCOMM);
		mSN2DiagLayer.put(pShortName, pDIAGLAYER);
	}

	/**
	 * Copies the parent's entries except the excluded short names. Parent entries replace this
	 * map's entries that have the same short name.
	 */
	void putAll(ShortnameDiagComMap pParentSnDiagCom, List<String> pNotInhereitedSNs)
	{
		Precondition.notNull(pParentSnDiagCom, "ParentSnDiagCom");
		Precondition.notNull(pNotInhereitedSNs, "NotInhereitedSNs");

		Set<String> shortNames = pParentSnDiagCom.getShortNames();
		
		// Safe to modify because getShortNames returns a copy.
		shortNames.removeAll(pNotInhereitedSNs);
		// All exclusions are checked before anything is copied, so an exception leaves this map
		// unchanged. Names the parent does not have are ignored.
		for (String notInhereitedSN : pNotInhereitedSNs)
		{
			DIAGCOMM parentDiagComm = pParentSnDiagCom.getDIAGCOMM(notInhereitedSN);
			if (parentDiagComm != null && parentDiagComm.isISMANDATORY())
			{
				throw new IllegalStateException("could not eliminate DIAGCOMM " + notInhereitedSN + " because the parent " +
						"is mandatory, parent OID is " + parentDiagComm.getOID());
			}
		}

		for (String shortName : shortNames)
		{
			put(shortName, pParentSnDiagCom.getDIAGCOMM(shortName), pParentSnDiagCom.getDIAGLAYER(shortName));
		}
	}

	Set<String> getShortNames()
	{
		return new HashSet<>(mSN2DOP.keySet());//return a copy
	}

	DIAGCOMM getDIAGCOMM(String pShortName)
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
