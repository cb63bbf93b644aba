package com.torvatec.psdz.talexecutor;

import com.torvatec.psdz.api.data.tal.ExecutionTimeType;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.jobs.api.AEPProgrammingStatus;
import com.torvatec.psdz.talexecutor.data.TALExecutionCompanionBCI;
import com.torvatec.psdz.vehicle.connection.bci.TalSystemFunctionBCI;
import com.torvatec.psdz.vehicle.connection.data.ApprovalChargingState;

import org.apache.log4j.Logger;

/**
 * Asks the vehicle's power management (AEP) whether it can supply the vehicle for the estimated
 * duration of the TAL.
 */
public class AEPChecker {

	private static final Logger sLogger = LoggerFactory.create();

	private final TALExecutionCompanionBCI mCompanion;
	private final TAL mTal;
	private final EventManagerInternal mEventManager;
	private final TalSystemFunctionBCI mTalSystemFunction;

	public AEPChecker(TALExecutionCompanionBCI pCompanion, TAL pTal, EventManagerInternal pEventManager,
			TalSystemFunctionBCI pTalSystemFunction) {
		mCompanion = pCompanion;
		mTal = pTal;
		mEventManager = pEventManager;
		mTalSystemFunction = pTalSystemFunction;
	}

	/**
	 * The remaining duration is sent in minutes, limited to 1..255. A vehicle without power
	 * management needs no external power.
	 */
	public ApprovalChargingState check() {
		ExecutionTimeType time = mTal.getExecutionTime();
		long duration = time == null ? 0 : time.getPlannedEndTime() - time.getPlannedStartTime();
		int minutes = (int) Math.max(1, Math.min(255, duration / 60000));
		ApprovalChargingState result = mTalSystemFunction.checkProgrammingPower(minutes, AEPProgrammingStatus.ACTIVE);
		if (result == null) {
			result = ApprovalChargingState.OK_noExternalPowerRequired;
		}
		sLogger.debug("AEP check for " + minutes + " min: " + result + (mCompanion.isCancelled() ? " (cancelled)" : ""));
		return result;
	}
}
