package com.torvatec.psdz.tasks.sfa;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.SFADeleteTA;
import com.torvatec.psdz.api.data.tal.SFAWriteTA;
import com.torvatec.psdz.api.data.tal.SecureTokenForTal;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TACategory;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.core.common.data.SecureToken;
import com.torvatec.psdz.core.common.data.tal.Prerequisites;
import com.torvatec.psdz.tasks.base.SingleEcuTask;
import com.torvatec.psdz.tasks.base.TAExecutionTaskStep;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskReturnCode;
import com.torvatec.psdz.tasks.base.TaskStep;
import com.torvatec.psdz.tasks.base.annotations.SFA;
import com.torvatec.psdz.topology.bci.TopologyManager;
import com.torvatec.psdz.vehicle.connection.bci.SecureEcuModeAndSfaJobsBCI;
import com.torvatec.psdz.vehicle.connection.data.SecureTokenFailures;
import com.torvatec.psdz.vehicle.connection.data.SecureTokenRawType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Executes the SFA deploy transactions of one TAL line: feature tokens are deleted, then
 * written, then verified.
 */
@SFA
public class SfaTalExecutionTask extends SingleEcuTask {

	private static final long DURATION_PER_TA_MS = 2_000;

	private final SecureEcuModeAndSfaJobsBCI mJobs;

	public SfaTalExecutionTask(TALLine pTalLine, TaskApi pTaskApi, TALExecutionParams pParams, TopologyManager pTopology,
			SecureEcuModeAndSfaJobsBCI pJobs) {
		super(pTalLine.getECUIdentifier().getDiagAddress(), pTalLine, pTaskApi, pParams, pTopology);
		mJobs = pJobs;
		for (TA ta : getTAs()) {
			addTaExecution(ta, new SfaTaStep(ta));
		}
	}

	@Override
	public void extractAndRegisterTasksIDependOn(TaskList pOn) {
		addDependencies(pOn.getSingleEcuTasksForIDs(Prerequisites.toInteger(getTALLine().getPrerequisites())));
	}

	@Override
	public long getEstimatedDuration() {
		return DURATION_PER_TA_MS * getTAs().size();
	}

	@Override
	protected TaskStep getEcuAuthentication() {
		return TaskStep.emptyTaskStep();
	}

	@Override
	protected TaskStep getEcuFinalization() {
		return TaskStep.emptyTaskStep();
	}

	@Override
	protected TaskStep getEcuPreparation() {
		return TaskStep.emptyTaskStep();
	}

	@Override
	protected List<TA> getTAs() {
		return getTALLine().getSFADeploy().getTAs();
	}

	@Override
	protected TACategory getTransaction() {
		return getTALLine().getSFADeploy();
	}

	@Override
	protected TACategories getTransactionsCategory() {
		return TACategories.SFA_DEPLOY;
	}

	/** Deletes first, then writes, then verifications; otherwise in TAL order. */
	@Override
	protected TA[] sortTAs(ECUIdentifier pEcuIdentifier) {
		List<TA> sorted = new ArrayList<>(getTAs());
		Collections.sort(sorted, (a, b) -> Integer.compare(rank(a), rank(b)));
		return sorted.toArray(new TA[0]);
	}

	private static int rank(TA pTA) {
		if (pTA instanceof SFADeleteTA) {
			return 0;
		}
		return pTA instanceof SFAWriteTA ? 1 : 2;
	}

	private final class SfaTaStep extends TAExecutionTaskStep {

		private final TA mTA;

		SfaTaStep(TA pTA) {
			mTA = pTA;
			setTALElement(pTA);
			setTaskApi(SfaTalExecutionTask.this.getTaskApi());
			setTransactionCounterInterface(SfaTalExecutionTask.this.getTaskApi().getTransactionCounterInterface());
		}

		@Override
		public TA getTA() {
			return mTA;
		}

		@Override
		public TALLine getTALine() {
			return getTALLine();
		}

		@Override
		public TaskResult doExecute() {
			ECUIdentifier ecu = getTALLine().getECUIdentifier();
			if (mTA instanceof SFADeleteTA) {
				mJobs.clearFeature(ecu, ((SFADeleteTA) mTA).getFeatureId());
			} else if (mTA instanceof SFAWriteTA) {
				SFAWriteTA write = (SFAWriteTA) mTA;
				SecureTokenForTal token = write.getSecureToken();
				SecureTokenFailures failures = mJobs.writeSecureTokens(ecu, Collections.singletonList(new SecureTokenRawType(ecu,
						write.getFeatureId(), token.getTokenId(), SecureToken.convertTokenToHex(ecu, token.getSerializedSecureToken()))));
				if (failures != null && !failures.getFailedFeatures().isEmpty()) {
					getTALElement().setCauseDescr(failures.getFailedFeatures().toString());
					return new TaskResult(TaskReturnCode.FAILED);
				}
			} else {
				mJobs.verifySecureToken(ecu);
			}
			return new TaskResult(TaskReturnCode.FINISHED);
		}
	}
}
