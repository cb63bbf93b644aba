/*
 * Converts KIS CAFD-to-bootloader mappings into the adapter's CafdBootloaderMapping. The
 * bootloader and every CAFD identifier are each turned into an SGBMID through KISTE.createSGBMID.
 */
package com.torvatec.psdz.kis.adapter.util;

import com.torvatec.kis.v4.export.CafdBtldMapping;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.kis.adapter.data.CafdBootloaderMapping;

public final class CafdBootloaderMappingConverter
{
	private CafdBootloaderMappingConverter()
	{
	}

	public static CafdBootloaderMapping convert(CafdBtldMapping cafdBtldMapping)
	{
		SGBMID bootloader = KISTE.createSGBMID(cafdBtldMapping.getBootloader());
		// The CAFD array keeps the KIS length and order, index for index; for example, three KIS
		// CAFDs give a three-element array.
		SGBMID[] cafds = new SGBMID[cafdBtldMapping.getCafds().length];

		for (int i = 0; i < cafdBtldMapping.getCafds().length; i++)
		{
			cafds[i] = KISTE.createSGBMID(cafdBtldMapping.getCafds()[i]);
		}

		CafdBootloaderMapping cafdBootloaderMapping = new CafdBootloaderMapping(bootloader, cafds);
		return cafdBootloaderMapping;
	}

	/**
	 * Converts the array element by element through the single-mapping method, keeping its order;
	 * an empty input gives an empty array.
	 */
	public static CafdBootloaderMapping[] convert(CafdBtldMapping[] cafdBtldMappings)
	{
		CafdBootloaderMapping[] cafdBootloaderMappingArray = new CafdBootloaderMapping[cafdBtldMappings.length];
		for (int i = 0; i < cafdBtldMappings.length; i++)
		{
			cafdBootloaderMappingArray[i] = convert(cafdBtldMappings[i]);
		}
		return cafdBootloaderMappingArray;
	}
}
