/*
 * Converts the KIS answer about potential coding units into a PotentialCafdsResult holding two
 * maps. One maps each vehicle order that passed to its CAFD/bootloader mappings; the other maps
 * each vehicle order that failed to its error details. Both maps are rebuilt, with keys converted
 * by FAConverter and values by CafdBootloaderMappingConverter or ErrorDetailsConverter.
 */
package com.torvatec.psdz.kis.adapter.util;

import com.torvatec.kis.v4.export.CafdBtldMapping;
import com.torvatec.kis.v4.export.Ergebnis;
import com.torvatec.kis.v4.export.ErgebnisPotentielleCodiereinheiten;
import com.torvatec.kis.v4.export.Fahrzeugauftrag;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.kis.adapter.data.CafdBootloaderMapping;
import com.torvatec.psdz.kis.adapter.data.ErrorDetails;
import com.torvatec.psdz.kis.adapter.data.PotentialCafdsResult;

import java.util.HashMap;
import java.util.Map;

public final class PotentialCafdsResultConverter
{

	private PotentialCafdsResultConverter()
	{
	}

	public static PotentialCafdsResult convert(ErgebnisPotentielleCodiereinheiten potentielleCodiereinheiten)
	{
		Map<Fahrzeugauftrag, CafdBtldMapping[]> fahrzeugauftraegeInOrdnung = potentielleCodiereinheiten
			.getFahrzeugauftraegeInOrdnung();
		Map<Fahrzeugauftrag, Ergebnis> fahrzeugauftraegeNichtInOrdnung = potentielleCodiereinheiten
			.getFahrzeugauftraegeNichtInOrdnung();

		Map<FA, CafdBootloaderMapping[]> faCafdsPairs = convertFaCafdsMap(fahrzeugauftraegeInOrdnung);
		Map<FA, ErrorDetails> faErrorPairs = convertFaErrorMap(fahrzeugauftraegeNichtInOrdnung);

		PotentialCafdsResult potentialCAFDsResult = new PotentialCafdsResult(faCafdsPairs, faErrorPairs);
		return potentialCAFDsResult;
	}

	private static Map<FA, CafdBootloaderMapping[]> convertFaCafdsMap(
		Map<Fahrzeugauftrag, CafdBtldMapping[]> fahrzeugauftraegeInOrdnung)
	{
		// Keys are placed in the HashMap using the FA's equals and hashCode. If two KIS orders
		// convert to equal FA values, the entry converted later replaces the earlier one, so the
		// result can have fewer entries than the input map.
		Map<FA, CafdBootloaderMapping[]> result = new HashMap<>();
		for (Map.Entry<Fahrzeugauftrag, CafdBtldMapping[]> entry : fahrzeugauftraegeInOrdnung.entrySet())
		{
			FA fa = FAConverter.convert(entry.getKey());
			CafdBootloaderMapping[] cafdBootloaderMapping = CafdBootloaderMappingConverter.convert(entry
				.getValue());
			result.put(fa, cafdBootloaderMapping);
		}
		return result;
	}

	private static Map<FA, ErrorDetails> convertFaErrorMap(
		Map<Fahrzeugauftrag, Ergebnis> fahrzeugauftraegeNichtInOrdnung)
	{
		// Keys are handled the same way as in the map of passed orders. Each failed order maps to
		// one ErrorDetails built from the KIS error code and text.
		Map<FA, ErrorDetails> result = new HashMap<>();
		for (Map.Entry<Fahrzeugauftrag, Ergebnis> entry : fahrzeugauftraegeNichtInOrdnung.entrySet())
		{
			FA fa = FAConverter.convert(entry.getKey());
			ErrorDetails errorDetails = ErrorDetailsConverter.convert(entry.getValue());
			result.put(fa, errorDetails);
		}
		return result;
	}
}
