/*
 * Runs when a TAL execution finishes. It always stops the AEP checks first. Only when the
 * execution data reports a stop does it deactivate tester present, evaluate the final status and
 * unlock the programming target. Any exception is logged as a warning and swallowed, so execute
 * never throws.
 */
package com.torvatec.psdz.pam.scheduler;

import com.torvatec.psdz.pam.ConnectionInternal;
import com.torvatec.psdz.pam.programmer.Programmer;
import com.torvatec.psdz.scheduling.Finalizer;
import com.torvatec.psdz.util.Appender;

import org.apache.log4j.Logger;

public class FinalizerImpl implements Finalizer {
	/**
	 * The logger is named after the Finalizer interface, not this class, so log settings for
	 * Finalizer apply here.
	 */
	private static Logger sLogger = Logger.getLogger(Finalizer.class);

	private TALExecutionData mExecData;

	private AEPManager mAEPManager;

	public FinalizerImpl(TALExecutionData pExecData, AEPManager pAEPManager) {
		mAEPManager = pAEPManager;
		mExecData = pExecData;
	}

	@Override
	public void execute() {
		try {
			sLogger.log(Appender.DEBUG, new StringBuffer().append("start finalizer for tal execution ").append(mExecData.getTAL().getID()).toString());
			// first stop AEP
			mAEPManager.stopAEP();

			// If any step in this block throws, the steps after it are skipped, including the
			// unlock of the target.
			if (mExecData.isStop()) {
				sLogger.log(Appender.DEBUG, "stop execution");
				mExecData.deactivateTesterPresent();
				mExecData.evaluateFinalTALExecutionStatus();
				Programmer programmerServiceProxy = ((ConnectionInternal) mExecData.getParams().getConnection()).getProgrammer();

				programmerServiceProxy.unlockProgrammingTarget(mExecData.getParams().getConnection().getTargetSelector());
			}
			sLogger.log(Appender.DEBUG, new StringBuffer().append("finished finalizer for tal execution ").append(mExecData.getTAL().getID()).toString());
		} catch (Exception e) {
			sLogger.log(Appender.WARN, new StringBuffer().append("Finalizer caught exception ").append(e).toString());
		}
	}
}
