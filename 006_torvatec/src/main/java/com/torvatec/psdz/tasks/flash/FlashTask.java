/*
 * Runs the software-deploy part of one TAL line against a single ECU, as a chain of task steps
 * that share this task's state. The constructor turns each TA of the line into either a delete
 * step or a flash step, and builds Preparation, Authentication and Finalization steps whose status
 * elements are attached to the TAL line. Preparation must run first: it checks the ECU's SVK
 * against the expected SGBMIDs, handles two-stage PAF/DAF programming, and stores the preparation
 * result whose seed and needs-authentication flag Authentication then consumes. Flash steps record
 * failed TAs in a shared set that Finalization reads to report whether all flashing succeeded.
 * prepareAndAuthenticateL4 drives preparation and authentication, with repeats, over a connection
 * it opens and closes itself.
 */
package com.torvatec.psdz.tasks.flash;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.Protocol;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.dspar.FlashTimingParameters;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.SWDeleteTA;
import com.torvatec.psdz.api.data.tal.SWDeployTA;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TACategory;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.events.PSdZProgrammingStatus;
import com.torvatec.psdz.api.events.PSdZProgressEvent;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.events.ProgressInfo;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationInternal;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.PSdZMonitorLogger;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.data.tal.Prerequisites;
import com.torvatec.psdz.event.bci.EventManagerInternal;
import com.torvatec.psdz.jobs.kwp2000.ProgrammingState;
import com.torvatec.psdz.tasks.base.FlashSpeedAndTimingParameters;
import com.torvatec.psdz.tasks.base.SingleEcuTask;
import com.torvatec.psdz.tasks.base.TAExecutionTaskStep;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskResults;
import com.torvatec.psdz.tasks.base.TaskReturnCode;
import com.torvatec.psdz.tasks.base.TaskStep;
import com.torvatec.psdz.tasks.base.annotations.BootloaderFlash;
import com.torvatec.psdz.tasks.base.annotations.PrepareVehicleFlash;
import com.torvatec.psdz.tasks.base.annotations.SoftwareDeploy;
import com.torvatec.psdz.tasks.base.sequence.SWESeq;
import com.torvatec.psdz.tasks.base.sequence.TopologicalOrder;
import com.torvatec.psdz.tasks.flash.jobs.FlashJobsBCI;
import com.torvatec.psdz.topology.bci.TopologyManager;
import com.torvatec.psdz.vehicle.connection.authentication.ECUPreparationResultWrapper;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;
import com.torvatec.psdz.vehicle.softwarelogistik.bci.MischverbauConverterBCI;
import com.torvatec.psdz.vehicle.softwarelogistik.mischverbau.MECU;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Task for one ECU whose transaction is the TAL line's SW deploy category; its estimated duration
 * combines timing parameters with the size of the binaries still to flash.
 */
@SoftwareDeploy
public class FlashTask extends SingleEcuTask {

    /**
     * Step that answers the ECU's seed with a signed key; it reads the mPreparationResultWrapper
     * left by Preparation, so it only has a seed to work with after Preparation ran in the same
     * pass.
     */
    private class Authentication extends TaskStep {

        /**
         * Public so Preparation and prepareAndAuthenticateL4 can switch it; an enabled Preparation
         * run overwrites it with needsAuthentication(), so setAuthenticationEnabled only holds
         * until then.
         */
        public boolean mEnabled = true;
        private final PSdZProgrammingStatus mStatus = PSdZProgrammingStatus.authenticateECUforFlash;

        private Authentication(com.torvatec.psdz.api.data.tal.talstatus.Authentication pAuthenticationTalElement) {
            super.setTALElement(pAuthenticationTalElement);
            super.setTaskApi(FlashTask.this.getTaskApi());
        }

        @Override
        public TaskResult doExecute() {
            // Starts as SUCCESS so a disabled step reports success without contacting the ECU.
            TAResult result = new TAResult(TAReturnCode.SUCCESS);
            if (this.mEnabled) {
                signalStart();
                // A null or empty seed fails the step at once with FAILED and the seed-specific
                // event, before any key is signed; the general error event is not fired in this
                // case.
                if (mPreparationResultWrapper.getSeed() == null || mPreparationResultWrapper.getSeed().isEmpty()) {
                    signalSeedEmpty();
                    sLogger.warn("seed empty or not available");
                    ExecutionContext context = new ExecutionContext(getEcuIdentifier());
                    context.setContextCategory(ContextCategory.TAL);
                    PSdZRuntimeException exception = new PSdZRuntimeException(
                            PSdZEventCodes.AUTHENTICATE_ECUFOR_FLASH_ERROR_SEED_EMPTY_OR_NOT_AVAILABLE, context,
                            getEcuIdentifier());
                    return new TaskResult(TaskReturnCode.FAILED, exception);
                }
                try {

                    // The key is derived from the seed and the extended auth value of the same
                    // preparation result; the third argument is passed as it stands.
                    byte[] key = signChallenge(mPreparationResultWrapper.getSeed(),
                            mPreparationResultWrapper.getExtendedAuthValue(), 2);

                    // The mileage from the execution parameters travels with the key to the
                    // authentication job.
                    result = mFlashJobs.authenticateEcuForFlash(getEcuIdentifier(), key,
                            getTALExecutionParams().getMileage());

                    if (result.getTAReturnCode() == TAReturnCode.SUCCESS) {
                        signalFinish();
                    } else {
                        signalError();
                    }
                } catch (RuntimeException releaseException) {
                    signalError();
                    throw releaseException;
                }
            }
            // Converts the job result, or the initial SUCCESS when disabled, into the task result.
            return TaskResults.convertToTaskResult(result);
        }

        private void signalError() {
            mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this,
                    PSdZEventCodes.AUTHENTICATE_ECUFOR_FLASH_ERROR, ProgressInfo.ACTION_FINISHED_WITH_ERROR, mStatus,
                    getEcuIdentifier()));
        }

        private void signalFinish() {
            mEventManagerInternal.firePSdZEvent(
                    new PSdZProgressEvent(this, PSdZEventCodes.AUTHENTICATE_ECUFOR_FLASH_FINISHED,
                            ProgressInfo.ACTION_FINISHED, mStatus, getEcuIdentifier()));
        }

        private void signalSeedEmpty() {
            mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this,
                    PSdZEventCodes.AUTHENTICATE_ECUFOR_FLASH_ERROR_SEED_EMPTY_OR_NOT_AVAILABLE,
                    ProgressInfo.ACTION_FINISHED_WITH_ERROR, mStatus, getEcuIdentifier()));
        }

        private void signalStart() {
            mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this,
                    PSdZEventCodes.AUTHENTICATE_ECUFOR_FLASH_STARTED, ProgressInfo.ACTION_STARTED, mStatus,
                    getEcuIdentifier()));
        }
    }

    /**
     * Step that closes the flash session of the ECU and tells the finalize job whether all flash
     * TAs succeeded.
     */
    private class Finalization extends TaskStep {

        private final PSdZProgrammingStatus mStatus = PSdZProgrammingStatus.finalizeECUFlash;

        private Finalization(com.torvatec.psdz.api.data.tal.talstatus.Finalization pFinalizationTalElement) {
            super.setTALElement(pFinalizationTalElement);
            super.setTaskApi(FlashTask.this.getTaskApi());
        }

        /**
         * True only when isCurrentlyExecutingTATaskStepSet() holds and no flash step has left its
         * TA in mFailedFlashTAs; an empty set alone is not enough.
         */
        boolean allFlashTAsSuccessfull() {
            return isCurrentlyExecutingTATaskStepSet() && mFailedFlashTAs.isEmpty();
        }

        @Override
        public TaskResult doExecute() {
            signalStart();
            // The ECU is added to the flashed list before the finalize job runs, so it stays
            // listed even when finalization fails or throws.
            getTaskApi().addToFlashedECUList(getTALLine().getECUIdentifier());
            try {
                // Besides the flash outcome, the job gets the FLA mode flag, the VIN as a string
                // and the AIF contents of the line's SW deploy category.
                TAResult taResult = mFlashJobs.finalizeECUFlash(getEcuIdentifier(),
                        getTALExecutionParams().isFlaMode(), allFlashTAsSuccessfull(),
                        getTALExecutionParams().getVinAsString(),
                        getTALLine().getSWDeploy().getAIFContents());

                if (taResult.getTAReturnCode() != TAReturnCode.SUCCESS) {
                    signalError();
                    return TaskResults.convertToTaskResult(taResult);
                } else {
                    signalFinish();
                }
            } catch (RuntimeException e) {
                signalError();
                throw e;
            }
            return TaskResults.convertToTaskResult(new TAResult(TAReturnCode.SUCCESS));
        }

        private void signalError() {
            mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.FINALIZE_ECUFLASH_ERROR,
                    ProgressInfo.ACTION_FINISHED_WITH_ERROR, mStatus, getEcuIdentifier()));
        }

        private void signalFinish() {
            mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.FINALIZE_ECUFLASH_FINISHED,
                    ProgressInfo.ACTION_FINISHED, mStatus, getEcuIdentifier()));
        }

        private void signalStart() {
            mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.FINALIZE_ECUFLASH_STARTED,
                    ProgressInfo.ACTION_STARTED, mStatus, getEcuIdentifier()));
        }
    }

    /**
     * Step that checks the ECU's installed software, sets up two-stage programming when needed and
     * runs the prepare job whose result later drives Authentication.
     */
    class Preparation extends TaskStep {

        /**
         * Set once the two-stage setup has run, so repeated executions of this step skip it.
         */
        private boolean mDualStageProgrammingPrepared;
        private boolean mEnabled = true;
        private final PSdZProgrammingStatus mStatus = PSdZProgrammingStatus.prepareECUforFlash;

        private Preparation(com.torvatec.psdz.api.data.tal.talstatus.Preparation pPreparationTalElement) {
            super.setTALElement(pPreparationTalElement);
            super.setTaskApi(FlashTask.this.getTaskApi());
        }

        @Override
        public TaskResult doExecute() {
            TAResult result = new TAResult(TAReturnCode.SUCCESS);
            // When disabled, no start event is fired and no prepare job runs, yet the SGBMID check
            // and the two-stage setup below still execute.
            if (this.mEnabled) {
                signalStart();
            }
            // A mismatch is thrown as a vehicle error carrying the ECU, the expected and the
            // actual SGBMIDs, rather than being returned as a result.
            if (!expectedSgbmIdsPresent()) {
                throw new PSdZCommunicationException(ErrorCategory.VEHICLE_ERROR,
                        PSdZErrorCodes.SVK_IST_DOES_NOT_MATCH_EXPECTED_SGBMIDS_FOR_ECU__EXCPECTED__ACTUAL__,
                        getExecutionContext(),
                        new Object[] {getEcuIdentifier(), getExpectedSgbmIds(), getActualSgbmIds()});
            }
            if (isDualStageProgramming()) {
                prepareDualStageProgramming();
            }
            if (this.mEnabled) {
                try {
                    // The wrapper is stored on the task, replacing the empty one created by
                    // prepareAndAuthenticateL4, so Authentication and checkSeedAndExtAuthValue
                    // read the seed from this job.
                    mPreparationResultWrapper = mFlashJobs.prepareEcuforFlash(getEcuIdentifier(),
                            getTALExecutionParams().isFlaMode(), getTaskApi().mustCheckProgrammingCounter());
                    result = mPreparationResultWrapper.getTAResult();
                    // The authentication step follows the ECU's answer here, overriding any
                    // earlier setAuthenticationEnabled call.
                    mAuthentication.mEnabled = mPreparationResultWrapper.needsAuthentication();
                    if (result.getTAReturnCode() == TAReturnCode.SUCCESS) {
                        signalFinish();
                    } else {
                        signalError();
                    }
                } catch (RuntimeException pReleaseException) {
                    signalError();
                    throw pReleaseException;
                }
            }
            return TaskResults.convertToTaskResult(result);
        }

        /**
         * Compares while ignoring PC_SWFK entries on both sides. Example: expected {A, F} with F
         * of class PC_SWFK and actual {A, B} filter to {A} and {A, B}, so the check passes;
         * expected {C} against the same actual fails. Extra actual IDs never cause a failure.
         */
        private boolean expectedSgbmIdsPresent() {
            List<SGBMID> expectedSgbmIds = getExpectedSgbmIds();
            // Read before the empty check, so the SVK precondition applies even when nothing is
            // expected.
            List<SGBMID> actualSgbmIds = getActualSgbmIds();
            // No expected IDs means nothing to verify.
            if (expectedSgbmIds == null || expectedSgbmIds.isEmpty()) {
                return true;
            }
            Collection<SGBMID> filteredExpected = new ArrayList<>();
            for (SGBMID actual : expectedSgbmIds) {
                if (actual.getProcessClass() != ProcessClass.PC_SWFK) {
                    filteredExpected.add(actual);
                }
            }
            Collection<SGBMID> filteredActual = new ArrayList<>();
            for (SGBMID actual : actualSgbmIds) {
                if (actual.getProcessClass() != ProcessClass.PC_SWFK) {
                    filteredActual.add(actual);
                }
            }
            return filteredActual.containsAll(filteredExpected);
        }

        private List<SGBMID> getActualSgbmIds() {
            // Throws when the SVK captured before execution is missing.
            Precondition.notNull(mSvkBeforeExecution, "mSvkBeforeExecution in TALLineTask");
            return mSvkBeforeExecution.getSGBMIDs();
        }

        /**
         * Context for the SGBMID mismatch error, tagged with the TAL category, this step's
         * programming status and the SW deploy transaction category.
         */
        ExecutionContext getExecutionContext() {
            return new ExecutionContext(ContextCategory.TAL, this.mStatus, getEcuIdentifier(),
                    getTransactionsCategory(), null, null);
        }

        private List<SGBMID> getExpectedSgbmIds() {
            // Returned as a new list, so the filtering in expectedSgbmIdsPresent works on a copy
            // of the TAL line's list.
            return new ArrayList<>(getTALLine().getSWDeploy().getExpectedSGBMIDs());
        }

        /**
         * Two-stage handling applies only to exactly two SW deploy TAs on a link that reports
         * BN2000; with no link it is off.
         */
        private boolean isDualStageProgramming() {
            return getTAs().size() == 2 && mLink != null && mLink.isBN2000();
        }

        private void prepareDualStageProgramming() {
            // Runs once per task; later calls from repeated preparation only log.
            if (this.mDualStageProgrammingPrepared) {
                sLogger.trace("skip prepareDualStageProgramming during repetition");
            } else {
                sLogger.trace("prepareDualStageProgramming started");
                ECUIdentifier ecuIdentifier = getTALLine().getECUIdentifier();
                // Three outcomes follow: an unknown state fires a warning and keeps the default
                // flow, a single-stage ECU or one that can program the PAF flashes both parts
                // normally, and otherwise the installed PAF is checked against the TAs.
                ProgrammingState prgState = mFlashJobs.requestProgrammingState(ecuIdentifier);
                if (prgState.isUnknown()) {
                    PSdZWarnEvent warning =
                            new PSdZWarnEvent(this,
                                    PSdZEventCodes.CANNOT_RETRIEVE_ECU_PROGRAMMING_STATE_SO_PROCEED_DEFAULT_FLOW,
                                    new Object[0]);
                    warning.setEcuId(ecuIdentifier);
                    mEventManagerInternal.firePSdZEvent(warning);
                } else if (!prgState.isDualStage() || prgState.canProgrammPAF()) {
                    sLogger.trace("start normal programming of PAF and DAF");
                } else {
                    sLogger.trace("PAF cannot be programmed");
                    Precondition.notNull(mSvkBeforeExecution, "SVK in TALLineTask");
                    List<DiagAddress> diagAddresses = new ArrayList<>();
                    diagAddresses.add(ecuIdentifier.getDiagAddress());
                    // A minimal ECU with only diag address, base variant and the pre-execution SVK
                    // is handed to the converter to obtain the installed PAF SGBMID.
                    ECU ecu = new ECU();
                    ecu.setDiagAddresses(diagAddresses);
                    ecu.setBaseVariant(ecuIdentifier.getBaseVariant());
                    ecu.setSVK(mSvkBeforeExecution);
                    MischverbauConverterBCI mischverbauConverterBCI =
                            Registry.getInstance().get(MischverbauConverterBCI.class);
                    MECU mecu = mischverbauConverterBCI.mapECUtoMECU(ecu);

                    // A null PAF from the mapping leaves pafMatch false, so it is handled like a
                    // mismatch.
                    SGBMID ecuPAF = mecu.getIDBN2000().getPAFSGBMID();
                    boolean pafMatch = false;
                    if (ecuPAF != null) {
                        Iterator<TA> it = getTAs().iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            TA ta = it.next();
                            // The first TA whose SGBMID equals the installed PAF is marked
                            // FINISHED, leaving the other TA for programming.
                            if (ecuPAF.equals(ta.getSGBMID())) {
                                sLogger.trace("correct PAF already in ECU; set TA to 'Processed' and only program DAF");
                                ta.setStatus(ExecutionStatus.FINISHED);
                                pafMatch = true;
                                break;
                            }
                        }
                    } else {
                        sLogger.trace("PAF mapping failed; unknown PAF-state");
                    }
                    // Without a match, the first TA in the order returned by sortTAs is taken as
                    // the PAF and marked FINISHED_WITH_ERROR.
                    if (!pafMatch) {
                        sLogger.trace("PAF mismatch in ECU; set TA[0] to 'ProcessedWithError'");
                        TA[] sortedTAs = FlashTask.this.sortTAs(ecuIdentifier);
                        TA pafTA = sortedTAs[0];
                        pafTA.setStatus(ExecutionStatus.FINISHED_WITH_ERROR);
                    }
                }
                // Set on every path of this branch, including the unknown-state one, so the state
                // query is not repeated.
                this.mDualStageProgrammingPrepared = true;
                sLogger.trace("prepareDualStageProgramming finished");
            }
        }

        private void signalError() {
            mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.PREPARE_ECUFOR_FLASH_ERROR,
                    ProgressInfo.ACTION_FINISHED_WITH_ERROR, mStatus, getEcuIdentifier()));
        }

        private void signalFinish() {
            mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.PREPARE_ECUFOR_FLASH_FINISHED,
                    ProgressInfo.ACTION_FINISHED, this.mStatus, getEcuIdentifier()));
        }

        private void signalStart() {
            mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.PREPARE_ECUFOR_FLASH_STARTED,
                    ProgressInfo.ACTION_STARTED, this.mStatus, getEcuIdentifier()));
        }
    }

    /**
     * Step that deletes one SWE named by its TA's SGBMID.
     */
    private class SweDeleteTaskStep extends TAExecutionTaskStep {
        private final SWDeleteTA mTA;

        SweDeleteTaskStep(SWDeleteTA pTA) {
            this.mTA = pTA;
            super.setTALElement(this.mTA);
            super.setTaskApi(FlashTask.this.getTaskApi());
            super.setTransactinoCounterInterface(FlashTask.this.getTaskApi().getTransactionCounterInterface());
        }

        @Override
        public TaskResult doExecute() {
            sLogger.trace("deleteSWE Task Step started");
            // Any non-SUCCESS result puts the TA into mFailedDeleteSWETAs; a later success does
            // not remove it.
            TAResult result = mFlashJobs.deleteSWE(getEcuIdentifier(), mTA.getSGBMID());
            if (result.getTAReturnCode() != TAReturnCode.SUCCESS) {
                mFailedDeleteSWETAs.add(this.mTA);
                sLogger.trace("failed task by deleteSWE");
            }
            sLogger.trace("deleteSWE Task Step end");
            return TaskResults.convertToTaskResult(result);
        }

        @Override
        public TA getTA() {
            return mTA;
        }

        @Override
        public TALLine getTALine() {
            return FlashTask.this.getTALLine();
        }
    }


    /**
     * Step that flashes one SWE over HTTP or over UDS/KWP2000 and keeps mFailedFlashTAs current;
     * cancellation can arrive from another thread, so the cancel flag and the HTTP wrapper are
     * guarded by this step's monitor.
     */
    private class SweFlashTaskStep extends TAExecutionTaskStep {
        /**
         * Once set by signalCancel it stays set; an HTTP flash started afterwards returns CANCEL
         * at once.
         */
        private boolean mCancelled = false;
        /**
         * Non-null only while an HTTP flash job is running, so signalCancel can reach it.
         */
        private JobWrapperFactory.JobWrapper mHttpJobWrapper = null;
        /**
         * Counts executions of this step; a value above zero tells the UDS flash job that this is
         * a repeat.
         */
        private int mRepeatCounter;
        private final SWDeployTA mTA;


        SweFlashTaskStep(SWDeployTA pTA) {
            this.mTA = pTA;
            super.setTALElement(this.mTA);
            super.setTaskApi(FlashTask.this.getTaskApi());
            super.setTransactinoCounterInterface(FlashTask.this.getTaskApi().getTransactionCounterInterface());
        }

        /**
         * Optional routines are appended only when present; with only an erase routine the text
         * ends in the SWE followed by EraseRoutine.
         */
        private StringBuilder buildInfoMessage(String pBaseVariant, SGBMID pEraseRoutine, SGBMID pFlashRoutine,
                                               SGBMID pSweUnit) {
            StringBuilder message = new StringBuilder();
            message.append("executeSWFlash: performECUFlash started for ").append(pBaseVariant).append(", SWE=")
                    .append(pSweUnit.toString());
            if (pFlashRoutine != null) {
                message.append(", FlashRoutine=").append(pFlashRoutine.toString());
            }
            if (pEraseRoutine != null) {
                message.append(", EraseRoutine=").append(pEraseRoutine.toString());
            }
            return message;
        }

        @Override
        public TaskResult doExecute() {
            TAResult result;

            // The counter rises in finally, so an execution that throws still counts for the next
            // attempt.
            try {
                // HTTP is used only when the selector picks it and the connection check passes;
                // every other case takes the UDS path.
                if (httpProtocolSelectedAndAccessible()) {
                    result = performEcuFlashHttp();
                } else {
                    result = performEcuFlashUds();
                }
            } finally {
                this.mRepeatCounter++;
            }
            // Only SUCCESS clears the TA from the failed set; REPEAT and CANCEL add it, and any
            // other code leaves the set as it was, so a TA that failed earlier stays failed until
            // a later success.
            if (result.getTAReturnCode() == TAReturnCode.SUCCESS) {
                mFailedFlashTAs.remove(this.mTA);
            } else if (result.getTAReturnCode() == TAReturnCode.REPEAT) {
                mFailedFlashTAs.add(this.mTA);
            } else if (result.getTAReturnCode() == TAReturnCode.CANCEL) {
                mFailedFlashTAs.add(this.mTA);
            }
            return TaskResults.convertToTaskResult(result);
        }


        @Override
        public TA getTA() {
            return mTA;
        }

        @Override
        public TALLine getTALine() {
            return FlashTask.this.getTALLine();
        }

        private boolean httpProtocolSelectedAndAccessible() {
            // The choice depends on the node, the SWE and the TA's preferred protocol.
            Protocol selected = mProtocolSelector.select(mNode, this.mTA.getSGBMID(), this.mTA.getPreferredProtocol());
            if (selected == Protocol.HTTP) {
                return mFlashJobs.checkHttpConnection(getEcuIdentifier());
            }
            return false;
        }

        private TAResult performEcuFlashHttp() {
            // The actual protocol is recorded before the cancel check, so a cancelled TA still
            // shows HTTP.
            this.mTA.setActualProtocol(Protocol.HTTP);
            // Checking the flag and creating the wrapper under one lock means signalCancel either
            // stops the job from starting or finds the wrapper and cancels it.
            synchronized (this) {
                if (this.mCancelled) {
                    return new TAResult(TAReturnCode.CANCEL);
                }
                mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this,
                        PSdZEventCodes.PERFORM_ECU_FLASH_STARTED_WITH_PROTOCOL__, ProgressInfo.ACTION_STARTED,
                        PSdZProgrammingStatus.performECUFlash, getEcuIdentifier(), Protocol.HTTP));
                this.mHttpJobWrapper =
                        mFlashJobs.createHttpFlashJobWrapper(getEcuIdentifier(), this.mTA.getSGBMID());
            }
            try {
                // Executed outside the lock so signalCancel can take it while the job runs.
                return this.mHttpJobWrapper.execute();
            } finally {
                // Close and clear under the lock so signalCancel never reaches a wrapper that was
                // already closed.
                synchronized (this) {
                    this.mHttpJobWrapper.close();
                    this.mHttpJobWrapper = null;
                }
            }
        }

        private TAResult performEcuFlashUds() {
            // The recorded protocol is KWP2000 on a BN2000 link and UDS otherwise, including when
            // there is no link.
            if (mLink != null && mLink.isBN2000()) {
                this.mTA.setActualProtocol(Protocol.KWP2000);
            } else {
                this.mTA.setActualProtocol(Protocol.UDS);
            }
            TAResult taResult;
            String baseVariant = getEcuIdentifier().getBaseVariant();
            sLogger.debug("executeSWFlash started for " + baseVariant);
            // Erase and flash routines come from the TAL line and may be null; buildInfoMessage
            // leaves null ones out.
            SGBMID eraseRoutine = getTALLine().getPostBLUpdEraseRoutine();
            SGBMID flashRoutine = getTALLine().getPostBLUpdFlashRoutine();
            SGBMID sweUnit = this.mTA.getSGBMID();
            try {
                sLogger.debug(buildInfoMessage(baseVariant, eraseRoutine, flashRoutine, sweUnit));
                mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this,
                        PSdZEventCodes.PERFORM_ECU_FLASH_STARTED_WITH_PROTOCOL__, ProgressInfo.ACTION_STARTED,
                        PSdZProgrammingStatus.performECUFlash, getEcuIdentifier(), this.mTA.getActualProtocol()));

                // The maximum block size along the topology path from the node to the tester is
                // passed to the job; the repeat flag is true from the second execution on.
                taResult = mFlashJobs.performEcuFlashUDS(getEcuIdentifier(), eraseRoutine, flashRoutine, sweUnit,
                        this.mRepeatCounter > 0, mTopology.getMaxBlockSizeAlongPathToTester(mNode));

                sLogger.debug(
                        "executeSWFlash: performECUFlash finished for " + baseVariant + ", SWE=" + sweUnit.toString());
            } catch (PSdZRuntimeException e) {
                String message =
                        "executeSWFlash delivered error (result: " + TAReturnCode.CANCEL + ") for " + baseVariant +
                                " in performECUFlash: " + e;
                taResult = new TAResult(TAReturnCode.CANCEL, e);
                sLogger.warn(message);
                sLogger.debug("executeSWFlash finished (" + taResult.getTAReturnCode() + ") for  " + baseVariant);
            }
            return taResult;
        }

        @Override
        public synchronized void signalCancel() {
            this.mCancelled = true;
            if (this.mHttpJobWrapper != null) {
                this.mHttpJobWrapper.cancel();
            }
        }
    }

    private static final Logger sLogger = LoggerFactory.create();
    private static final Logger sMonitorLogger = PSdZMonitorLogger.getLogger();
    private static final int DEFAULT_PAF_POSITION = 0;
    private static final int NUMBER_OF_DUALSTAGE_TAS = 2;
    private final Authentication mAuthentication;
    /**
     * TAs whose delete job returned anything but SUCCESS.
     */
    private final Collection<TA> mFailedDeleteSWETAs = new HashSet<>();
    /**
     * Shared by all flash steps and Finalization; being a set, adding the same TA on each failed
     * repeat keeps one entry.
     */
    private final Collection<TA> mFailedFlashTAs = new HashSet<>();
    private final Finalization mFinalization;
    private final FlashJobsBCI mFlashJobs;
    /**
     * -1 marks not yet computed; the first computed value, including 0, is kept for the task's
     * lifetime.
     */
    private long mFlashMetricCache = -1;
    private final Preparation mPreparation;
    private final ProtocolSelectorBCI mProtocolSelector;
    private final EventManagerInternal mEventManagerInternal;

    /**
     * Builds one step per TA of the SW deploy category plus fresh Authentication, Preparation and
     * Finalization status elements, each set on the TAL line so their status is reported there.
     */
    public FlashTask(DiagAddress pEcuAddress, TALLine pTALLine, TaskApi pExecCompanion, FlashJobsBCI pFlashJobs,
            ProtocolSelectorBCI pProtocolSelector, TALExecutionParams pParams, TopologyManager pTopology) {
        super(pEcuAddress, pTALLine, pExecCompanion, pParams, pTopology);

        this.mFlashJobs = pFlashJobs;

        this.mProtocolSelector = pProtocolSelector;
        for (TA ta : getTransaction().getTAs()) {
            // Exact class match: only SWDeleteTA itself becomes a delete step, and every other TA
            // is cast to SWDeployTA.
            if (ta.getClass().equals(SWDeleteTA.class)) {
                sLogger.trace("SWDelete Task added");
                addTaExecution(ta, new SweDeleteTaskStep((SWDeleteTA) ta));
            } else {
                addTaExecution(ta, new SweFlashTaskStep((SWDeployTA) ta));
            }
        }

        com.torvatec.psdz.api.data.tal.talstatus.Authentication authenticationTalElement =
                new com.torvatec.psdz.api.data.tal.talstatus.Authentication();
        this.mAuthentication = new Authentication(authenticationTalElement);
        pTALLine.setAuthentication(authenticationTalElement);

        com.torvatec.psdz.api.data.tal.talstatus.Preparation preparationTalElement =
                new com.torvatec.psdz.api.data.tal.talstatus.Preparation();
        this.mPreparation = new Preparation(preparationTalElement);
        pTALLine.setPreparation(preparationTalElement);

        com.torvatec.psdz.api.data.tal.talstatus.Finalization finalizationTalElement =
                new com.torvatec.psdz.api.data.tal.talstatus.Finalization();
        this.mFinalization = new Finalization(finalizationTalElement);
        pTALLine.setFinalization(finalizationTalElement);
        // Fetched after the steps are built; the steps use it only when they execute.
        this.mEventManagerInternal = Registry.getInstance().get(EventManagerInternal.class);
    }

    /**
     * Repetition needs preparation; since prepareAndAuthenticateL4 disables Preparation in its
     * finally block, a repeat check after it throws a state exception naming the ECU.
     */
    protected void checkRepeatTaSupported() {

        if (!mPreparation.mEnabled) {
            ExecutionContext execContext = new ExecutionContext(ContextCategory.VEHICLE, getTALLine().getECUIdentifier());
            throw new PSdZStateException(ErrorCategory.VEHICLE_ERROR,
                    PSdZErrorCodes.REQUIRED_REPETITION_NOT_SUPPORTED_FOR_PARALLEL_MOST_FLASH_TASK_ON__, execContext,
                    new Object[] {getTALLine().getECUIdentifier()});
        }
    }

    /**
     * Nothing is checked when the ECU needs no authentication; otherwise a null or empty seed,
     * then a null or empty extended auth value, each throw a system-error state exception.
     */
    private void checkSeedAndExtAuthValue() {
        if (!this.mPreparationResultWrapper.needsAuthentication()) {
            return;
        }
        ECUIdentifier ecuId = getTALLine().getECUIdentifier();
        ExecutionContext ectx = new ExecutionContext(ContextCategory.SECURITY, ecuId);
        if (this.mPreparationResultWrapper.getSeed() == null || this.mPreparationResultWrapper.getSeed().isEmpty()) {
            throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR,
                    PSdZErrorCodes.PREPARE_ECU_FOR_FLASH_RETURNED_EMTPY_SEED_THIS_WILL_PREVENT_THE_ECU__FROM_BEEING_AUTHENTICATED_BY_PSD_Z,
                    ectx, new Object[] {ecuId});
        }
        if (this.mPreparationResultWrapper.getExtendedAuthValue() == null ||
                this.mPreparationResultWrapper.getExtendedAuthValue().isEmpty()) {
            throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR,
                    PSdZErrorCodes.PREPARE_ECU_FOR_FLASH_RETURNED_EMTPY_EXTENDED_AUTH_VALUE_THIS_WILL_PREVENT_THE_ECU__FROM_BEEING_AUTHENTICATED_BY_PSD_Z,
                    ectx, new Object[] {ecuId});
        }
    }

    @Override
    public void extractAndRegisterTasksIDependOn(TaskList pOn) {
        Collection<Integer> prereqs = Prerequisites.toInteger(getTALLine().getPrerequisites());
        addDependencies(pOn.getSingleEcuTasksForIDs(prereqs));
        addDependencies(pOn.getEcuSpecificTasksByAnnotation(BootloaderFlash.class, getEcuIdentifier().getDiagAddress()));
        addDependencies(pOn.getTasksByAnnotation(PrepareVehicleFlash.class));
    }

    protected TaskStep getEcuAuthentication() {
        return this.mAuthentication;
    }

    protected TaskStep getEcuFinalization() {
        return this.mFinalization;
    }

    protected TaskStep getEcuPreparation() {
        return this.mPreparation;
    }


    /**
     * Sum of reset time, authentication time and flash time in milliseconds; 0 when no flash
     * parameters exist, when the task does nothing or when the write speed is not positive.
     */
    public long getEstimatedDuration() {
        FlashSpeedAndTimingParameters flashSpeedAndTimingParameters =
                getTaskApi().getFlashParameters(getTALLine().getECUIdentifier());
        if (flashSpeedAndTimingParameters == null) {
            return 0L;
        }
        FlashTimingParameters flashTimingParams = flashSpeedAndTimingParameters.getTimingParameters();
        long flashWriteSpeed = flashSpeedAndTimingParameters.getFlashWriteSpeed();
        long time = 0L;
        if (doesSomething() && flashWriteSpeed > 0) {
            // Integer division truncates before scaling: a metric of 2,500,000 at speed 100,000
            // gives 25 and so 25,000 ms, while 150,000 at the same speed gives 1 and so 1,000 ms.
            long flashTimeMs = (getFlashMetric() / flashWriteSpeed) * 1000L;
            time = flashTimingParams.getResetTime() + flashTimingParams.getAuthenticationTime() + flashTimeMs;
            sLogger.info("estimated execution time for flash task is " + time + "ms");
        }
        return time;
    }

    /**
     * Total byte length of the bin files still to flash, cached in mFlashMetricCache after the
     * first call.
     */
    private long getFlashMetric() {
        if (this.mFlashMetricCache != -1) {
            return this.mFlashMetricCache;
        }
        if (!doesSomething()) {
            this.mFlashMetricCache = 0;
            return 0;
        }
        List<TA> flash = new ArrayList<>();
        flash.addAll(getTALLine().getSWDeploy().getTAs());
        // Unlike getTAs, IBA deploy TAs are counted here too.
        flash.addAll(getTALLine().getIBADeploy().getTAs());
        long res = 0;
        int n = flash.size();
        for (int i = 0; i < n; i++) {
            TA actualTa;
            // Each TA is expected to be a delete or a deploy TA; any other type fails the cast
            // with ClassCastException.
            if (flash.get(i) instanceof SWDeleteTA) {
                SWDeleteTA delete = (SWDeleteTA) flash.get(i);
                actualTa = delete;
            } else {
                SWDeployTA deploy = (SWDeployTA) flash.get(i);
                actualTa = deploy;
            }
            ExecutionStatus status = actualTa.getStatus();
            // Only EXECUTABLE TAs count, so finished ones add nothing; a TA without a bin file
            // adds 0.
            if (status == ExecutionStatus.EXECUTABLE) {
                ConfigurationInternal config = Registry.getInstance().get(ConfigurationInternal.class);
                File file = config.getFile(actualTa.getSGBMID(), "bin");
                if (file != null) {
                    res += file.length();
                }
            }
        }
        sLogger.debug(getTALLine().getECUIdentifier() + ": FlashMetric is " + res + " bytes");
        this.mFlashMetricCache = res;
        return res;
    }

    /**
     * Only SW deploy TAs; dual-stage detection and sortTAs rely on this list.
     */
    protected List<TA> getTAs() {
        return getTALLine().getSWDeploy().getTAs();
    }

    protected TACategory getTransaction() {
        return getTALLine().getSWDeploy();
    }

    protected TACategories getTransactionsCategory() {
        return TACategories.SW_DEPLOY;
    }

    /**
     * Runs preparation and authentication on a connection of its own, retrying authentication on
     * REPEAT; on failure it marks the TAL line FINISHED_WITH_ERROR and blacklists the ECU.
     */
    void prepareAndAuthenticateL4() {
        try {
            // The opened link is kept in mLink, which isDualStageProgramming reads.
            this.mLink = this.openConnection();
            // The SVK is read before the first preparation, whose SGBMID check and two-stage setup
            // use the SVK from before execution.
            getReadSvk().execute();
            TaskResult prepResult;
            TaskResult authResult;
            int authRepetitions = 0;
            int maxRepeat = getTALExecutionParams().getTAMaxRepeat();
            ECUIdentifier ecuId = getTALLine().getECUIdentifier();
            do {
                // Each attempt starts from an empty wrapper, so a seed from an earlier attempt is
                // never reused.
                this.mPreparationResultWrapper = new ECUPreparationResultWrapper();
                sLogger.trace("MOSTFlashEntryPoint.execute: try to prepare ECU");
                prepResult = this.mPreparation.doExecute();
                sLogger.trace("MOSTFlashEntryPoint.prepareECU finished with " + prepResult);
                // Called after every preparation whatever its result, so a missing seed or
                // extended auth value aborts the method by exception, with the finally block still
                // running.
                checkSeedAndExtAuthValue();
                if (prepResult.getTaskReturnCode() == TaskReturnCode.FINISHED) {
                    sLogger.trace("MOSTFlashEntryPoint.execute: try to authenticate ECU");
                    authResult = this.mAuthentication.doExecute();
                    sLogger.trace("MOSTFlashEntryPoint.authenticateECU finished with " + authResult);
                    // Each REPEAT fires a warning with the error description, including the last
                    // one that ends the loop.
                    if (authResult.getTaskReturnCode() == TaskReturnCode.REPEAT) {
                        if (authRepetitions < maxRepeat) {
                            sLogger.trace("repeat authentication; REPEAT COUNTER: " + authRepetitions);
                        }
                        String errorDescription = authResult.getErrorDescription();
                        PSdZWarnEvent warning = new PSdZWarnEvent(this, authResult.getThrowable(), PSdZEventCodes.__,
                                new Object[] {errorDescription});
                        warning.setEcuId(ecuId);
                        mEventManagerInternal.firePSdZEvent(warning);
                    }
                } else {
                    // A failed preparation counts as failed authentication, which ends the loop.
                    authResult = new TaskResult(TaskReturnCode.FAILED);
                }
            } while (authResult.getTaskReturnCode() == TaskReturnCode.REPEAT && authRepetitions++ < maxRepeat);

            boolean preparationProblem = prepResult.getTaskReturnCode() != TaskReturnCode.FINISHED;
            boolean authenticationProblem = authResult.getTaskReturnCode() != TaskReturnCode.FINISHED;
            // Only one cause is recorded: the preparation element's ID when preparation failed,
            // otherwise the authentication element's ID.
            if (preparationProblem || authenticationProblem) {
                getTALLine().setStatus(ExecutionStatus.FINISHED_WITH_ERROR);
                getTaskApi().addToBlackListAndSetNotExecutable(ecuId, getTALLine(), null);
                if (preparationProblem) {
                    getTALLine().addCauseReferenceID(this.mPreparation.getTALElement().getIDReference());
                    return;
                }
                getTALLine().addCauseReferenceID(this.mAuthentication.getTALElement().getIDReference());
            }
        } finally {
            // Both steps are disabled whatever the outcome, so later executions of them skip the
            // prepare and authenticate jobs, and the connection is closed even after an exception.
            this.mPreparation.mEnabled = false;
            this.mAuthentication.mEnabled = false;
            closeConnection();
        }
    }

    @Override
    protected boolean requiresPrepareAndAuthenticateBeforeTaRepeat() {
        return true;
    }

    /**
     * The value lasts until the next enabled Preparation run overwrites it.
     */
    public void setAuthenticationEnabled(boolean pEnabled) {
        this.mAuthentication.mEnabled = pEnabled;
    }

    public void setPrepareEnabled(boolean pEnabled) {
        this.mPreparation.mEnabled = pEnabled;
    }

    /**
     * Orders a copy of the SW deploy TAs by the SWESeq returned for getBLID(), logging its file
     * status to the monitor log; Preparation treats index 0 of the result as the PAF.
     */
    @Override
    protected TA[] sortTAs(ECUIdentifier ecuIdentifier) {
        List<TA> toBeSorted = new ArrayList<>(getTAs());
        SWESeq sweseq = getTaskApi().getSWESeq(getBLID());
        sMonitorLogger.info(sweseq.getSweseqFileStatusInfo());
        return TopologicalOrder.topologicalSort(ecuIdentifier, sweseq, toBeSorted);
    }
}
