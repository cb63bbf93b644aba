/*
 * Converts one KIS delivered part into a PSdZ LogistischesTeil. It copies the part number, name,
 * type and additional-text reference, and converts the part's technical units through
 * TechnischeEinheitConverter.
 */
package com.torvatec.psdz.kis.adapter.util;

import com.torvatec.psdz.api.data.svb.LogistischesTeil;
import com.torvatec.psdz.api.data.svb.TechnischeEinheit;
import com.torvatec.psdz.common.base.LoggerFactory;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class AnlieferteilConverter
{
	private static final Logger S_LOGGER = LoggerFactory.create();

	public static LogistischesTeil kis2Psdz(
		com.torvatec.kis.v4.export.LogistischesTeil anlieferteilToConvert)
	{

		List<TechnischeEinheit> technischeEinheiten = null;

		try
		{
			technischeEinheiten = TechnischeEinheitConverter.kis2PSdZ(anlieferteilToConvert
				.getTechnischeEinheiten());

		}
		catch (AbstractMethodError er)
		{
			// This runs when the loaded KIS class has no implementation of getTechnischeEinheiten.
			// The part is still converted, with an empty unit list in place of the units, rather
			// than failing.
			S_LOGGER
				.warn("KIS-AL is too old. But for backward compatibility we go on with an emtpy list of Technische Einheiten.",
					er);
			technischeEinheiten = new ArrayList<>();

		}

		LogistischesTeil result = new LogistischesTeil(anlieferteilToConvert.getSachnummerTAIS(),
			anlieferteilToConvert.getNameTAIS(), anlieferteilToConvert.getTyp(), anlieferteilToConvert
				.getZusatzTextRef(), technischeEinheiten);
		return result;
	}

}
