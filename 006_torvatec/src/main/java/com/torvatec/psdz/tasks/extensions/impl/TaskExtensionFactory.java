package com.torvatec.psdz.tasks.extensions.impl;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.core.common.data.tal.TALs;
import com.torvatec.psdz.tasks.base.FinalizeTaskToFinalizerAdapter;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskExtension;
import com.torvatec.psdz.tasks.base.VehicleConfigJobs;
import com.torvatec.psdz.tasks.base.finalize.TaskExtensionFinalizerTask;
import com.torvatec.psdz.tasks.base.systemfunction.SVTUpdater;
import com.torvatec.psdz.tasks.extensions.bci.ResetJobBCI;
import com.torvatec.psdz.tasks.extensions.jobs.GenericJob;
import com.torvatec.psdz.tasks.extensions.jobs.SwitchToProgrammingSessionJobBCI;
import com.torvatec.psdz.tasks.extensions.modechange.bci.ModeChangeInternalBCI;
import com.torvatec.psdz.topology.bci.TopologyManager;
import com.torvatec.psdz.vehicle.base.topology.Node;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;
import com.google.common.annotations.VisibleForTesting;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Creates {@link TaskExtension}s. Contains logic when to create which
 * {@link TaskExtension}.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.DEFAULT, implementor = TaskExtensionFactory.class)
public class TaskExtensionFactory {

    private static final Logger sLogger = LoggerFactory.create();

    /**
     * Defines the position of the deactivate programming mode finalizer,
     * compared to other finalizers.
     */
    private static final int MAGIC_FINALIZE_PRIORITY_DEACTIVATE_PROGRAMMING_MODE = 0;

    /**
     * Defines the position of the deactivate coding mode finalizer, compared to
     * other finalizers.
     */
    private static final int MAGIC_FINALIZE_PRIORITY_DEACTIVATE_CODING_MODE = 2;

    private final JobWrapperFactoryInternalBCI mJobWrapperFactory;
    private final VehicleConfigJobs mVehicleConfig;
    private final ConnectionInternal mConnection;
    private final SVTUpdater mSvtUpdater;
    private TopologyManager mTopology;
    private SVT mSvtSoll;
    private ResetMMCCondition mResetMMCCondition;
    private ModeChangeInternalBCI mModeChange;
    private TAL mTAL;
    private TALExecutionParams mTALExecutionParams;
    private Set<DiagAddress> mEcusToSwitchToCodingMode;

    /**
     * The mode-change and topology services are looked up per connection session. setTopology can
     * replace the topology afterwards, and every later step is built with the replacement.
     */
    TaskExtensionFactory(JobWrapperFactoryInternalBCI pJobWrapperFactory, VehicleConfigJobs pVehicleConfig,
            ConnectionInternal pConnection, SVTUpdater pSvtUpdater) {
        this.mJobWrapperFactory = pJobWrapperFactory;
        this.mVehicleConfig = pVehicleConfig;
        this.mConnection = pConnection;
        this.mSvtUpdater = pSvtUpdater;

        this.mModeChange = Registry.getInstance().get(ModeChangeInternalBCI.class,
                this.mConnection.getConnectionSessionData());
        setTopology(Registry.getInstance().get(TopologyManager.class, this.mConnection.getConnectionSessionData()));
    }

    public void setTopology(TopologyManager pTopology) {
        this.mTopology = pTopology;
    }

    public void setSvtSoll(SVT pSvtSoll) {
        this.mSvtSoll = pSvtSoll;
    }

    public void setResetMMCCondition(ResetMMCCondition pResetMMCCondition) {
        this.mResetMMCCondition = pResetMMCCondition;
    }

    /**
     * Creates a new switch to programming session step
     * 
     * @param pEcuAddress the ecu to switch to programming session
     * @return TaskExtension
     */
    public TaskExtension createSwitchToProgrammingSession(DiagAddress pEcuAddress) {
        SwitchToProgrammingSessionJobBCI job = Registry.getInstance().get(SwitchToProgrammingSessionJobBCI.class,
                mConnection.getConnectionSessionData());
        SwitchToProgrammingSession switchToProgrammingSession = new SwitchToProgrammingSession(pEcuAddress, job,
                mTopology, mConnection);
        return switchToProgrammingSession;
    }

    /**
     * Creates a new reset ecu step
     * 
     * @param pEcuAddress the ecu to reset
     * @return TaskExtension
     */
    public TaskExtension createReset(DiagAddress pEcuAddress, boolean pIsAfterBootloaderFlash) {
        ResetJobBCI resetJob = Registry.getInstance().get(ResetJobBCI.class, mConnection.getConnectionSessionData());
        return new Reset(pEcuAddress, mTopology, resetJob, mResetMMCCondition, pIsAfterBootloaderFlash, mConnection);
    }

    /**
     * Executes a ASAM Job
     * 
     * @param pEcuAddress   the ecu to execute the ASAM job on
     * @param pJobName      the job name
     * @return TaskExtension
     */
    public TaskExtension createExecuteAsamJob(DiagAddress pEcuAddress, String pJobName) {
        return new ExecuteAsamJob(pEcuAddress, pJobName, new GenericJob(mJobWrapperFactory), mTopology);
    }

    /**
     * Updates the SVT-SOLL on the VCM.
     */
    public TaskExtension createUpdateSvtSoll() {
        return new UpdateSvtSoll(mVehicleConfig, mSvtUpdater, mSvtSoll);
    }

    /**
     * decides if programming state has to be activated
     * 
     * @return true, if programming state has to be activated
     */
    private boolean doActivateProgMode() {
        // Both programming-mode methods use this check, so a deactivate finalizer is registered
        // only when the matching activate step would be created. setTALForTaskExtensionFactory
        // must be called first, or mTALExecutionParams is null here.
        return (mTALExecutionParams.doSwitchToProgrammingMode() && mTopology.isEthernetAvailable());
    }

    /**
     * @param pCodingModeWhiteList
     * @return true, if coding state has to be activated
     */
    private boolean doActivateCodingMode(List<DiagAddress> pCodingModeWhiteList) {
        // Order matters: the ECU search runs, and overwrites mEcusToSwitchToCodingMode, only if
        // the flag and Ethernet checks pass. If they fail, the stored set keeps its previous
        // value, or stays null.
        return (mTALExecutionParams.doSwitchToCodingMode() && mTopology.isEthernetAvailable()
                && thereAreEcusToSwitchToCodingMode(pCodingModeWhiteList) && TALs.hasExecutableCodingTransactions(mTAL));
    }

    /**
     * @param pCodingModeWhiteList
     * @return true, if there are ecus to switch to coding mode
     */
    private boolean thereAreEcusToSwitchToCodingMode(List<DiagAddress> pCodingModeWhiteList) {
        // This overwrites the stored set that getEcusToSwitchToCodingMode returns, so it runs on
        // every check, not just once.
        findEcusToSwitchToCodingMode(pCodingModeWhiteList);
        return (mEcusToSwitchToCodingMode != null && !mEcusToSwitchToCodingMode.isEmpty());
    }

    /**
     * @param pProgrammingModeWhiteList
     * @return TaskExtension
     */
    public TaskExtension createActivateProgrammingMode(List<DiagAddress> pProgrammingModeWhiteList) {
        TaskExtension activateProgrammingMode;
        if (doActivateProgMode()) {
            // The whitelist is copied into a set, so duplicate addresses collapse to one. A null
            // list fails here.
            activateProgrammingMode = new ActivateProgrammingMode(mModeChange, new HashSet<>(pProgrammingModeWhiteList),
                    mTopology, mTAL, mTALExecutionParams);
            return activateProgrammingMode;
        }

        sLogger.info("Will not create activate programming mode step, because it is unwarranted. This is not an error.");
        return TaskExtension.createEmptyTaskExtension();
    }

    /**
     * @param pTaskApi
     * @return TaskExtension
     */
    public TaskExtension createDeactivateProgrammingMode(TALExecutionParams pParams, TaskApi pTaskApi) {
        TaskExtension deactivateProgrammingMode;
        if (doActivateProgMode()) {
            deactivateProgrammingMode = new DeactivateProgrammingMode(mModeChange, mTAL);
            TechnicalTALExecutionAction finalizerTaskTALElement = new TechnicalTALExecutionAction(
                    TaskExtensionFinalizerTask.getUniqueTaskName());
            TaskExtensionFinalizerTask finalizerTask = new TaskExtensionFinalizerTask(finalizerTaskTALElement, pParams,
                    pTaskApi, deactivateProgrammingMode);
            // Priority 0 places this finalizer relative to the coding-mode one (priority 2),
            // whatever the caller does after the run.
            pTaskApi.addFinalizer(
                    new FinalizeTaskToFinalizerAdapter(finalizerTask, MAGIC_FINALIZE_PRIORITY_DEACTIVATE_PROGRAMMING_MODE, pTaskApi));
        } else {
            deactivateProgrammingMode = TaskExtension.createEmptyTaskExtension();
        }
        return deactivateProgrammingMode;
    }

    /**
     * @param pCodingModeWhiteList
     * @return TaskExtension
     */
    public TaskExtension createActivateCodingMode(List<DiagAddress> pCodingModeWhiteList) {
        if (doActivateCodingMode(pCodingModeWhiteList)) {
            // This relies on doActivateCodingMode having just refilled the ECU set as a side
            // effect.
            TaskExtension activateCodingMode = new ActivateCodingMode(mModeChange, getEcusToSwitchToCodingMode(),
                    mTopology, mTAL);
            return activateCodingMode;
        }

        sLogger.info("Will not create activate coding mode step, because it is unwarranted. This is not an error.");
        return TaskExtension.createEmptyTaskExtension();
    }

    /**
     * @param pTaskApi
     * @return TaskExtension
     */
    public TaskExtension createDeactivateCodingMode(TALExecutionParams pParams, TaskApi pTaskApi) {
        TaskExtension deactivateCodingMode;
        // An empty whitelist forces the fallback to every coding-capable ECU in the TAL. The
        // decision therefore ignores the caller's whitelist and replaces the set stored by
        // createActivateCodingMode.
        if (doActivateCodingMode(Collections.<DiagAddress>emptyList())) {
            deactivateCodingMode = new DeactivateCodingMode(mModeChange);
            TechnicalTALExecutionAction finalizerTaskTALElement = new TechnicalTALExecutionAction(
                    TaskExtensionFinalizerTask.getUniqueTaskName());
            TaskExtensionFinalizerTask finalizerTask = new TaskExtensionFinalizerTask(finalizerTaskTALElement, pParams,
                    pTaskApi, deactivateCodingMode);
            // Priority 2 orders this finalizer after or before the programming-mode one (priority
            // 0), depending on how TaskApi sorts finalizers.
            pTaskApi.addFinalizer(new FinalizeTaskToFinalizerAdapter(finalizerTask,
                    MAGIC_FINALIZE_PRIORITY_DEACTIVATE_CODING_MODE, pTaskApi));
        } else {
            deactivateCodingMode = TaskExtension.createEmptyTaskExtension();
        }
        return deactivateCodingMode;
    }

    public void setTALForTaskExtensionFactory(TAL pTAL, TALExecutionParams pTALExecutionParams) {
        this.mTAL = pTAL;
        this.mTALExecutionParams = pTALExecutionParams;
    }

    /**
     * Finds and stores the ECUs that have to be switched to coding mode.
     * 
     * @param pCodingModeWhiteList the ecu white list for the coding mode
     */
    @VisibleForTesting
    void findEcusToSwitchToCodingMode(List<DiagAddress> pCodingModeWhiteList) {
        // If no whitelist entry survives filtering, all coding-capable ECUs in the TAL are used
        // instead. For example, whitelist [A] where A lacks coding support gives an empty result
        // here, so the whole TAL set is taken. An empty whitelist takes the same path.
        Set<DiagAddress> result = filterWhiteList(pCodingModeWhiteList, Node.Mode.CODING);
        if (result.isEmpty()) {
            result.addAll(findAllSwitchableEcusInTal(Node.Mode.CODING));
        }
        mEcusToSwitchToCodingMode = result;
    }

    /**
     * Filters the provided whitelist by removing entries that won't work.
     *
     * @param pWhiteList
     *            a list of all whitelisted ECU addresses
     * @param pTargetMode
     *            the mode we're trying to switch to (either coding or programming mode)
     * @return the ECU addresses that remain after removing entries that won't work
     */
    private Set<DiagAddress> filterWhiteList(Iterable<DiagAddress> pWhiteList, Node.Mode pTargetMode) {
    	Set<DiagAddress> pResult = new HashSet<>();
        for (DiagAddress currSwitchCandidate : pWhiteList) {
            // One address may map to several ECU identifiers. Each is kept by its own diagnostic
            // address, so the result can hold addresses that are not in the whitelist. Null means
            // the TAL has no ECU there.
            Set<ECUIdentifier> ecuIdentifier = TALs.getInstalledAndTreatedEcus(currSwitchCandidate, mTAL);
            if (ecuIdentifier != null) {
                for (ECUIdentifier current : ecuIdentifier) {
                    if (mTopology.doesEcuSupportGivenMode(current, pTargetMode)) {
                        pResult.add(current.getDiagAddress());
                    } else {
                        sLogger.warn("Will not switch ECU " + current + " as requested "
                                + "because ECU does not support switch to " + pTargetMode + " mode");
                    }
                }
            } else {
                sLogger.warn("There is no ECU contained in the TAL (installedECUList) at " + currSwitchCandidate
                        + ". Will not switch this ECU!");
            }
        }
        
        return pResult;
    }

    /**
     * Computes a set of gateway ECUs that can switch to pDesiredMode.
     *
     * @param pDesiredMode
     *            the mode to switch ECUs to
     * @return an (potentially empty) set with all gateways that shall be switched to pDesiredMode
     */
    private Set<DiagAddress> findAllSwitchableEcusInTal(Node.Mode pDesiredMode) {
        Set<DiagAddress> ipECUs = new HashSet<>();
        // A null TAL, or a null ECU list, yields an empty set rather than an error.
        if (mTAL != null) {
            List<ECUIdentifier> istECUs = mTAL.getInstalledAndTreatedEcus();
            if (istECUs != null) {

                for (ECUIdentifier currIstECU : istECUs) {
                    if (mTopology.doesEcuSupportGivenMode(currIstECU, pDesiredMode)) {
                        ipECUs.add(currIstECU.getDiagAddress());
                    }
                }
            }
        }
        sLogger.info("For TAL " + mTAL + " the list of IP gateways is: " + ipECUs);
        return ipECUs;
    }

    /**
     * @return the ecusToSwitchToCodingMode
     */
    public Set<DiagAddress> getEcusToSwitchToCodingMode() {
        // This returns the stored set itself, not a copy. It is null until a coding-mode check has
        // run the ECU search.
        return mEcusToSwitchToCodingMode;
    }
}
