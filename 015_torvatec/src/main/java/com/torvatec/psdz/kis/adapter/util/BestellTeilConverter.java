/*
 * Builds a PSdZ BestellTeil from a KIS orderable part. The header fields and technical units go
 * into the constructor, and the delivery scopes and samples are then set on the result. If the KIS
 * class cannot supply its technical units, an empty list is used instead.
 */
package com.torvatec.psdz.kis.adapter.util;

import com.torvatec.kis.v4.export.BestellbaresTeil;
import com.torvatec.psdz.api.data.svb.BestellTeil;
import com.torvatec.psdz.api.data.svb.TechnischeEinheit;
import com.torvatec.psdz.common.base.LoggerFactory;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class BestellTeilConverter
{

	private static final Logger S_LOGGER = LoggerFactory.create();

	public static BestellTeil kis2Psdz(BestellbaresTeil pBestellbaresTeilKis)
	{
		// Each delivery scope is converted together with its own technical units.
		List<com.torvatec.psdz.api.data.svb.LogistischesTeil> lus = LogistischesTeilConverter
			.kis2Psdz(pBestellbaresTeilKis.getLieferumfaenge());

		// Samples are converted from a freshly created empty KIS array, so the conversion loop
		// never runs and this is always an empty list.
		List<com.torvatec.psdz.api.data.svb.LogistischesTeil> mus = LogistischesTeilConverter
			.kis2Psdz(new com.torvatec.kis.v4.export.LogistischesTeil[0]);

		List<TechnischeEinheit> technischeEinheiten = null;

		try
		{
			technischeEinheiten = TechnischeEinheitConverter.kis2PSdZ(pBestellbaresTeilKis
				.getTechnischeEinheiten());
		}
		catch (AbstractMethodError er)
		{
			S_LOGGER
				.warn("KIS-AL is too old. But for backward compatibility we go on with an emtpy list of Technische Einheiten.",
					er);
			technischeEinheiten = new ArrayList<>();

		}

		BestellTeil result = new BestellTeil(pBestellbaresTeilKis.getSachnummerTAIS(),
			pBestellbaresTeilKis.getNameTAIS(), pBestellbaresTeilKis.getTyp(),
			pBestellbaresTeilKis.getZusatzTextRef(), technischeEinheiten);
		result.setLieferumfaenge(lus);
		result.setMuster(mus);
		return result;
	}
}
