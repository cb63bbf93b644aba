package com.torvatec.psdz.vehicle.connection.data.systemfunction;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

/**
 * A programming precondition that an ECU does not meet, as the prepare job reports it.
 */
public class PreConditionError {

	private final ECUIdentifier mEcuIdentifier;
	private final String mErrorMessage;

	public PreConditionError(ECUIdentifier pEcuIdentifier, String pErrorMessage) {
		mEcuIdentifier = pEcuIdentifier;
		mErrorMessage = pErrorMessage;
	}

	public ECUIdentifier getEcuIdentifier() {
		return mEcuIdentifier;
	}

	public String getErrorMessage() {
		return mErrorMessage;
	}
}
