/*
 * Task extension that returns the TAL's ECUs to application mode through
 * activateApplicationModeOnAll, guarded by the same user flag and Ethernet check as the
 * programming-mode switch. Because it inherits ActivateApplicationMode, once a run completes,
 * later execute() calls return FINISHED without reaching executeExtension.
 */
package com.torvatec.psdz.tasks.extensions.impl;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.tasks.extensions.modechange.bci.ModeChangeInternalBCI;
import com.torvatec.psdz.tasks.extensions.modechange.bci.ModeChangeResult;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;

import java.util.List;

import javax.annotation.Nonnull;

class DeactivateProgrammingMode extends ActivateApplicationMode {


	private boolean mIsActivateProgModeEnabled = true;
	
	private final boolean mIsEthernetAvailable;
	
	private final ModeChangeInternalBCI mModeChangeInternalBCI;
	
	private final List<DiagAddress> mECUsNotToSwitchToProgrammingMode;
	
	DeactivateProgrammingMode(@Nonnull ModeChangeInternalBCI pModeChange,
			@Nonnull TAL pTAL, boolean pIsEthernetAvailable,List<DiagAddress> pECUsNotToSwitchToProgrammingMode) {
		super();
		// Both collaborators are checked up front; the ECU exclusion list is not checked and is
		// passed through as given.
		Precondition.notNull(pTAL, "pTAL");
		Precondition.notNull(pModeChange, "pModeChange");
		mTal = pTAL;
		mIsEthernetAvailable = pIsEthernetAvailable;
		mModeChangeInternalBCI = pModeChange;
		mECUsNotToSwitchToProgrammingMode = pECUsNotToSwitchToProgrammingMode;
	}

	private final TAL mTal;

	@Override
	protected TAResult executeExtension() {
		if (!mIsActivateProgModeEnabled) {
			getTALElement().setCauseDescr("deactivated_by_user");
			return new TAResult(TAReturnCode.NOT_REQUIRED);
		}
		
		if (!mIsEthernetAvailable) {
			getTALElement().setCauseDescr("ethernet_not_available");
			return new TAResult(TAReturnCode.NOT_REQUIRED);
		}
		
		// The ModeChangeResult is returned as the TAResult itself, so SUCCESS and failure codes
		// pass through unchanged and only NOT_REQUIRED gains a cause description.
		ModeChangeResult result = mModeChangeInternalBCI.activateApplicationModeOnAll(mTal,
				getTALElement().getIDReference(), mECUsNotToSwitchToProgrammingMode);

		if (result.getTAReturnCode() == TAReturnCode.NOT_REQUIRED) {
			getTALElement().setCauseDescr("no_executable_programming_actions");
		}
		return result;
	}

	/**
	 * executeExtension reads this flag on each run, so it must be set before the run it should
	 * affect.
	 */
	public void setIsActivateProgModeEnabled(boolean pIsActivateProgModeEnabled) {
		mIsActivateProgModeEnabled = pIsActivateProgModeEnabled;
	}

	@Override
	public String getName() {
		return getClass().getSimpleName();
	}
}
