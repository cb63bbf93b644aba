/*
 * Builds a PSdZ SVT from a KIS Systemverbautabelle by delegating to the static
 * KISSVT.createPSdZSVT. It holds no state, so both overloads depend only on their arguments.
 */
package com.torvatec.psdz.vehicle.softwarelogistik.bf;

import com.torvatec.kis.v4.export.Systemverbautabelle;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.common.registry.session.ConnectionSessionData;
import com.torvatec.psdz.vehicle.softwarelogistik.bci.SoftwarelogisticBCI;
import com.torvatec.psdz.vehicle.softwarelogistik.kis.KISSVT;

public class SoftwarelogisticBF implements SoftwarelogisticBCI {

	@Override
	public SVT createSvtFromKisSvt(Systemverbautabelle pKisSvt) {
		// Passes a null session; the cast gives the null literal the ConnectionSessionData type
		// for this call.
		return KISSVT.createPSdZSVT(pKisSvt, (ConnectionSessionData) null);
	}

	@Override
	public SVT createSvtFromKisSvt(Systemverbautabelle pKisSvt, ConnectionSessionData pConnectionSessionData) {
		return KISSVT.createPSdZSVT(pKisSvt, pConnectionSessionData);
	}

}
