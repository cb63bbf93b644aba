/*
 * Turns an array of KIS parts into an order-info object holding each part's TAIS number, in array
 * order.
 */
package com.torvatec.psdz.vehicle.softwarelogistik.kis;

import com.torvatec.kis.v4.export.FSCTeil;
import com.torvatec.psdz.api.data.svb.FSCBestellInfo;

final class KISFSC {

	private KISFSC() {
		// hidden constructor
	}

	static FSCBestellInfo createFSC(FSCTeil[] pTeile) {
		FSCBestellInfo res = new FSCBestellInfo();
		// An empty array adds nothing to the list.
		for (int i = 0; i < pTeile.length; i++) {
			FSCTeil fscTeil = pTeile[i];
			res.getSachNrTAIS().add(fscTeil.getSachnummerTAIS());
		}
		return res;
	}
}
