/*
 * Prepares the vehicle for flashing and then starts the AEP manager, once the prepare, hardware
 * install/deinstall and ID backup tasks are done. Flash preparation runs only when the TAL will
 * flash, while the AEP manager is started in either case. A communication failure records the
 * cause, signals a preparation error, sets the stop flag and returns FAILED.
 */
package com.torvatec.psdz.pam.scheduler.tasks;

import com.torvatec.psdz.api.events.PSdZProgrammingStatus;
import com.torvatec.psdz.api.events.PSdZProgressEvent;
import com.torvatec.psdz.api.events.ProgressInfo;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.pam.ConnectionInternal;
import com.torvatec.psdz.pam.programmer.Programmer;
import com.torvatec.psdz.pam.scheduler.AEPManager;
import com.torvatec.psdz.pam.scheduler.TALExecutionData;

public class PrepareVehicleFlashTask extends PSdZTask {
	private boolean mNeeded=false;
	private Programmer mProgrammer;
 	private AEPManager mAEPManager;
	public PrepareVehicleFlashTask(TALExecutionData pExecData,AEPManager pAEPManager) {
		super(pExecData);
		mAEPManager=pAEPManager;
		ConnectionInternal connInternal=(ConnectionInternal)mExecData.getParams().getConnection();
		mProgrammer = connInternal.getProgrammer();
	}
	protected ReturnCode execute() {
		try {
			if(mNeeded) {
				// Tester present is activated before the programmer call, and started and finished
				// progress events surround that call. If the call throws, no finished event is
				// fired.
				mExecData.activateTesterPresent();
				mEventManager.firePSdZEvent(new PSdZProgressEvent(this, "prepareVehicleForFlash started",ProgressInfo.ACTION_STARTED,PSdZProgrammingStatus.prepareVehicalforFlash));
				mProgrammer.prepareVehicleforFlash(mParams.getConnection(),mExecData.getTAL().getInstalledECUList_ist(),mParams.isFlaMode(),mParams.isIgnoreErrors()); 
				mEventManager.firePSdZEvent(new PSdZProgressEvent(this, "prepareVehicleForFlash finished",ProgressInfo.ACTION_FINISHED,PSdZProgrammingStatus.prepareVehicalforFlash));
			}
			// Also reached when no flashing is needed, but skipped when flash preparation throws.
			mAEPManager.startAEP();
		} catch (PSdZCommunicationException ex) {
			setCause(ex);
			mExecData.signalErrorInPreparation();
			mExecData.setStop();
			return ReturnCode.FAILED;
		}
		return ReturnCode.FINISHED;
	}
	public void buildTaskDependencies() {
		addTaskDependencies(mExecData.getPrepareTasks());
		addTaskDependencies(mExecData.getHWInstallDeinstallTasks());
		addTaskDependencies(mExecData.getIDBackupTasks());
		// mNeeded is set only here, so execute depends on dependencies having been built first.
		mNeeded=mExecData.thereWillBeFlashing();
	}
	public long estimateExecutionTime() {
		return 22000;
	}
}
