/*
 * Task extension that switches a whitelist of ECUs into programming mode through
 * ModeChangeInternalBCI for the given TAL. It skips the call when the user flag or missing
 * Ethernet rules it out. The whitelist goes in through the MultipleECUTaskExtension constructor
 * and comes back as the argument of executeMultipleEcuExtension. Each skipped or not-required
 * outcome writes a cause description onto the TAL element.
 */
package com.torvatec.psdz.tasks.extensions.impl;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskReturnCode;
import com.torvatec.psdz.tasks.extensions.modechange.bci.ModeChangeInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;

import java.util.List;

import javax.annotation.Nonnull;

import org.apache.log4j.Logger;

class ActivateProgrammingMode extends MultipleECUTaskExtension {

	private static final Logger sLogger = LoggerFactory.create();
	
	private final ModeChangeInternalBCI mModeChangeInternalBCI;
	
	private final TAL mTAL;
	
	private boolean mIsActivateProgModeEnabled = true;
	
	private final boolean mIsEthernetAvailable;
	
	/**
	 * Passed unchanged to the mode-change call as the ECUs to leave out of the switch.
	 */
	private final List<DiagAddress> mECUsNotToSwitchToProgrammingMode;

	public ActivateProgrammingMode(ModeChangeInternalBCI pModeChange,
			List<DiagAddress> pProgrammingModeWhiteList, @Nonnull TAL pTAL, boolean pIsEthernetAvailable,
			List<DiagAddress> pECUsNotToSwitchToProgrammingMode) {
		super(pProgrammingModeWhiteList);
		mModeChangeInternalBCI = pModeChange;
		mTAL = pTAL;
		mIsEthernetAvailable = pIsEthernetAvailable;
		mECUsNotToSwitchToProgrammingMode = pECUsNotToSwitchToProgrammingMode;
	}

	@Override
	protected TAResult executeMultipleEcuExtension(List<DiagAddress> pProgrammingModeWhiteList) {
		// The user switch is checked before Ethernet availability, so when both apply the recorded
		// cause is deactivated_by_user.
		if (!mIsActivateProgModeEnabled) {
			getTALElement().setCauseDescr("deactivated_by_user");
			return new TAResult(TAReturnCode.NOT_REQUIRED);
		}
		if (!mIsEthernetAvailable) {
			getTALElement().setCauseDescr("ethernet_not_available");
			return new TAResult(TAReturnCode.NOT_REQUIRED);
		}
		TAResult result =  mModeChangeInternalBCI.activateProgrammingMode(pProgrammingModeWhiteList, mECUsNotToSwitchToProgrammingMode, mTAL,
				getTALElement().getIDReference());
		if (result.getTAReturnCode() == TAReturnCode.SUCCESS) {
			return result;
		} else if (result.getTAReturnCode() == TAReturnCode.NOT_REQUIRED) {
			getTALElement().setCauseDescr("no_executable_programming_actions");
			return result;
		}
		// Every return code other than SUCCESS and NOT_REQUIRED, failures included, becomes
		// CANCEL_TAL and keeps the exception from the mode-change result.
		return new TAResult(TAReturnCode.CANCEL_TAL, result.getException());
	}

	@Override
	public TaskResult onThrowable(Throwable pThrowable) {
		sLogger.error("problem while executing tal", pThrowable);
		TaskResult taskResult = new TaskResult(TaskReturnCode.FATAL_ERROR, pThrowable);
		return taskResult;
	}
	
	public void setIsActivateProgModeEnabled(boolean pIsActivateProgModeEnabled) {
		mIsActivateProgModeEnabled = pIsActivateProgModeEnabled;
	}
	
	@Override
	public String getName() {
		return getClass().getSimpleName();
	}
}
