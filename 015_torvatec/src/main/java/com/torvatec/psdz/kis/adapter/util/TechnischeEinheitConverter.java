/*
 * Maps KIS technical units to PSdZ TechnischeEinheit objects, keeping input order.
 */
package com.torvatec.psdz.kis.adapter.util;

import com.torvatec.kis.v4.export.TechnischeEinheit;

import java.util.ArrayList;
import java.util.List;

public class TechnischeEinheitConverter
{
	public static List<com.torvatec.psdz.api.data.svb.TechnischeEinheit> kis2PSdZ(
		TechnischeEinheit[] pTechnischeEinheitenKis)
	{
		List<com.torvatec.psdz.api.data.svb.TechnischeEinheit> result = new ArrayList<>();
		for (TechnischeEinheit einheit : pTechnischeEinheitenKis)
		{
			// The number, process class and main, sub and patch versions go into the constructor.
			// The name is not a constructor argument, so it is set afterwards through setName.
			com.torvatec.psdz.api.data.svb.TechnischeEinheit te =
				new com.torvatec.psdz.api.data.svb.TechnischeEinheit(einheit.getNummer(),
					einheit.getProzessKlasse(), einheit.getHauptVersion(), einheit.getUnterVersion(),
					einheit.getPatchVersion());
			te.setName(einheit.getName());
			result.add(te);
		}
		return result;
	}
}
