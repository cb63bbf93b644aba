package com.torvatec.psdz.vehicle.connection.data;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

import java.util.List;

/**
 * Result of the finalization of a TAL execution: the ECUs that failed it.
 */
public class FinalizeTALExecutionResult {
	private final List<ECUIdentifier> mFailedEcus;

	public FinalizeTALExecutionResult(List<ECUIdentifier> pFailedEcus) {
		mFailedEcus = pFailedEcus;
	}

	public List<ECUIdentifier> getFailedEcus() {
		return mFailedEcus;
	}
}
