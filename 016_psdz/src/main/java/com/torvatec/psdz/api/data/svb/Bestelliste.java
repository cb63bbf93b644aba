/*
 * Holds LogistischesTeil entries in the order they were added and finds the entry whose ECU list
 * contains an ECU with a given primary diagnostic address.
 */
package com.torvatec.psdz.api.data.svb;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;

import java.util.ArrayList;
import java.util.List;

public class Bestelliste {
	private List mLogistischeTeile;

	public Bestelliste() {
		super();
		this.mLogistischeTeile = new ArrayList();
	}

	public void addLogistischesTeil(final LogistischesTeil pTeil) {
		this.mLogistischeTeile.add(pTeil);
		return;
	}

	/**
	 * Scans the entries in insertion order and each entry's ECU array, returning the first entry
	 * with an ECU whose primary address equals pDiagAddress, or null if none matches; when
	 * addresses repeat, the earlier entry wins.
	 */
	public LogistischesTeil getLogistischesTeil(final DiagAddress pDiagAddress) {
		for (int i = 0; i < this.mLogistischeTeile.size(); i++) {
			final LogistischesTeil logistischesTeil = (LogistischesTeil) this.mLogistischeTeile.get(i);
			for (int j = 0; j < logistischesTeil.getECUList().length; j++) {
				final ECU ecu = logistischesTeil.getECUList()[j];
				if (ecu.getPrimaryDiagAddress().equals(pDiagAddress)) {
					return logistischesTeil;
				}
			}
		}
		return null;
	}
}
