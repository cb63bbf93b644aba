package com.torvatec.psdz.tasks.base;

import com.torvatec.psdz.api.data.dspar.FlashTimingParameters;

/**
 * The flash timing parameters an ECU reported together with its flash write speed, used to estimate
 * the duration of its flash TAs.
 */
public class FlashSpeedAndTimingParameters {

	private final FlashTimingParameters mTimingParameters;
	private final long mFlashWriteSpeed;

	public FlashSpeedAndTimingParameters(FlashTimingParameters pTimingParameters, long pFlashWriteSpeed) {
		mTimingParameters = pTimingParameters;
		mFlashWriteSpeed = pFlashWriteSpeed;
	}

	public FlashTimingParameters getTimingParameters() {
		return mTimingParameters;
	}

	public long getFlashWriteSpeed() {
		return mFlashWriteSpeed;
	}
}
