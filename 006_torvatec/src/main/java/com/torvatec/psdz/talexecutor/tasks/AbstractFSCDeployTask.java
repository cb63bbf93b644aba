/*
 * Deploys FSC TAs to a single ECU as a task made of one execution step per TA plus preparation,
 * authentication and finalization steps, which the base task obtains through the overridden hooks.
 * Preparation reads the SVK and prepares the ECU with the preparation seed. Authentication signs
 * that seed when one exists, sends the key, then reads the SWT status into mStatus. That status is
 * shared: each deploy step passes it to the BCI and sortTAs orders TAs by it, so both see null
 * unless authentication has run first.
 */
package com.torvatec.psdz.talexecutor.tasks;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.swt.StatusLesenResult;
import com.torvatec.psdz.api.data.tal.FSCDeployTA;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TACategory;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.events.PSdZProgrammingStatus;
import com.torvatec.psdz.api.events.PSdZProgressEvent;
import com.torvatec.psdz.api.events.ProgressInfo;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.programmer.spec.Programmer;
import com.torvatec.psdz.tasks.base.SingleEcuTask;
import com.torvatec.psdz.tasks.base.TAExecutionTaskStep;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskResults;
import com.torvatec.psdz.tasks.base.TaskReturnCode;
import com.torvatec.psdz.tasks.base.TaskStep;
import com.torvatec.psdz.tasks.base.sequence.TaComparator;
import com.torvatec.psdz.tasks.fsc.deploy.FscDeployBCI;
import com.torvatec.psdz.topology.bci.TopologyManager;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

abstract class AbstractFSCDeployTask extends SingleEcuTask {
	private final Programmer mProgrammer;
	private final FscDeployBCI mFscDeployBCI;
	private final TaskStep mAuthentication;
	private final TaskStep mPreparation;
	private final TaskStep mFinalization;
	/**
	 * Null until Authentication completes without an exception, then holds the SWT status read
	 * from the ECU. Both the deploy steps and TA sorting read it.
	 */
	private StatusLesenResult mStatus;

	private class FscDeployTaskStep extends TAExecutionTaskStep {

		private final FSCDeployTA mTA;

		private FscDeployTaskStep(FSCDeployTA pTA, TaskApi pTaskApi) {
			mTA = pTA;
			super.setTALElement(mTA);
			super.setTaskApi(AbstractFSCDeployTask.this.getTaskApi());
			super.setTransactinoCounterInterface(
					AbstractFSCDeployTask.this.getTaskApi().getTransactionCounterInterface());
		}

		@Override
		public TaskResult doExecute() {
			// mStatus is read when the step executes, not when it is constructed, so the value
			// stored by authentication is the one passed to the BCI.
			TAResult result = mFscDeployBCI.executeFSCDeploy(mTA, AbstractFSCDeployTask.this.mLink,
					getTALine().getECUIdentifier(), mStatus,
					AbstractFSCDeployTask.this.getTALExecutionParams().getVin().getVIN());
			return TaskResults.convertToTaskResult(result);
		}

		@Override
		public TA getTA() {
			return mTA;
		}

		@Override
		public TALLine getTALine() {
			// Every deploy step reports against the outer task's single TAL line, and so against
			// the same ECU.
			return AbstractFSCDeployTask.this.getTALLine();
		}
	}

	private class Authentication extends TaskStep {
		public Authentication(com.torvatec.psdz.api.data.tal.talstatus.Authentication pAuthenticationTalElement) {
			super.setTALElement(pAuthenticationTalElement);
			super.setTaskApi(AbstractFSCDeployTask.this.getTaskApi());
		}

		@Override
		public TaskResult doExecute() {
			PSdZProgrammingStatus status = PSdZProgrammingStatus.authenticateECUforFSCDeploy;
			ECUIdentifier ecuIdentifier = getTALLine().getECUIdentifier();
			TAResult taResult = new TAResult(TAReturnCode.SUCCESS);
			AbstractFSCDeployTask.this.getTaskApi()
					.firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.AUTHENTICATE_ECUFSCDEPLOY_STARTED,
							ProgressInfo.ACTION_STARTED, status, ecuIdentifier, getTaskApi().getEventManagerInternal().getCurrentEventID()));
			try {
				// With a null or empty seed no key is sent and taResult stays SUCCESS, so the
				// finished event fires and the step succeeds without an authentication call to the
				// ECU.
				if (getPreparationResultWrapper().getSeed() != null && !getPreparationResultWrapper().getSeed().isEmpty()) {
					byte[] key = signChallenge(getPreparationResultWrapper().getSeed(),
							getPreparationResultWrapper().getExtendedAuthValue(), 67);
					taResult = mProgrammer.authenticateECUforFSCDeploy(AbstractFSCDeployTask.this.mLink,
							ecuIdentifier, key);
				}
				// A non-SUCCESS result fires neither the finished nor the error event; it surfaces
				// only through the returned TaskResult.
				if (taResult.getTAReturnCode() == TAReturnCode.SUCCESS) {
					AbstractFSCDeployTask.this.getTaskApi()
							.firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.AUTHENTICATE_ECUFSCDEPLOY_FINISHED,
									ProgressInfo.ACTION_FINISHED, status, ecuIdentifier, getTaskApi().getEventManagerInternal().getCurrentEventID()));
				}
			} catch (RuntimeException e) {
				// The error event is sent before rethrowing so listeners see the failure; the
				// exception still ends the step, and mStatus is left as it was.
				AbstractFSCDeployTask.this.getTaskApi()
						.firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.AUTHENTICATE_ECUFSCDEPLOY_ERROR,
								ProgressInfo.ACTION_FINISHED_WITH_ERROR, status, ecuIdentifier, getTaskApi().getEventManagerInternal().getCurrentEventID()));
				throw e;
			}
			// The status is read even when authentication returned a non-SUCCESS code, as long as
			// nothing was thrown; whatever is read here is what the deploy steps and sortTAs later
			// use.
			mStatus = mProgrammer.requestSWTStatus(AbstractFSCDeployTask.this.mLink, ecuIdentifier);
			return TaskResults.convertToTaskResult(taResult);
		}

	}

	private class Preparation extends TaskStep {
		public Preparation(com.torvatec.psdz.api.data.tal.talstatus.Preparation pPreparationTalElement) {
			super.setTALElement(pPreparationTalElement);
			super.setTaskApi(AbstractFSCDeployTask.this.getTaskApi());
		}

		@Override
		public TaskResult doExecute() {
			// the SVK gives the bootloader id that the authentication signs for
			TaskResult readSvkResult = AbstractFSCDeployTask.this.readSvk();
			// A failed SVK read ends the step early, before any progress event, and returns the
			// read result unchanged.
			if (readSvkResult.getThrowable() != null) {
				return readSvkResult;
			}
			PSdZProgrammingStatus status = PSdZProgrammingStatus.prepareECUforFSCDeploy;
			ECUIdentifier ecuIdentifier = getTALLine().getECUIdentifier();
			// The step result depends only on whether prepareECUforFSCDeploy throws, not on
			// anything it returns.
			TAResult taResult = new TAResult(TAReturnCode.SUCCESS);
			AbstractFSCDeployTask.this.getTaskApi()
					.firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.PREPARE_ECUFOR_FSCDEPLOY_STARTED,
							ProgressInfo.ACTION_STARTED, status, ecuIdentifier, getTaskApi().getEventManagerInternal().getCurrentEventID()));
			try {
				mProgrammer.prepareECUforFSCDeploy(AbstractFSCDeployTask.this.mLink, ecuIdentifier,
						getPreparationResultWrapper().getSeed());
				AbstractFSCDeployTask.this.getTaskApi()
						.firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.PREPARE_ECUFOR_FSCDEPLOY_FINISHED,
								ProgressInfo.ACTION_FINISHED, status, ecuIdentifier, getTaskApi().getEventManagerInternal().getCurrentEventID()));
			} catch (RuntimeException e) {
				AbstractFSCDeployTask.this.getTaskApi()
						.firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.PREPARE_ECUFOR_FSCDEPLOY_ERROR,
								ProgressInfo.ACTION_FINISHED_WITH_ERROR, status, ecuIdentifier, getTaskApi().getEventManagerInternal().getCurrentEventID()));
				throw e;
			}
			return TaskResults.convertToTaskResult(taResult);
		}

	}

	private class Finalization extends TaskStep {
		public Finalization(com.torvatec.psdz.api.data.tal.talstatus.Finalization pFinalizationTalElement) {
			super.setTALElement(pFinalizationTalElement);
			super.setTaskApi(AbstractFSCDeployTask.this.getTaskApi());
		}

		@Override
		public TaskResult doExecute() {
			PSdZProgrammingStatus status = PSdZProgrammingStatus.finalizeECUFSCDeploy;
			ECUIdentifier ecuIdentifier = getTALLine().getECUIdentifier();
			AbstractFSCDeployTask.this.getTaskApi()
					.firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.FINALIZE_ECUFSCDEPLOY_STARTED,
							ProgressInfo.ACTION_STARTED, status, ecuIdentifier, getTaskApi().getEventManagerInternal().getCurrentEventID()));
			try {
				mProgrammer.finalizeECUFSCDeploy(AbstractFSCDeployTask.this.mLink, ecuIdentifier);
				AbstractFSCDeployTask.this.getTaskApi()
						.firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.FINALIZE_ECUFSCDEPLOY_FINISHED,
								ProgressInfo.ACTION_FINISHED, status, ecuIdentifier, getTaskApi().getEventManagerInternal().getCurrentEventID()));
			} catch (RuntimeException e) {
				AbstractFSCDeployTask.this.getTaskApi()
						.firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.FINALIZE_ECUFSCDEPLOY_ERROR,
								ProgressInfo.ACTION_FINISHED_WITH_ERROR, status, ecuIdentifier, getTaskApi().getEventManagerInternal().getCurrentEventID()));
				throw e;
			}
			// Reports FINISHED whenever finalizeECUFSCDeploy returns without throwing.
			return new TaskResult(TaskReturnCode.FINISHED);
		}

	}

	protected AbstractFSCDeployTask(final DiagAddress pEcuAddress, final TALLine pTALLine, final TaskApi pTaskApi,
			TALExecutionParams pParams, final Programmer pProgrammer, final TopologyManager pTopology,
			final FscDeployBCI pFscDeployBCI) {
		super(pEcuAddress, pTALLine, pTaskApi, pParams, pTopology);
		mProgrammer = pProgrammer;
		mFscDeployBCI = pFscDeployBCI;

		// Every TA in the line's FSC deploy category must be an FSCDeployTA; any other type fails
		// the cast and the constructor throws ClassCastException.
		for (final TA ta : getTAs()) {
			addTaExecution(ta, new FscDeployTaskStep((FSCDeployTA) ta, pTaskApi));
		}
		// Each status element is given both to its step and to the TAL line, so the line and the
		// step share one instance.
		final com.torvatec.psdz.api.data.tal.talstatus.Authentication authenticationTalElement = new com.torvatec.psdz.api.data.tal.talstatus.Authentication();
		mAuthentication = new Authentication(authenticationTalElement);
		pTALLine.setAuthentication(authenticationTalElement);

		final com.torvatec.psdz.api.data.tal.talstatus.Preparation preparationTalElement = new com.torvatec.psdz.api.data.tal.talstatus.Preparation();
		mPreparation = new Preparation(preparationTalElement);
		pTALLine.setPreparation(preparationTalElement);

		final com.torvatec.psdz.api.data.tal.talstatus.Finalization finalizationTalElement = new com.torvatec.psdz.api.data.tal.talstatus.Finalization();
		mFinalization = new Finalization(finalizationTalElement);
		pTALLine.setFinalization(finalizationTalElement);
	}

	@Override
	protected TaskStep getEcuAuthentication() {
		return mAuthentication;
	}

	@Override
	protected TaskStep getEcuFinalization() {
		return mFinalization;
	}

	@Override
	protected TaskStep getEcuPreparation() {
		return mPreparation;
	}

	@Override
	public long getEstimatedDuration() {
		if (doesSomething()) {
			int authenticationTime = getFlashTimingParameters().getAuthenticationTime();
			// Example: an authentication time of 2000 and three TAs gives 2000 + 3 * 500 = 3500; a
			// task that does nothing estimates 0.
			return authenticationTime + getTAs().size() * 500;
		}
		return 0;
	}

	@Override
	protected List<TA> getTAs() {
		return getTALLine().getFSCDeploy().getTAs();
	}

	@Override
	protected TACategory getTransaction() {
		return getTALLine().getFSCDeploy();
	}

	@Override
	protected TA[] sortTAs(ECUIdentifier ecu) {
		// Copying first means sorting never reorders the TAL line's own list; toArray fills the
		// exactly sized array and returns it, so Arrays.sort sorts tasArray in place.
		List<TA> tas = new ArrayList<TA>(getTAs());
		TA[] tasArray = new TA[tas.size()];
		// The comparator receives mStatus as it stands now, which is null if authentication has
		// not yet completed.
		Arrays.sort(tas.toArray(tasArray), new TaComparator(this.mStatus));
		return tasArray;
	}
}
