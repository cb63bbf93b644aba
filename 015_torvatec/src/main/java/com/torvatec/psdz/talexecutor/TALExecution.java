/*
 * Runs a TAL through a Scheduler and then collects the backup data its lines produced.
 * TALExecution hands every public call to a volatile State. ActiveState configures a companion
 * from the Registry, builds the task list through a TaskApiImpl, and either starts the Scheduler
 * on its own thread or simulates in the calling thread. Once a wait sees the Scheduler end, the
 * state is replaced by FinishedState, which keeps only the TAL and ignores later calls.
 * requestBackupdata reads each TAL line's ID and FSC backup results and writes them to
 * "IDBackup.bak" and "FSCBackup.bak" in a working directory, so it is meant to be called after
 * execution.
 */
package com.torvatec.psdz.talexecutor;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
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
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.PSdZSystemException;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.backupdata.ApplicationBackupData;
import com.torvatec.psdz.backupdata.ApplicationData;
import com.torvatec.psdz.backupdata.FSCBackupData;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.file.Files;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.data.tal.ExecutionStatuses;
import com.torvatec.psdz.pdx.repository.sequence.SeqRepository;
import com.torvatec.psdz.programmer.spec.Programmer;
import com.torvatec.psdz.talexecutor.data.TALExecutionCompanion;
import com.torvatec.psdz.talexecutor.data.TALExecutionCompanionBCI;
import com.torvatec.psdz.talexecutor.data.TaskApiImpl;
import com.torvatec.psdz.talexecutor.spec.SweMetaDataHolderBCI;
import com.torvatec.psdz.tasks.base.PrepareVehicleCodingObserver;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.TalCancelObserverImpl;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.bci.TaskExceptionServiceBCI;
import com.torvatec.psdz.tasks.base.bci.TransactionCounterBCI;
import com.torvatec.psdz.tasks.base.scheduler.Scheduler;
import com.torvatec.psdz.topology.bci.Topology;
import com.torvatec.psdz.vehicle.configuration.bci.VehicleConfigurationJobsBCI;
import com.torvatec.psdz.vehicle.connection.bci.JobProgressBCI;
import com.torvatec.psdz.vehicle.connection.bci.SweMetadataBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.FlashProgressTracker;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Public calls delegate to mState, so their behaviour depends on whether the Scheduler has been
 * seen to finish; only cancelTAL also touches a field of its own.
 */
public class TALExecution {
	private static final Logger sLogger = LoggerFactory.create();

	private final ConnectionSessionData mConnectionSessionData;

	/**
	 * The two implementations are ActiveState, which holds the Scheduler and companion, and
	 * FinishedState, which keeps only the TAL and turns every action into a no-op.
	 */
	private interface State {

		TAL getTAL();

		void startExecutionASync();

		void cancelTAL();

		void execSimulation();

		void waitUntilFinished();

		void waitUntilFinished(long pMillis);

		int getNumberOfRunningTasks();

		TALExecutionCompanionBCI getTALExecutionCompanion();

	}

	/**
	 * Owns the Scheduler and the services that each TaskApiImpl needs; it is replaced by
	 * FinishedState only through finished(), after a join has returned.
	 */
	private class ActiveState implements State {
		private final Scheduler mScheduler;
		private final TALExecutionCompanionBCI mExecCompanion;
		private final VehicleConfigurationJobsBCI mVehicleConfigurationJobs;
		private final SeqRepository mSeqRepository;
		private final TransactionCounterBCI mTransactionCounterInterface;
		private final TaskExceptionServiceBCI mTaskExceptionService;

		/**
		 * The companion is configured before the Scheduler exists. The cancel flag copied here is
		 * the outer mCancelled, which is still false because this runs from the outer constructor.
		 */
		public ActiveState(TAL pTal, SVT pSVT_Soll, TALExecutionParams pTALExecutionParams) {
			mExecCompanion = Registry.getInstance().get(TALExecutionCompanionBCI.class,
					pTALExecutionParams.getConnectionSessionData());
			mExecCompanion.setCancelled(mCancelled);
			mExecCompanion.setTAL(pTal);
			mExecCompanion.setTALExecutionParams(pTALExecutionParams);
			mExecCompanion.setSVTSoll(pSVT_Soll);
			// The Scheduler uses the outer session data, while the companion and Programmer
			// lookups use the session data carried by the execution params.
			mScheduler = new Scheduler(mConnectionSessionData);
			Programmer programmer = Registry.getInstance().get(Programmer.class, pTALExecutionParams.getConnectionSessionData());
			TALFinalizer talFinalizer = new TALFinalizer(mExecCompanion, programmer);
			// The TALFinalizer is queued at construction, ahead of the companion's own finalizers,
			// which are added only when execution or simulation starts.
			mScheduler.add(talFinalizer);
			if (TALExecutionCompanion.isEstimateEnabled()) {
				mScheduler.registerTimeEstimateListener(new TimeEstimateListenerImpl(pTal));
			}
			mVehicleConfigurationJobs = getVehicleConfigurationJobs();
			mSeqRepository = getSeqRepository();
			mTransactionCounterInterface = Registry.getInstance().get(TransactionCounterBCI.class);
			mTaskExceptionService = Registry.getInstance().get(TaskExceptionServiceBCI.class);
		}

		@Override
		public TAL getTAL() {
			return mExecCompanion.getTAL();
		}

		@Override
		public void startExecutionASync() {
			/**
			 * Start the Scheduler that executes the TAL in an own Thread
			 */
			mExecCompanion.getTAL().setStartTime(new Date());

			// The tracker is built from the same TAL that was just stamped with its start time,
			// and is registered for the companion connection's session so that job progress
			// reports reach it.
			sLogger.trace("registering FlashProgressTracker");
			FlashProgressTracker tracker = new FlashProgressTracker(mExecCompanion.getTAL());
			JobProgressBCI jobProgressInterface = Registry.getInstance().get(JobProgressBCI.class,
					mExecCompanion.getConnection().getConnectionSessionData());
			jobProgressInterface.setProgressTracker(tracker);

			sLogger.trace("resetting stateful objects");
			// Blacklist and observer state from any earlier run on this session is cleared before
			// tasks are built, so a new run does not inherit a cancel or coding-mode flag.
			resetStatefulObjectsForTalExecution();

			TaskApi taskApi = new TaskApiImpl(mExecCompanion, mScheduler, mSeqRepository,
					mVehicleConfigurationJobs, mTransactionCounterInterface,
					mTaskExceptionService);

			sLogger.trace("building task list");
			TaskList tasks = mExecCompanion.buildTaskList(taskApi);
			ConnectionSessionData connectionSessionData = mExecCompanion.getConnection().getConnectionSessionData();

			sLogger.trace("checking for Fahrzeugsimulator");
			// Only for a vehicle simulator session: the task list's SWE metadata is sent to the
			// master gateway first. Any Throwable here is logged and swallowed, so execution still
			// starts.
			if (connectionSessionData.isFzgSim()) {
				try {
					SweMetaDataHolderBCI sweMetaDataHandler = Registry.getInstance().get(SweMetaDataHolderBCI.class);
					sweMetaDataHandler.handleSweMetaData(tasks.getTaskList());

					Topology topology = mExecCompanion.getTopology();
					SweMetadataBCI sweMetaData = Registry.getInstance().get(SweMetadataBCI.class, connectionSessionData);
					sweMetaData.sendMetadata(topology.getMasterGateway(), sweMetaDataHandler.getAsBytes());
				} catch (Throwable t) {
					sLogger.warn("Ignoring problems with Sollkontext for our Fahrzeugsimulator. "
							+ "This should never happen in production environments, but in tests only, if at all.", t);
				}
			}
			// Finalizers are added after buildTaskList, so any finalizers the companion registers
			// while building tasks are included.
			mScheduler.addAll(mExecCompanion.getFinalizers());
			// A failure to attach context information is logged and ignored, so it never prevents
			// the Scheduler from starting.
			try {
				sLogger.trace("setting context information");
				mExecCompanion.setContextInformationForTal();
			} catch (Exception pEcEx) {
				sLogger.warn("could not add context information to tal, will ignore the problem", pEcEx);
			}
			// Returns as soon as the Scheduler thread is started; callers use waitUntilFinished or
			// cancelTAL to find the end.
			mScheduler.startASync(tasks.getTaskList());
		}

		/**
		 * Resets per-session objects looked up through the Registry with the outer session data,
		 * so every run starts from a clean communication and cancel state.
		 */
		private void resetStatefulObjectsForTalExecution() {
			// reset communication stopper
			mExecCompanion.clearBlackList();

			// reset cancel- and PrepareVehicleObserver
			TalCancelObserverImpl talCancelObserverImpl = Registry.getInstance().get(
					TalCancelObserverImpl.class, mConnectionSessionData);
			talCancelObserverImpl.reset();

			PrepareVehicleCodingObserver prepareVehicleCodingModeObserver = Registry
					.getInstance().get(PrepareVehicleCodingObserver.class, mConnectionSessionData);
			prepareVehicleCodingModeObserver.resetPrepareVehicleObserver();
		}

		/**
		 * Unlike startExecutionASync, this sets no start time, registers no progress tracker and
		 * resets nothing. It runs in the caller's thread and does not switch to FinishedState.
		 */
		@Override
		public void execSimulation() {
			TaskApi taskApi = new TaskApiImpl(mExecCompanion, mScheduler, mSeqRepository,
					mVehicleConfigurationJobs, mTransactionCounterInterface,
					mTaskExceptionService);
			TaskList tasks = mExecCompanion.buildTaskList(taskApi);
			mScheduler.addAll(mExecCompanion.getFinalizers());
			// Start Simulation in main Thread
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
		 * Sets both cancel flags, asks the Scheduler to stop, then blocks in waitUntilFinished, so
		 * on return the state is already FinishedState.
		 */
		@Override
		public void cancelTAL() {
			mCancelled = true;
			mExecCompanion.setCancelled(true);
			mScheduler.stop();
			waitUntilFinished();
		}

		@Override
		public void waitUntilFinished() {
			mScheduler.join();
			finished();
		}

		/**
		 * The state changes only if join reports that the Scheduler ended within pMillis. On
		 * timeout it stays active, so callers can poll again or cancel.
		 */
		@Override
		public void waitUntilFinished(long pMillis) {
			if (mScheduler.join(pMillis)) {
				finished();
			}
		}

		@Override
		public int getNumberOfRunningTasks() {
			return mScheduler.getNumberOfRunningTasks();
		}

		/**
		 * Drops the Scheduler and companion, so later getTALExecutionCompanion calls return null
		 * and getNumberOfRunningTasks returns 0.
		 */
		private void finished() {
			mState = new FinishedState(mState.getTAL());
		}

		@Override
		public TALExecutionCompanionBCI getTALExecutionCompanion() {
			return mExecCompanion;
		}

	}

	/**
	 * Final state: the TAL stays readable for backup collection, and start, cancel, simulation and
	 * waits return at once without effect.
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
		}

		@Override
		public void cancelTAL() {
		}

		@Override
		public void execSimulation() {
		}

		@Override
		public void waitUntilFinished() {
		}

		@Override
		public void waitUntilFinished(long pMilllis) {
		}

		@Override
		public int getNumberOfRunningTasks() {
			return 0;
		}

		/**
		 * This is just a dummy implementation here.
		 */
		@Override
		public TALExecutionCompanionBCI getTALExecutionCompanion() {
			// Callers that fetch the companion after the execution has finished get null here.
			return null;
		}

	}

	private final String mId;

	private final String mVin;
	/**
	 * Volatile because finished() may run in whichever thread waits or cancels, while other
	 * threads read the state through the public methods.
	 */
	private volatile State mState;
	/**
	 * Set by the outer cancelTAL before it delegates, so it reads true even if cancel was
	 * requested after the state had become FinishedState.
	 */
	private boolean mCancelled;

	public boolean isCancelled() {
		return mCancelled;
	}

	/**
	 * @param pId The ID of the new TALExecution instance.
	 * @param pTal The {@link TAL
	 * TAL} to execute.
	 * @param pSVT_Soll This TAL execution will be executed with this (planned) {@link SVT}.
	 * @param pTALExecutionParams TAL execution parameters required for executing a {@link TAL}.
	 */
	public TALExecution(ConnectionSessionData pConnectionSessionData, String pId, TAL pTal, SVT pSVT_Soll,
			TALExecutionParams pTALExecutionParams) {
		mConnectionSessionData = pConnectionSessionData;
		mId = pId;
		VIN vin = pTALExecutionParams.getVin();
		// The empty VIN is detected by reference identity and stored as null. mVin is used only
		// when requestBackupdata has to create a fresh ApplicationBackupData.
		mVin = (VIN.EMPTY_VIN == vin) ? null : vin.getVIN();
		mState = new ActiveState(pTal, pSVT_Soll, pTALExecutionParams);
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

	/**
	 * The flag is set first, so a cancel on a finished execution is still recorded even though
	 * FinishedState ignores the call.
	 */
	public void cancelTAL() {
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

	/**
	 * Return TALExecutionCompanionBCI object from TALExecutionCompanion.
	 * 
	 * @return TALExecutionCompanion object
	 */
	public TALExecutionCompanionBCI getTALExecutionCompanion() {
		return mState.getTALExecutionCompanion();
	}

	/**
	 * Appends ID backup data to an existing "IDBackup.bak" in pWorkingDir, or starts a new one if
	 * that file is missing or empty. FSC data always starts fresh and overwrites "FSCBackup.bak".
	 */
	public void requestBackupdata(File pWorkingDir) {
		// I-Daten
		File fileIDBackupBak = new File(pWorkingDir, "IDBackup.bak");
		ApplicationBackupData applicationBackupData = ApplicationBackupData.readAppBackup(fileIDBackupBak, false);
		// Both a null list and an empty list count as no previous backup, so a new container
		// tagged with mVin replaces whatever was read.
		if (applicationBackupData.getApplicationDataList() == null || applicationBackupData.getApplicationDataList().isEmpty()) {
			sLogger.info("File \"IDBackup.bak\" in directory [" + pWorkingDir.toString() + " ] is empty or doesn't exist.");
			applicationBackupData = new ApplicationBackupData(mVin);
		} else {
			sLogger.info("Add application data to existing File \"IDBackup.bak\" in directory [" + pWorkingDir.toString() + " ]");
		}

		// FSC
		FSCBackupData fscBackupData = new FSCBackupData();

		// ID and FSC backups are handled independently for each line. A line is skipped for a kind
		// if it has no TAs of that kind, or if the helper returns null because the line's status
		// does not allow reading.
		List<TALLine> talLines = getTAL().getTALLines();
		for (TALLine talLine : talLines) {
			if (!talLine.getIDBackup().getTAs().isEmpty()) {
				ApplicationData appData = requestIDBackupdataForECU(pWorkingDir, talLine.getIDBackup(),
						talLine.getECUIdentifier());
				if (appData != null) {
					applicationBackupData.addApplicationData(appData);
				}
			}
			if (!talLine.getFSCBackup().getTAs().isEmpty()) {
				SWTECU fscData = requestFSCBackupDataForECU(talLine.getFSCBackup(), talLine.getECUIdentifier());
				if (fscData != null) {
					fscBackupData.addSWTECU(fscData);
				}
			}
		}

		// The ID file is written first; if that write fails the exception propagates and the FSC
		// file is not written.
		try {
			applicationBackupData.saveToFile(pWorkingDir, "IDBackup.bak");
		} catch (IOException e) {
			throw new PSdZSystemException(PSdZErrorCodes.COULD_NOT_WRITE_INDIVIDUALDATEN_BACKUP, e);
		}
		try {
			fscBackupData.saveToFile(pWorkingDir, "FSCBackup.bak");
		} catch (IOException e) {
			throw new PSdZSystemException(PSdZErrorCodes.COULD_NOT_WRITE_FSC_BACKUP, e);
		}
	}

	/**
	 * Returns null when the line's FSC backup status does not allow reading backup data. Otherwise
	 * it returns an SWTECU, possibly with an empty application list.
	 */
	private static SWTECU requestFSCBackupDataForECU(FSCBackup pFSCBackup, ECUIdentifier pECUIdentifier) {
		ExecutionStatus executionStatus = pFSCBackup.getStatus();
		if (ExecutionStatuses.canReadFSCAndIDRBackupDaten(executionStatus)) {
			List<SWTApplication> listOfSwtAppications = new ArrayList<>();
			List<TA> backupTas = pFSCBackup.getTAs();
			// Every TA in an FSC backup is cast to FSCBackupTA. Only those whose status counts as
			// finished, or finished with warnings, yield an SWTApplication.
			for (int i = 0, n = backupTas.size(); i < n; ++i) {
				FSCBackupTA fscBackupTa = (FSCBackupTA) backupTas.get(i);
				ExecutionStatus taStatus = fscBackupTa.getStatus();
				boolean bValidFscBackupTa = ExecutionStatuses.statusImpliesFinishedOrFinishedWithWarnings(taStatus);
				if (bValidFscBackupTa) {
					SWTApplication swtApplication = new SWTApplication();
					swtApplication.setSWTActionType(SWTActionType.TYPE_RETURN_STATUS);
					swtApplication.setFSCSStatus(FSCSStatus.STATUS_NOT_AVAILABLE);
					swtApplication.setFSCSCertStatus(FSCSCertStatus.STATUS_NOT_AVAILABLE);
					swtApplication.setSWTApplicationID(fscBackupTa.getApplicationID());
					swtApplication.setFSC(fscBackupTa.getFSC());
					byte[] fscCert = fscBackupTa.getFSCCert();
					// A certificate is copied only when it is present and non-empty; a zero-length
					// array leaves the certificate unset.
					if (fscCert != null && fscCert.length > 0) {
						swtApplication.setFSCCert(fscCert);
					}
					listOfSwtAppications.add(swtApplication);
				}
			}
			// The SWTECU is returned even if no TA qualified, so an ECU whose FSC backup status is
			// readable still appears in the FSC file.
			SWTECU fscData = new SWTECU();
			fscData.setECUIdentifier(pECUIdentifier);
			fscData.setSWTApplications(listOfSwtAppications);
			fscData.setRootCertStatus(RootCertStatus.STATUS_NOT_AVAILABLE);
			fscData.setSWSigStatus(SWSigStatus.STATUS_NOT_AVAILABLE);
			return fscData;
		}
		return null;
	}

	/**
	 * Returns null when the line's ID backup status does not allow reading. Otherwise it builds
	 * ApplicationData from the finished or warned TAs, copying IDR files into pWorkingDir for full
	 * TAs and taking the data table from light TAs.
	 */
	private static ApplicationData requestIDBackupdataForECU(File pWorkingDir, IDBackup pIDBackup,
			ECUIdentifier pECUIdentifier) {
		ExecutionStatus executionStatus = pIDBackup.getStatus();
		if (ExecutionStatuses.canReadFSCAndIDRBackupDaten(executionStatus)) {
			ApplicationData applicationData = new ApplicationData(pECUIdentifier);
			List<TA> backupTas = pIDBackup.getTAs();
			for (int i = 0, n = backupTas.size(); i < n; ++i) {
				TA taBackup = backupTas.get(i);
				ExecutionStatus taStatus = taBackup.getStatus();
				boolean bFinished = taStatus.isFinished();
				boolean bWarning = taStatus.isWarning();
				// A TA counts when it is finished or carries a warning; any other TA contributes
				// nothing.
				if (bFinished || bWarning) {
					if (taBackup instanceof IDBackupTA) {
						IDBackupTA idBackupTA = (IDBackupTA) taBackup;
						try {
							// Copy idrs in pWorkingDir from savedToDir
							String sourceDirectory = idBackupTA.getSavedToFile();
							File directory = new File(sourceDirectory);
							String[] directoryContent = directory.list();
							List<String> filesToCopy = new ArrayList<>();
							// list() returns null when the path is not a readable directory. The
							// runtime exception thrown here is caught below and rethrown as a
							// PSdZSystemException carrying the same path.
							if (directoryContent == null) {
								sLogger.trace("Could not read data from the given Directory");
								throw new PSdZRuntimeException(PSdZErrorCodes.CAN_T_READ_DIRECTORY__,
										sourceDirectory);
							}
							for (int k = 0; k < directoryContent.length; k++) {
								// A file is selected only if its name contains both the ECU's base
								// variant and the hex offset of its diagnostic address, so files
								// belonging to other ECUs in the same directory are skipped.
								if (directoryContent[k]
										.contains(pECUIdentifier.getBaseVariant())
										&& directoryContent[k]
												.contains(pECUIdentifier.getDiagAddress().getOffsetAsHex())) {
									filesToCopy.add(directoryContent[k]);
								}
							}
							// Got the content of the directory which need to be copied
							Iterator<String> filesToCopyIterator = filesToCopy.iterator();
							while (filesToCopyIterator.hasNext()) {
								String idrFile = filesToCopyIterator.next();
								String currentIdrWithPath = sourceDirectory + "/" + idrFile;
								String filenameWithoutPath = Files.copyFile(currentIdrWithPath, pWorkingDir);
								// The memory object id is the text between the last underscore and
								// the last dot, so "name_7.dat" gives 7. It must parse as a byte,
								// which limits it to -128 through 127.
								byte memoryObjectId = Byte.valueOf(idrFile.substring(
										idrFile.lastIndexOf("_") + 1,
										idrFile.lastIndexOf(".")));
								// The id becomes a two-byte identifier with the high byte left at
								// zero, so 7 gives {0, 7}.
								byte[] memoryObjectIdentifier = new byte[2];
								memoryObjectIdentifier[1] = memoryObjectId;
								applicationData.addTA(memoryObjectIdentifier, filenameWithoutPath);
							}
						} catch (IOException e) {
							throw new PSdZSystemException(PSdZErrorCodes.ERROR_DURING_COPYING_FILE__,
									e, idBackupTA.getSavedToFile());
						} catch (PSdZRuntimeException e) {
							throw new PSdZSystemException(PSdZErrorCodes.ERROR_DURING_COPYING_FILE__,
									e, idBackupTA.getSavedToFile());
						}
					} else {
						// Any ID backup TA that is not an IDBackupTA is treated as an
						// IDBackupLightTA, and its data table is stored as the light individual
						// data.
						IDBackupLightTA taMultipleMemoryObjects = (IDBackupLightTA) taBackup;
						applicationData.setIndivDataLight(taMultipleMemoryObjects.getDataTable());
					}
				}
			}
			// Returned even when no TA qualified, so the caller adds an entry for every ECU whose
			// backup status is readable.
			return applicationData;
		}
		return null;
	}
}
