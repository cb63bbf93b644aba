package com.torvatec.prodias.data.parser.odx220;

import com.torvatec.prodias.db.odx220.COMPARAM;
import com.torvatec.prodias.util.Precondition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the COMPARAMs for each protocol, plus values kept at two levels: global values keyed only
 * by short name, and per-protocol values.
 */
class ShortnameComParamMap
{
	private Map<String, List<COMPARAM>> mProtocol2ComParams = new HashMap<>();
	private Map<String, String> mComParamValues = new HashMap<>();
	private Map<String, Map<String, String>> mProtocolComParamValues = new HashMap<>();

	void add(String pProtocol, COMPARAM pCOMPARAM)
	{
		Precondition.notNull(pProtocol, "Protocol");
		Precondition.notNull(pCOMPARAM, "COMPARAM");

		List<COMPARAM> comParams = mProtocol2ComParams.get(pProtocol);
		if (comParams == null)
		{
			comParams = new ArrayList<>();
			mProtocol2ComParams.put(pProtocol, comParams);
		}
		comParams.add(pCOMPARAM);

		// The default value is stored globally under the short name alone, so adding the same
		// short name under a second protocol replaces the first default.
		mComParamValues.put(pCOMPARAM.getSHORTNAME(), pCOMPARAM.getPHYSICALDEFAULTVALUE());
	}

	void update(String pProtocol, String pShortName, String pValue)
	{
		Precondition.notNull(pShortName, "ShortName");
		Precondition.notNull(pValue, "Value");

		// A null protocol writes the global value. Otherwise the value only affects that protocol.
		if (pProtocol == null)
		{
			mComParamValues.put(pShortName, pValue);
		}
		else
		{
			Map<String, String> comPramValues = mProtocolComParamValues.get(pProtocol);
			if (comPramValues == null)
			{
				comPramValues = new HashMap<>();
				mProtocolComParamValues.put(pProtocol, comPramValues);
			}

			comPramValues.put(pShortName, pValue);
		}
	}

	/**
	 * Takes over the parent's protocols only where this map has no entry of its own. The parent's
	 * list object is shared, not copied, and the parent's values are not inherited.
	 */
	void addComparams(ShortnameComParamMap pParentSnComParam)
	{
		Precondition.notNull(pParentSnComParam, "ParentSnComParam");
		Map<String, List<COMPARAM>> parantComParams = pParentSnComParam.mProtocol2ComParams;

		for (Map.Entry<String, List<COMPARAM>> protocolEntry : parantComParams.entrySet())
		{
			String protocol = protocolEntry.getKey();
			if (!mProtocol2ComParams.containsKey(protocol))
			{
				mProtocol2ComParams.put(protocol, protocolEntry.getValue());
			}
		}
	}

	List<String> getShortNames(String pProtocol)
	{
		Precondition.notNull(pProtocol, "Protocol");

		List<COMPARAM> comParams = mProtocol2ComParams.get(pProtocol);
		if (comParams == null)
		{
			// An unknown protocol gives an empty, immutable list, not null.
			return Collections.emptyList();
		}

		List<String> comParamSNs = new ArrayList<>();

		for (COMPARAM comParam : comParams)
		{
			comParamSNs.add(comParam.getSHORTNAME());
		}

		return comParamSNs;
	}


	COMPARAM getCOMPARAM(String pProtocol, String pShortName)
	{
		Precondition.notNull(pProtocol, "Protocol");
		Precondition.notNull(pShortName, "ShortName");

		List<COMPARAM> comParams = mProtocol2ComParams.get(pProtocol);
		if (comParams == null)
		{
			return null;
		}

		for (COMPARAM comParam : comParams)
		{
			if (pShortName.equals(comParam.getSHORTNAME()))
			{
				return comParam;
			}
		}

		return null;
	}

	String getValue(String pProtocol, String pShortName)
	{
		Precondition.notNull(pProtocol, "Protocol");
		Precondition.notNull(pShortName, "ShortName");

		// A protocol-specific value wins over a global one, including one set by add. The
		// global map is only consulted when no protocol-specific value exists.
		String value = null;
		Map<String, String> comParamValues = mProtocolComParamValues.get(pProtocol);
		if (comParamValues != null)
		{
			value = comParamValues.get(pShortName);
		}
		if (value == null)
		{
			value = mComParamValues.get(pShortName);
		}

		return value;
	}
}
