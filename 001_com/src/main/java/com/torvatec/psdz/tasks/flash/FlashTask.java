/*
 * Runs the software-deploy part of one TAL line against a single ECU. It covers three steps:
 * preparation, authentication and per-TA flash or delete steps, followed by finalization.
 * Preparation reads the ECU's SVK and checks the expected SGBMIDs against it, then asks the ECU to
 * prepare for flashing. Its result decides whether authentication runs and supplies the seed it
 * signs. Each flash step records failed TAs in a set the task shares; finalization reads that set
 * to tell the ECU whether all flash TAs succeeded. Progress and warning events go out through the
 * registry's internal event manager, and the TAs are ordered with all deletes before the
 * topologically sorted deploys.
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
import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.events.PSdZMCDDiagServiceEvent;
import com.torvatec.psdz.api.events.PSdZProgrammingStatus;
import com.torvatec.psdz.api.events.PSdZProgressEvent;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.events.ProgressInfo;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.bn2000.mapping.bci.MischverbauConverterBCI;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.PSdZMonitorLogger;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.base.collections.Arrays;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.data.tal.Prerequisites;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.jobs.ParamKey;
import com.torvatec.psdz.jobs.kwp2000.ProgrammingState;
import com.torvatec.psdz.tasks.base.AbstractPreparation;
import com.torvatec.psdz.tasks.base.FlashSpeedAndTimingParameters;
import com.torvatec.psdz.tasks.base.ReadSvk;
import com.torvatec.psdz.tasks.base.SingleEcuTask;
import com.torvatec.psdz.tasks.base.TAExecutionTaskStep;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskResults;
import com.torvatec.psdz.tasks.base.TaskReturnCode;
import com.torvatec.psdz.tasks.base.TaskStep;
import com.torvatec.psdz.tasks.base.annotations.BLFlash;
import com.torvatec.psdz.tasks.base.annotations.Flash;
import com.torvatec.psdz.tasks.base.annotations.PrepareVehicleFlash;
import com.torvatec.psdz.pdx.repository.sequence.SWESeq;
import com.torvatec.psdz.tasks.base.sequence.TaComparator;
import com.torvatec.psdz.tasks.base.sequence.TopologicalOrder;
import com.torvatec.psdz.tasks.flash.jobs.FlashJobsBCI;
import com.torvatec.psdz.topology.bci.TopologyManager;
import com.torvatec.psdz.vehicle.connection.authentication.ECUPreparationResultWrapper;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;
import com.torvatec.psdz.vehicle.softwarelogistik.mischverbau.MECU;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;

import org.apache.log4j.Logger;

/**
 * Single-ECU task for the SW deploy category. It builds one TA execution step per TA and owns the
 * preparation, authentication and finalization steps that the base class runs around them.
 */
@Flash
public class FlashTask extends SingleEcuTask {

    /**
     * Authentication step that runs between preparation and the TA steps. Preparation turns it on
     * or off from the ECU's preparation result, and prepareAndAuthenticateL4 turns it off after
     * its own run.
     */
    private class Authentication extends TaskStep {

        //=== ===DATA=== ================================================================================================

        private boolean mEnabled = true;
        private final PSdZProgrammingStatus mStatus = PSdZProgrammingStatus.authenticateECUforFlash;

        //=== ===CODE=== ================================================================================================

        private Authentication(com.torvatec.psdz.api.data.tal.talstatus.Authentication pAuthenticationTalElement) {
            super.setTALElement(pAuthenticationTalElement);
            super.setTaskApi(FlashTask.this.getTaskApi());
        }

        /**
         * Signs the seed and extended auth value from the preparation result at the programming
         * authentication level. It then sends the resulting key, together with the mileage from
         * the execution params, to the ECU.
         */
        private TAResult authenticateAndExecuteTAL() {
            byte[] key = signChallenge(getPreparationResultWrapper().getSeed(),
                                       getPreparationResultWrapper().getExtendedAuthValue(),
                                       mFlashJobs.getAuthenticationLevelProg().getIntValue());
            return mFlashJobs.authenticateEcuForFlash(getEcuIdentifier(),
                                                      key,
                                                      getTALExecutionParams().getMileage());
        }

        /**
         * A disabled step returns the initial SUCCESS result without firing any event. An enabled
         * step fires a start event and then either authenticates or reports a missing seed.
         */
        @Override
        public TaskResult doExecute() {
            TAResult result = new TAResult(TAReturnCode.SUCCESS);
            if (isEnabled()) {
                signalStart();
                // The seed comes from the latest preparation result, so Preparation must have
                // stored its wrapper before this step runs.
                if (getPreparationResultWrapper().containsNotEmptySeed()) {
                    try {
                        result = authenticateAndExecuteTAL();
                        if (result.getTAReturnCode() == TAReturnCode.SUCCESS) {
                            signalFinish();
                        } else {
                            // The second bootloader id is tried only when one exists and the first
                            // attempt failed with the invalid-key error. Any other failure fires
                            // the error event straight away.
                            if ((getSlaveBTLD() != null) && isInvalidKey(result)) {
                                final String message = "Authentication failed with error INVALID_KEY for bootloader id "
                                                       + getMasterBTLD() + ". Authentication will be repeated with second bootloader id "
                                                       + getSlaveBTLD() + ".";
                                S_LOGGER.warn(message);
                                mEventManagerInternal.firePSdZEvent(new PSdZWarnEvent(this, null,
                                                                                      PSdZEventCodes.AUTHENTICATION_FAILED_FOR_MASTER_BTLD_RETRY_AUTHENTICATION_FOR_SLAVE_BTLD,
                                                                                      mEventManagerInternal.getCurrentEventID(),
                                                                                      getMasterBTLD(),
                                                                                      getSlaveBTLD()));
                                // Switches the active bootloader id before signing again, so the
                                // second key is made for the slave bootloader. The step retries
                                // once only; a second failure ends it with an error event.
                                setSlaveAsActiveBTLD();
                                result = authenticateAndExecuteTAL();
                                if (result.getTAReturnCode() == TAReturnCode.SUCCESS) {
                                    signalFinish();
                                } else {
                                    S_LOGGER.warn("Authentication failed with error INVALID_KEY for second bootloader id "
                                                  + getSlaveBTLD() + ".");
                                    mEventManagerInternal.firePSdZEvent(new PSdZWarnEvent(this, null,
                                                                                          PSdZEventCodes.AUTHENTICATION_FAILED_FOR_SLAVE_BTLD,
                                                                                          mEventManagerInternal.getCurrentEventID(),
                                                                                          getSlaveBTLD()));
                                    signalError();
                                }
                            } else {
                                signalError();
                            }
                        }
                    } catch (RuntimeException t) {
                        // The error event is fired before rethrowing, so listeners that saw the
                        // start event also see an end event.
                        signalError();
                        throw t;
                    }
                } else {
                    // With an empty seed the step returns the result built by the base helper.
                    // Neither a finish nor an error event follows the start event fired above.
                    return createWhenSeedIsNullOrEmpty(mStatus, getEcuIdentifier());
                }
            }
            // When authentication is disabled, this converts the SUCCESS result created at the top
            // of the method.
            return TaskResults.convertToTaskResult(result);
        }

        public boolean isEnabled() {
            return mEnabled;
        }

        /**
         * Looks only at the first event of the result and compares its error id with 16653.
         */
        private boolean isInvalidKey(TAResult pTaResult) {
            return pTaResult.getEvents().get(0).getErrorId() == 16653;
        }

        private void signalError() {
            mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this,
                                                                      PSdZEventCodes.AUTHENTICATE_ECUFOR_FLASH_ERROR,
                                                                      ProgressInfo.ACTION_FINISHED_WITH_ERROR,
                                                                      mStatus,
                                                                      getEcuIdentifier(),
                                                                      mEventManagerInternal.getCurrentEventID()));
        }

        private void signalFinish() {
            mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this,
                                                                      PSdZEventCodes.AUTHENTICATE_ECUFOR_FLASH_FINISHED,
                                                                      ProgressInfo.ACTION_FINISHED,
                                                                      mStatus,
                                                                      getEcuIdentifier(),
                                                                      mEventManagerInternal.getCurrentEventID()));
        }

        private void signalStart() {
            mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this,
                                                                      PSdZEventCodes.AUTHENTICATE_ECUFOR_FLASH_STARTED,
                                                                      ProgressInfo.ACTION_STARTED,
                                                                      mStatus,
                                                                      getEcuIdentifier(),
                                                                      mEventManagerInternal.getCurrentEventID()));
        }

        public void setEnabled(boolean pEnabled) {
            mEnabled = pEnabled;
        }

    }

    /**
     * Finalization step that runs after the TA steps. It tells the ECU whether all flash TAs
     * succeeded and may register the ECU for a delayed reset.
     */
    private final class Finalization extends TaskStep {

        //=== ===DATA=== ================================================================================================

        private final PSdZProgrammingStatus mStatus = PSdZProgrammingStatus.finalizeECUFlash;

        //=== ===CODE=== ================================================================================================

        private Finalization(com.torvatec.psdz.api.data.tal.talstatus.Finalization pFinalizationTalElement) {
            super.setTALElement(pFinalizationTalElement);
            super.setTaskApi(FlashTask.this.getTaskApi());
        }

        /**
         * True only while the TA task step set is executing and no flash TA is left in the shared
         * failed set. Flash steps add a TA to that set on REPEAT or CANCEL and take it out again
         * on SUCCESS.
         */
        boolean allFlashTAsSuccessfull() {
            return isCurrentlyExecutingTATaskStepSet() && mFailedFlashTAs.isEmpty();
        }

        /**
         * Returns the failed TAResult as it is. Any RuntimeException fires the error event and is
         * rethrown.
         */
        @Override
        public TaskResult doExecute() {
            signalStart();
            // The ECU is added to the flashed list before the finalize job runs, so it stays
            // listed even when finalization fails or throws.
            FlashTask.this.getTaskApi().addToFlashedECUList(getTALLine().getECUIdentifier());
            try {
                FlashTask flashTask = FlashTask.this;
                // Passes the FLA mode, the overall flash success flag, the VIN, the AIF contents
                // of the SW deploy category and the node's reset mode to the finalize job.
                TAResult taResult = flashTask.mFlashJobs
                        .finalizeECUFlash(getEcuIdentifier(), getTALExecutionParams().isFlaMode(), allFlashTAsSuccessfull(),
                                          getTALExecutionParams().getVin().getVIN(), getTALLine().getSWDeploy().getAIFContents(),
                                          mNode.getEcuInformation().getResetMode());
                if (taResult.getTAReturnCode() == TAReturnCode.SUCCESS) {
                    // The delayed-reset check runs only after a successful finalization, before
                    // the finish event.
                    checkIfDelayedResetNeeded(taResult);
                    signalFinish();
                } else {
                    signalError();
                    return TaskResults.convertToTaskResult(taResult);
                }

            } catch (RuntimeException t) {
                signalError();
                throw t;
            }
            return TaskResults.convertToTaskResult(new TAResult(TAReturnCode.SUCCESS));
        }

        /**
         * Reads ECU_RESULT_PROG_DEP from the response parameters. For example, a value of "3"
         * registers the ECU for a delayed reset with 3. A missing map or key adds nothing.
         */
        private void checkIfDelayedResetNeeded(@Nonnull TAResult taResult) {
            Map<String, String> responseParameters = taResult.getResponseParameters();
            Integer checkProgDependencies;
            if ((responseParameters != null) && responseParameters.containsKey("ECU_RESULT_PROG_DEP")) {
                String resultProgDependenciesAsString = responseParameters.get("ECU_RESULT_PROG_DEP");
                int resultProgDependenciesAsInt = 0;
                try {
                    // A value that is not a decimal integer, such as "x", is logged at debug level
                    // and the method returns without registering a delayed reset.
                    resultProgDependenciesAsInt = Integer.parseInt(resultProgDependenciesAsString);
                } catch (NumberFormatException pNumberFormatException) {
                    S_LOGGER.debug("There was a problem during reading the check programming dependencies value of "
                                   + getEcuIdentifier() + ". Ignoring this one for DelayedReset.", pNumberFormatException);
                    return;
                }
                checkProgDependencies = Integer.valueOf(resultProgDependenciesAsInt);
                S_LOGGER.info("Adding " + getEcuIdentifier() + " for DelayedReset with check programming dependencies value = "
                              + checkProgDependencies);
                mTopology.addEcuForDelayedReset(getEcuIdentifier(), checkProgDependencies);
            }
        }

        private void signalError() {
            mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this,
                                                                      PSdZEventCodes.FINALIZE_ECUFLASH_ERROR,
                                                                      ProgressInfo.ACTION_FINISHED_WITH_ERROR,
                                                                      mStatus,
                                                                      getEcuIdentifier(),
                                                                      mEventManagerInternal.getCurrentEventID()));
        }

        private void signalFinish() {
            mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this,
                                                                      PSdZEventCodes.FINALIZE_ECUFLASH_FINISHED,
                                                                      ProgressInfo.ACTION_FINISHED,
                                                                      mStatus,
                                                                      getEcuIdentifier(),
                                                                      mEventManagerInternal.getCurrentEventID()));

        }

        private void signalStart() {
            mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this,
                                                                      PSdZEventCodes.FINALIZE_ECUFLASH_STARTED,
                                                                      ProgressInfo.ACTION_STARTED,
                                                                      mStatus,
                                                                      getEcuIdentifier(),
                                                                      mEventManagerInternal.getCurrentEventID()));
        }

    }

    /**
     * Preparation step. It reads the SVK, checks that the expected SGBMIDs are installed, handles
     * dual-stage programming and asks the ECU to prepare for flashing. The SVK read and the SGBMID
     * check run even when the step is disabled.
     */
    final class Preparation extends AbstractPreparation {

        //=== ===DATA=== ================================================================================================

        private final List<ProcessClass> unrelevantProcessClasses = java.util.Arrays.asList(ProcessClass.PC_SWFK);

        /**
         * Set after the first dual-stage preparation, so repeated runs of this step do not change
         * TA statuses again.
         */
        private boolean mDualStageProgrammingPrepared;
        /**
         * Cleared by prepareAndAuthenticateL4 and setPrepareEnabled. While false, only the prepare
         * job and its events are skipped.
         */
        private boolean mEnabled = true;
        private final PSdZProgrammingStatus mStatus = PSdZProgrammingStatus.prepareECUforFlash;

        //=== ===CODE=== ================================================================================================

        private Preparation(com.torvatec.psdz.api.data.tal.talstatus.Preparation pPreparationTalElement, SingleEcuTask pSingleEcuTask) {
            super(pSingleEcuTask, FlashTask.this.getTaskApi(), pPreparationTalElement);
        }

        /**
         * The order of work is: read the SVK, compare SGBMIDs, do the dual-stage setup, then run
         * the prepare job. Only the prepare job's result decides the return value, apart from a
         * failed SVK read.
         */
        @Override
        public TaskResult doExecute() {
            TAResult result = new TAResult(TAReturnCode.SUCCESS);
            // A failed SVK read is returned at once, before the start event, so no further
            // preparation work happens for this ECU.
            TaskResult readSvkResult = readSvk();
            Throwable throwable = readSvkResult.getThrowable();
            if (throwable != null) {
                return readSvkResult;
            }
            // isEnabled reads the same flag as the check on mEnabled below, so the start event
            // goes out only when the prepare job will run.
            if (isEnabled()) {
                signalStart();
            }
            // An empty expected list skips the check completely.
            List<SGBMID> expectedSgbmids = getExpectedSgbmIds();
            if (expectedSgbmids != null && !expectedSgbmids.isEmpty()) {
                List<SGBMID> actualSgbmid = getActualSgbmIds();
                // PC_SWFK SGBMIDs are left out of the presence check, so a difference only in that
                // process class does not raise the mismatch.
                if (!expectedSgbmIdsPresentInActual(expectedSgbmids, actualSgbmid, unrelevantProcessClasses)) {

                    // These filtered lists are used only to build the error details below.
                    List<SGBMID> preFilteredActualSgbmids = filterSgbmidsByProcessClass(actualSgbmid, unrelevantProcessClasses, false);
                    List<SGBMID> preFilteredExpectedSgbmids = filterSgbmidsByProcessClass(expectedSgbmids, unrelevantProcessClasses, false);

                    ECUIdentifier ecuIdentifier = getEcuIdentifier();
                    // The actual list is narrowed to the process classes that occur in the
                    // expected list. The reported actual, missing and surplus SGBMIDs then only
                    // cover classes this line deploys.
                    Set<ProcessClass> relevantProcessClasses = getProcessClassesForSgbmids(preFilteredExpectedSgbmids);
                    List<SGBMID> filteredActualSgbmids = filterSgbmidsByProcessClass(preFilteredActualSgbmids, relevantProcessClasses, true);

                    // A mismatch stops the task with a communication exception. It carries the
                    // expected list, the filtered actual list, and the missing and surplus
                    // SGBMIDs.
                    throw new PSdZCommunicationException(PSdZErrorCodes.SVK_IST_DOES_NOT_MATCH_EXPECTED_SGBMIDS__FOR__ECU__EXCPECTED__ACTUAL__,
                                                         getExecutionContext(),
                                                         ecuIdentifier,
                                                         preFilteredExpectedSgbmids,
                                                         filteredActualSgbmids,
                                                         getMissingSgbmids(filteredActualSgbmids, preFilteredExpectedSgbmids),
                                                         getSurplusSgbmids(filteredActualSgbmids, preFilteredExpectedSgbmids));
                }
            }

            // Runs even while the step is disabled, because it only changes TA statuses from the
            // ECU's programming state.
            if (isDualStageProgramming()) {
                prepareDualStageProgramming();
            }
            // The prepare job also receives whether the programming counter must be checked, as
            // decided by the task API.
            if (mEnabled) {
                try {
                    // The wrapper stored here is read by Authentication for the seed and by
                    // checkSeedAndExtAuthValue, so it must be set before either runs.
                    setmPreparationResultWrapper(mFlashJobs.prepareEcuforFlash(getEcuIdentifier(),
                                                                              getTALExecutionParams().isFlaMode(),
                                                                              FlashTask.this.getTaskApi().mustCheckProgrammingCounter()));

                    result = getPreparationResultWrapper().getTAResult();
                    // Authentication is enabled exactly when the ECU reports that it needs it. A
                    // preparation that does not need authentication therefore turns the
                    // authentication step off.
                    mAuthentication.mEnabled = getPreparationResultWrapper().needsAuthentication();
                    if (result.getTAReturnCode() == TAReturnCode.SUCCESS) {
                        signalFinish();
                    } else {
                        signalError();
                    }
                } catch (RuntimeException t) {
                    signalError();
                    throw t;
                }
            }
            return TaskResults.convertToTaskResult(result);
        }

        /**
         * Needs the SVK read at the start of doExecute; the precondition fails when that SVK is
         * null.
         */
        private List<SGBMID> getActualSgbmIds() {
            Precondition.notNull(getSvkBeforeExecution(), "mSvkBeforeExecution in TALLineTask");
            return getSvkBeforeExecution().getSGBMIDs();
        }

        /**
         * Builds a TAL-category context for the prepare status and this ECU, used for the SGBMID
         * mismatch exception.
         */
        ExecutionContext getExecutionContext() {
            return new ExecutionContext(ContextCategory.TAL, mStatus, getEcuIdentifier(), getTransactionsCategory(), null, null);
        }

        /**
         * Copies the expected SGBMIDs into a new list, so that later filtering leaves the TAL data
         * unchanged.
         */
        private List<SGBMID> getExpectedSgbmIds() {
            return new ArrayList<>(getTALLine().getSWDeploy().getExpectedSGBMIDs());
        }

        /**
         * Dual-stage handling applies only when the line has exactly two SW deploy TAs and the
         * open link is BN2000. A null link never qualifies.
         */
        private boolean isDualStageProgramming() {
            return getTAs().size() == NUMBER_OF_DUALSTAGE_TAS && (mLink != null && mLink.isBN2000());
        }

        /**
         * Decides from the ECU's programming state whether the PAF TA still has to run. It only
         * changes TA statuses and fires events; the flash itself happens in the TA steps.
         */
        private void prepareDualStageProgramming() {
            if (mDualStageProgrammingPrepared) {
                S_LOGGER.trace("skip prepareDualStageProgramming during repetition");
                return;
            }
            S_LOGGER.trace("prepareDualStageProgramming started");
            ECUIdentifier ecuIdentifier = getTALLine().getECUIdentifier();
            // The programming state is read over the connection that is already open for this
            // task.
            ProgrammingState prgState = mFlashJobs.requestProgrammingState(ecuIdentifier);
            // When the state is unknown, only a warning is fired, and both TAs stay as they are
            // for the default flow.
            if (prgState.isUnknown()) {
                PSdZWarnEvent warning = new PSdZWarnEvent(this, null,
                                                          PSdZEventCodes.CANNOT_RETRIEVE_ECU_PROGRAMMING_STATE_SO_PROCEED_DEFAULT_FLOW,
                                                          mEventManagerInternal.getCurrentEventID());
                warning.setEcuId(ecuIdentifier);
                mEventManagerInternal.firePSdZEvent(warning);
            } else if (prgState.isDualStage() && !prgState.canProgrammPAF()) { //program DAF only
                S_LOGGER.trace("PAF cannot be programmed");
                Precondition.notNull(getSvkBeforeExecution(), "SVK in TALLineTask");
                List<DiagAddress> diagAddresses = new ArrayList<>();
                diagAddresses.add(ecuIdentifier.getDiagAddress());
                // Builds a temporary ECU from the identifier and the pre-execution SVK so that the
                // Mischverbau converter can find the PAF SGBMID installed now.
                ECU ecu = new ECU();
                ecu.setDiagAddresses(diagAddresses);
                ecu.setBaseVariant(ecuIdentifier.getBaseVariant());
                ecu.setSVK(getSvkBeforeExecution());
                // The converter is taken from the registry on each call, not injected.
                final MischverbauConverterBCI mischverbauConverterBCI = Registry.getInstance().get(MischverbauConverterBCI.class);
                final MECU mecu = mischverbauConverterBCI.mapECUtoMECU(ecu);
                SGBMID ecuPAF = mecu.getIDBN2000().getPAFSGBMID();
                boolean pafMatch = false;
                // A TA whose SGBMID equals the installed PAF is set to FINISHED so that it is
                // skipped, and the search stops at the first match.
                if (ecuPAF != null) {
                    for (TA ta : getTAs()) {
                        if (ecuPAF.equals(ta.getSGBMID())) {
                            //SGBMID of PAF is already installed on ECU, 
                            //mark TA for PAF as 'already processed'
                            S_LOGGER.trace("correct PAF already in ECU; set TA to 'Processed' and only program DAF");
                            ta.setStatus(ExecutionStatus.FINISHED);
                            pafMatch = true;
                            break;
                        }
                    }
                } else {
                    S_LOGGER.trace("PAF mapping failed; unknown PAF-state");
                }
                // Reached when no TA matches the installed PAF, and also when the PAF could not be
                // mapped.
                if (!pafMatch) {
                    //SGBMID of PAF is not installed on ECU
                    //mark TA for PAF as 'ProcessedWithError'
                    S_LOGGER.trace("PAF mismatch in ECU; set TA[0] to 'ProcessedWithError'");
                    // The first TA in sorted order is taken as the PAF TA. Deletes sort first, so
                    // with two deploy TAs this is the first in topological order.
                    TA[] sortedTAs = sortTAs(ecuIdentifier);
                    TA pafTA = sortedTAs[0];
                    pafTA.setStatus(ExecutionStatus.FINISHED_WITH_ERROR);
                }
            } else {
                // either PAF + DAF or only PAF needs to be programmed
                S_LOGGER.trace("start normal programming of PAF and DAF");
            }
            // Also set after the unknown-state and normal branches, so none of the three branches
            // runs again on a repeat.
            mDualStageProgrammingPrepared = true;
            S_LOGGER.trace("prepareDualStageProgramming finished");
        }

        public boolean isEnabled() {
            return mEnabled;
        }

        private void signalError() {
            mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this,
                                                                      PSdZEventCodes.PREPARE_ECUFOR_FLASH_ERROR,
                                                                      ProgressInfo.ACTION_FINISHED_WITH_ERROR,
                                                                      mStatus,
                                                                      getEcuIdentifier(),
                                                                      mEventManagerInternal.getCurrentEventID()));
        }

        private void signalFinish() {
            mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this,
                                                                      PSdZEventCodes.PREPARE_ECUFOR_FLASH_FINISHED,
                                                                      ProgressInfo.ACTION_FINISHED,
                                                                      mStatus,
                                                                      getEcuIdentifier(),
                                                                      mEventManagerInternal.getCurrentEventID()));
        }

        private void signalStart() {
            mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this,
                                                                      PSdZEventCodes.PREPARE_ECUFOR_FLASH_STARTED,
                                                                      ProgressInfo.ACTION_STARTED,
                                                                      mStatus,
                                                                      getEcuIdentifier(),
                                                                      mEventManagerInternal.getCurrentEventID()));
        }

        public void setEnabled(boolean pEnabled) {
            mEnabled = pEnabled;
        }
    }

    /**
     * Step for one SW delete TA. It runs the delete job with the TA's SGBMID and remembers a
     * failed TA.
     */
    private class SweDeleteTaskStep extends TAExecutionTaskStep {

        //=== ===DATA=== ================================================================================================

        private final SWDeleteTA mTA;

        //=== ===CODE=== ================================================================================================

        SweDeleteTaskStep(SWDeleteTA pTA) {
            mTA = pTA;
            super.setTALElement(mTA);
            super.setTaskApi(FlashTask.this.getTaskApi());
            super.setTransactionCounterInterface(FlashTask.this.getTaskApi().getTransactionCounterInterface());
        }

        /**
         * Any non-SUCCESS code, including REPEAT, adds the TA to the failed delete set. Nothing
         * here removes it after a later success.
         */
        @Override
        public TaskResult doExecute() {
            S_LOGGER.trace("deleteSWE Task Step started");
            TAResult result = mFlashJobs.deleteSWE(getEcuIdentifier(), mTA.getSGBMID());
            if (result.getTAReturnCode() != TAReturnCode.SUCCESS) {
                mFailedDeleteSWETAs.add(mTA);
                S_LOGGER.trace("failed task by deleteSWE");
            }
            S_LOGGER.trace("deleteSWE Task Step end");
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
     * Step for one SW deploy TA. It flashes over HTTP when that protocol is chosen and reachable,
     * and over UDS or KWP2000 otherwise.
     */
    private class SweFlashTaskStep extends TAExecutionTaskStep {
        /**
         * Set by signalCancel and never reset. Every later HTTP attempt of this step returns
         * CANCEL before starting.
         */
        private boolean mCancelled = false;
        /**
         * The HTTP job that is running, or null. It is only read and written under this step's
         * lock, so signalCancel can reach it from another thread.
         */
        private JobWrapperFactory.JobWrapper mHttpJobWrapper = null;
        /**
         * Counts finished attempts; any value above zero tells the UDS flash job that this is a
         * repetition.
         */
        private int mRepeatCounter;

        private final SWDeployTA mTA;

        SweFlashTaskStep(SWDeployTA pTA) {
            mTA = pTA;
            super.setTALElement(mTA);
            super.setTaskApi(FlashTask.this.getTaskApi());
            super.setTransactionCounterInterface(FlashTask.this.getTaskApi().getTransactionCounterInterface());
        }

        /**
         * Builds the debug line for a UDS flash. The flash and erase routines appear only when
         * they are not null.
         */
        private StringBuilder buildInfoMessage(String pBaseVariant, SGBMID pEraseRoutine, SGBMID pFlashRoutine, SGBMID pSweUnit) {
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

        /**
         * The file size is taken for this TA alone, whatever its status. It sets both the TA's
         * flash size and its estimated time, which is 0 when no flash parameters or speed are
         * known.
         */
        @Override
        public TaskResult doExecute() {
            long fileSize = getFlashMetric(mTA);
            mTA.setEstimatedExecutionTime(getEstimatedDurationOfCurrentTaForFilesize(fileSize));
            mTA.setFlashFileSize(fileSize);
            TAResult result;
            try {
                // The protocol is chosen again on every attempt, so a repeat can move from HTTP to
                // UDS when the HTTP check fails.
                if (httpProtocolSelectedAndAccessible()) {
                    result = performEcuFlashHttp();
                } else {
                    result = performEcuFlashUds();
                }
            } finally {
                // Counting in finally means an attempt that threw still marks the next one as a
                // repetition.
                mRepeatCounter++;
            }
            // SUCCESS clears the TA from the failed set that finalization reads. REPEAT and CANCEL
            // add it, and any other code leaves the set unchanged.
            if (result.getTAReturnCode() == TAReturnCode.SUCCESS) {
                mFailedFlashTAs.remove(mTA);
            } else if (result.getTAReturnCode() == TAReturnCode.REPEAT) {
                mFailedFlashTAs.add(mTA);
            } else if (result.getTAReturnCode() == TAReturnCode.CANCEL) {
                mFailedFlashTAs.add(mTA);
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

        /**
         * HTTP is used only when the selector picks it for this node, SGBMID and preferred
         * protocol, HTTP jobs were supplied, and the ECU answers the HTTP connection check.
         */
        private boolean httpProtocolSelectedAndAccessible() {
            Protocol selected = mProtocolSelector.select(mNode, mTA.getSGBMID(), mTA.getPreferredProtocol());
            if (selected == Protocol.HTTP) {
                return mCommonHttpJobs != null && mCommonHttpJobs.checkHttpConnection(getEcuIdentifier());
            } else {
                return false;
            }
        }

        /**
         * Only the set-up of the HTTP job runs under the lock. The job itself runs outside it, so
         * signalCancel can take the lock and cancel it during the flash.
         */
        private TAResult performEcuFlashHttp() {
            mTA.setActualProtocol(Protocol.HTTP);
            // Checking mCancelled under the lock means a cancel that arrives before the wrapper
            // exists is still seen, and no job gets started for it.
            synchronized (this) {
                if (mCancelled) {
                    return new TAResult(TAReturnCode.CANCEL);
                }
                mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this,
                                                                          PSdZEventCodes.PERFORM_ECU_FLASH_STARTED_WITH_PROTOCOL__,
                                                                          ProgressInfo.ACTION_STARTED,
                                                                          PSdZProgrammingStatus.performECUFlash,
                                                                          getEcuIdentifier(),
                                                                          Protocol.HTTP,
                                                                          mEventManagerInternal.getCurrentEventID()));
                mHttpJobWrapper = mCommonHttpJobs.createHttpJobWrapper(getEcuIdentifier(), mTA.getSGBMID(), "PERFORM_ECU_FLASH_HTTP",
                        getTransactionsCategory(), PSdZProgrammingStatus.performECUFlash);
            }
            // The wrapper is closed and cleared in finally under the lock, so signalCancel never
            // acts on a closed job.
            try {
                return mHttpJobWrapper.execute();
            } finally {
                synchronized (this) {
                    mHttpJobWrapper.close();
                    mHttpJobWrapper = null;
                }
            }
        }

        /**
         * Flashes over the diagnostic link, using KWP2000 on a BN2000 link and UDS otherwise. This
         * path does not look at mCancelled.
         */
        private TAResult performEcuFlashUds() {
            TAResult taResult;
            // The protocol is recorded on the TA before the start event, which reports it.
            if ((mLink != null) && mLink.isBN2000()) {
                mTA.setActualProtocol(Protocol.KWP2000);
            } else {
                mTA.setActualProtocol(Protocol.UDS);
            }
            String baseVariant = getEcuIdentifier().getBaseVariant();
            S_LOGGER.debug("executeSWFlash started for " + baseVariant);
            // The erase and flash routines come from the TAL line's post-bootloader-update data
            // and may be null. The max block size is taken along the topology path from the node
            // to the tester.
            SGBMID eraseRoutine = getTALLine().getPostBLUpdEraseRoutine();
            SGBMID flashRoutine = getTALLine().getPostBLUpdFlashRoutine();
            SGBMID sweUnit = mTA.getSGBMID();
            try {
                S_LOGGER.debug(buildInfoMessage(baseVariant, eraseRoutine, flashRoutine, sweUnit));
                mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this,
                                                                          PSdZEventCodes.PERFORM_ECU_FLASH_STARTED_WITH_PROTOCOL__,
                                                                          ProgressInfo.ACTION_STARTED,
                                                                          PSdZProgrammingStatus.performECUFlash,
                                                                          getEcuIdentifier(),
                                                                          mTA.getActualProtocol(),
                                                                          mEventManagerInternal.getCurrentEventID()));
                // The repeat flag is true from the second attempt onward, because mRepeatCounter
                // is raised after each attempt.
                taResult = mFlashJobs
                        .performEcuFlashUDS(getEcuIdentifier(),
                                            eraseRoutine,
                                            flashRoutine,
                                            sweUnit,
                                            mRepeatCounter > 0,
                                            mTopology.getMaxBlockSizeAlongPathToTester(mNode));
                S_LOGGER.debug("executeSWFlash: performECUFlash finished for " + baseVariant + ", SWE=" + sweUnit.toString());
            } catch (PSdZRuntimeException e) {
                String message = "executeSWFlash delivered error (result: " + TAReturnCode.CANCEL + ") for " + baseVariant +
                                 " in performECUFlash: " + e;
                // A PSdZRuntimeException becomes a CANCEL result that carries the exception. Other
                // runtime exceptions propagate to doExecute.
                taResult = new TAResult(TAReturnCode.CANCEL, e);
                S_LOGGER.warn(message);
                S_LOGGER.debug("executeSWFlash finished (" + taResult.getTAReturnCode() + ") for  " + baseVariant);
            }
            return taResult;
        }

        /**
         * Marks the step cancelled and cancels a running HTTP job. For a UDS flash that is already
         * running, only the flag is set.
         */
        @Override
        public synchronized void signalCancel() {
            mCancelled = true;
            if (mHttpJobWrapper != null) {
                mHttpJobWrapper.cancel();
            }
        }

    }

    //=== ===DATA=== ================================================================================================

    private static final int DEFAULT_PAF_POSITION = 0;
    private static final Logger S_LOGGER = LoggerFactory.create();
    private static final Logger MONITOR_LOGGER = PSdZMonitorLogger.getLogger();

    /**
     * Number of SW deploy TAs that, on a BN2000 link, makes preparation treat the line as PAF plus
     * DAF.
     */
    private static final int NUMBER_OF_DUALSTAGE_TAS = 2;
    private final Authentication mAuthentication;
    /**
     * TAs whose delete job did not return SUCCESS; only the delete steps write to it.
     */
    private final Collection<TA> mFailedDeleteSWETAs = new HashSet<>();
    /**
     * Shared by the flash steps, which add and remove TAs, and by Finalization, which reports
     * success only when it is empty. As a HashSet, adding the same TA again after several failures
     * keeps one entry.
     */
    private final Collection<TA> mFailedFlashTAs = new HashSet<>();
    private final Finalization mFinalization;
    private final FlashJobsBCI mFlashJobs;
    /**
     * Flash metric of the whole line in bytes; -1 means it has not been computed yet.
     */
    private long mFlashMetricCache = -1;
    private final Preparation mPreparation;
    private final ProtocolSelectorBCI mProtocolSelector;
    /**
     * Stays null when the shorter constructor is used, in which case HTTP flashing is never
     * selected.
     */
    private com.torvatec.psdz.tasks.flash.jobs.CommonHttpJobsBCI mCommonHttpJobs;
    /**
     * Only stored and returned here.
     */
    private boolean mOptimizableBtldFlash;
    private final EventManagerInternal mEventManagerInternal;

    //=== ===CODE=== ================================================================================================

    /**
     * As the constructor below, with the HTTP jobs used for HTTP flashing and the flag telling
     * whether the factory found this SW deploy optimizable (bootloader flash folded in).
     */
    public FlashTask(DiagAddress pEcuAddress, TALLine pTALLine, TaskApi pExecCompanion, FlashJobsBCI pFlashJobs,
                     com.torvatec.psdz.tasks.flash.jobs.CommonHttpJobsBCI pCommonHttpJobs, ProtocolSelectorBCI pProtocolSelector,
                     TALExecutionParams pParams, TopologyManager pTopology, boolean pOptimizableBtldFlash) {
        this(pEcuAddress, pTALLine, pExecCompanion, pFlashJobs, pProtocolSelector, pParams, pTopology);
        mCommonHttpJobs = pCommonHttpJobs;
        mOptimizableBtldFlash = pOptimizableBtldFlash;
    }

    /**
     * Returns the flag given to the longer constructor; the shorter one leaves it false.
     */
    public boolean isOptimizableBtldFlash() {
        return mOptimizableBtldFlash;
    }

    /**
     * Creates one execution step per SW deploy TA. It attaches new authentication, preparation and
     * finalization status elements to the TAL line and wires them to the steps.
     */
    public FlashTask(DiagAddress pEcuAddress, TALLine pTALLine, TaskApi pExecCompanion, FlashJobsBCI pFlashJobs,
                     ProtocolSelectorBCI pProtocolSelector, TALExecutionParams pParams, TopologyManager pTopology) {
        super(pEcuAddress, pTALLine, pExecCompanion, pParams, pTopology);
        mFlashJobs = pFlashJobs;
        mProtocolSelector = pProtocolSelector;

        // Only a TA whose class is exactly SWDeleteTA gets a delete step. Every other TA must be a
        // SWDeployTA, or the cast throws.
        for (TA ta : getTransaction().getTAs()) {
            // The check uses getClass().equals, so subclasses of SWDeleteTA go to the deploy
            // branch.
            if (ta.getClass().equals(SWDeleteTA.class)) {
                S_LOGGER.trace("SWDelete Task added");
                addTaExecution(ta, new SweDeleteTaskStep((SWDeleteTA) ta));
            } else {
                addTaExecution(ta, new SweFlashTaskStep((SWDeployTA) ta));
            }
        }

        // Authentication and preparation elements get the next ID from the task API. That ID is
        // used later as the TAL line's cause reference when either step fails.
        com.torvatec.psdz.api.data.tal.talstatus.Authentication authenticationTalElement = new com.torvatec.psdz.api.data.tal.talstatus.Authentication();
        authenticationTalElement.setIDReference(getTaskApi().getNextAuthenticationID());
        mAuthentication = new Authentication(authenticationTalElement);
        pTALLine.setAuthentication(authenticationTalElement);

        com.torvatec.psdz.api.data.tal.talstatus.Preparation preparationTalElement = new com.torvatec.psdz.api.data.tal.talstatus.Preparation();
        preparationTalElement.setIDReference(getTaskApi().getNextPreparationID());
        mPreparation = new Preparation(preparationTalElement, this);
        pTALLine.setPreparation(preparationTalElement);

        // The finalization element gets no ID reference here.
        com.torvatec.psdz.api.data.tal.talstatus.Finalization finalizationTalElement = new com.torvatec.psdz.api.data.tal.talstatus.Finalization();
        mFinalization = new Finalization(finalizationTalElement);
        pTALLine.setFinalization(finalizationTalElement);
        // The event manager is looked up after the steps are built. The steps only use it when
        // they execute, not in their constructors.
        mEventManagerInternal = Registry.getInstance().get(EventManagerInternal.class);

    }

    /**
     * Returns a duration from a file size and the ECU's flash write speed. Missing flash
     * parameters or a speed of 0 both return 0, which also avoids dividing by zero.
     */
    public long getEstimatedDurationOfCurrentTaForFilesize(long pFilesize) {
        long flashWriteSpeed = 0;
        if (getTaskApi().getFlashParameters(getTALLine().getECUIdentifier()) != null) {
            flashWriteSpeed = getTaskApi().getFlashParameters(getTALLine().getECUIdentifier()).getFlashWriteSpeed();
        } else {
            return 0;
        }

        if (flashWriteSpeed == 0) {
            return flashWriteSpeed;
        }

        return calculateDurationForFileSizeAndFlashSpeed(pFilesize, flashWriteSpeed);
    }

    /**
     * Integer division happens before the multiplication by 1000. For example, 2,500,000 bytes at
     * 1,000,000 gives 2 and then 2000.
     */
    private long calculateDurationForFileSizeAndFlashSpeed(long pFilesize, long flashWriteSpeed) {
        return (pFilesize / flashWriteSpeed) * 1000L;
    }

    /**
     * Repeating a TA requires the preparation step to be enabled. After prepareAndAuthenticateL4
     * or setPrepareEnabled(false) has turned it off, a repeat throws a state exception.
     */
    @Override
    protected void checkRepeatTaSupported() {
        if (!mPreparation.isEnabled()) {
            ExecutionContext execContext = new ExecutionContext(ContextCategory.VEHICLE, getTALLine().getECUIdentifier());
            throw new PSdZStateException(PSdZErrorCodes.REQUIRED_REPETITION_NOT_SUPPORTED_FOR_PARALLEL_MOST_FLASH_TASK_ON__,
                                         execContext,
                                         getTALLine().getECUIdentifier());
        }
    }

    /**
     * Stops the task when the ECU needs authentication but preparation gave an empty or null seed,
     * or an empty or null extended auth value. The seed is checked first.
     */
    private void checkSeedAndExtAuthValue() {
        if (!getPreparationResultWrapper().needsAuthentication()) {
            return;
        }
        ECUIdentifier ecuId = getTALLine().getECUIdentifier();
        ExecutionContext ectx = new ExecutionContext(ContextCategory.SECURITY, ecuId);
        if ((getPreparationResultWrapper().getSeed() == null) || getPreparationResultWrapper().getSeed().isEmpty()) {
            throw new PSdZStateException(PSdZErrorCodes.PREPARE_ECU_FOR_FLASH_RETURNED_EMTPY_SEED_THIS_WILL_PREVENT_THE_ECU__FROM_BEEING_AUTHENTICATED_BY_PSD_Z,
                                         ectx,
                                         ecuId);
        } else if ((getPreparationResultWrapper().getExtendedAuthValue() == null) || getPreparationResultWrapper().getExtendedAuthValue()
                                                                                                          .isEmpty()) {
            throw new PSdZStateException(PSdZErrorCodes.PREPARE_ECU_FOR_FLASH_RETURNED_EMTPY_EXTENDED_AUTH_VALUE_THIS_WILL_PREVENT_THE_ECU__FROM_BEEING_AUTHENTICATED_BY_PSD_Z,
                                         ectx,
                                         ecuId);
        }
        // else: not empty seed and ext auth value, authentication will occur
    }

    /**
     * The task depends on the tasks named in the line's prerequisites, on BLFlash tasks for the
     * same diagnostic address, and on every PrepareVehicleFlash task.
     */
    @Override
    public void extractAndRegisterTasksIDependOn(TaskList pOn) {
        Collection<Integer> prereqs = Prerequisites.toInteger(getTALLine().getPrerequisites());
        addDependencies(pOn.getSingleEcuTasksForIDs(prereqs));
        addDependencies(pOn.getEcuSpecificTasksByAnnotation(BLFlash.class, getEcuIdentifier().getDiagAddress()));
        addDependencies(pOn.getTasksByAnnotation(PrepareVehicleFlash.class));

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

    /**
     * Adds the reset time, the authentication time and the flash time. For example, 5,500,000
     * bytes at 1,000,000 gives 5 and then 5000, and with reset 2000 and auth 1000 the total is
     * 8000.
     */
    @Override
    public long getEstimatedDuration() {
        FlashSpeedAndTimingParameters flashSpeedAndTimingParameters = getTaskApi().getFlashParameters(getTALLine().getECUIdentifier());
        if (flashSpeedAndTimingParameters == null) {
            return 0;
        }
        FlashTimingParameters flashTimingParams = flashSpeedAndTimingParameters.getTimingParameters();
        long flashWriteSpeed = flashSpeedAndTimingParameters.getFlashWriteSpeed();
        long time = 0;
        // Returns 0 when the task does nothing or when the write speed is not positive.
        if (doesSomething() && flashWriteSpeed > 0) {
            long flashTimeMs = (getFlashMetric(null) / flashWriteSpeed) * 1000L;
            time = flashTimingParams.getResetTime() + flashTimingParams.getAuthenticationTime() + flashTimeMs;
            S_LOGGER.info("estimated execution time for flash task is " + time + "ms");
        }
        return time;
    }

    /**
     * With null, sums the sizes of the line's executable SW deploy and IBA deploy TAs and caches
     * the sum. With a TA, returns that TA's file size whatever its status, without caching.
     */
    private long getFlashMetric(SWDeployTA pTa) {
        // The cache is read only for the whole-line case. A line that does nothing caches 0
        // without touching any file.
        if (pTa == null) {
            if (mFlashMetricCache != -1) {
                return mFlashMetricCache;
            } else if (!doesSomething()) {
                mFlashMetricCache = 0;
                return 0;
            }
        }
        List<TA> flash = new ArrayList<>();

        flash.addAll(getTALLine().getSWDeploy().getTAs());
        flash.addAll(getTALLine().getIBADeploy().getTAs());

        long res = 0;
        // The single-TA branch returns before the loop and leaves the cache unchanged.
        if (pTa != null) {
            res = getFileSizeForTa(res, pTa, true);
            return res;
        }
        final int n = flash.size();
        TA actualTa;
        // Each element that is not a SWDeleteTA must be a SWDeployTA, or the cast throws. Both
        // kinds are then sized the same way.
        for (int i = 0; i < n; i++) {
            if (flash.get(i) instanceof SWDeleteTA) {
                SWDeleteTA delete = (SWDeleteTA) flash.get(i);
                actualTa = delete;
            } else {
                SWDeployTA deploy = (SWDeployTA) flash.get(i);
                actualTa = deploy;
            }
            res = getFileSizeForTa(res, actualTa, false);
        }
        S_LOGGER.debug(getTALLine().getECUIdentifier() + ": FlashMetric is " + res + " bytes");
        // After the first whole-line call the value is fixed, even if TA statuses change later.
        mFlashMetricCache = res;
        return res;
    }

    /**
     * Adds the file length to the running total pRes. It adds nothing when the status is not
     * EXECUTABLE and pIgnoreStatus is false, when no configuration is registered, or when no file
     * is found.
     */
    private long getFileSizeForTa(long pRes, TA actualTa, boolean pIgnoreStatus) {
        ExecutionStatus status = actualTa.getStatus();
        long res = pRes;
        if (status == ExecutionStatus.EXECUTABLE || pIgnoreStatus) {
            ConfigurationBCI config = Registry.getInstance().get(ConfigurationBCI.class);
            File file = null;
            if (config != null) {
                // Looks up the TA's file by SGBMID with the "bin" type.
                file = config.getFile(actualTa.getSGBMID(), "bin");
            }
            if (file != null) {
                // File.length returns 0 for a file that does not exist, so such a TA adds nothing.
                long fileSize = file.length();
                res += fileSize;
            }
        }
        return res;
    }

    /**
     * Only the SW deploy TAs are returned; IBA deploy TAs are counted in the flash metric but get
     * no steps here.
     */
    @Override
    protected List<TA> getTAs() {
        return getTALLine().getSWDeploy().getTAs();
    }

    @Override
    protected TACategory getTransaction() {
        return getTALLine().getSWDeploy();
    }

    @Override
    protected TACategories getTransactionsCategory() {
        return TACategories.SW_DEPLOY;
    }

    /**
     * Connects to the given ECU and prepares and authenticates the ECU for flash.
     */
    void prepareAndAuthenticateL4(TALElement pTalElement) {
        // The finally block always disables preparation and authentication and closes the
        // connection, even when the read, preparation or seed check throws.
        try {
            // open connection
            mLink = openConnection();
            // The SVK read must come before preparation, which needs the SVK from before
            // execution.
            ReadSvk read = new ReadSvk(this, getTaskApi(), pTalElement);
            read.execute();

            // prepare ECU
            TaskResult prepResult;
            TaskResult authResult;
            int authRepetitions = 0;
            // The do-while runs at most maxRepeat + 1 times. For example, with maxRepeat 2 the
            // counter checks are 0<2, 1<2 and 2<2, so after three REPEAT results the loop stops.
            int maxRepeat = getTALExecutionParams().getTAMaxRepeat();
            final ECUIdentifier ecuId = getTALLine().getECUIdentifier();
            do {
                // [ECU] PREPARE_ECU
                setmPreparationResultWrapper(new ECUPreparationResultWrapper());
                S_LOGGER.trace("MOSTFlashEntryPoint.execute: try to prepare ECU");
                prepResult = mPreparation.doExecute();
                S_LOGGER.trace("MOSTFlashEntryPoint.prepareECU finished with " + prepResult);

                // Runs after each preparation, whatever its result, and throws out of the loop
                // when a needed seed or extended auth value is missing.
                checkSeedAndExtAuthValue();

                // authenticate ECU
                if (prepResult.getTaskReturnCode() == TaskReturnCode.FINISHED) {
                    S_LOGGER.trace("MOSTFlashEntryPoint.execute: try to authenticate ECU");
                    authResult = mAuthentication.doExecute();
                    S_LOGGER.trace("MOSTFlashEntryPoint.authenticateECU finished with " + authResult);

                    // A warning is fired for every REPEAT result, including the last one that ends
                    // the loop.
                    if (authResult.getTaskReturnCode() == TaskReturnCode.REPEAT) {
                        // The trace line only goes out while repetitions remain.
                        if (authRepetitions < maxRepeat) {
                            S_LOGGER.trace("repeat authentication; REPEAT COUNTER: " + authRepetitions);
                        }
                        String errorDescription = authResult.getErrorDescription();
                        PSdZWarnEvent warning = new PSdZWarnEvent(this,
                                                                  authResult.getThrowable(),
                                                                  PSdZEventCodes.__,
                                                                  mEventManagerInternal.getCurrentEventID(),
                                                                  errorDescription);
                        warning.setEcuId(ecuId);
                        mEventManagerInternal.firePSdZEvent(warning);
                    }
                } else {
                    // Without a finished preparation, authentication is not tried, and FAILED ends
                    // the loop.
                    authResult = new TaskResult(TaskReturnCode.FAILED);
                }
            } while ((authResult.getTaskReturnCode() == TaskReturnCode.REPEAT) && (authRepetitions++ < maxRepeat));

            // Both checks use the results of the last pass only.
            boolean preparationProblem = prepResult.getTaskReturnCode() != TaskReturnCode.FINISHED;
            boolean authenticationProblem = authResult.getTaskReturnCode() != TaskReturnCode.FINISHED;

            // if preparation or authentication was not finished successfully
            if (preparationProblem || authenticationProblem) {
                // On failure the whole line is marked FINISHED_WITH_ERROR and the ECU is
                // blacklisted and set not executable. The cause ID names preparation when
                // preparation failed, and authentication otherwise.
                getTALLine().setStatus(ExecutionStatus.FINISHED_WITH_ERROR);
                getTaskApi().addToBlackListAndSetNotExecutable(ecuId, getTALLine(), null);
                if (preparationProblem) {
                    getTALLine().addCauseReferenceID(mPreparation.getTALElement().getIDReference());
                } else {
                    getTALLine().addCauseReferenceID(mAuthentication.getTALElement().getIDReference());
                }
            }
        } finally {
            // Disabling both steps here makes the later per-TA run skip the prepare and
            // authenticate jobs. It also makes checkRepeatTaSupported reject repeats.
            mPreparation.setEnabled(false);
            mAuthentication.setEnabled(false);

            closeConnection();
        }

    }

    /**
     * Tells the base class to run preparation and authentication again before a TA is repeated.
     */
    @Override
    protected boolean requiresPrepareAndAuthenticateBeforeTaRepeat() {
        return true;
    }

    public void setAuthenticationEnabled(boolean pEnabled) {
        mAuthentication.setEnabled(pEnabled);
    }

    public void setPrepareEnabled(boolean pEnabled) {
        mPreparation.setEnabled(pEnabled);
    }

    /**
     * Orders the TAs: all deletes first, sorted by TaComparator, then the deploy TAs in
     * topological order from the SWE sequence of this task's BLID. For example, [deployA, delete1,
     * deployB] becomes [delete1, then deployA and deployB in topological order].
     */
    @Override
    protected TA[] sortTAs(ECUIdentifier ecuIdentifier) {

        List<TA> toBeSorted = new ArrayList<>(getTAs());
        SWESeq sweseq = getTaskApi().getSWESeq(getBLID());
        MONITOR_LOGGER.info(sweseq.getSweseqFileStatusInfo());

        List<TA> unsortedListSwDelete = new ArrayList<>();
        List<TA> unsortedListSwDeploy = new ArrayList<>();
        for (TA ta : toBeSorted) {
            if (ta instanceof SWDeleteTA) {
                unsortedListSwDelete.add(ta);
            } else {
                unsortedListSwDeploy.add(ta);
            }
        }

        // Only deploy TAs go through the topological sort; deletes never enter it.
        TA[] sortedArraySwDeploy = TopologicalOrder.topologicalSort(ecuIdentifier, sweseq, unsortedListSwDeploy);
        Collections.sort(unsortedListSwDelete, new TaComparator(null));
        TA[] sortedArraySwDelete = new TA[unsortedListSwDelete.size()];
        sortedArraySwDelete = unsortedListSwDelete.toArray(sortedArraySwDelete);

        // Putting the delete array first in the result is what places the deletes ahead of the
        // deploys.
        TA[] finalSortedResultArray = Arrays.addAll(sortedArraySwDelete, sortedArraySwDeploy);

        return finalSortedResultArray;
    }
}
