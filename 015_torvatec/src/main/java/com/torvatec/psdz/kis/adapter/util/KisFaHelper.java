/*
 * Wraps each PSdZ FA in a KisFahrzeugauftrag. The resulting array has the same length and order as
 * the input.
 */
package com.torvatec.psdz.kis.adapter.util;

import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.kis.adapter.mapping.KisFahrzeugauftrag;

public final class KisFaHelper
{
	private KisFaHelper()
	{
	}

	public static KisFahrzeugauftrag[] toKisFahrzeugauftragAsArrary(FA[] fahrzeugauftraege)
	{
		KisFahrzeugauftrag[] kisFahrzeugauftraege = new KisFahrzeugauftrag[fahrzeugauftraege.length];
		for (int i = 0; i < fahrzeugauftraege.length; i++)
		{
			kisFahrzeugauftraege[i] = new KisFahrzeugauftrag(fahrzeugauftraege[i]);
		}
		return kisFahrzeugauftraege;
	}
}
