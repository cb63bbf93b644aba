/*
 * Runs the HDD update transaction for one ECU in four kinds of step: authentication, preparation,
 * one execution step per HDD update TA, and finalization. The constructor creates each step and
 * attaches a new TAL status element for it to the TAL line, so progress is recorded on that line.
 * Each TA step starts a download on the ECU from the configured URL, polls its status once a
 * second until it leaves the in-progress states, and requires a finished status at the end. The TA
 * steps write the shared flag mWroteAllSuccessfully, and finalization passes it to the ECU, so
 * finalization sees whatever the TA steps that ran before it left there. Every step reports start,
 * finish, error or stop through PSdZ events that carry the current event ID.
 */
package com.torvatec.psdz.tasks.flash;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.HDDDownloadStatus;
import com.torvatec.psdz.api.data.tal.HDDUpdateTA;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TACategory;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.events.PSdZProgrammingStatus;
import com.torvatec.psdz.api.events.PSdZProgressEvent;
import com.torvatec.psdz.api.events.PSdZTransactionEvent;
import com.torvatec.psdz.api.events.ProgressInfo;
import com.torvatec.psdz.api.events.TransactionInfo;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.PSdZMonitorLogger;
import com.torvatec.psdz.common.base.ThreadUtil;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.pdx.repository.sequence.SWESeq;
import com.torvatec.psdz.tasks.base.AbstractPreparation;
import com.torvatec.psdz.tasks.base.SingleEcuTask;
import com.torvatec.psdz.tasks.base.TAExecutionTaskStep;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskResults;
import com.torvatec.psdz.tasks.base.TaskReturnCode;
import com.torvatec.psdz.tasks.base.TaskStep;
import com.torvatec.psdz.tasks.base.annotations.HDDUpdate;
import com.torvatec.psdz.tasks.base.annotations.PrepareVehicleHDDUpdate;
import com.torvatec.psdz.tasks.base.sequence.TopologicalOrder;
import com.torvatec.psdz.tasks.flash.jobs.HDDDownloadStatusResult;
import com.torvatec.psdz.tasks.flash.jobs.HddUpdateJobsBCI;
import com.torvatec.psdz.topology.bci.TopologyManager;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Only one ECU's HDD update category is handled here; the work for other ECUs and categories
 * belongs to other tasks.
 */
@HDDUpdate
public class HDDUpdateTask extends SingleEcuTask
{
	private static final Logger S_LOGGER = LoggerFactory.create();
	private static final Logger MONITOR_LOGGER = PSdZMonitorLogger.getLogger();

	// non-static fields
	private final TaskStep mAuthentication, mFinalization, mPreparation;
	private final HddUpdateJobsBCI mHddUpdateJobs;
	/**
	 * Starts false. HddUpdateTaskStep.signalFinish sets it to true. signalError, signalStop and a
	 * wrong final status set it to false. With several TAs it holds the value left by the last
	 * step that set it.
	 */
	private boolean mWroteAllSuccessfully = false;
	/**
	 * Looked up once per task instance and used only to stamp each fired event with the current
	 * event ID.
	 */
	private final EventManagerInternal mEventManager = Registry.getInstance().get(EventManagerInternal.class);

	/**
	 * The super call must come first, because getTAs reads the TAL line that the superclass
	 * stores.
	 */
	public HDDUpdateTask(DiagAddress pEcuAddress, TALLine pTALLine, TaskApi pTaskApi, HddUpdateJobsBCI pHttpUpdateJobs,
			TALExecutionParams pParams, TopologyManager pTopology)
	{
		super(pEcuAddress, pTALLine, pTaskApi, pParams, pTopology);
		this.mHddUpdateJobs = pHttpUpdateJobs;

		// create the TaskSteps for the TAs to execute
		for (TA ta : getTAs())
		{
			// Each TA in the HDD update category is cast to HDDUpdateTA, so any other TA type
			// there would throw ClassCastException while the task is being built.
			addTaExecution(ta, new HddUpdateTaskStep((HDDUpdateTA) ta));
		}

		// create authentication step
		com.torvatec.psdz.api.data.tal.talstatus.Authentication authenticationTalElement = new com.torvatec.psdz.api.data.tal.talstatus.Authentication();
		// Authentication and preparation draw their ID references from counters on the task API;
		// the finalization element below gets no ID reference.
		authenticationTalElement.setIDReference(getTaskApi().getNextAuthenticationID());
		mAuthentication = new Authentication(authenticationTalElement);
		pTALLine.setAuthentication(authenticationTalElement);

		// create preparation step
		com.torvatec.psdz.api.data.tal.talstatus.Preparation preparationTalElement = new com.torvatec.psdz.api.data.tal.talstatus.Preparation();
		preparationTalElement.setIDReference(getTaskApi().getNextPreparationID());
		// The preparation step also receives this task, which AbstractPreparation needs for its
		// SVK read.
		mPreparation = new Preparation(preparationTalElement, this);
		pTALLine.setPreparation(preparationTalElement);

		// create finalization step
		com.torvatec.psdz.api.data.tal.talstatus.Finalization finalizationTalElement = new com.torvatec.psdz.api.data.tal.talstatus.Finalization();
		mFinalization = new Finalization(finalizationTalElement);
		pTALLine.setFinalization(finalizationTalElement);
	}

	@Override
	public void extractAndRegisterTasksIDependOn(TaskList pOn)
	{
		// This task waits for every task marked @PrepareVehicleHDDUpdate in the list, so the
		// vehicle-level preparation runs before this ECU's update.
		addDependencies(pOn.getTasksByAnnotation(PrepareVehicleHDDUpdate.class));
	}

	@Override
	protected TaskStep getEcuAuthentication()
	{
		return mAuthentication;
	}

	@Override
	protected TaskStep getEcuFinalization()
	{
		return mFinalization;
	}

	@Override
	protected TaskStep getEcuPreparation()
	{
		return mPreparation;
	}

	/**
	 * The estimate counts only TAs whose status is EXECUTABLE, at 15 minutes for NAVD and 2
	 * minutes for ENTD; TAs of any other process class add nothing. For example, two executable
	 * NAVD TAs and one ENTD TA give 2*900000 + 120000 = 1920000 ms. A task that does nothing
	 * returns 0 at once.
	 */
	@Override
	public long getEstimatedDuration()
	{
		long execTimeMs = 0L;

		if (!this.doesSomething())
		{
			return execTimeMs;
		}

		List<TA> tas = this.getTAs();

		for (TA ta : tas)
		{
			if (ta.getStatus().equals(ExecutionStatus.EXECUTABLE))
			{
				ProcessClass processClass = ta.getSGBMID().getProcessClass();

				if (processClass.equals(ProcessClass.PC_NAVD))
				{
					execTimeMs += (15 * 60 * 1000); // 15 min for NAVD
				}
				else if (processClass.equals(ProcessClass.PC_ENTD))
				{
					execTimeMs += (2 * 60 * 1000); // 2 min for ENTD
				}
			}
		}

		return execTimeMs;
	}

	@Override
	protected List<TA> getTAs()
	{
		return getTALLine().getHDDUpdate().getTAs();
	}

	@Override
	protected TACategory getTransaction()
	{
		return getTALLine().getHDDUpdate();
	}

	@Override
	protected TACategories getTransactionsCategory()
	{
		return TACategories.HDD_UPDATE;
	}

	/**
	 * The TAs are ordered with the SWE sequence for this task's BLID. Its file status is written
	 * to the monitor log before sorting.
	 */
	@Override
	protected TA[] sortTAs(ECUIdentifier ecuIdentifier)
	{
		SWESeq sweseq = getTaskApi().getSWESeq(getBLID());

		// add SweseqFileStatus info in log
		MONITOR_LOGGER.info(sweseq.getSweseqFileStatusInfo());

		return TopologicalOrder.topologicalSort(ecuIdentifier, sweseq, this.getTAs());
	}

	/**
	 * Signs the seed from the preparation result and sends the key, together with the mileage, to
	 * authenticate the ECU for the HDD update.
	 */
	private class Authentication extends TaskStep
	{

		private final PSdZProgrammingStatus mStatus = PSdZProgrammingStatus.authenticateECUforHDDUpdate;

		public Authentication(com.torvatec.psdz.api.data.tal.talstatus.Authentication pAuthenticationTalElement)
		{
			super.setTALElement(pAuthenticationTalElement);
			super.setTaskApi(HDDUpdateTask.this.getTaskApi());
		}

		@Override
		public TaskResult doExecute()
		{
			TAResult taResult = new TAResult(TAReturnCode.SUCCESS);
			
			// The started event fires before the seed check. A missing or empty seed therefore
			// ends the step after a start event but with no finish or error event.
			this.signalStart();
			try {
				if (!HDDUpdateTask.this.getPreparationResultWrapper().containsNotEmptySeed())
				{
					return createWhenSeedIsNullOrEmpty(mStatus, HDDUpdateTask.this.getEcuIdentifier());
				}
	
				// The challenge is signed with the seed, the extended authentication value and the
				// integer authentication level used for programming.
				byte[] key = HDDUpdateTask.this.signChallenge(HDDUpdateTask.this.getPreparationResultWrapper().getSeed(),
						HDDUpdateTask.this.getPreparationResultWrapper().getExtendedAuthValue(),
						mHddUpdateJobs.getAuthenticationLevelProg().getIntValue());
	
				taResult = mHddUpdateJobs.authenticateEcuforHddUpdate(HDDUpdateTask.this.getEcuIdentifier(), key,
						HDDUpdateTask.this.getTALExecutionParams().getMileage());
	
				// A non-SUCCESS return code fires no finish event and no error event; the failure
				// reaches the caller only through the converted task result.
				if (taResult.getTAReturnCode() == TAReturnCode.SUCCESS)
				{
					this.signalFinish();
				}
				
			} catch (RuntimeException e) {
				this.signalError();
				throw e;
			}
				
			return TaskResults.convertToTaskResult(taResult);
		}

		private void signalError()
		{
			HDDUpdateTask.this.getTaskApi().firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.AUTHENTICATE_ECUFOR_HDDUPDATE_ERROR,
					ProgressInfo.ACTION_FINISHED_WITH_ERROR, mStatus, HDDUpdateTask.this.getEcuIdentifier(),
					mEventManager.getCurrentEventID()));
		}

		private void signalFinish()
		{
			HDDUpdateTask.this.getTaskApi().firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.AUTHENTICATE_ECUFOR_HDDUPDATE_FINISHED,
					ProgressInfo.ACTION_FINISHED, mStatus, HDDUpdateTask.this.getEcuIdentifier(), mEventManager.getCurrentEventID()));
		}

		private void signalStart()
		{
			HDDUpdateTask.this.getTaskApi().firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.AUTHENTICATE_ECUFOR_HDDUPDATE_STARTED,
					ProgressInfo.ACTION_STARTED, mStatus, HDDUpdateTask.this.getEcuIdentifier(), mEventManager.getCurrentEventID()));
		}
	}

	/**
	 * Closes the HDD update on the ECU and passes it the FLA mode, the VIN and whether the TA
	 * steps all wrote successfully.
	 */
	private class Finalization extends TaskStep
	{

		private final PSdZProgrammingStatus mStatus = PSdZProgrammingStatus.finalizeECUHDDUpdate;

		public Finalization(com.torvatec.psdz.api.data.tal.talstatus.Finalization pFinalizationTalElement)
		{
			super.setTALElement(pFinalizationTalElement);
			super.setTaskApi(HDDUpdateTask.this.getTaskApi());
		}

		@Override
		public TaskResult doExecute()
		{
			// The ECU is added to the flashed list before the finalize call, so it stays listed
			// even if finalization throws.
			HDDUpdateTask.this.getTaskApi().addToFlashedECUList(HDDUpdateTask.this.getEcuIdentifier());
			
			this.signalStart();
			
			try {
				mHddUpdateJobs.finalizeEcuHddUpdate(HDDUpdateTask.this.getEcuIdentifier(),
						HDDUpdateTask.this.getTALExecutionParams().isFlaMode(), mWroteAllSuccessfully,
						HDDUpdateTask.this.getTALExecutionParams().getVin().getVIN());
	
				this.signalFinish();
				
			} catch (RuntimeException e) {
				this.signalError();
				throw e;
			}
			
			return new TaskResult(TaskReturnCode.FINISHED);
		}

		private void signalError()
		{
			HDDUpdateTask.this.getTaskApi().firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.FINALIZE_ECUFLASH_ERROR,
					ProgressInfo.ACTION_FINISHED_WITH_ERROR, mStatus, HDDUpdateTask.this.getEcuIdentifier(),
					mEventManager.getCurrentEventID()));
		}

		private void signalFinish()
		{
			HDDUpdateTask.this.getTaskApi().firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.FINALIZE_ECUFLASH_FINISHED,
					ProgressInfo.ACTION_FINISHED, mStatus, HDDUpdateTask.this.getEcuIdentifier(), mEventManager.getCurrentEventID()));
		}

		private void signalStart()
		{
			HDDUpdateTask.this.getTaskApi().firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.FINALIZE_ECUHDDUPDATE_STARTED,
					ProgressInfo.ACTION_STARTED, mStatus, HDDUpdateTask.this.getEcuIdentifier(), mEventManager.getCurrentEventID()));
		}
	}

	private class Preparation extends AbstractPreparation
	{

		private final PSdZProgrammingStatus mStatus = PSdZProgrammingStatus.prepareECUforHDDUpdate;

		Preparation(com.torvatec.psdz.api.data.tal.talstatus.Preparation pPreparationTalElement, SingleEcuTask pSingleEcuTask)
		{
			super(pSingleEcuTask, HDDUpdateTask.this.getTaskApi(), pPreparationTalElement);
		}

		/**
		 * The SVK is read first. If that read carries a throwable, its result is returned as it
		 * is, and no prepare call or prepare event follows.
		 */
		@Override
		public TaskResult doExecute()
		{
			TaskResult readSvkResult = this.readSvk();
			Throwable throwable = readSvkResult.getThrowable();
			if (throwable != null)
			{
				return readSvkResult;
			}

			this.signalStart();
			
			try {
				// Sends the seed from the preparation result, the FLA mode and whether the
				// programming counter must be checked.
				mHddUpdateJobs.prepareEcuForHddUpdate(HDDUpdateTask.this.getEcuIdentifier(),
						HDDUpdateTask.this.getPreparationResultWrapper().getSeed(),
						HDDUpdateTask.this.getTALExecutionParams().isFlaMode(),
						HDDUpdateTask.this.getTaskApi().mustCheckProgrammingCounter());
	
				this.signalFinish();
				
			} catch (RuntimeException e) {
				this.signalError();
				throw e;
			}
			
			return new TaskResult(TaskReturnCode.FINISHED);
		}

		private void signalError()
		{
			HDDUpdateTask.this.getTaskApi().firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.PREPARE_ECUFOR_HDDUPDATE_ERROR,
					ProgressInfo.ACTION_FINISHED_WITH_ERROR, mStatus, HDDUpdateTask.this.getEcuIdentifier(),
					mEventManager.getCurrentEventID()));
		}

		private void signalFinish()
		{
			HDDUpdateTask.this.getTaskApi().firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.PREPARE_ECUFOR_HDDUPDATE_FINISHED,
					ProgressInfo.ACTION_FINISHED, mStatus, HDDUpdateTask.this.getEcuIdentifier(), mEventManager.getCurrentEventID()));
		}

		private void signalStart()
		{
			HDDUpdateTask.this.getTaskApi().firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.PREPARE_ECUFOR_HDDUPDATE_STARTED,
					ProgressInfo.ACTION_STARTED, mStatus, HDDUpdateTask.this.getEcuIdentifier(), mEventManager.getCurrentEventID()));
		}
	}

	/**
	 * mStatus holds the latest download status reported by the start, check or stop job. The
	 * helpers below read it and copy it onto the TA.
	 */
	private class HddUpdateTaskStep extends TAExecutionTaskStep
	{

		/**
		 * The step sleeps before each status check, so the first check comes at least one second
		 * after the download starts.
		 */
		private static final int POLL_INTERVAL_MS = 1000;
		private final HDDUpdateTA mTA;
		private HDDDownloadStatus mStatus;

		HddUpdateTaskStep(HDDUpdateTA pTA)
		{
			mTA = pTA;
			super.setTALElement(mTA);
			super.setTaskApi(HDDUpdateTask.this.getTaskApi());
			super.setTransactionCounterInterface(HDDUpdateTask.this.getTaskApi().getTransactionCounterInterface());
		}

		/**
		 * Runs once polling has ended. Any final status other than DLFIN clears the success flag
		 * and throws, with the ECU's diagnostic address offset, its base variant and the bad
		 * status in the exception. No finish event fires on that path.
		 */
		private void checkFinalHddUpdateStatus()
		{
			if (mStatus != HDDDownloadStatus.DLFIN)
			{
				mWroteAllSuccessfully = false;
				final ECUIdentifier ecuId = HDDUpdateTask.this.getTALLine().getECUIdentifier();
				throw new PSdZCommunicationException(PSdZErrorCodes.STATUS_CHECK_DELIVERED_WRONG_STATUS__,
						new ExecutionContext(ecuId.getDiagAddress().getOffsetAsInt(), ecuId.getBaseVariant()),
						new Object[]{mStatus});
			}
		}

		@Override
		public TaskResult doExecute()
		{
			// The start result counts as FINISHED only when the ECU reports a download in
			// progress. Only then does polling begin, and any other result is returned at once.
			TaskReturnCode httpUpdateResult = this.startHddUpdate();
			if (httpUpdateResult != TaskReturnCode.FINISHED)
			{
				return new TaskResult(httpUpdateResult);
			}
			else
			{
				TaskReturnCode returnCode = this.pollUntilHddUpdateFinished();
				if (returnCode != TaskReturnCode.FINISHED)
				{
					return new TaskResult(returnCode);
				}
			}

			// The final check can still throw after polling returns FINISHED, because polling also
			// ends on statuses other than DLFIN.
			this.checkFinalHddUpdateStatus();

			this.signalFinish();
			return new TaskResult(TaskReturnCode.FINISHED);
		}

		private boolean downloadInProgress()
		{
			// DLSTA and DLIP count as still running. Any other status, including DLFIN, stops the
			// polling loop.
			return mStatus == HDDDownloadStatus.DLIP || mStatus == HDDDownloadStatus.DLSTA;
		}

		@Override
		public TA getTA()
		{
			return mTA;
		}

		@Override
		public TALLine getTALine()
		{
			return HDDUpdateTask.this.getTALLine();
		}

		/**
		 * For example, checks that return DLSTA, DLIP and then DLFIN take three rounds of about
		 * one second each and return FINISHED. An interruption is tested after each status read,
		 * even one that shows the download has finished, and it stops the download on the ECU and
		 * returns FAILED.
		 */
		private TaskReturnCode pollUntilHddUpdateFinished()
		{
			do
			{
				ThreadUtil.sleep(POLL_INTERVAL_MS);
				HDDDownloadStatusResult checkResult = mHddUpdateJobs.checkEcuHddUpdate(HDDUpdateTask.this.getTALLine().getECUIdentifier());
				mStatus = checkResult.getStatus();
				this.signalProgress(checkResult.getSecondsToCompletion());

				if (HDDUpdateTask.this.getTaskApi().executionInterrupted())
				{
					// The status returned by the stop job replaces the polled one, so the TA
					// records the state after stopping.
					mStatus = mHddUpdateJobs.stopEcuHddUpdate(HDDUpdateTask.this.getTALLine().getECUIdentifier());
					this.signalStop();
					return TaskReturnCode.FAILED;
				}

			}
			while (this.downloadInProgress());

			return TaskReturnCode.FINISHED;
		}

		/**
		 * Used when the start job returns a status that is not in progress. The TA records that
		 * status and the success flag is cleared.
		 */
		private void signalError()
		{
			S_LOGGER.warn(
					"expected status " + HDDDownloadStatus.DLSTA.getName() + " or " + HDDDownloadStatus.DLIP.getName() + " but got " + mStatus.getName());

			HDDUpdateTask.this.getTaskApi().firePSdZEvent(new PSdZTransactionEvent(this, PSdZEventCodes.HDDUPDATE_TA_ERROR_UNEXPECTED_STATE,
					HDDUpdateTask.this.getTALLine().getECUIdentifier(), HDDUpdateTask.this.getTransactionsCategory(),
					TransactionInfo.ACTION_FINISHED_WITH_ERROR, mTA.getSGBMID(), 0, 0, 0,
					mEventManager.getCurrentEventID(), new Object[0]));
			mTA.setHDDDownloadStatus(mStatus);
			mWroteAllSuccessfully = false;
		}

		private void signalFinish()
		{
			HDDUpdateTask.this.getTaskApi().firePSdZEvent(new PSdZTransactionEvent(this, PSdZEventCodes.HDDUPDATE_TA_FINISHED,
					HDDUpdateTask.this.getTALLine().getECUIdentifier(), HDDUpdateTask.this.getTransactionsCategory(),
					TransactionInfo.ACTION_FINISHED, mTA.getSGBMID(), 0, 0, 0, mEventManager.getCurrentEventID(),
					new Object[0]));
			// Set only after the event has fired, and only on the path that passed the final DLFIN
			// check.
			mWroteAllSuccessfully = true;
		}

		private void signalMissingUrl()
		{
			S_LOGGER.warn("HDDUpdateURL is not set");
			HDDUpdateTask.this.getTaskApi().firePSdZEvent(new PSdZTransactionEvent(this,
					PSdZEventCodes.HDDUPDATE_TA_ERROR_HDDUPDATE_URL_IS_NOT_SET, HDDUpdateTask.this.getTALLine().getECUIdentifier(),
					HDDUpdateTask.this.getTransactionsCategory(), TransactionInfo.ACTION_FINISHED_WITH_ERROR, mTA.getSGBMID(), 0, 0, 0,
					mEventManager.getCurrentEventID(), new Object[0]));
		}

		/**
		 * Fires no event; it only records the current status and the remaining seconds on the TA,
		 * so the TAL line shows the download's progress.
		 */
		private void signalProgress(long pSecondsToCompletion)
		{
			mTA.setHDDDownloadStatus(mStatus);
			mTA.setSecondsToCompletion(pSecondsToCompletion);
			
		}

		private void signalStart()
		{
			HDDUpdateTask.this.getTaskApi().firePSdZEvent(new PSdZTransactionEvent(this, PSdZEventCodes.HDDUPDATE_TA_STARTED,
					HDDUpdateTask.this.getTALLine().getECUIdentifier(), HDDUpdateTask.this.getTransactionsCategory(),
					TransactionInfo.ACTION_STARTED, mTA.getSGBMID(), 0, 0, 0, mEventManager.getCurrentEventID(),
					new Object[0]));
		}

		/**
		 * The TA records the status after stopping, and the event is reported as finished with
		 * error.
		 */
		private void signalStop()
		{
			mTA.setHDDDownloadStatus(mStatus);
			mWroteAllSuccessfully = false;
			S_LOGGER.trace("application triggered interruption of download process");
			HDDUpdateTask.this.getTaskApi().firePSdZEvent(new PSdZTransactionEvent(this, PSdZEventCodes.HDDUPDATE_TA_STOPPED,
					HDDUpdateTask.this.getTALLine().getECUIdentifier(), HDDUpdateTask.this.getTransactionsCategory(),
					TransactionInfo.ACTION_FINISHED_WITH_ERROR, mTA.getSGBMID(), 0, 0, 0,
					mEventManager.getCurrentEventID(), new Object[0]));
		}

		private TaskReturnCode startHddUpdate()
		{
			// The started event fires before the URL check, so a missing URL shows up as a start
			// event followed by an error event.
			this.signalStart();

			String hddUpdateURL = HDDUpdateTask.this.getTALExecutionParams().getHddUpdateURL();
			// Only a null URL counts as missing; any other value goes to the ECU as given.
			if (hddUpdateURL == null)
			{
				this.signalMissingUrl();
				return TaskReturnCode.FAILED;
			}

			mStatus = mHddUpdateJobs.startEcuHddUpdate(HDDUpdateTask.this.getTALLine().getECUIdentifier(), mTA.getSGBMID(),
					hddUpdateURL);

			// A start that leaves the download in progress counts as success here, and the caller
			// goes on to poll.
			if (this.downloadInProgress())
			{
				return TaskReturnCode.FINISHED;
			}

			this.signalError();

			return TaskReturnCode.FAILED;
		}
	}

}
