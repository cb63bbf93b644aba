/*
 * Turns KIS I-step objects into their identifier strings, keeping input order and length. Each
 * identifier is passed through StringUtil.safeTrim.
 */
package com.torvatec.psdz.kis.adapter.util;

import com.torvatec.kis.v4.export.IStufe;
import com.torvatec.psdz.common.base.StringUtil;

public final class ErgebnisUpdatehorizontConverter
{
	private ErgebnisUpdatehorizontConverter()
	{
	}

	public static String[] convertIStufenKisToString(IStufe[] pIStunfen)
	{
		int resultIndex = 0;
		String[] result = new String[pIStunfen.length];
		for (IStufe item : pIStunfen)
		{
			result[resultIndex] = StringUtil.safeTrim(item.getBezeichner());
			resultIndex++;
		}
		return result;
	}
}
