package com.torvatec.psdz.vehicle.connection.data;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

/**
 * An ECU that the vehicle reported for flashing in its FeTraFla mode, with that mode.
 */
public class FeTraFlaECU {

	private final ECUIdentifier mEcuIdentifier;
	private final String mMode;

	public FeTraFlaECU(ECUIdentifier pEcuIdentifier, String pMode) {
		mEcuIdentifier = pEcuIdentifier;
		mMode = pMode;
	}

	public ECUIdentifier getECUIdentifier() {
		return mEcuIdentifier;
	}

	public String getMode() {
		return mMode;
	}

	@Override
	public String toString() {
		return mEcuIdentifier + ":" + mMode;
	}
}
