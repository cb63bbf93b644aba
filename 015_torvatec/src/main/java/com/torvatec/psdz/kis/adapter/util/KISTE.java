package com.torvatec.psdz.kis.adapter.util;

import com.torvatec.kis.v4.export.ErgebnisAbfrageSWEs;
import com.torvatec.kis.v4.export.Systemverbaukennung;
import com.torvatec.kis.v4.export.TechnischeEinheit;
import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;

import java.util.ArrayList;
import java.util.List;

public class KISTE {

	public static SGBMID createSGBMID(TechnischeEinheit pTE) {
		ProcessClass processClass = ProcessClass.parse(pTE.getProzessKlasse());
		// The number is hex text, e.g. "0000ABCD" gives 43981. Non-hex text throws
		// NumberFormatException.
		long id = Long.parseLong(pTE.getNummer(), 16);
		return new SGBMID(processClass, id, pTE.getHauptVersion(), pTE.getUnterVersion(), pTE.getPatchVersion());
	}

	/**
	 * Flattens the units of all programmable SWEs into one list, keeping order and duplicates.
	 */
	public static List<SGBMID> extractAllSgbmIDs(ErgebnisAbfrageSWEs pErgebinsAbfrageSWEs) {
		List<SGBMID> result = new ArrayList<>();
		Systemverbaukennung[] svk = pErgebinsAbfrageSWEs.getProgrammierbareSWEs();
		for (Systemverbaukennung element : svk) {
			TechnischeEinheit[] te = element.getTechnischeEinheiten();
			for (TechnischeEinheit element2 : te) {
				result.add(createSGBMID(element2));
			}
		}
		return result;
	}

}
