/*
 * Runs the mirror-deploy TAs of one ECU's TAL line as a chain of steps: a no-op authentication,
 * then a preparation that reads the SVK, may check the expected SGBMIDs and asks the flash jobs to
 * prepare the ECU, then one mirror-flash step per TA, then a finalization job. Each job call reads
 * a signed programming token, bumps the shared task counter and passes its new value, and treats a
 * null result as success and any returned MirrorFlashResult as failure. Progress events bracket
 * every job call, with a FINISHED_WITH_ERROR event both for returned failures and for thrown
 * runtime exceptions. The flash size comes from the manifest file length, and the estimated
 * duration divides it by the ECU's configured flash write speed.
 */
package com.torvatec.psdz.tasks.flash;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.Protocol;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.EcuMirrorDeployTA;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TACategory;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.talstatus.Finalization;
import com.torvatec.psdz.api.data.tal.talstatus.Preparation;
import com.torvatec.psdz.api.events.PSdZProgrammingStatus;
import com.torvatec.psdz.api.events.PSdZProgressEvent;
import com.torvatec.psdz.api.events.ProgressInfo;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.configuration.EcuMirrorDeployConfiguration;
import com.torvatec.psdz.core.common.data.tal.Prerequisites;
import com.torvatec.psdz.event.spec.EventManagerInternal;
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
import com.torvatec.psdz.tasks.base.annotations.MirrorDeploy;
import com.torvatec.psdz.tasks.base.annotations.PrepareVehicleFlash;
import com.torvatec.psdz.tasks.flash.jobs.FlashJobsBCI;
import com.torvatec.psdz.topology.bci.TopologyManager;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.xml.bind.DatatypeConverter;

import org.apache.log4j.Logger;

@MirrorDeploy
public class EcuMirrorDeployTask extends SingleEcuTask {

    /**
     * Shared by the task and its inner step classes; package-private rather than private.
     */
    static final Logger S_LOGGER = LoggerFactory.create();
    private final FlashJobsBCI mFlashJobsBCI;
    /**
     * A value of -1 means the summed metric has not been worked out yet. Only the call without a
     * TA reads or writes this cache; calls for a single TA always recompute.
     */
    private long mirrorFlashMetricCache = -1;

    private TaskStep mAuthentication;
    private TaskStep mPreparation;
    private TaskStep mFinalization;
    private final EventManagerInternal mEventManagerInternal;

    /**
     * Replaced by a fresh token from the execution config right before each prepare, flash and
     * finalize job call, so the job always gets the current token.
     */
    private byte[] signedProgrammingToken = new byte[0];
    /**
     * Set just after the prepare and finalize job calls return. The flash step does not touch it,
     * and an exception from the job leaves it unchanged.
     */
    private long mTimeStamp;
    /**
     * Shared counter for the ECU job calls; each call increments it first and then passes it, so
     * the first job call of this task sends 1.
     */
    private volatile int mTaskId = 0;
    /**
     * Stays 0 until a flash step runs, and after that holds the estimate of the most recently
     * executed TA.
     */
    private long estimatedDuration = 0;

    /**
     * Each of these two constants is passed to the flash job as a one-byte array.
     */
    private static final int UPDATE_TYPE = 0;
    private static final int RSU_PROTOCOL_TYPE = 0;

    /**
     * A set, so a TA that fails again more than once is still held only once; it is removed again
     * when a later run succeeds.
     */
    private final Collection<TA> mFailedTAs = new HashSet<>();

    public EcuMirrorDeployTask(DiagAddress pEcuAddress, TALLine pTALLine, TaskApi pTaskApi,
            FlashJobsBCI pFlashJobsBCI, TALExecutionParams pParams, TopologyManager pTopology) {
        // The TAL line must hold an EcuMirrorDeploy category, because getTAs reads its TAs and the
        // loop casts each one to EcuMirrorDeployTA.
        super(pEcuAddress, pTALLine, pTaskApi, pParams, pTopology);
        mFlashJobsBCI = pFlashJobsBCI;
        mEventManagerInternal = Registry.getInstance().get(EventManagerInternal.class);
        // Each pass draws new authentication and preparation IDs and links new status elements to
        // the TAL line, so the fields and TAL elements end up with the ones from the last TA; with
        // no TAs they stay null and no step is registered.
        for (TA ta : getTAs()) {
            EcuMirrorDeployTA mirrorTA = (EcuMirrorDeployTA) ta;
            com.torvatec.psdz.api.data.tal.talstatus.Authentication authenticationTalElement =
                    new com.torvatec.psdz.api.data.tal.talstatus.Authentication();
            authenticationTalElement.setIDReference(getTaskApi().getNextAuthenticationID());
            mAuthentication = new Authentication(authenticationTalElement);
            pTALLine.setAuthentication(authenticationTalElement);

            Preparation preparationTalElement = new Preparation();
            preparationTalElement.setIDReference(getTaskApi().getNextPreparationID());
            mPreparation = new MirrorFlashPreparationStep(preparationTalElement, this);
            pTALLine.setPreparation(preparationTalElement);

            // The only step kept per TA; authentication, preparation and finalization are held
            // once for the whole line.
            addTaExecution(ta, new PerformECUMirrorFlashStep(mirrorTA));

            Finalization finalizationTalElement = new Finalization();
            mFinalization = new MirrorFlashFinalizationStep(finalizationTalElement);
            pTALLine.setFinalization(finalizationTalElement);
        }
    }

    /**
     * The increment is synchronized and the field is volatile, so steps running on other threads
     * see the new value.
     */
    private synchronized void incrementTaskId() {
        mTaskId++;
    }

    private static long calculateDurationForFileSizeAndFlashSpeed(long pFilesize,
            long flashWriteSpeed) {
        // The multiplication runs before the integer division, so the remainder still counts in
        // milliseconds: 2,500,000 * 1000 / 1,000,000 = 2500.
        return (pFilesize * 1000) / flashWriteSpeed;
    }

    /**
     * Gives 0 when the ECU has no flash parameters or its write speed is 0, which also keeps the
     * division from dividing by zero; otherwise bytes times 1000 divided by the write speed.
     */
    public long getEstimatedDurationOfCurrentTaForFilesize(long pFilesize) {
        long flashWriteSpeed = 0;
        if (getTaskApi().getFlashParameters(getTALLine().getECUIdentifier()) == null) {
            return 0;
        }
        flashWriteSpeed =
                getTaskApi().getFlashParameters(getTALLine().getECUIdentifier()).getFlashWriteSpeed();
        if (flashWriteSpeed == 0) {
            return 0;
        }
        return calculateDurationForFileSizeAndFlashSpeed(pFilesize, flashWriteSpeed);
    }

    /**
     * With a TA, returns only that TA's manifest size whatever its status. Without one, it sums
     * the sizes of all EXECUTABLE TAs of the line and caches the sum, or caches 0 when
     * doesSomething() is false.
     */
    private long getMirrorFlashMetric(EcuMirrorDeployTA pTa) {
        if(pTa == null) {
            if(mirrorFlashMetricCache != -1){
                return mirrorFlashMetricCache;
            } else {
                if (!doesSomething()) {
                    mirrorFlashMetricCache=0;
                    return 0;
                }
            }
        }
		long res = 0;

        // Read from the TAL line each time, so the sum reflects the TA statuses at the moment of
        // the first uncached call.
        List<TA> mirrorDeployTAs = getTALLine().getEcuMirrorDeploy().getTAs();

        if(pTa == null) {
            for (TA mirrorDeployTA : mirrorDeployTAs) {
                res = getTaMetric(res, (EcuMirrorDeployTA) mirrorDeployTA, false);
            }
            S_LOGGER.debug(getTALLine().getECUIdentifier() + ": MirrorFlashMetric is " + res + " bytes");
            mirrorFlashMetricCache = res;
        } else {
            res = getTaMetric(res, pTa, true);
        }

            return res;

    }

    /**
     * Adds the manifest length to the running total, e.g. 1000 plus a 500-byte manifest gives
     * 1500. A missing manifest (null) adds nothing, and File.length gives 0 for a path that does
     * not exist.
     */
    private static long getTaMetric(long pRes, EcuMirrorDeployTA ta, boolean pIgnoreStatus) {
        long res = pRes;
        ConfigurationBCI config = Registry.getInstance().get(ConfigurationBCI.class);
        ExecutionStatus status = ta.getStatus();
        // A status other than EXECUTABLE leaves the total unchanged unless pIgnoreStatus is set.
        if(status == ExecutionStatus.EXECUTABLE || pIgnoreStatus){
            File file = config.getManifestForFileBasedUpdate(ta.getSGBMID());
            if (file != null) {
                res += file.length();
            }
        }       
        return res;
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
    protected List<TA> getTAs() {
        return getTALLine().getEcuMirrorDeploy().getTAs();
    }

    @Override
    protected TACategory getTransaction() {
        return getTALLine().getEcuMirrorDeploy();
    }

    @Override
    protected TACategories getTransactionsCategory() {
        return TACategories.ECU_MIRROR_DEPLOY;
    }

    /**
     * Orders TAs by the position of their SGBMID's process class in the configured mirror-deploy
     * order. indexOf gives -1 for classes not in that list, so those come first, and Stream.sorted
     * keeps the original order among equal positions.
     */
    @Override
    protected TA[] sortTAs(ECUIdentifier ecuIdentifier) {
        return getTAs().stream()
                .sorted(Comparator.comparingInt(ta -> EcuMirrorDeployConfiguration
                        .getOrderedListOfProcessClassesForMirrorDeploy()
                        .indexOf(ta.getSGBMID().getProcessClass())))
                .collect(Collectors.toList())
                .toArray(new TA[getTAs().size()]);
    }

    /**
     * This task may start only after the tasks named as prerequisites on its TAL line and after
     * every task annotated as PrepareVehicleFlash.
     */
    @Override
    public void extractAndRegisterTasksIDependOn(TaskList pTaskList) {
        Collection<Integer> prereqs = Prerequisites.toInteger(getTALLine().getPrerequisites());
        addDependencies(pTaskList.getSingleEcuTasksForIDs(prereqs));
        addDependencies(pTaskList.getTasksByAnnotation(PrepareVehicleFlash.class));
    }

    /**
     * Stays 0 until a flash step has run, because the value is only set in
     * PerformECUMirrorFlashStep.
     */
    @Override
    public long getEstimatedDuration() {
        return estimatedDuration;
    }

    public void setTimeStamp(long pTimeStamp) {
        mTimeStamp = pTimeStamp;
    }

    public long getTimeStamp() {
        return mTimeStamp;
    }

    public EventManagerInternal getEventManagerInternal() {
        return mEventManagerInternal;
    }

    /**
     * Always reports ACTION_FINISHED_WITH_ERROR, so it serves only the failure paths of the steps;
     * success events are built inline with ACTION_FINISHED.
     */
    protected void fireEvent(Object pSource, PSdZEventCodes pEventCode,
                    PSdZProgrammingStatus pStatus, ECUIdentifier pEcuIdentifier) {
        getEventManagerInternal().firePSdZEvent(new PSdZProgressEvent(pSource, pEventCode,
                        ProgressInfo.ACTION_FINISHED_WITH_ERROR, pStatus, pEcuIdentifier,
                        getEventManagerInternal().getCurrentEventID()));
    }

    /**
     * Closes the mirror flash on the ECU once the TA steps are done, using the same token and
     * counter handling as preparation.
     */
    private class MirrorFlashFinalizationStep extends TaskStep {

        public MirrorFlashFinalizationStep(Finalization pFinalizationTalElement) {
            super.setTALElement(pFinalizationTalElement);
            super.setTaskApi(EcuMirrorDeployTask.this.getTaskApi());
        }

        @Override
        protected TaskResult doExecute() {
            PSdZProgrammingStatus status = PSdZProgrammingStatus.finalizeECUMirrorFlash;
            ECUIdentifier ecuIdentifier = getTALLine().getECUIdentifier();
            // The try only adds an error event for runtime exceptions and then rethrows them, so
            // the caller still sees the exception rather than a FAILED result.
            try {
                getEventManagerInternal()
                        .firePSdZEvent(new PSdZProgressEvent(this,
                                PSdZEventCodes.FINALIZE_ECU_MIRROR_FLASH_STARTED,
                                ProgressInfo.ACTION_STARTED, status, ecuIdentifier,
                                getEventManagerInternal().getCurrentEventID()));
                signedProgrammingToken = getSignedProgrammingTokenFromExecConfig();
                incrementTaskId();
                MirrorFlashResult jobResult = mFlashJobsBCI.finalizeEcuMirrorFlash(getEcuIdentifier(), mTaskId, signedProgrammingToken);
                setTimeStamp(System.currentTimeMillis());
                // The job reports success by returning null; a non-null result carries the ECU's
                // task id, error id and return code of the failure or warning.
                if(null == jobResult){
                    S_LOGGER.info("Ecu finalization for mirror flash was successful");
                    getEventManagerInternal()
                            .firePSdZEvent(new PSdZProgressEvent(this,
                                    PSdZEventCodes.FINALIZE_ECU_MIRROR_FLASH_FINISHED,
                                    ProgressInfo.ACTION_FINISHED, status, ecuIdentifier,
                                    getEventManagerInternal().getCurrentEventID()));

                    return new TaskResult(TaskReturnCode.FINISHED);
                }
                S_LOGGER.info("Ecu finalization for mirror flash was not successful. Failed/Warning in Task: " 
                        + DatatypeConverter.printHexBinary(jobResult.getEcuTaskId()) + " with ErrorId: " 
                        + DatatypeConverter.printHexBinary(jobResult.getEcuErrorId()));

                // The return code is only logged when positive, but it is always put into the
                // error's arguments.
                if(jobResult.getEcuReturnCode() > 0){
                    S_LOGGER.info("ReturnCode was: " + jobResult.getEcuReturnCode());
                }

                fireEvent(this, PSdZEventCodes.FINALIZE_ECU_MIRROR_FLASH_FINISHED_WITH_ERROR,
                        status, ecuIdentifier);
                PSdZRuntimeException error = new PSdZRuntimeException(
                        PSdZErrorCodes.MIRROR_PROTOCOL_FINALIZATION_ERROR_FOR_ECU__FAILED_WITH_RETURN_CODE__,
                        new Object[] { ecuIdentifier, jobResult.getEcuReturnCode() });
                // A returned failure ends the step as FAILED with the error attached instead of
                // throwing it.
                return new TaskResult(TaskReturnCode.FAILED, error);
            } catch (RuntimeException e) {
                fireEvent(this, PSdZEventCodes.FINALIZE_ECU_MIRROR_FLASH_FINISHED_WITH_ERROR,
                        status, ecuIdentifier);
                throw e;
            }
        }
    }

    /**
     * Prepares the ECU for the mirror flash after making sure the SVK was read and, if enabled,
     * that the ECU's current SGBMIDs match the expected ones.
     */
    private class MirrorFlashPreparationStep extends AbstractPreparation {

        /**
         * Passed as the set of process classes to filter out when comparing expected and actual
         * SGBMIDs; nothing in this class adds to it.
         */
        private final List<ProcessClass> notRelevantProcessClasses = new ArrayList<>();

        public MirrorFlashPreparationStep(Preparation pPreparationTalElement,
                SingleEcuTask pSingleEcuTask) {
            super(pSingleEcuTask, EcuMirrorDeployTask.this.getTaskApi(), pPreparationTalElement);
        }

        @Override
        protected TaskResult doExecute() {
            // A failed SVK read is returned as is, so no prepare job is called and no preparation
            // event is fired.
            TaskResult readSvkResult = readSvk();
            Throwable throwable = readSvkResult.getThrowable();
            if (throwable != null) {
                return readSvkResult;
            }
            Precondition.notNull(getSvkBeforeExecution(), "SVK not initialized in TALLineTask");
            PSdZProgrammingStatus status = PSdZProgrammingStatus.prepareECUforMirrorFlash;
            ECUIdentifier ecuIdentifier = getTALLine().getECUIdentifier();
            // The SGBMID check runs before the try, so a mismatch exception escapes without a
            // PREPARE_ECU_FOR_MIRROR_FLASH_FINISHED_WITH_ERROR event.
            if (getTALExecutionParams().getTALExecutionConfig().isExpectedSgbmidValidationActive()) {
                checkExpectedSGBMIDS(ecuIdentifier);
            } else {
                S_LOGGER.debug("Expected SGBMID Validation is disabled. No check performed");
            }
            try {
                getEventManagerInternal()
                        .firePSdZEvent(new PSdZProgressEvent(this,
                                PSdZEventCodes.PREPARE_ECU_FOR_MIRROR_FLASH_STARTED,
                                ProgressInfo.ACTION_STARTED, status, ecuIdentifier,
                                getEventManagerInternal().getCurrentEventID()));
                signedProgrammingToken = getSignedProgrammingTokenFromExecConfig();
                incrementTaskId();
                // Same contract as finalization: null means the ECU accepted the preparation, and
                // the result object means it did not.
                MirrorFlashResult jobResult = mFlashJobsBCI.prepareEcuForMirrorFlash(getEcuIdentifier(), mTaskId, signedProgrammingToken);
                setTimeStamp(System.currentTimeMillis());
                if(null == jobResult){
                    S_LOGGER.info("Ecu preparation for mirror flash was successful");
                    getEventManagerInternal()
                            .firePSdZEvent(new PSdZProgressEvent(this,
                                    PSdZEventCodes.PREPARE_ECU_FOR_MIRROR_FLASH_FINISHED,
                                    ProgressInfo.ACTION_FINISHED, status, ecuIdentifier,
                                    getEventManagerInternal().getCurrentEventID()));

                    return new TaskResult(TaskReturnCode.FINISHED);
                }
                S_LOGGER.info("Ecu preparation for mirror flash was not successful. Failed/Warning in Task: " 
                        + DatatypeConverter.printHexBinary(jobResult.getEcuTaskId()) + " with ErrorId: " 
                        + DatatypeConverter.printHexBinary(jobResult.getEcuErrorId()));
                if(jobResult.getEcuReturnCode() > 0){
                    S_LOGGER.info("ReturnCode was: " + jobResult.getEcuReturnCode());
                }
                fireEvent(this, PSdZEventCodes.PREPARE_ECU_FOR_MIRROR_FLASH_FINISHED_WITH_ERROR,
                        status, ecuIdentifier);
                PSdZRuntimeException error = new PSdZRuntimeException(
                        PSdZErrorCodes.MIRROR_PROTOCOL_PREPARATION_FOR_ECU__FAILED_WITH_RETURN_CODE__,
                        new Object[] { ecuIdentifier, jobResult.getEcuReturnCode() });
                return new TaskResult(TaskReturnCode.FAILED, error);
            } catch (RuntimeException e) {
                fireEvent(this, PSdZEventCodes.PREPARE_ECU_FOR_MIRROR_FLASH_FINISHED_WITH_ERROR,
                        status, ecuIdentifier);
                throw e;
            }
        }

        /**
         * Compares only when the TAL line lists at least one expected SGBMID; a null or empty list
         * skips the check entirely. On a mismatch it throws instead of returning a result.
         */
        protected void checkExpectedSGBMIDS(ECUIdentifier ecuIdentifier) {
            Collection<SGBMID> expectedSGBMIDs =
                    getTALLine().getEcuMirrorDeploy().getExpectedSGBMIDs();
            if ((expectedSGBMIDs != null) && !expectedSGBMIDs.isEmpty()) {
                List<SGBMID> actualSGBMIDs = getSvkBeforeExecution().getSGBMIDs();
                if (!expectedSgbmIdsPresentInActual(new ArrayList<>(expectedSGBMIDs),
                        actualSGBMIDs, notRelevantProcessClasses)) {

                    // Both lists get the same filtering, so the report compares like with like.
                    List<SGBMID> preFilteredActualSgbmids =
                            filterSgbmidsByProcessClass(actualSGBMIDs, notRelevantProcessClasses,
                                    false);
                    List<SGBMID> preFilteredExpectedSgbmids =
                            filterSgbmidsByProcessClass(expectedSGBMIDs, notRelevantProcessClasses,
                                    false);

                    ExecutionContext context = new ExecutionContext(ContextCategory.TAL,
                            PSdZProgrammingStatus.prepareECUforMirrorFlash, ecuIdentifier,
                            TACategories.ECU_MIRROR_DEPLOY, null, null);

                    // The actual SGBMIDs are then filtered again against the process classes that
                    // occur among the expected ones, and these lists feed the missing and surplus
                    // entries of the error.
                    Set<ProcessClass> relevantProcessClasses =
                            getProcessClassesForSgbmids(new ArrayList<>(preFilteredExpectedSgbmids));
                    List<SGBMID> filteredActualSgbmids =
                            filterSgbmidsByProcessClass(preFilteredActualSgbmids,
                                    relevantProcessClasses, true);

                    throw new PSdZCommunicationException(
                            PSdZErrorCodes.SVK_IST_DOES_NOT_MATCH_EXPECTED_SGBMIDS__FOR__ECU__EXCPECTED__ACTUAL__,
                            context, new Object[] { ecuIdentifier, preFilteredExpectedSgbmids,
                            filteredActualSgbmids,
                            getMissingSgbmids(filteredActualSgbmids, preFilteredExpectedSgbmids),
                            getSurplusSgbmids(filteredActualSgbmids, preFilteredExpectedSgbmids) });
                }
            }
        }
    }

    /**
     * Runs one mirror-deploy TA: it records the size, duration and protocol on the TA, calls the
     * flash job and tracks the TA in the failed set.
     */
    private class PerformECUMirrorFlashStep extends TAExecutionTaskStep {

        private final EcuMirrorDeployTA mTA;

        PerformECUMirrorFlashStep(EcuMirrorDeployTA pTA) {
            mTA = pTA;
            super.setTALElement(mTA);
            super.setTaskApi(EcuMirrorDeployTask.this.getTaskApi());
            super.setTransactionCounterInterface(EcuMirrorDeployTask.this.getTaskApi().getTransactionCounterInterface());
        }

        @Override
        public TA getTA() {
            return mTA;
        }

        @Override
        public TALLine getTALine() {
            return EcuMirrorDeployTask.this.getTALLine();
        }

        @Override
        protected TaskResult doExecute() {
            // The TA is passed in, so its manifest size is used whatever its status and the summed
            // cache is left alone.
            long fileSize = getMirrorFlashMetric(mTA);
            estimatedDuration = getEstimatedDurationOfCurrentTaForFilesize(fileSize);
            mTA.setEstimatedExecutionTime(estimatedDuration);
            mTA.setFlashFileSize(fileSize);
            mTA.setPreferredProtocol(Protocol.MIRROR);
            TAResult taResult = performEcuMirrorFlash();
            // SUCCESS clears the TA from the failed set, REPEAT and CANCEL add it, and any other
            // code, including the FAILED returned for a job error, leaves the set as it was.
            switch (taResult.getTAReturnCode()) {
            case SUCCESS:
                mFailedTAs.remove(mTA);
                break;
            case REPEAT:
                mFailedTAs.add(mTA);
                break;
            case CANCEL:
                mFailedTAs.add(mTA);
                break;
            default:
                break;
            }
            return TaskResults.convertToTaskResult(taResult);
        }

        /**
         * Returns FAILED with a runtime error when the job reports a problem, and rethrows runtime
         * exceptions after firing the error event.
         */
        private TAResult performEcuMirrorFlash() {
            PSdZProgrammingStatus status = PSdZProgrammingStatus.performECUMirrorFlash;
            ECUIdentifier ecuIdentifier = getTALLine().getECUIdentifier();
            try {
                getEventManagerInternal()
                        .firePSdZEvent(new PSdZProgressEvent(this,
                                PSdZEventCodes.PERFORM_ECU_MIRROR_FLASH_STARTED,
                                ProgressInfo.ACTION_STARTED, status, ecuIdentifier,
                                getEventManagerInternal().getCurrentEventID()));
                signedProgrammingToken = getSignedProgrammingTokenFromExecConfig();
                incrementTaskId();
                // The file size must be set on the TA before this call, because it is read back
                // from the TA and sent as 8 bytes.
                MirrorFlashResult jobResult = mFlashJobsBCI.performEcuMirrorFlash(getEcuIdentifier(), mTaskId,
                        signedProgrammingToken, new byte[] {RSU_PROTOCOL_TYPE},
                        new byte[] {UPDATE_TYPE}, longToBytes(mTA.getFlashFileSize()), mTA.getSGBMID());
                if(null == jobResult){
                    S_LOGGER.info("Ecu mirror flash was successful");
                    getEventManagerInternal()
                            .firePSdZEvent(new PSdZProgressEvent(this,
                                    PSdZEventCodes.PERFORM_ECU_MIRROR_FLASH_FINISHED,
                                    ProgressInfo.ACTION_FINISHED, status, ecuIdentifier,
                                    getEventManagerInternal().getCurrentEventID()));

                    return new TAResult(TAReturnCode.SUCCESS);
                }
                S_LOGGER.info("Ecu mirror flash was not successful. Failed/Warning in Task: " 
                        + DatatypeConverter.printHexBinary(jobResult.getEcuTaskId()) + " with ErrorId: " 
                        + DatatypeConverter.printHexBinary(jobResult.getEcuErrorId()));
                if(jobResult.getEcuReturnCode() > 0){
                    S_LOGGER.info("ReturnCode was: " + jobResult.getEcuReturnCode());
                }
                fireEvent(this, PSdZEventCodes.PERFORM_ECU_MIRROR_FLASH_FINISHED_WITH_ERROR,
                        status, ecuIdentifier);
                PSdZRuntimeException error = new PSdZRuntimeException(
                        PSdZErrorCodes.MIRROR_PROTOCOL_ECU_MIRROR_FLASH_FOR_ECU__FAILED_WITH_RETURN_CODE__,
                        new Object[] { ecuIdentifier, jobResult.getEcuReturnCode() });
                TAResult taResult = new TAResult(TAReturnCode.FAILED, error);
                return taResult;

            } catch (RuntimeException e) {
                fireEvent(this, PSdZEventCodes.PERFORM_ECU_MIRROR_FLASH_FINISHED_WITH_ERROR,
                        status, ecuIdentifier);
                throw e;
            }

        }
        /**
         * ByteBuffer writes big-endian by default, so 2500 becomes 00 00 00 00 00 00 09 C4.
         */
        private byte[] longToBytes(long pLongValue) {
            ByteBuffer buffer = ByteBuffer.allocate(Long.BYTES);
            buffer.putLong(pLongValue);
            return buffer.array();
        }
    }

    /**
     * Placeholder step that satisfies the task's authentication slot; it calls no ECU job and
     * always finishes.
     */
    private class Authentication extends TaskStep {

        public Authentication(
                com.torvatec.psdz.api.data.tal.talstatus.Authentication pAuthenticationTalElement) {
            super.setTALElement(pAuthenticationTalElement);
            super.setTaskApi(EcuMirrorDeployTask.this.getTaskApi());
        }

        @Override
        public TaskResult doExecute() {
            S_LOGGER.info("Empty authentication for ECU Mirror Deploy");
            return new TaskResult(TaskReturnCode.FINISHED);
        }
    }
}
