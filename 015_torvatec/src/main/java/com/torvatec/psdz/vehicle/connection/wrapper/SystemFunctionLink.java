package com.torvatec.psdz.vehicle.connection.wrapper;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

/**
 * Link to a system function together with the ECU that hosts it.
 */
public class SystemFunctionLink extends Link {

	private final ECUIdentifier mEcuIdentifier;

	public SystemFunctionLink(Link pLink, ECUIdentifier pEcuIdentifier) {
		super(pLink.getMCDLogicalLink());
		mEcuIdentifier = pEcuIdentifier;
	}

	@Override
	public ECUIdentifier getECUIdentifier() {
		return mEcuIdentifier;
	}
}
