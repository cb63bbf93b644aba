/*
 * Runs secure ECU mode and feature activation operations by turning each request into a list of
 * tasks, executing them and folding the finished tasks into a result. Every operation follows the
 * same three steps. The task factory builds typed tasks from the inputs. The shared task executor
 * runs the whole list in parallel. The evaluator receives that same executed list and produces a
 * result object or a collection of failure responses. The preparation helper is used only to
 * derive the ECU set from an SVT. readStatus chains two rounds, using the evaluated first round to
 * create the second round's tasks.
 */
package com.torvatec.psdz.secure.feature.activation.bf;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.core.common.data.EcuFailureResponse;
import com.torvatec.psdz.core.common.data.FeatureId;
import com.torvatec.psdz.core.common.data.SecureToken;
import com.torvatec.psdz.programmer.spec.TaskExecutorBCI;
import com.torvatec.psdz.secure.feature.activation.ba.SecureEcuModeAndSfaTaskEvaluatorBA;
import com.torvatec.psdz.secure.feature.activation.ba.SecureEcuModeAndSfaTaskFactoryBA;
import com.torvatec.psdz.secure.feature.activation.ba.SecureEcuModeAndSfaTaskPreparationBA;
import com.torvatec.psdz.secure.feature.activation.bci.SecureEcuModeAndSfaServiceBCI;
import com.torvatec.psdz.secure.feature.activation.data.DiscoverFeatureStatusResult;
import com.torvatec.psdz.secure.feature.activation.data.EcuLcsValue;
import com.torvatec.psdz.secure.feature.activation.data.ReadLcsResult;
import com.torvatec.psdz.secure.feature.activation.data.ReadLongStatusResult;
import com.torvatec.psdz.secure.feature.activation.data.ReadSecureEcuModeResult;
import com.torvatec.psdz.secure.feature.activation.data.ReadShortStatusResult;
import com.torvatec.psdz.secure.feature.activation.data.ReadStatusResult;
import com.torvatec.psdz.secure.feature.activation.data.SoftwareVersionResult;
import com.torvatec.psdz.secure.feature.activation.data.StatusRequestFeatureType;
import com.torvatec.psdz.secure.feature.activation.tasks.ClearFeatureTask;
import com.torvatec.psdz.secure.feature.activation.tasks.DeleteSecureTokenTask;
import com.torvatec.psdz.secure.feature.activation.tasks.DiscoverAllFeatureStatusTask;
import com.torvatec.psdz.secure.feature.activation.tasks.ReadFeatureStatusTask;
import com.torvatec.psdz.secure.feature.activation.tasks.ReadLcsTask;
import com.torvatec.psdz.secure.feature.activation.tasks.ReadLongStatusTask;
import com.torvatec.psdz.secure.feature.activation.tasks.ReadSecureEcuModeTask;
import com.torvatec.psdz.secure.feature.activation.tasks.ReadSfaSoftwareVersionTask;
import com.torvatec.psdz.secure.feature.activation.tasks.ReadShortStatusTask;
import com.torvatec.psdz.secure.feature.activation.tasks.ResetEcuTask;
import com.torvatec.psdz.secure.feature.activation.tasks.SetLcsTask;
import com.torvatec.psdz.secure.feature.activation.tasks.SwitchToSecureEcuModeFieldTask;
import com.torvatec.psdz.secure.feature.activation.tasks.VerifySecureTokenTask;
import com.torvatec.psdz.secure.feature.activation.tasks.WriteSecureTokensTask;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Session-scoped implementation of the service interface. The class holds no mutable state of its
 * own, so all per-call data lives in the task lists created inside each method.
 */
public class SecureEcuModeAndSfaServiceBF implements SecureEcuModeAndSfaServiceBCI {
	private static final Logger LOGGER = LoggerFactory.create();
	/**
	 * Creates one task list per call. The evaluator is later handed that exact list, so task
	 * creation and evaluation must stay paired on the same instance.
	 */
	private final SecureEcuModeAndSfaTaskFactoryBA mTaskFactory;
	private final SecureEcuModeAndSfaTaskEvaluatorBA mSecureEcuModeAndSfaTaskEvaluatorBA;
	private final TaskExecutorBCI mTaskExecutor;
	private final SecureEcuModeAndSfaTaskPreparationBA mSecureEcuModeAndSfaTaskPreparationBA;

	/**
	 * The constructor parameters come in the order factory, executor, evaluator, preparation,
	 * which differs from the field declaration order. Keep this in mind when wiring or extending
	 * it.
	 */
	public SecureEcuModeAndSfaServiceBF(SecureEcuModeAndSfaTaskFactoryBA pSecureEcuModeAndSfaTaskFactoryBA,
										TaskExecutorBCI pTaskExecutorBCI,
										SecureEcuModeAndSfaTaskEvaluatorBA pSecureEcuModeAndSfaTaskEvaluatorBA,
										SecureEcuModeAndSfaTaskPreparationBA pSecureEcuModeAndSfaTaskPreparationBA) {
		mTaskFactory = pSecureEcuModeAndSfaTaskFactoryBA;
		mTaskExecutor = pTaskExecutorBCI;
		mSecureEcuModeAndSfaTaskEvaluatorBA = pSecureEcuModeAndSfaTaskEvaluatorBA;
		mSecureEcuModeAndSfaTaskPreparationBA = pSecureEcuModeAndSfaTaskPreparationBA;
	}

	@Override
	public ReadSecureEcuModeResult readSecureEcuMode(Set<ECUIdentifier> pEcus, SVT pSvtIst) {
		ReadSecureEcuModeResult tempResult;
		// An empty ECU set returns a fresh, empty result without creating or executing any tasks.
		// writeSecureTokens and switchToSecureEcuModeField short-circuit the same way with an
		// empty HashSet. The remaining methods pass empty input straight to the factory.
		if (pEcus.isEmpty()) {
			tempResult = new ReadSecureEcuModeResult();
			return tempResult;
		}

		List<ReadSecureEcuModeTask> readSecureEcuModeTasks = mTaskFactory.createReadSecureEcuModeTasks(pEcus,
				pSvtIst);
		// Execution must come before evaluation. The evaluator is given the list only after
		// executeParallel has been called on it.
		mTaskExecutor.executeParallel(readSecureEcuModeTasks);
		tempResult = mSecureEcuModeAndSfaTaskEvaluatorBA.evaluateReadSecureEcuModeTasksResult(readSecureEcuModeTasks);

		return tempResult;
	}

	@Override
	public Set<EcuFailureResponse> writeSecureTokens(Set<SecureToken> pSecureTokens, SVT pSvtIst) {
		if (pSecureTokens.isEmpty()) {
			// A new mutable empty set means no failures. No ECU is contacted when there are no
			// tokens to write.
			return new HashSet<EcuFailureResponse>();
		}

		List<WriteSecureTokensTask> writeSecureEcuTokensTasks = mTaskFactory.createWriteSecureTokensTasks(
				pSecureTokens, pSvtIst);
		mTaskExecutor.executeParallel(writeSecureEcuTokensTasks);

		return mSecureEcuModeAndSfaTaskEvaluatorBA.evaluateWriteSecureTokensTasksResult(writeSecureEcuTokensTasks);
	}

	@Override
	public Set<EcuFailureResponse> deleteSecureToken(ECUIdentifier ecuIdentifier, FeatureId featureId) {
		// A single ECU and feature pair still goes through a task list and the parallel executor,
		// so it shares the execution path of the multi-ECU operations.
		List<DeleteSecureTokenTask> deleteSecureTokenTasks = mTaskFactory.createDeleteSecureTokenTask(ecuIdentifier,
				featureId);
		mTaskExecutor.executeParallel(deleteSecureTokenTasks);
		return mSecureEcuModeAndSfaTaskEvaluatorBA.evaluateDeleteSecureTokenTaskResult(deleteSecureTokenTasks);
	}

	@Override
	public Set<EcuFailureResponse> switchToSecureEcuModeField(Set<ECUIdentifier> pEcuIdentifiers, SVT pSvtIst) {
		if (pEcuIdentifiers.isEmpty()) {
			return new HashSet<EcuFailureResponse>();
		}

		List<SwitchToSecureEcuModeFieldTask> switchToSecureEcuModeFieldTasks = mTaskFactory
				.createSwitchToSecureEcuModeFieldTasks(pEcuIdentifiers, pSvtIst);
		mTaskExecutor.executeParallel(switchToSecureEcuModeFieldTasks);

		return mSecureEcuModeAndSfaTaskEvaluatorBA
				.evaluateSwitchToSecureEcuModeFieldTasksResult(switchToSecureEcuModeFieldTasks);
	}

	@Override
	public SoftwareVersionResult readSoftwareVersion(ECUIdentifier pEcuIdentifier) {
		// There is no empty-input guard here. Whatever list the factory builds for the one
		// identifier is executed and evaluated as is.
		List<ReadSfaSoftwareVersionTask> readSfaSoftwareVersionTasks = mTaskFactory
				.createReadSfaSoftwareVersionTask(pEcuIdentifier);
		mTaskExecutor.executeParallel(readSfaSoftwareVersionTasks);
		return mSecureEcuModeAndSfaTaskEvaluatorBA
				.evaluateReadSfaSoftwareVersionTasksResult(readSfaSoftwareVersionTasks);
	}

	@Override
	public DiscoverFeatureStatusResult discoverAllFeatureStatus(SVT svt) {
		// The caller supplies no ECU set here. The ECUs come from the SVT through the preparation
		// helper, and the factory builds discovery tasks for exactly that set.
		Set<ECUIdentifier> installedEcuList = mSecureEcuModeAndSfaTaskPreparationBA.getEILfromSvt(svt);
		List<DiscoverAllFeatureStatusTask> discoverAllFeatureStatusTasks = mTaskFactory.createDiscoverAllFeatureStatusTasks(installedEcuList);
		mTaskExecutor.executeParallel(discoverAllFeatureStatusTasks);
		return mSecureEcuModeAndSfaTaskEvaluatorBA.evaluatDiscoverAllFeatureStatusTasksResult(discoverAllFeatureStatusTasks);
	}

	@Override
	public ReadShortStatusResult readShortStatus(ECUIdentifier pEcuIdentifier, FeatureId pFeatureId) {
		List<ReadShortStatusTask> readShortStatusTasks = mTaskFactory.createReadeShortStatusTask(pEcuIdentifier,
				pFeatureId);
		mTaskExecutor.executeParallel(readShortStatusTasks);
		return mSecureEcuModeAndSfaTaskEvaluatorBA.evaluateReadShortStatus(readShortStatusTasks);
	}

	@Override
	public ReadLongStatusResult readLongStatus(ECUIdentifier pEcuIdentifier, FeatureId pFeatureId) {
		List<ReadLongStatusTask> readLongStatusTasks = mTaskFactory.createReadLongStatusTask(pEcuIdentifier,
				pFeatureId);
		mTaskExecutor.executeParallel(readLongStatusTasks);
		return mSecureEcuModeAndSfaTaskEvaluatorBA.evaluateReadLongStatus(readLongStatusTasks);
	}

	@Override
	public ReadStatusResult readStatus(StatusRequestFeatureType pFeatureType, SVT pSvt, Set<ECUIdentifier> pEcus,
									   boolean pExtendedStatus, int pRetries, int pTimeBetweenRetries) {
		// Retry count and retry delay go into the tasks themselves. The delay matches the
		// interface parameter named in seconds. The extended flag is not passed on; it only
		// decides whether a second round runs.
		List<ReadFeatureStatusTask> readFeatureStatusTasks = mTaskFactory.createReadFeatureStatusTasks(pFeatureType,
				pSvt, pEcus, pRetries, pTimeBetweenRetries);

		mTaskExecutor.executeParallel(readFeatureStatusTasks);
		// This is the short version of read status; the detailed status is
		// read below via long status tasks if requested
		ReadStatusResult shortResult = mSecureEcuModeAndSfaTaskEvaluatorBA.evaluateReadStatus(readFeatureStatusTasks);

		// With pExtendedStatus false there is one parallel run and the evaluated short result is
		// returned unchanged. With true there are two runs, one for short status and one for long
		// status, before the combined result is returned.
		if (!pExtendedStatus) {
			return shortResult;
		}

		// Long-status tasks are built from the feature statuses found in the first round. The
		// later evaluation receives both these tasks and shortResult, so the extended result is
		// derived from the short one.
		List<ReadLongStatusTask> readLongStatusTasks = mTaskFactory.createReadLongStatusTaskForReadStatus(
				shortResult.getFeatureStatusSet(), pSvt);

		mTaskExecutor.executeParallel(readLongStatusTasks);
		return mSecureEcuModeAndSfaTaskEvaluatorBA.evaluateReadLongStatusForReadStatus(readLongStatusTasks,
				shortResult);
	}

	@Override
	public ReadLcsResult readLcs(SVT pSvt, Set<ECUIdentifier> pEcus) {
		// The SVT comes first here, while the interface marks it @Nonnull. This mirrors the order
		// used by resetEcus and differs from the ECU-first order of readSecureEcuMode.
		List<ReadLcsTask> readLcsTasks = mTaskFactory.createReadLcsTasks(pSvt, pEcus);
		mTaskExecutor.executeParallel(readLcsTasks);
		return mSecureEcuModeAndSfaTaskEvaluatorBA.evaluateReadLcs(readLcsTasks);
	}

	@Override
	public Set<EcuFailureResponse> clearFeature(ECUIdentifier pEcuIdentifier, FeatureId pFeatureId) {
		// Like deleteSecureToken, this builds its tasks from one ECU and one feature. It returns
		// the evaluator's failure set for that pair.
		List<ClearFeatureTask> clearFeatureTasks = mTaskFactory.createClearFeatureTask(pEcuIdentifier, pFeatureId);
		mTaskExecutor.executeParallel(clearFeatureTasks);
		return mSecureEcuModeAndSfaTaskEvaluatorBA.evaluateClearFeature(clearFeatureTasks);
	}

	@Override
	public Set<EcuFailureResponse> verifySecureTokens(Set<ECUIdentifier> pEcuIdentifiers, SVT pSvt) {
		List<VerifySecureTokenTask> verifySecureTokenTasks = mTaskFactory.createVerifySecureTokenTask(pEcuIdentifiers,
				pSvt);
		mTaskExecutor.executeParallel(verifySecureTokenTasks);
		return mSecureEcuModeAndSfaTaskEvaluatorBA.evaluateVerifySecureToken(verifySecureTokenTasks);
	}

	@Override
	public Set<EcuFailureResponse> verifySecureTokens(ReadStatusResult pReadStatusResult, SVT pSvt) {
		// The evaluator selects ECUs from an existing status result. The call then delegates to
		// the set-based overload, so both verifySecureTokens variants use the same task path. An
		// empty extracted set is passed on without a short-circuit.
		Set<ECUIdentifier> ecuIdents = mSecureEcuModeAndSfaTaskEvaluatorBA.extractEcusWithUncheckedFeatures(pReadStatusResult);

		return verifySecureTokens(ecuIdents, pSvt);
	}

	@Override
	public List<EcuFailureResponse> setLcs(Set<EcuLcsValue> pEcuLcsValues) {
		// setLcs returns a List of failures, unlike the Set returned by the other
		// failure-reporting operations. Callers should not assume the results are free of
		// duplicates.
		List<SetLcsTask> setLcsTasks = mTaskFactory.createSetLcsTask(pEcuLcsValues);
		mTaskExecutor.executeParallel(setLcsTasks);
		return mSecureEcuModeAndSfaTaskEvaluatorBA.evaluateSetLcs(setLcsTasks);
	}

	@Override
	public Set<EcuFailureResponse> resetEcus(SVT pSVTist, Set<ECUIdentifier> ecusToBeReset) {
		// Each ECU in ecusToBeReset is handed to the factory together with the SVT. The failures
		// reported by the evaluator for the executed reset tasks are returned.
		List<ResetEcuTask> resetEcuTasks = mTaskFactory.createResetEcuTasks(pSVTist, ecusToBeReset);
		mTaskExecutor.executeParallel(resetEcuTasks);
		return mSecureEcuModeAndSfaTaskEvaluatorBA.evaluateResetEcuTasksResult(resetEcuTasks);
	}

}
