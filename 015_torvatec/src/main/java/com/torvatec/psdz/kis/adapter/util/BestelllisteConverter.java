/*
 * Turns a KIS order list into a PSdZ Bestelliste, with one ECUVariantInstance per KIS variant
 * instance, in the same order. Each instance gets its orderable part from BestellTeilConverter and
 * its delivered part from AnlieferteilConverter. Its ECU is looked up in the given SVT by
 * diagnostic address, so the SVT must already hold the ECUs that the instances refer to.
 */
package com.torvatec.psdz.kis.adapter.util;

import com.torvatec.kis.v4.export.BNTNVarianteInstanz;
import com.torvatec.kis.v4.export.BestellListe;
import com.torvatec.kis.v4.export.Systemverbaukennung;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.svb.BestellTeil;
import com.torvatec.psdz.api.data.svb.Bestelliste;
import com.torvatec.psdz.api.data.svb.ECUVariantInstance;
import com.torvatec.psdz.api.data.svb.TechnischeEinheit;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class BestelllisteConverter
{
	private static final Logger S_LOGGER = LoggerFactory.create();

	public static Bestelliste kis2Psdz(BestellListe pBestellListeKis, SVT pSVT)
	{
		Bestelliste result = new Bestelliste();

		List<ECUVariantInstance> bntniv = new ArrayList<>();

		BNTNVarianteInstanz[] kisInstanzen = pBestellListeKis.getBNTNVarianteInstanzen();
		// The unit count is the raw number of KIS instances, and it is set before any of them is
		// converted.
		result.setAnzahlEinheiten(kisInstanzen.length);
		for (BNTNVarianteInstanz instanz : kisInstanzen)
		{
			BestellTeil bteil = BestellTeilConverter.kis2Psdz(instanz.getBestellbaresTeil());

			List<TechnischeEinheit> technischeEinheiten = null;
			try
			{
				technischeEinheiten = TechnischeEinheitConverter.kis2PSdZ(instanz
					.getTechnischeEinheiten());
			}
			catch (AbstractMethodError er)
			{
				S_LOGGER
					.warn("KIS-AL is too old. But for backward compatibility we go on with an emtpy list of Technische Einheiten.",
						er);
				technischeEinheiten = new ArrayList<>();

			}
			ECUVariantInstance vi = new ECUVariantInstance(instanz.getSachnummerTAIS(),
				instanz.getNameTAIS(), instanz.getTyp(), instanz.getZusatzTextRef(),
				technischeEinheiten);
			vi.setBestellbaresTeil(bteil);

			// If the KIS class cannot supply a delivered part, only a warning is logged and
			// setAnlieferteil is skipped. The loop continues with the next step.
			try
			{
				vi.setAnlieferteil(AnlieferteilConverter.kis2Psdz(instanz.getAnlieferTeil()));
			}
			catch (AbstractMethodError er)
			{
				S_LOGGER.warn(PSdZErrorCodes.KIS_TOO_OLD_NO_ANLIEFERTEIL, er);
			}

			Systemverbaukennung ksvk = instanz.getSystemverbaukennung();

			ECU ecu = getECURef(ksvk, pSVT);

			vi.setECU(ecu);

			bntniv.add(vi);
		}
		result.setBNTNVarianteInstanzen(bntniv);
		return result;
	}

	/**
	 * Searches every ECU and each of its diagnostic addresses in list order, and returns the first
	 * ECU whose address offset equals the KIS diagnostic address. For example, a KIS address of 18
	 * matches the first ECU that lists an offset of 18. Returns null when no ECU matches, and
	 * kis2Psdz stores that null on the instance.
	 */
	private static ECU getECURef(Systemverbaukennung pKISSVK, SVT pSVT)
	{
		int da = pKISSVK.getDiagnoseadresse().getDiagnoseadresse();
		List<ECU> ecus = pSVT.getECUList();
		for (ECU ecu : ecus)
		{
			List<DiagAddress> das = ecu.getDiagAddresses();
			for (DiagAddress diagAdr : das)
			{
				if (diagAdr.getOffsetAsInt() == da)
					return ecu;
			}
		}

		return null;
	}

}
