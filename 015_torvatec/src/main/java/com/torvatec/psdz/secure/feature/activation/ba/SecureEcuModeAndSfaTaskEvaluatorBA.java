package com.torvatec.psdz.secure.feature.activation.ba;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.core.common.data.EcuFailureResponse;
import com.torvatec.psdz.secure.feature.activation.ba.impl.SecureEcuModeAndSfaTaskEvaluatorBAImpl;
import com.torvatec.psdz.secure.feature.activation.data.DiscoverFeatureStatusResult;
import com.torvatec.psdz.secure.feature.activation.data.ReadLcsResult;
import com.torvatec.psdz.secure.feature.activation.data.ReadLongStatusResult;
import com.torvatec.psdz.secure.feature.activation.data.ReadSecureEcuModeResult;
import com.torvatec.psdz.secure.feature.activation.data.ReadShortStatusResult;
import com.torvatec.psdz.secure.feature.activation.data.ReadStatusResult;
import com.torvatec.psdz.secure.feature.activation.data.SoftwareVersionResult;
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

import java.util.List;
import java.util.Set;

/**
 * The evaluator result of the executed tasks
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = SecureEcuModeAndSfaTaskEvaluatorBAImpl.class)
public interface SecureEcuModeAndSfaTaskEvaluatorBA {

    /**
     * Evaluates the result for a set of executed {@link ReadSecureEcuModeTask}s.
     *
     * @param readSecureEcuModeTasks List of executed tasks
     * @return the result of all executed tasks {@link ReadSecureEcuModeResult}
     */
    public ReadSecureEcuModeResult evaluateReadSecureEcuModeTasksResult(List<ReadSecureEcuModeTask> readSecureEcuModeTasks);

    /**
     * Evaluates the result for a set of executed {@link WriteSecureTokensTask}s.
     *
     * @param writeSecureTokensTasks a list of executed tasks
     * @return a set of failure responses {@link EcuFailureResponse}
     */
    public Set<EcuFailureResponse> evaluateWriteSecureTokensTasksResult(List<WriteSecureTokensTask> writeSecureTokensTasks);

    /**
     * Evaluates the result for a set of executed {@link SwitchToSecureEcuModeFieldTask}s.
     *
     * @param switchToSecureEcuModeFieldTasks List of executed tasks
     * @return a set of failure responses {@link EcuFailureResponse}
     */
    public Set<EcuFailureResponse> evaluateSwitchToSecureEcuModeFieldTasksResult(List<SwitchToSecureEcuModeFieldTask> switchToSecureEcuModeFieldTasks);

    /**
     * Evaluates the result for a set of executed {@link DeleteSecureTokenTask}s
     *
     * @param deleteSecureTokenTasks List of executed tasks
     * @return a set of failure responses {@link EcuFailureResponse}
     */
    public Set<EcuFailureResponse> evaluateDeleteSecureTokenTaskResult(List<DeleteSecureTokenTask> deleteSecureTokenTasks);

    /**
     * Evaluates the result of a set of executed {@link ReadSfaSoftwareVersionTask}s
     *
     * @param readSfaSwVersionTasks List of executed tasks
     * @return {@link SoftwareVersionResult}
     */
    public SoftwareVersionResult evaluateReadSfaSoftwareVersionTasksResult(List<ReadSfaSoftwareVersionTask> readSfaSwVersionTasks);

    /**
     * Evaluate all {@link DiscoverAllFeatureStatusTask}s
     *
     * @param discoverAllFeatureStatusTasks List of executed tasks
     * @return {@link DiscoverFeatureStatusResult}
     */
    public DiscoverFeatureStatusResult evaluatDiscoverAllFeatureStatusTasksResult(List<DiscoverAllFeatureStatusTask> discoverAllFeatureStatusTasks);

    /**
     * Evaluate all {@link ReadShortStatusTask}s
     *
     * @param readShortStatusTasks List of executed tasks
     * @return {@link ReadShortStatusResult}
     */
    public ReadShortStatusResult evaluateReadShortStatus(List<ReadShortStatusTask> readShortStatusTasks);


    /**
     * Evaluate all {@link ReadLongStatusTask}s
     *
     * @param readLongStatusTasks List of executed tasks
     * @return {@link ReadLongStatusResult}
     */
    public ReadLongStatusResult evaluateReadLongStatus(List<ReadLongStatusTask> readLongStatusTasks);

    /**
     * Evaluate all {@link ReadFeatureStatusTask}s
     *
     * @param readStatusTasks List of executed tasks
     * @return Returns the FeatureStatus detected for each ECU of all {@link ReadFeatureStatusTask} tasks.
     */
    public ReadStatusResult evaluateReadStatus(List<ReadFeatureStatusTask> readStatusTasks);

    /**
     * Evaluate all {@link ReadLongStatusTask}s executed for a read status request.
     *
     * @param longStatusTasks List of executed tasks
     * @param statusResult    The status result to evaluate the long status tasks against
     * @return {@link ReadStatusResult}
     */
    public ReadStatusResult evaluateReadLongStatusForReadStatus(List<ReadLongStatusTask> longStatusTasks, ReadStatusResult statusResult);

    /**
     * Evaluate all {@link VerifySecureTokenTask}s
     *
     * @param verifySecureTokenTasks List of executed tasks
     * @return Returns the evaluation result of all executed VerifySecureTokenTask objects. (List of failure responses)
     */
    public Set<EcuFailureResponse> evaluateVerifySecureToken(List<VerifySecureTokenTask> verifySecureTokenTasks);

    /**
     * Extracts the ECUs with unchecked features from a {@link ReadStatusResult}.
     *
     * @param readStatusResult the evaluated read status result
     * @return a set of Identifiers of ECUs with unchecked features
     */
    public Set<ECUIdentifier> extractEcusWithUncheckedFeatures(ReadStatusResult readStatusResult);


    /**
     * Evaluate all {@link SetLcsTask}s.
     *
     * @param setLcsTasks List of executed tasks
     * @return Returns the evaluation result of all executed SetLcsTask objects. (List of failure responses)
     */
    public List<EcuFailureResponse> evaluateSetLcs(List<SetLcsTask> setLcsTasks);

    /**
     * Evaluate list of all executed {@link ClearFeatureTask}s
     *
     * @param clearFeatureTasks List of executed clear feature tasks
     * @return {@link EcuFailureResponse} for all failed tasks
     */
    public Set<EcuFailureResponse> evaluateClearFeature(List<ClearFeatureTask> clearFeatureTasks);

    /**
     * Evaluate all {@link ReadLcsTask}s
     *
     * @param readLcsTasks List of executed tasks
     * @return {@link ReadLcsResult}
     */
    public ReadLcsResult evaluateReadLcs(List<ReadLcsTask> readLcsTasks);

    /**
     * Evaluate all {@link ResetEcuTask}s
     *
     * @param resetEcuTasks List of executed tasks
     * @return Returns all {@link EcuFailureResponse}s
     */
    public Set<EcuFailureResponse> evaluateResetEcuTasksResult(List<ResetEcuTask> resetEcuTasks);

}
