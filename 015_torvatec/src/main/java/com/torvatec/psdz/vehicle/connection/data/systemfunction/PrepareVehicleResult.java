package com.torvatec.psdz.vehicle.connection.data.systemfunction;

import java.util.ArrayList;
import java.util.List;

/**
 * Outcome of preparing the vehicle for flashing: the preconditions that ECUs do not meet.
 */
public class PrepareVehicleResult {

	private final List<PreConditionError> mFailedPreConditions = new ArrayList<>();

	public void addPreconditionErrors(List<PreConditionError> pErrors) {
		mFailedPreConditions.addAll(pErrors);
	}

	public List<PreConditionError> getFailedPreConditions() {
		return new ArrayList<>(mFailedPreConditions);
	}
}
