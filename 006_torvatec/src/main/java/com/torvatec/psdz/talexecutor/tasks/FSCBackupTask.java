/*
 * Backs up the FSC data held on one ECU and hands the result to the FSC deploy step of the same
 * ECU. The constructor builds one FscBackupTaskStep per FSC backup TA in the task's TAL line, plus
 * preparation, authentication and finalization steps whose status objects are attached to that
 * line. Preparation and authentication only announce themselves through progress events. The TA
 * steps ask the programmer to read the data from the ECU. Finalization then copies the FSC and FSC
 * certificate of each finished backup TA into the FSC deploy TA with the same application ID, so
 * it has data to copy only after the backup steps have set their TA statuses.
 */
package com.torvatec.psdz.talexecutor.tasks;

import com.torvatec.psdz.api.data.tal.ExecutionStatus;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.tal.FSCBackupTA;
import com.torvatec.psdz.api.data.tal.FSCDeploy;
import com.torvatec.psdz.api.data.tal.FSCDeployTA;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TACategory;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.events.PSdZProgrammingStatus;
import com.torvatec.psdz.api.events.PSdZProgressEvent;
import com.torvatec.psdz.api.events.ProgressInfo;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.core.common.data.tal.ExecutionStatuses;
import com.torvatec.psdz.programmer.spec.Programmer;
import com.torvatec.psdz.tasks.base.SingleEcuTask;
import com.torvatec.psdz.tasks.base.TAExecutionTaskStep;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskResults;
import com.torvatec.psdz.tasks.base.TaskReturnCode;
import com.torvatec.psdz.tasks.base.TaskStep;
import com.torvatec.psdz.tasks.base.annotations.FscBackup;
import com.torvatec.psdz.tasks.base.sequence.TaComparator;
import com.torvatec.psdz.topology.bci.TopologyManager;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;

import java.util.Arrays;
import java.util.List;

// FSCBackup-Job ----- executed for each ECU
@FscBackup
public class FSCBackupTask extends SingleEcuTask {
	/**
	 * Used only by FscBackupTaskStep, to run each backup against the ECU.
	 */
	private final Programmer mProgrammer;
	private final TaskStep mFinalization;
	private final TaskStep mPreparation;
	private final TaskStep mAuthentication;

	public FSCBackupTask(DiagAddress pEcuAddress, TALLine pTALLine, TaskApi pTaskApi, TALExecutionParams pParams,
			Programmer pProgrammer, TopologyManager pTopology) {
		super(pEcuAddress, pTALLine, pTaskApi, pParams, pTopology);
		this.mProgrammer = pProgrammer;

		// Each TA is cast to FSCBackupTA, so a TA of any other type in the FSC backup category
		// would make construction fail with a ClassCastException.
		for (TA ta : getTAs()) {
			addTaExecution(ta, new FscBackupTaskStep((FSCBackupTA) ta));
		}

		// Each status element is registered on the TAL line as well as wrapped in its step, so the
		// line shows the phase's status.
		com.torvatec.psdz.api.data.tal.talstatus.Authentication authenticationTalElement = //
				new com.torvatec.psdz.api.data.tal.talstatus.Authentication();
		mAuthentication = new Authentication(authenticationTalElement);
		pTALLine.setAuthentication(authenticationTalElement);

		com.torvatec.psdz.api.data.tal.talstatus.Preparation preparationTalElement = //
				new com.torvatec.psdz.api.data.tal.talstatus.Preparation();
		mPreparation = new Preparation(preparationTalElement);
		pTALLine.setPreparation(preparationTalElement);

		com.torvatec.psdz.api.data.tal.talstatus.Finalization finalizationTalElement = //
				new com.torvatec.psdz.api.data.tal.talstatus.Finalization();
		mFinalization = new Finalization(finalizationTalElement);
		pTALLine.setFinalization(finalizationTalElement);
	}

	@Override
	public void extractAndRegisterTasksIDependOn(TaskList pOn) {
		// Every PrepareVehicleBackupTask in the list must complete before this task may start.
		addDependencies(pOn.getTasks(PrepareVehicleBackupTask.class));
	}

	@Override
	protected TaskStep getEcuAuthentication() {
		return this.mAuthentication;
	}

	@Override
	protected TaskStep getEcuFinalization() {
		return this.mFinalization;
	}

	@Override
	protected TaskStep getEcuPreparation() {
		return this.mPreparation;
	}

	@Override
	public long getEstimatedDuration() {
		// A task with nothing to do is estimated at zero. Otherwise the estimate is the
		// authentication time plus 500 per TA; for example, an authentication time of 2000 and 3
		// TAs give 2000 + 3 * 500 = 3500.
		if (doesSomething()) {
			int authenticationTime = getFlashTimingParameters().getAuthenticationTime();
			return authenticationTime + getTAs().size() * 500;
		}
		return 0;
	}

	@Override
	protected List<TA> getTAs() {
		return getTALLine().getFSCBackup().getTAs();
	}

	@Override
	protected TACategory getTransaction() {
		return getTALLine().getFSCBackup();
	}

	@Override
	protected TACategories getTransactionsCategory() {
		return TACategories.FSC_BACKUP;
	}

	@Override
	protected TA[] sortTAs(ECUIdentifier ecuIdentifier) {
		// Sorts a new array, so the TA list of the TAL line keeps its order; the comparator is
		// built with a null argument.
		TA[] result = getTAs().toArray(new TA[getTAs().size()]);
		Arrays.sort(result, new TaComparator(null));
		return result;
	}

	/**
	 * Sends no request to the ECU: it reports a started and a finished authentication event and
	 * always returns FINISHED.
	 */
	private class Authentication extends TaskStep {

		public Authentication(com.torvatec.psdz.api.data.tal.talstatus.Authentication pAuthenticationTalElement) {
			super.setTALElement(pAuthenticationTalElement);
			super.setTaskApi(FSCBackupTask.this.getTaskApi());
		}

		@Override
		public TaskResult doExecute() {
			PSdZProgrammingStatus status = //
					PSdZProgrammingStatus.authenticateECUforFSCBackup;

			ECUIdentifier id = FSCBackupTask.this.getTALLine().getECUIdentifier();

			// Both events carry the same status and ECU identifier and are sent one right after
			// the other, so listeners see the phase begin and end.
			FSCBackupTask.this.getTaskApi().firePSdZEvent(//
					new PSdZProgressEvent( // @formatter:off
							this, 
							PSdZEventCodes.AUTHENTICATE_ECUFSCBACKUP_STARTED, 
							ProgressInfo.ACTION_STARTED, 
							status,
							id, //
						getTaskApi().getEventManagerInternal().getCurrentEventID() //
					)); // @formatter:on

			FSCBackupTask.this.getTaskApi().firePSdZEvent(//
					new PSdZProgressEvent( // @formatter:off
							this, 
							PSdZEventCodes.AUTHENTICATE_ECUFSCBACKUP_FINISHED,
							ProgressInfo.ACTION_FINISHED, 
							status,
							id, //
						getTaskApi().getEventManagerInternal().getCurrentEventID() //
					)); // @formatter:on

			return new TaskResult(TaskReturnCode.FINISHED);
		}
	}

	// Part of the FSC backup TA - Execution
	private class Finalization extends TaskStep {

		/**
		 * Links the step to the TAL line's finalization status element and to the owning task's
		 * API.
		 */
		public Finalization(com.torvatec.psdz.api.data.tal.talstatus.Finalization pFinalizationTalElement) {
			super.setTALElement(pFinalizationTalElement);
			super.setTaskApi(FSCBackupTask.this.getTaskApi());
		}

		@Override
		public TaskResult doExecute() {
			PSdZProgrammingStatus status = PSdZProgrammingStatus.finalizeECUFSCBackup;

			ECUIdentifier id = FSCBackupTask.this.getTALLine().getECUIdentifier();

			FSCBackupTask.this.getTaskApi().firePSdZEvent( //
					new PSdZProgressEvent( // @formatter:off
							this, 
							PSdZEventCodes.FINALIZE_ECUFSCBACKUP_STARTED,
							ProgressInfo.ACTION_STARTED, 
							status,
							id, //
						getTaskApi().getEventManagerInternal().getCurrentEventID() //
					)); // @formatter:on

			// find corresponding fsc deploy task which we need to adjust
			ECUIdentifier ecuId = FSCBackupTask.this.getTALLine().getECUIdentifier();
			// Stays null only when no TAL line in the whole TAL has this ECU's identifier.
			FSCDeploy fscdeploy = null;
			List<TALLine> tallines = FSCBackupTask.this.getTALExecutionParams()//
					.getTAL().getTALLines();
			// Takes the FSC deploy of the first line for this ECU that has deploy TAs. If no such
			// line has any, the deploy of the last matching line is kept, and the copy loop below
			// then finds nothing to write into.
			for (TALLine talline : tallines) {
				if (!talline.getECUIdentifier().equals(ecuId)) {
					continue;
				}
				fscdeploy = talline.getFSCDeploy();
				if (!fscdeploy.getTAs().isEmpty()) {
					break;
				}
			}

			// Without a matching line, the finish event is sent with an error marker before the
			// exception, so listeners still see the phase end.
			if (fscdeploy == null) {
				FSCBackupTask.this.getTaskApi().//
						firePSdZEvent(new PSdZProgressEvent( // @formatter:off
								this, 
								PSdZEventCodes.FINALIZE_ECUFSCBACKUP_FINISHED, 
								ProgressInfo.ACTION_FINISHED_WITH_ERROR, 
								status,
								id, //
						getTaskApi().getEventManagerInternal().getCurrentEventID() //
					)); // @formatter:on

				// The error context names the ECU and this task's FSC_BACKUP category, with the
				// FSC deploy preparation status.
				ExecutionContext context = new ExecutionContext( // @formatter:off
						ContextCategory.TAL, 
						PSdZProgrammingStatus.prepareECUforFSCDeploy,
						ecuId, 
						FSCBackupTask.this.getTransactionsCategory(), 
						null, 
						null //
				); // @formatter:on

				throw new PSdZRuntimeException( // @formatter:off
						PSdZErrorCodes.NO_FSCDEPLOY_TASK_FOR_FSCBACKUP_TASK_FOUND, 
						context //
				); // @formatter:on
			}

			// now copy all FSC and FSCCert from all successful FSCBackups
			List<TA> fscDeployTAs = fscdeploy.getTAs();
			// Backups whose status is anything other than finished or finished with warnings are
			// skipped, so a failed or never-run backup leaves the deploy TA unchanged.
			for (TA ta : FSCBackupTask.this.getTAs()) {
				FSCBackupTA backupTA = (FSCBackupTA) ta;
				if (!ExecutionStatuses.statusImpliesFinishedOrFinishedWithWarnings(backupTA.getStatus())) {
					continue;
				}
				SWTApplicationID backupTAapplicationID = backupTA.getApplicationID();
				int count = fscDeployTAs.size();
				// Only the first deploy TA with an equal application ID receives the data; the
				// break after the copy stops the search, so later deploy TAs with the same ID keep
				// their values.
				for (int i = 0; i < count; i++) {
					FSCDeployTA deployTA = (FSCDeployTA) fscDeployTAs.get(i);
					if (!backupTAapplicationID.equals(deployTA.getApplicationID())) {
						continue;
					}
					// Perform copy of FSC and FSCCert
					byte[] backupFSC = backupTA.getFSC();
					// The deploy TA gets its own array, so later changes to the backup TA's buffer
					// do not reach it.
					byte[] newFSC = new byte[backupFSC.length];
					System.arraycopy(backupFSC, 0, newFSC, 0, backupFSC.length);
					deployTA.setFSC(newFSC);
					byte[] backupFSCCert = backupTA.getFSCCert();
					// An empty certificate is not copied, and the deploy TA keeps whatever
					// certificate it already had.
					if (backupFSCCert.length > 0) {
						byte[] newFSCCert = new byte[backupFSCCert.length];
						System.arraycopy(backupFSCCert, 0, newFSCCert, 0, backupFSCCert.length);
						deployTA.setFSCCert(newFSCCert);
					}
					break;
				}
			}

			FSCBackupTask.this.getTaskApi().firePSdZEvent(//
					new PSdZProgressEvent( // @formatter:off
							this, 
							PSdZEventCodes.FINALIZE_ECUFSCBACKUP_FINISHED, 
							ProgressInfo.ACTION_FINISHED, 
							status,
							id, //
						getTaskApi().getEventManagerInternal().getCurrentEventID() //
					)); // @formatter:on

			// The copy phase has no failure result of its own; the only failure path is the
			// exception thrown above.
			return new TaskResult(TaskReturnCode.FINISHED);
		}
	}

	// Part of the FSC backup TA - Execution
	private class FscBackupTaskStep extends TAExecutionTaskStep {
		/**
		 * The TA this step executes; it is also the step's status element, so status changes made
		 * on it show on the TAL line.
		 */
		private final FSCBackupTA mTA;

		FscBackupTaskStep(FSCBackupTA pTA) {
			this.mTA = pTA;
			super.setTALElement(mTA);
			super.setTaskApi(FSCBackupTask.this.getTaskApi());
			// Hands the task API's transaction counter interface to the TA execution base step.
			super.setTransactinoCounterInterface(FSCBackupTask.this.getTaskApi().getTransactionCounterInterface());
		}

		@Override
		public TaskResult doExecute() {
			// Only TAs still to run (EXECUTABLE) are processed.
			if (this.mTA.getStatus() == ExecutionStatus.EXECUTABLE) {
				// Only a TA still marked EXECUTABLE reaches the programmer, and the programmer's
				// TA result is converted into the step's task result.
				TAResult result = FSCBackupTask.this.mProgrammer.executeFSCBackup(this.mTA,
						FSCBackupTask.this.getTALLine().getECUIdentifier());
				return TaskResults.convertToTaskResult(result);
			}
			// A TA in any other status is reported as FINISHED without contacting the ECU, so a TA
			// that already ran is not backed up twice.
			return new TaskResult( // @formatter:off
					TaskReturnCode.FINISHED);
		}

		@Override
		public TA getTA() {
			return this.mTA;
		}

		@Override
		public TALLine getTALine() {
			// Answers with the owning task's TAL line, so the step reports against the same line
			// as the task.
			return FSCBackupTask.this.getTALLine();
		}
	}

	// Part of the FSC backup TA - Execution
	private class Preparation extends TaskStep {

		/**
		 * Like Authentication, this step does no ECU work: it sends a started and a finished
		 * preparation event and returns FINISHED.
		 */
		public Preparation(com.torvatec.psdz.api.data.tal.talstatus.Preparation pPreparationTalElement) {
			super.setTALElement(pPreparationTalElement);
			super.setTaskApi(FSCBackupTask.this.getTaskApi());
		}

		@Override
		public TaskResult doExecute() {
			PSdZProgrammingStatus status = PSdZProgrammingStatus.prepareECUforFSCBackup;

			ECUIdentifier id = FSCBackupTask.this.getTALLine().getECUIdentifier();

			FSCBackupTask.this.getTaskApi().firePSdZEvent(//
					new PSdZProgressEvent( // @formatter:off
							this, 
							PSdZEventCodes.PREPARE_ECUFSCBACKUP_STARTED, 
							ProgressInfo.ACTION_STARTED, 
							status,
							id, //
						getTaskApi().getEventManagerInternal().getCurrentEventID() //
					)); // @formatter:on

			FSCBackupTask.this.getTaskApi().firePSdZEvent(//
					new PSdZProgressEvent( // @formatter:off
							this, 
							PSdZEventCodes.PREPARE_ECUFSCBACKUP_FINISHED, 
							ProgressInfo.ACTION_FINISHED, 
							status,
							id, //
						getTaskApi().getEventManagerInternal().getCurrentEventID() //
					)); // @formatter:on

			return new TaskResult(TaskReturnCode.FINISHED);
		}
	}
}
