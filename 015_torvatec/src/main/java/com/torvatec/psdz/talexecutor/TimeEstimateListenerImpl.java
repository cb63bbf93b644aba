package com.torvatec.psdz.talexecutor;

import com.torvatec.psdz.api.data.tal.ExecutionTimeType;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.tasks.base.TimeEstimateListener;

/**
 * Writes each new estimate of the remaining execution time into the TAL as its planned end.
 */
class TimeEstimateListenerImpl implements TimeEstimateListener {

	private final TAL mTal;

	TimeEstimateListenerImpl(TAL pTal) {
		mTal = pTal;
	}

	@Override
	public void onUpdate(long pEstimatedDuration) {
		ExecutionTimeType time = mTal.getExecutionTime();
		if (time == null) {
			time = new ExecutionTimeType();
			mTal.setExecutionTime(time);
		}
		long now = System.currentTimeMillis();
		if (time.getPlannedStartTime() == 0) {
			time.setPlannedStartTime(now);
		}
		time.setPlannedEndTime(now + pEstimatedDuration);
	}
}
