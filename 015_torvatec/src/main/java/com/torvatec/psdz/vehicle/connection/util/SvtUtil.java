package com.torvatec.psdz.vehicle.connection.util;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.common.registry.session.ConnectionSessionData;
import com.torvatec.psdz.vehicle.connection.bci.DServerInternalBCI;

/**
 * Helpers for SVTs built over a connection.
 */
public final class SvtUtil {

	private SvtUtil() {
		// no instances
	}

	/**
	 * Fills the detail and status flags of each ECU of the SVT from the ODX data of the connection's
	 * target; a null SVT, or one computed without a connection (null session), is left alone.
	 */
	public static void addECUPropertiesToSVT(ConnectionSessionData pConnectionSessionData, SVT pSVT) {
		if (pSVT == null || pConnectionSessionData == null) {
			return;
		}
		DServerInternalBCI dServer = Registry.getInstance().get(DServerInternalBCI.class, pConnectionSessionData);
		for (ECU ecu : pSVT.getECUList()) {
			dServer.fillEcu(pConnectionSessionData.getTargetSelector(), ecu);
		}
	}
}
