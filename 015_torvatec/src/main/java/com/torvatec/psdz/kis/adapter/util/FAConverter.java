/*
 * Copies a KIS vehicle order field by field into a new PSdZ FA.
 */
package com.torvatec.psdz.kis.adapter.util;

import com.torvatec.kis.v4.export.Fahrzeugauftrag;
import com.torvatec.psdz.api.data.FA;

import java.util.Arrays;

public final class FAConverter
{
	private FAConverter()
	{
	}

	public static FA convert(Fahrzeugauftrag kisFahrzeugauftrag)
	{
		FA fahrzeugauftrag = new FA();
		// Only the names differ between the two sides here: the build state becomes the time
		// criterion, and K words later become HO words.
		fahrzeugauftrag.setZeitkriterium(kisFahrzeugauftrag.getBaustand());
		fahrzeugauftrag.setEntwicklungsbaureihe(kisFahrzeugauftrag.getEntwicklungsbaureihe());
		// Arrays.asList wraps each KIS array in a fixed-size list backed by that array, so these
		// FA lists cannot grow or shrink.
		fahrzeugauftrag.setEWords(Arrays.asList(kisFahrzeugauftrag.getEWorte()));
		fahrzeugauftrag.setHOWords(Arrays.asList(kisFahrzeugauftrag.getKWorte()));
		fahrzeugauftrag.setLackcode(kisFahrzeugauftrag.getLackCode());
		fahrzeugauftrag.setPolstercode(kisFahrzeugauftrag.getPolsterCode());
		fahrzeugauftrag.setSALAPAs(Arrays.asList(kisFahrzeugauftrag.getSALAPA()));
		fahrzeugauftrag.setType(kisFahrzeugauftrag.getTypschluessel());
		fahrzeugauftrag.setVIN(kisFahrzeugauftrag.getVinLong());
		return fahrzeugauftrag;
	}

}
