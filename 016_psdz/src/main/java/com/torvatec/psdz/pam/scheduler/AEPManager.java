/*
 * Runs a background thread that, while a TAL runs, checks every 30 seconds whether programming
 * power is still approved and fires an event with each result. Each check sends the estimated
 * minutes left before the TAL's planned end, clamped to 1..255. The check holds the shared
 * RESOURCE while it runs. startAEP creates at most one thread per manager. stopAEP only clears a
 * flag, so the thread ends after its current sleep. A TERMINATE result signals a power-supply
 * error, cancels the TAL and ends the thread.
 */
package com.torvatec.psdz.pam.scheduler;

import com.torvatec.psdz.api.EventManager;
import com.torvatec.psdz.api.data.ApprovalChargingState;
import com.torvatec.psdz.api.events.AEPEventType;
import com.torvatec.psdz.api.events.PSdZAEPEvent;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.pam.ConnectionInternal;
import com.torvatec.psdz.pam.programmer.Programmer;
import com.torvatec.psdz.scheduling.Resource;
import com.torvatec.psdz.scheduling.ResourceImpl;
import com.torvatec.psdz.util.Appender;
import com.torvatec.psdz.util.Registry;

import org.apache.log4j.Logger;

public class AEPManager {
	/**
	 * Public and static, so every AEPManager instance runs its power checks one at a time through
	 * this same resource.
	 */
	public static final Resource RESOURCE = new ResourceImpl(1, "AEP");
	private static final Logger sLogger = Logger.getLogger(AEPManager.class);
	private AEPThread mAEPThread = null;

	private TALExecutor mTALExecutor;

	private class AEPThread extends Thread {
		private TALExecutor mTALExecutor;
		private TALExecutionParams mExecParams;
		private static final int INTERVAL = 30;
		/**
		 * Volatile so that a stop called from another thread is seen by the run loop.
		 */
		private volatile boolean mKeepRunning;

		private AEPThread(TALExecutor pTALExecutor) {
			mKeepRunning = true;
			mExecParams = pTALExecutor.getTALExecutionData().getParams();
			mTALExecutor = pTALExecutor;
		}

		public void aepStart() {
			mKeepRunning = true;
			// In debug mode, or with AEP off, the thread is never started, but the manager still
			// holds it, so startAEP keeps refusing until stopAEP is called.
			if (!mExecParams.isDebugMode() && mExecParams.isUseAEP()) {
				start();
			}
		}

		public void aepStop() {
			mKeepRunning = false;
		}

		@Override
		public void run() {
			EventManager eventManager = (EventManager) Registry.getInstance().get(EventManager.class);
			Programmer programmer = ((ConnectionInternal) mExecParams.getConnection()).getProgrammer();

			try {
				while (true) {
					// The loop sleeps before it checks, so the first check comes 30 s after start,
					// and a stop takes effect only when the sleep ends.
					Thread.sleep(30000L);
					if (!mKeepRunning) {
						break;
					}

					long estimatedRemainingDuration = mTALExecutor.getTAL().getExecutionTime().getPlannedEndTime() - System.currentTimeMillis();
					// The division truncates: 150000 ms left gives 2 minutes, a planned end
					// already passed gives zero or less and is raised to 1, and more than 255
					// minutes is capped at 255.
					int estimatedRemainingDurationMinutes = (int) estimatedRemainingDuration / 60000;
					if (estimatedRemainingDurationMinutes < 1) {
						estimatedRemainingDurationMinutes = 1;
					} else if (estimatedRemainingDurationMinutes > 255) {
						estimatedRemainingDurationMinutes = 255;
					}

					sLogger.log(Appender.TRACE, "estimated remaining duration: " + estimatedRemainingDurationMinutes + "min");

					RESOURCE.acquire();

					ApprovalChargingState approvalChargingState;
					// The finally block releases the resource even if the check throws.
					try {
						approvalChargingState = programmer.checkProgrammingPower(mExecParams.getConnection(), estimatedRemainingDurationMinutes);
					} finally {
						RESOURCE.release();
					}

					// Any other state fires no event and the loop goes on.
					if (approvalChargingState.equals(ApprovalChargingState.OK)) {
						eventManager.firePSdZEvent(new PSdZAEPEvent(this, AEPEventType.OK));
					} else if (approvalChargingState.equals(ApprovalChargingState.NOK)) {
						eventManager.firePSdZEvent(new PSdZAEPEvent(this, AEPEventType.NOK));
					} else if (approvalChargingState.equals(ApprovalChargingState.TERMINATE)) {
						eventManager.firePSdZEvent(new PSdZAEPEvent(this, AEPEventType.TERMINATE));
						// The error is signalled before the cancel, and the loop breaks so that no
						// further checks run.
						mTALExecutor.getTALExecutionData().signalErrorInPowerSupply();
						mTALExecutor.cancelTAL();
						break;
					}
				}
			} catch (InterruptedException ignored) {
				;
			} catch (Throwable t) {
				sLogger.log(Appender.WARN, "AEP thread caugth exception", t);
			}

		}
	}

	public AEPManager(TALExecutor pTALExecutor) {
		mTALExecutor = pTALExecutor;
	}

	public void startAEP() {
		if (mAEPThread == null) {
			mAEPThread = new AEPThread(mTALExecutor);
			mAEPThread.aepStart();
		} else {
			throw new PSdZRuntimeException("1_3", 825, "cannot start AEP because it is already running", -1);
		}
	}

	/**
	 * This does nothing if no thread exists. It does not wait for the old thread to exit, and it
	 * clears the field so that startAEP can create a fresh thread.
	 */
	public void stopAEP() {
		if (mAEPThread != null) {
			mAEPThread.aepStop();
			mAEPThread = null;
		}
	}
}
