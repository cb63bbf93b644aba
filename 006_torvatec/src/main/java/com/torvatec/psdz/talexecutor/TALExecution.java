/*
 * Runs one TAL (the list of ECU actions) for a single connection session and collects backup data
 * from its result. The object starts in an active state, which wires a per-session companion, a
 * scheduler and its helpers, then builds and starts the task list. Cancelling, or a wait whose
 * join succeeds, replaces that state with a finished state that keeps only the TAL and ignores
 * later calls. requestBackupdata reads each TAL line's ID and FSC backup results and writes them
 * as two backup files into a given directory.
 */
package com.torvatec.psdz.talexecutor;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.swt.FSCSCertStatus;
import com.torvatec.psdz.api.data.swt.FSCSStatus;
import com.torvatec.psdz.api.data.swt.RootCertStatus;
import com.torvatec.psdz.api.data.swt.SWSigStatus;
import com.torvatec.psdz.api.data.swt.SWTActionType;
import com.torvatec.psdz.api.data.swt.SWTApplication;
import com.torvatec.psdz.api.data.swt.SWTECU;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.FSCBackup;
import com.torvatec.psdz.api.data.tal.FSCBackupTA;
import com.torvatec.psdz.api.data.tal.IDBackup;
import com.torvatec.psdz.api.data.tal.IDBackupLightTA;
import com.torvatec.psdz.api.data.tal.IDBackupTA;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.backupdata.ApplicationBackupData;
import com.torvatec.psdz.backupdata.ApplicationData;
import com.torvatec.psdz.backupdata.FSCBackupData;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.file.Files;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.common.registry.session.ConnectionSessionData;
import com.torvatec.psdz.core.common.data.tal.ExecutionStatuses;
import com.torvatec.psdz.programmer.Programmer;
import com.torvatec.psdz.talexecutor.data.TALExecutionCompanion;
import com.torvatec.psdz.talexecutor.data.TALExecutionCompanionBCI;
import com.torvatec.psdz.talexecutor.data.TaskApiImpl;
import com.torvatec.psdz.tasks.base.CodingModeObserver;
import com.torvatec.psdz.tasks.base.PrepareVehicleCodingObserver;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.TalCancelObserverImpl;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.bci.TransactionCounterBCI;
import com.torvatec.psdz.tasks.base.scheduler.Scheduler;
import com.torvatec.psdz.tasks.base.sequence.SeqRepository;
import com.torvatec.psdz.topology.bci.Topology;
import com.torvatec.psdz.vehicle.configuration.bci.VehicleConfigurationJobsBCI;
import com.torvatec.psdz.vehicle.connection.bci.JobProgressBCI;
import com.torvatec.psdz.vehicle.connection.bci.SweMetadataBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.FlashProgressTracker;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Public calls are forwarded to mState, so what they do depends on whether the execution is still
 * active or already finished.
 */
public class TALExecution {
	private static final Logger sLogger = LoggerFactory.create();

	private final String mId;
	private final String mVin;
	/**
	 * Volatile because the active state swaps itself for a FinishedState from whichever thread
	 * cancels or waits, and other threads must see the new state.
	 */
	private volatile State mState;
	/**
	 * Set by cancelTAL, and copied into the companion when the active state is built, so a cancel
	 * made before construction would carry over.
	 */
	private boolean mCancelled;
	private final ConnectionSessionData mConnectionSessionData;

	public boolean isCancelled() {
		return mCancelled;
	}

	/**
	 * Two implementations: ActiveState does the work, and FinishedState makes every call a no-op
	 * once the run is over.
	 */
	private interface State {
		TAL getTAL();

		void startExecutionASync();

		void execSimulation();

		void cancelTAL();

		void waitUntilFinished();

		void waitUntilFinished(long pMilllis);

		int getNumberOfRunningTasks();

		TALExecutionCompanionBCI getTALExecutionCompanion();
	}

	/**
	 * Holds only the TAL, so after the switch getTALExecutionCompanion returns null and
	 * getNumberOfRunningTasks returns 0; callers must allow for the null.
	 */
	private static class FinishedState implements State {
		private final TAL mTal;

		public FinishedState(TAL pTal) {
			mTal = pTal;
		}

		@Override
		public TAL getTAL() {
			return mTal;
		}

		@Override
		public void startExecutionASync() {
			// do nothing
		}

		@Override
		public void execSimulation() {
			// do nothing
		}

		@Override
		public void cancelTAL() {
			// do nothing
		}

		@Override
		public void waitUntilFinished() {
			// is already finished
		}

		@Override
		public void waitUntilFinished(long pMilllis) {
			// is already finished
		}

		@Override
		public int getNumberOfRunningTasks() {
			return 0;
		}

		@Override
		public TALExecutionCompanionBCI getTALExecutionCompanion() {
			return null;
		}
	}

	private class ActiveState implements State {
		private final TALExecutionCompanionBCI mExecCompanion;
		private final Scheduler mScheduler;
		private final VehicleConfigurationJobsBCI mVehicleConfigurationJobs;
		private final SeqRepository mSeqRepository;
		private final TransactionCounterBCI mTransactionCounterInterface;

		/**
		 * Loads the companion for the session from the registry and fills it with the cancel flag,
		 * TAL, params and target SVT before anything else reads it. The TALFinalizer is the first
		 * entry added to the scheduler, before the companion's own finalizers, which are only
		 * added when execution starts.
		 */
		public ActiveState(TAL pTAL, SVT pSVTSoll, TALExecutionParams pParams) {
			this.mExecCompanion = Registry.getInstance().get(TALExecutionCompanionBCI.class,
					pParams.getConnectionSessionData());
			mExecCompanion.setCancelled(mCancelled);
			mExecCompanion.setTAL(pTAL);
			mExecCompanion.setTALExecutionParams(pParams);
			mExecCompanion.setSVTSoll(pSVTSoll);
			mScheduler = new Scheduler(mConnectionSessionData);

			Programmer programmer = Registry.getInstance().get(Programmer.class, pParams.getConnectionSessionData());
			TALFinalizer talFinalizer = new TALFinalizer(mExecCompanion, programmer);
			mScheduler.add(talFinalizer);

			if (TALExecutionCompanion.isEstimateEnabled()) {
				mScheduler.registerTimeEstimateListener(new TimeEstimateListenerImpl(pTAL));
			}

			// These lookups go through mExecCompanion's connection, so they must come after the
			// companion has been set up above.
			mVehicleConfigurationJobs = getVehicleConfigurationJobs();
			mSeqRepository = getSeqRepository();
			mTransactionCounterInterface = Registry.getInstance()
					.get(TransactionCounterBCI.class);
		}

		@Override
		public TAL getTAL() {
			return mExecCompanion.getTAL();
		}

		@Override
		public void startExecutionASync() {
			// The start time is stamped on the TAL before any task is built or scheduled.
			mExecCompanion.getTAL().setStartTime(new Date());

			// The progress tracker is bound to this TAL and set on the session's job progress
			// object, so progress reports during the run refer to it.
			FlashProgressTracker tracker = new FlashProgressTracker(mExecCompanion.getTAL());
			JobProgressBCI jobProgress = Registry.getInstance().get(JobProgressBCI.class,
					mExecCompanion.getConnection().getConnectionSessionData());
			jobProgress.setProgressTracker(tracker);

			// Objects might keep state from an earlier TAL execution; set them back to their initial state.
			resetStatefulObjectsForTalExecution();

			// The task list is built from the companion's TAL by way of a TaskApi that exposes the
			// scheduler, sequence repository, configuration jobs and transaction counter to the
			// tasks.
			TaskApi taskApi = new TaskApiImpl(mExecCompanion, mScheduler, mSeqRepository, mVehicleConfigurationJobs,
					mTransactionCounterInterface);
			TaskList tasks = mExecCompanion.buildTaskList(taskApi);

			ConnectionSessionData connectionSessionData = mExecCompanion.getConnection().getConnectionSessionData();
			// In vehicle simulation mode the SWE metadata of the built tasks is sent to the master
			// gateway. Any failure is only logged, so the real run still starts.
			if (connectionSessionData.isFzgSim()) {
				// Send the SWE metadata of the task list to the vehicle simulator
				try {
					SweMetaDataHolderICI sweMetaDataHandler = Registry.getInstance()
							.get(SweMetaDataHolderICI.class);
					sweMetaDataHandler.handleSweMetaData(tasks.getTaskList());

					Topology topology = mExecCompanion.getTopology();
					SweMetadataBCI sweMetaData = Registry.getInstance()
							.get(SweMetadataBCI.class, connectionSessionData);
					sweMetaData.sendMetadata(topology.getMasterGateway(), sweMetaDataHandler.getAsBytes());
				} catch (Throwable throwable) {
					sLogger.warn(
							"Ignoring problems with Sollkontext for our Fahrzeugsimulator. This should never "
									+ "happen in production environments, but in tests only, if at all.",
							throwable);
				}
			}

			// Finalizers are added only after the task list exists, and context information is
			// attached just before the async start; a failure while adding context is logged and
			// does not stop execution.
			mScheduler.addAll(mExecCompanion.getFinalizers());
			try {
				mExecCompanion.setContextInformationForTal();
			} catch (Exception ignored) {
				sLogger.warn("could not add context information to tal, will ignore the problem", ignored);
			}
			mScheduler.startASync(tasks.getTaskList());
		}

	/**
	 * Clears the companion's blacklist, resets the session's cancel observer and prepare-vehicle
	 * observer, and switches coding mode off, so a reused session begins in its initial state. The
	 * observers are looked up by the outer object's session data, not by the companion's
	 * connection.
	 */
	private void resetStatefulObjectsForTalExecution() {
		mExecCompanion.clearBlackList();

		TalCancelObserverImpl talCancelObserverImpl = Registry.getInstance()
			.get(TalCancelObserverImpl.class, TALExecution.this.mConnectionSessionData);
		talCancelObserverImpl.reset();

		CodingModeObserver codingModeObserver = Registry.getInstance()
			.get(CodingModeObserver.class, TALExecution.this.mConnectionSessionData);
			PrepareVehicleCodingObserver prepareVehicleCodingModeObserver = Registry.getInstance()
			.get(PrepareVehicleCodingObserver.class, TALExecution.this.mConnectionSessionData);
		codingModeObserver.deactivateCodingMode();
		prepareVehicleCodingModeObserver.resetPrepareVehicleObserver();
	}

		/**
		 * Builds the same task list as a real start, but skips the start time, progress tracker,
		 * observer reset, simulator metadata and context information before handing the tasks to
		 * the scheduler's simulation run.
		 */
		@Override
		public void execSimulation() {
			TaskApi taskApi = new TaskApiImpl(mExecCompanion, mScheduler,
					mSeqRepository,
					mVehicleConfigurationJobs,
					mTransactionCounterInterface);
			TaskList tasks = mExecCompanion.buildTaskList(taskApi);

			mScheduler.addAll(mExecCompanion.getFinalizers());
			mScheduler.executeSimulation(tasks.getTaskList());
		}

		private SeqRepository getSeqRepository() {
			return Registry.getInstance().get(SeqRepository.class,
					mExecCompanion.getConnection().getConnectionSessionData());
		}

		private VehicleConfigurationJobsBCI getVehicleConfigurationJobs() {
			return Registry.getInstance().get(VehicleConfigurationJobsBCI.class,
					mExecCompanion.getConnection().getConnectionSessionData());
		}

		/**
		 * Stops the scheduler and moves straight to FinishedState without joining, so tasks may
		 * still be ending when cancelTAL returns.
		 */
		@Override
		public void cancelTAL() {
			mCancelled = true;
			mExecCompanion.setCancelled(true);
			mScheduler.stop();
			finished();
		}

		@Override
		public void waitUntilFinished() {
			mScheduler.join();
			finished();
		}

		/**
		 * The state changes only when join reports that the scheduler ended within pMillis; on
		 * timeout the execution stays active and the call can be repeated.
		 */
		@Override
		public void waitUntilFinished(long pMillis) {
			if (mScheduler.join(pMillis))
				finished();
		}

		@Override
		public int getNumberOfRunningTasks() {
			return mScheduler.getNumberOfRunningTasks();
		}

		/**
		 * Takes the TAL from the current state before replacing it, so getTAL keeps returning the
		 * same TAL after the switch.
		 */
		private void finished() {
			mState = new FinishedState(mState.getTAL());
		}

		@Override
		public TALExecutionCompanionBCI getTALExecutionCompanion() {
			return mExecCompanion;
		}
	}

	public TALExecution(ConnectionSessionData pConnectionSessionData, String pId, TAL pTAL, SVT pSVTSoll,
			TALExecutionParams pParams) {
		mConnectionSessionData = pConnectionSessionData;
		mId = pId;
		mVin = pParams.getVinAsString();
		// Building ActiveState here already does the registry lookups and scheduler setup; nothing
		// runs until startExecutionASync or execSimulation is called.
		mState = new ActiveState(pTAL, pSVTSoll, pParams);
	}

	public String getId() {
		return mId;
	}

	public TAL getTAL() {
		return mState.getTAL();
	}

	public void startExecutionASync() {
		mState.startExecutionASync();
	}

	public void execSimulation() {
		mState.execSimulation();
	}

	public void cancelTAL() {
		// The flag is set here as well as in ActiveState, so isCancelled turns true even when the
		// execution has already finished.
		mCancelled = true;
		mState.cancelTAL();
	}

	public void waitUntilFinished() {
		mState.waitUntilFinished();
	}

	public void waitUntilFinished(long pMilllis) {
		mState.waitUntilFinished(pMilllis);
	}

	public int getNumberOfRunningTasks() {
		return mState.getNumberOfRunningTasks();
	}

	public TALExecutionCompanionBCI getTALExecutionCompanion() {
		return mState.getTALExecutionCompanion();
	}

	/**
	 * For each TAL line, ID backup data is gathered only if the line has ID backup actions, and
	 * FSC data only if it has FSC backup actions. A null result, meaning the backup status did not
	 * allow reading, is skipped. Both files are written even when nothing was gathered. For
	 * example, two lines where only the first has FSC actions give one SWTECU in FSCBackup.bak.
	 */
	public void requestBackupdata(File pBackupdataDir) {
		ApplicationBackupData appBackupData = new ApplicationBackupData(mVin);
		FSCBackupData fscBackupData = new FSCBackupData();
		List<TALLine> tallines = getTAL().getTALLines();
		int n = tallines.size();
		for (int i = 0; i < n; i++) {
			TALLine talline = tallines.get(i);
			if (!talline.getIDBackup().getTAs().isEmpty()) {
				ApplicationData appData = requestIDBackupdataForECU(pBackupdataDir, talline.getIDBackup(),
						talline.getECUIdentifier());
				if (appData != null) {
					appBackupData.addApplicationData(appData);
				}
			}
			if (!talline.getFSCBackup().getTAs().isEmpty()) {
				SWTECU swtECU = requestFSCBackupDataForECU(talline.getFSCBackup(), talline.getECUIdentifier());
				if (swtECU != null) {
					fscBackupData.addSWTECU(swtECU);
				}
			}
		}
		// Write errors are turned into PSdZRuntimeException with a separate error code for each
		// file. If the first write fails, the FSC file is not written.
		try {
			appBackupData.saveToFile(pBackupdataDir, "IDBackup.bak");
		} catch (IOException e) {
			throw new PSdZRuntimeException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.COULD_NOT_WRITE_INDIVIDUALDATEN_BACKUP, e);
		}
		try {
			fscBackupData.saveToFile(pBackupdataDir, "FSCBackup.bak");
		} catch (IOException e) {
			throw new PSdZRuntimeException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.COULD_NOT_WRITE_FSC_BACKUP, e);
		}
	}

	/**
	 * Returns null unless the backup's overall status allows reading. Otherwise one SWTApplication
	 * is made for each action that finished, with or without warnings; the others are left out, so
	 * the list can be empty. Each action is cast to FSCBackupTA.
	 */
	private static SWTECU requestFSCBackupDataForECU(FSCBackup pFSCBackup, ECUIdentifier pEcuId) {
		ExecutionStatus status = pFSCBackup.getStatus();
		if (ExecutionStatuses.canReadFSCAndIDRBackupDaten(status)) {
			List<SWTApplication> apps = new ArrayList<>();
			List<TA> tas = pFSCBackup.getTAs();
			int n = tas.size();
			for (int i = 0; i < n; i++) {
				FSCBackupTA ta = (FSCBackupTA) tas.get(i);
				if (ExecutionStatuses.statusImpliesFinishedOrFinishedWithWarnings(ta.getStatus())) {
					SWTApplication app = new SWTApplication();
					// Only the application ID, FSC and certificate come from the backup; the
					// action type and status fields are set to fixed values.
					app.setSWTActionType(SWTActionType.TYPE_RETURN_STATUS);
					app.setFSCSStatus(FSCSStatus.STATUS_NOT_AVAILABLE);
					app.setFSCSCertStatus(FSCSCertStatus.STATUS_NOT_AVAILABLE);
					app.setSWTApplicationID(ta.getApplicationID());
					app.setFSC(ta.getFSC());
					byte[] fscCert = ta.getFSCCert();
					// A null or zero-length certificate is not set on the application.
					if (fscCert != null && fscCert.length > 0) {
						app.setFSCCert(fscCert);
					}
					apps.add(app);
				}
			}
			SWTECU swtecu = new SWTECU();
			swtecu.setECUIdentifier(pEcuId);
			swtecu.setSWTApplications(apps);
			swtecu.setRootCertStatus(RootCertStatus.STATUS_NOT_AVAILABLE);
			swtecu.setSWSigStatus(SWSigStatus.STATUS_NOT_AVAILABLE);
			return swtecu;
		}
		return null;
	}

	/**
	 * Returns null unless the backup status allows reading. Each finished or warning action that
	 * is an IDBackupTA has its saved file copied into pBackupdataDir, and the copy's path is
	 * stored. Any other such action is cast to IDBackupLightTA, and its data table replaces the
	 * light data, so with several light actions the last one wins.
	 */
	private static ApplicationData requestIDBackupdataForECU(File pBackupdataDir, IDBackup pIDBackup,
															 ECUIdentifier pEcuId) {
		ExecutionStatus status = pIDBackup.getStatus();
		if (ExecutionStatuses.canReadFSCAndIDRBackupDaten(status)) {
			ApplicationData appData = new ApplicationData(pEcuId);
			List<TA> tas = pIDBackup.getTAs();
			int n = tas.size();
			for (int i = 0; i < n; i++) {
				TA ta = tas.get(i);
				if (ta.getStatus().isFinished() || ta.getStatus().isWarning()) {
					if (ta instanceof IDBackupTA) {
						IDBackupTA idBackupTA = (IDBackupTA) ta;
						String newPath;
						try {
							newPath = Files.copyFile(idBackupTA.getSavedToFile(), pBackupdataDir);
						} catch (IOException e) {
							// A copy failure ends the whole backup request with the source file
							// path in the exception, and neither backup file is written.
							throw new PSdZRuntimeException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.ERROR_DURING_COPYING_FILE__, e, idBackupTA.getSavedToFile());
						}
						appData.addTA(idBackupTA, newPath);
					} else {
						IDBackupLightTA idBackupLightTA = (IDBackupLightTA) ta;
						appData.setIndivDataLight(idBackupLightTA.getDataTable());
					}
				}
			}
			return appData;
		}
		return null;
	}

}
