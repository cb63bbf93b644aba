package com.torvatec.psdz.tasks.base;

/**
 * Holds the flag of {@link PrepareVehicleCodingObserver} for one connection.
 */
public class PrepareVehicleCodingObserverImpl implements PrepareVehicleCodingObserver {

	private volatile boolean mPreparationDone;

	PrepareVehicleCodingObserverImpl() {
	}

	@Override
	public void setPreparationDone() {
		mPreparationDone = true;
	}

	@Override
	public boolean hasExecutedPrepareVehicle() {
		return mPreparationDone;
	}

	@Override
	public void resetPrepareVehicleObserver() {
		mPreparationDone = false;
	}
}
