/*
 * Tracks running diagnostic jobs and turns their progress into events for an event manager.
 * Callers register jobs with addJob and drop them with removeJob; between onOpen and onClose a
 * background thread walks the registered list every two seconds, reads each MCDJob's progress and
 * fires a transaction progress event that also carries a per-ECU figure from the flash progress
 * tracker. fireEvent forwards service events from MCDJob-backed jobs and puts a timing-violation
 * warning ahead of qualifying ones. The job list is shared between callers and the thread and
 * guarded by locking on the list itself.
 */
package com.torvatec.psdz.vehicle.connection.wrapper;

import asam.d.MCDException;
import asam.d.MCDJob;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.events.PSdZMCDDiagServiceEvent;
import com.torvatec.psdz.api.events.PSdZTransactionProgressEvent;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.ThreadUtil;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.vehicle.connection.bci.JobProgressBCI;
import com.torvatec.psdz.vehicle.connection.bci.JobProgressInternalBCI;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class JobProgress implements JobProgressInternalBCI, JobProgressBCI {

	private static final Logger sLogger = LoggerFactory.create();

	/**
	 * Shared by all instances and only used to number thread names: the first thread is
	 * ProgressEventFirer-0, the next ProgressEventFirer-1.
	 */
	private static int sThreadCount = 0;

	/**
	 * Set by the constructor but replaced from the Registry whenever a progress event is built, so
	 * fireEvent may use either instance.
	 */
	private EventManagerInternal mEventManager = null;

	private final List<LegacyJobWrapper> mJobs = new ArrayList<LegacyJobWrapper>();

	private ProgressEventFirer mProgressEventFirer = null;

	/**
	 * Pause in milliseconds between polling passes of ProgressEventFirer.
	 */
	private final long mProgressInterval = 2000L;

	/**
	 * Null until setProgressTracker is called; while null, no progress events are fired.
	 */
	private FlashProgressTracker mProgressTracker = null;

	public JobProgress(final EventManagerInternal pEventManager) {
		this.mEventManager = pEventManager;
	}

	@Override
	public void addJob(final LegacyJobWrapper pJob) {
		// contains uses equals, so adding an equal job again keeps a single entry, reported once
		// per pass.
		synchronized (this.mJobs) {
			if (!this.mJobs.contains(pJob)) {
				this.mJobs.add(pJob);
			}
		}
	}

	@Override
	public void fireEvent(final LegacyJobWrapper pJob, final PSdZMCDDiagServiceEvent pEvent) {
		// Jobs not backed by an MCDJob are ignored entirely; even the event itself is not
		// forwarded.
		if (!(pJob.getJob() instanceof MCDJob)) {
			return;
		}
		final SGBMID sgbmid = pJob.getSGBMID();
		final ECUIdentifier ecuID = pJob.getECUIdentifier();

		final TACategories taCategories = pJob.getTACategories();
		// A warning needs a timing event, a known TA category, an SGBMID and a non-empty base
		// variant; it is fired before the original event, which is forwarded either way.
		if ((pEvent.isTimingEvent()) && (taCategories != TACategories.UNKNOWN) && (sgbmid != null)
				&& (!ecuID.getBaseVariant().equals(""))) {
			final PSdZWarnEvent warning = new PSdZWarnEvent(pEvent.getSource(), null,
					PSdZEventCodes.POSSIBLE_TIMING_VIOLATION_DETECTED_DURING_EXECUTION_OF_SERVICE__,
					this.mEventManager.getCurrentEventID(), new Object[] { pEvent.getServiceName() });
			warning.setEcuId(pEvent.getEcuId());
			this.mEventManager.firePSdZEvent(warning);
		}
		this.mEventManager.firePSdZEvent(pEvent);
	}

	void fireProgressEvent(final LegacyJobWrapper pJob) {
		try {
			if (!(pJob.getJob() instanceof MCDJob)) {
				return;
			}
			final MCDJob job = (MCDJob) pJob.getJob();
			final int taProgress = job.getProgress();
			fireProgressEvent(pJob, taProgress);
		} catch (final MCDException e) {
			sLogger.warn("error while firing progress event for " + pJob.getContext(), e);
		}
	}

	private void fireProgressEvent(final LegacyJobWrapper pJob, final int pTAProgress) {
		// Refreshes the event manager from the Registry on every call, overriding the
		// constructor's instance.
		this.mEventManager = Registry.getInstance().get(EventManagerInternal.class);
		try {
			final SGBMID sgbmid = pJob.getSGBMID();
			final ECUIdentifier ecuID = pJob.getECUIdentifier();

			final TACategories taCategories = pJob.getTACategories();
			if ((taCategories != TACategories.UNKNOWN) && (sgbmid != null) && (!ecuID.getBaseVariant().equals(""))
					&& (this.mProgressTracker != null)) {
				// The tracker turns the job's own progress into a figure for the whole ECU; the
				// event carries both values.
				final int ecuProgress = this.mProgressTracker.getProgress(ecuID, sgbmid, pTAProgress);
				this.mEventManager.firePSdZEvent(new PSdZTransactionProgressEvent(pJob.getJob(), ecuID, taCategories,
						sgbmid, pTAProgress, ecuProgress, this.mEventManager.getCurrentEventID()));
			}
		} catch (final Exception e) {
			// Exceptions are logged and swallowed so one failing job does not end the polling pass
			// or thread.
			sLogger.warn("error while firing progress event for " + pJob.getContext(), e);
		}
	}

	@Override
	public void onClose() {
		try {
			if (this.mProgressEventFirer != null) {
				// finish only sets a flag; the thread stops after its current pass and sleep, up
				// to about two seconds later, and is not joined.
				this.mProgressEventFirer.finish();
				// Clearing the reference lets a later onOpen start a fresh thread.
				this.mProgressEventFirer = null;
			}
		} catch (final Exception e) {
			sLogger.warn("finalization of info handler failed with exception", e);
		}
	}

	@Override
	public void onOpen() {
		if (this.mProgressEventFirer == null) {
			this.mProgressEventFirer = new ProgressEventFirer();
			this.mProgressEventFirer.start();
		}
	}

	@Override
	public void removeJob(final LegacyJobWrapper pJob) {
		// A last progress event is fired before the job leaves the list, so its final progress is
		// reported; this happens outside the lock.
		fireProgressEvent(pJob);
		synchronized (this.mJobs) {
			this.mJobs.remove(pJob);
		}
	}

	@Override
	public void setProgressTracker(final FlashProgressTracker pProgressTracker) {
		this.mProgressTracker = pProgressTracker;
	}

	private class ProgressEventFirer extends Thread {
		/**
		 * volatile so the flag set by finish on another thread is seen by run.
		 */
		private volatile boolean mIsFinished = false;

		ProgressEventFirer() {
			super("ProgressEventFirer-" + JobProgress.sThreadCount++);
		}

		public void finish() {
			this.mIsFinished = true;
		}

		@Override
		public void run() {
			while (!this.mIsFinished) {
				// The lock is held for the whole pass, so addJob and removeJob wait until it ends;
				// reading the size once works because neither can change the list meanwhile.
				synchronized (JobProgress.this.mJobs) {
					final int jobs = JobProgress.this.mJobs.size();
					for (int i = 0; i < jobs; i++) {
						final LegacyJobWrapper jobWrapper = JobProgress.this.mJobs.get(i);
						JobProgress.this.fireProgressEvent(jobWrapper);
					}
				}
				// Sleeps outside the lock so jobs can be added or removed between passes.
				ThreadUtil.sleepUnlogged(JobProgress.this.mProgressInterval);
			}
		}
	}
}
