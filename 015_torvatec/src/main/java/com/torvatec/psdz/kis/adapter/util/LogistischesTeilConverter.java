/*
 * Converts an array of KIS logistic parts into a list of PSdZ LogistischesTeil objects in the same
 * order. Each part gets its technical units from TechnischeEinheitConverter.
 */
package com.torvatec.psdz.kis.adapter.util;

import com.torvatec.kis.v4.export.LogistischesTeil;
import com.torvatec.psdz.api.data.svb.TechnischeEinheit;
import com.torvatec.psdz.common.base.LoggerFactory;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class LogistischesTeilConverter
{
	private static final Logger S_LOGGER = LoggerFactory.create();

	public static List<com.torvatec.psdz.api.data.svb.LogistischesTeil> kis2Psdz(
		LogistischesTeil[] pLogistischeTeileKis)
	{
		// An empty input array yields an empty list; BestellTeilConverter's sample conversion
		// passes exactly such an array.
		List<com.torvatec.psdz.api.data.svb.LogistischesTeil> result = new ArrayList<>();
		for (LogistischesTeil teil : pLogistischeTeileKis)
		{

			List<TechnischeEinheit> technischeEinheiten = null;

			try
			{
				technischeEinheiten = TechnischeEinheitConverter.kis2PSdZ(teil
					.getTechnischeEinheiten());
			}
			catch (AbstractMethodError er)
			{
				// This is handled per part: a part whose KIS class lacks getTechnischeEinheiten
				// gets an empty unit list, and the loop moves on to the next part.
				S_LOGGER
					.warn("KIS-AL is too old. But for backward compatibility we go on with an emtpy list of Technische Einheiten.",
						er);
				technischeEinheiten = new ArrayList<>();

			}
			com.torvatec.psdz.api.data.svb.LogistischesTeil lt = new com.torvatec.psdz.api.data.svb.LogistischesTeil(
				teil.getSachnummerTAIS(), teil.getNameTAIS(), teil.getTyp(), teil.getZusatzTextRef(),
				technischeEinheiten);
			result.add(lt);
		}
		return result;
	}
}
