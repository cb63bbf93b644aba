/*
 * Runs the bootloader flash of one ECU as a chain of task steps built from the TAs of the TAL
 * line's BLFlash category. Preparation reads the ECU's software list, checks it against the
 * expected SGBMIDs and asks the ECU for a seed. Authentication signs that seed and retries once
 * with the second bootloader id when the key is rejected. One BLFlashTaskStep writes each TA, and
 * Finalization installs and finalizes the bootloader and may change the ECU's base variant in the
 * topology. The steps share the preparation result and the set of TAs that returned REPEAT;
 * Preparation clears that set, the flash steps fill it and Finalization reads it.
 */
package com.torvatec.psdz.tasks.flash;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.Protocol;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.dspar.FlashTimingParameters;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.BLFlashTA;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TACategory;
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
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.PSdZMonitorLogger;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.data.tal.Prerequisites;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.tasks.base.AbstractPreparation;
import com.torvatec.psdz.tasks.base.FlashSpeedAndTimingParameters;
import com.torvatec.psdz.tasks.base.SingleEcuTask;
import com.torvatec.psdz.tasks.base.TAExecutionTaskStep;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskResults;
import com.torvatec.psdz.tasks.base.TaskStep;
import com.torvatec.psdz.tasks.base.annotations.BLFlash;
import com.torvatec.psdz.tasks.base.annotations.PrepareVehicleFlash;
import com.torvatec.psdz.tasks.base.sequence.SWESeq;
import com.torvatec.psdz.tasks.base.sequence.TaComparator;
import com.torvatec.psdz.tasks.base.sequence.TopologicalOrder;
import com.torvatec.psdz.tasks.flash.jobs.BootloaderFlashJobsBCI;
import com.torvatec.psdz.tasks.flash.jobs.ProgrammerUtilities;
import com.torvatec.psdz.topology.bci.TopologyManager;
import com.torvatec.psdz.vehicle.base.topology.ECUProperties;
import com.torvatec.psdz.vehicle.base.topology.Node;
import com.torvatec.psdz.vehicle.base.topology.NodeId;
import com.torvatec.psdz.vehicle.connection.ba.ReadComParametersForEcuBA;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

@BLFlash
public class BLFlashTask extends SingleEcuTask {

    /**
     * Step that unlocks the ECU for the bootloader update by signing the seed stored in
     * mPreparationResultWrapper, so it can only run after Preparation has filled that wrapper.
     */
    private class Authentication extends TaskStep {

        public Authentication(com.torvatec.psdz.api.data.tal.talstatus.Authentication pAuthenticationTalElement) {
            super.setTALElement(pAuthenticationTalElement);
            super.setTaskApi(BLFlashTask.this.getTaskApi());
        }

        @Override
        public TaskResult doExecute() {
            PSdZProgrammingStatus status = PSdZProgrammingStatus.authenticateECUforBLUpdate;
            final ECUIdentifier ecuIdentifier = getTALLine().getECUIdentifier();
            TAResult taResult = new TAResult(TAReturnCode.SUCCESS);
            try {
                mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this,
                    PSdZEventCodes.AUTHENTICATE_ECUFOR_BLUPDATE_STARTED, ProgressInfo.ACTION_STARTED, status,
                    ecuIdentifier, mEventManagerInternal.getCurrentEventID()));

                // A missing or empty seed means there is nothing to sign, so the step ends at once
                // without calling the ECU.
                if (!mPreparationResultWrapper.containsNotEmptySeed()) {
                    return createWhenSeedIsNullOrEmpty(status, ecuIdentifier);
                }
                // Only a SUCCESS result fires the finished event; a failure that is not handled by
                // the branch below is returned as is, with no further event.
                taResult = authenticateAndExecuteTAL(ecuIdentifier);
                if (taResult.getTAReturnCode() == TAReturnCode.SUCCESS) {
                    mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this,
                        PSdZEventCodes.AUTHENTICATE_ECUFOR_BLUPDATE_FINISHED, ProgressInfo.ACTION_FINISHED, status,
                        ecuIdentifier, mEventManagerInternal.getCurrentEventID()));
                }
                else if (BLFlashTask.this.getSlaveBTLD() != null && isInvalidKey(taResult)) {
                    String message = "Authentication failed with error INVALID_KEY for bootloader id "
                            + getMasterBTLD()
                            + ". Authentication will be repeated with second bootloader id " + getSlaveBTLD() + ".";
                    S_LOGGER.warn(message);
                    mEventManagerInternal.firePSdZEvent(
                        new PSdZWarnEvent(this, PSdZEventCodes.AUTHENTICATION_FAILED_FOR_MASTER_BTLD_RETRY_AUTHENTICATION_FOR_SLAVE_BTLD, 
                            mEventManagerInternal.getCurrentEventID(), getMasterBTLD(), getSlaveBTLD()));
                    // After switching to the second bootloader id the ECU must be prepared again,
                    // because the key has to be computed from a new seed.
                    setSlaveAsActiveBTLD();
                    mPreparationResultWrapper =
                        mBootloaderFlashJobs.prepareECUforBLUpdate(ecuIdentifier, getTALExecutionParams().isFlaMode(),
                            getTaskApi().mustCheckProgrammingCounter());
                    if (!mPreparationResultWrapper.containsNotEmptySeed()) {
                        return createWhenSeedIsNullOrEmpty(status, ecuIdentifier);
                    }
                    // The outcome of this second attempt is what the step returns; a second
                    // failure only adds a warning event and a log line and is not retried again.
                    taResult = authenticateAndExecuteTAL(ecuIdentifier);
                    if (taResult.getTAReturnCode() == TAReturnCode.SUCCESS) {
                        mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this,
                            PSdZEventCodes.AUTHENTICATE_ECUFOR_BLUPDATE_FINISHED, ProgressInfo.ACTION_FINISHED, status,
                            ecuIdentifier, mEventManagerInternal.getCurrentEventID()));
                    }
                    else {
                        mEventManagerInternal.firePSdZEvent(new PSdZWarnEvent(this,
                            PSdZEventCodes.AUTHENTICATION_FAILED_FOR_SLAVE_BTLD, mEventManagerInternal.getCurrentEventID(), getSlaveBTLD()));
                        S_LOGGER.warn("Authentication failed with error INVALID_KEY for second bootloader id "
                                + getSlaveBTLD() + ".");
                    }
                }
            } catch (RuntimeException e) {
                mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this,
                    PSdZEventCodes.AUTHENTICATE_ECUFOR_BLUPDATE_FINISHED_WITH_ERROR,
                    ProgressInfo.ACTION_FINISHED_WITH_ERROR, status, ecuIdentifier,
                    mEventManagerInternal.getCurrentEventID()));
                throw e;
            }
            return TaskResults.convertToTaskResult(taResult);
        }

        /**
         * Builds the key from the seed, the extended authentication value and the numeric
         * authentication level, then sends it with the mileage from the execution parameters.
         */
        private TAResult authenticateAndExecuteTAL(final ECUIdentifier ecuIdentifier) {
            byte[] key = signChallenge(mPreparationResultWrapper.getSeed(),
                mPreparationResultWrapper.getExtendedAuthValue(), mBootloaderFlashJobs.getAuthenticationLevelProg()
                    .getIntValue());
            return mBootloaderFlashJobs.authenticateECUforBLUpdate(ecuIdentifier, key,
                getTALExecutionParams().getMileage());
        }

        /**
         * Looks only at the first event of the result, which must be a PSdZMCDDiagServiceEvent,
         * and compares its error id with the fixed code that the log messages above call
         * INVALID_KEY.
         */
        private boolean isInvalidKey(TAResult pTaResult) {
            return ((PSdZMCDDiagServiceEvent) pTaResult.getEvents().get(0)).getErrorId() == 0x410D;
        }
    }

    /**
     * Step that writes one BLFlash TA to the ECU and records in mFailedTAs whether that TA asked
     * to be repeated.
     */
    private class BLFlashTaskStep extends TAExecutionTaskStep {

        /**
         * Number of times this TA has been tried; it is passed on as a flag that tells the flash
         * job whether this is a repeat.
         */
        private int mRepeatCounter;
        private final BLFlashTA mTA;

        BLFlashTaskStep(BLFlashTA pTA) {
            mTA = pTA;
            super.setTALElement(mTA);
            super.setTaskApi(BLFlashTask.this.getTaskApi());
            super.setTransactionCounterInterface(BLFlashTask.this.getTaskApi().getTransactionCounterInterface());
        }

        @Override
        public TaskResult doExecute() {
            // Size and estimated time are set on the TA before flashing; getBLFlashMetric with a
            // TA counts its file whatever its execution status.
            final long fileSize = getBLFlashMetric(mTA);
            mTA.setEstimatedExecutionTime(getEstimatedDurationOfCurrentTaForFilesize(fileSize));
            mTA.setFlashFileSize(fileSize);

            TAResult taResult;
            try {
                taResult = performBootloaderUpdateUds();
            } finally {
                ++mRepeatCounter;
            }
            // SUCCESS and CANCEL drop the TA from the failed set and REPEAT adds it; any other
            // return code leaves the set as it was.
            switch (taResult.getTAReturnCode()) {
                case SUCCESS:
                    mFailedTAs.remove(mTA);
                    break;
                case REPEAT:
                    mFailedTAs.add(mTA);
                    break;
                case CANCEL:
                    mFailedTAs.remove(mTA);
                    break;
            }
            return TaskResults.convertToTaskResult(taResult);
        }

        @Override
        public TA getTA() {
            return mTA;
        }

        @Override
        public TALLine getTALine() {
            return BLFlashTask.this.getTALLine();
        }

        /**
         * Chooses the protocol, runs the flash job and turns a PSdZRuntimeException into a CANCEL
         * result, so that kind of failure is returned rather than thrown.
         */
        private TAResult performBootloaderUpdateUds() {
            // KWP2000 is used only when a link is known and reports BN2000; without a link the TA
            // is flashed over UDS.
            if (mLink != null && mLink.isBN2000()) {
                mTA.setActualProtocol(Protocol.KWP2000);
            }
            else {
                mTA.setActualProtocol(Protocol.UDS);
            }
            String baseVariant = getEcuIdentifier().getBaseVariant();
            final SGBMID sweUnit = mTA.getSGBMID();
            TAResult taResult;
            try {
                S_LOGGER.debug("executeBLUpdate: performECUFlashBL started for " + baseVariant + ", SWE="
                        + sweUnit.toString());
                mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this,
                    PSdZEventCodes.PERFORM_ECU_BLUPDATE_STARTED_WITH_PROTOCOL__, ProgressInfo.ACTION_STARTED,
                    PSdZProgrammingStatus.performECUBLUpdate, getEcuIdentifier(), mTA.getActualProtocol(),
                    mEventManagerInternal.getCurrentEventID()));
                // The erase and flash routines come from the TAL line, and the block size is the
                // largest one allowed along the path from this node to the tester. Example:
                // mRepeatCounter is 0 on the first try, so false is passed; on the second try it
                // is 1, so true is passed.
                taResult =
                    mBootloaderFlashJobs.performECUFlashBL(getEcuIdentifier(), getTALLine()
                        .getPreBLUpdEraseRoutine(), getTALLine().getPreBLUpdFlashRoutine(), mTA.getSGBMID(),
                        mRepeatCounter > 0, mTopology.getMaxBlockSizeAlongPathToTester(mNode));

                S_LOGGER.debug("executeBLUpdate: performECUFlashBL finished for " + baseVariant + ", SWE="
                        + sweUnit.toString());
            } catch (PSdZRuntimeException e) {
                String message = "executeBLUpdate failed with error (result: " + TAReturnCode.CANCEL + ") for "
                        + baseVariant + " in performECUFlashBL: " + e;
                S_LOGGER.warn(message);
                taResult = new TAResult(TAReturnCode.CANCEL, e);
            }
            return taResult;
        }
    }

    /**
     * Step that installs and then finalizes the written bootloader, and updates the topology when
     * the new bootloader maps to another base variant.
     */
    private class Finalization extends TaskStep {
        public Finalization(com.torvatec.psdz.api.data.tal.talstatus.Finalization pFinalizationTalElement) {
            super.setTALElement(pFinalizationTalElement);
            super.setTaskApi(BLFlashTask.this.getTaskApi());
        }

        @Override
        public TaskResult doExecute() {
            final ECUIdentifier ecuIdentifier = getTALLine().getECUIdentifier();
            // The ECU is added to the flashed list before the install starts, so it is listed even
            // when install or finalization fails.
            getTaskApi().addToFlashedECUList(getTALLine().getECUIdentifier());

            PSdZProgrammingStatus installBLStatus = PSdZProgrammingStatus.installECUBL;
            boolean wroteAllSuccessfully;
            try {
                mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this,
                    PSdZEventCodes.INSTALL_ECUBL_STARTED, ProgressInfo.ACTION_STARTED, installBLStatus,
                    ecuIdentifier, mEventManagerInternal.getCurrentEventID()));
                // The install is told that all writes succeeded only when the TA step set is
                // running and no TA is left in the failed set since the last Preparation cleared
                // it.
                wroteAllSuccessfully = isCurrentlyExecutingTATaskStepSet() && mFailedTAs.isEmpty();
                TAResult taResult = mBootloaderFlashJobs.installECUBL(ecuIdentifier, wroteAllSuccessfully);
                // A failed install returns at once, so finalization and the base variant check are
                // skipped.
                if (taResult.getTAReturnCode() != TAReturnCode.SUCCESS) {
                    mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this,
                        PSdZEventCodes.INSTALL_ECUBL_ERROR, ProgressInfo.ACTION_FINISHED_WITH_ERROR, installBLStatus,
                        ecuIdentifier, mEventManagerInternal.getCurrentEventID()));
                    return TaskResults.convertToTaskResult(taResult);
                }
                mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this,
                    PSdZEventCodes.INSTALL_ECUBL_FINISHED, ProgressInfo.ACTION_FINISHED, installBLStatus,
                    ecuIdentifier, mEventManagerInternal.getCurrentEventID()));
            } catch (RuntimeException e) {
                mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this,
                    PSdZEventCodes.INSTALL_ECUBL_ERROR, ProgressInfo.ACTION_FINISHED_WITH_ERROR, installBLStatus,
                    ecuIdentifier, mEventManagerInternal.getCurrentEventID()));
                throw e;
            }

            // The SGBMIDs are gathered only after a successful install and are passed both to
            // finalization and to the base variant check.
            Collection<SGBMID> flashedSGBMIDs = determineSgbmIDs();

            PSdZProgrammingStatus finalizeBLStatus = PSdZProgrammingStatus.finalizeECUBLUpdate;

            try {
                TAResult taResult = fireEventsForTAResult(ecuIdentifier, wroteAllSuccessfully, flashedSGBMIDs, finalizeBLStatus);
                handlePotentialBaseVariantChange(ecuIdentifier, flashedSGBMIDs, taResult);
                return TaskResults.convertToTaskResult(taResult);
            } catch (RuntimeException e) {
                mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this,
                    PSdZEventCodes.FINALIZE_ECUBLUPDATE_ERROR, ProgressInfo.ACTION_FINISHED_WITH_ERROR, finalizeBLStatus,
                    ecuIdentifier, mEventManagerInternal.getCurrentEventID()));
                throw e;
            }
        }

        /**
         * Collects the bootloader ids that end up on the ECU: a BTLD or FLSL TA contributes its
         * own SGBMID, while a BLUP or FLUP TA contributes the bootloader SGBMID it contains. The
         * HashSet keeps each id once, and TAs of any other process class add nothing.
         */
        private Collection<SGBMID> determineSgbmIDs() {
            Collection<SGBMID> flashedSGBMIDs = new HashSet<>();
            for (TA ta : getTAs()) {
                BLFlashTA blFlashTA = (BLFlashTA) ta;
                SGBMID btldId = blFlashTA.getSGBMID();
                if (btldId.getProcessClass() == ProcessClass.PC_BTLD
                        || btldId.getProcessClass() == ProcessClass.PC_FLSL) {
                    flashedSGBMIDs.add(btldId);
                }
                if (btldId.getProcessClass() == ProcessClass.PC_BLUP
                        || btldId.getProcessClass() == ProcessClass.PC_FLUP) {
                    flashedSGBMIDs.add(blFlashTA.getContainedBootloaderSGBMID());
                }
            }
            return flashedSGBMIDs;
        }

        /**
         * Fires the start event, reads the ECU's mode change parameter from its communication
         * properties and passes it to the finalize job together with the flashed ids and the write
         * flag, then fires a finished or an error event to match the result.
         */
        private TAResult fireEventsForTAResult(final ECUIdentifier ecuIdentifier, boolean wroteAllSuccessfully,
            Collection<SGBMID> flashedSGBMIDs, PSdZProgrammingStatus finalizeBLStatus) {
            mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this,
                PSdZEventCodes.FINALIZE_ECUBLUPDATE_STARTED, ProgressInfo.ACTION_STARTED, finalizeBLStatus,
                ecuIdentifier, mEventManagerInternal.getCurrentEventID()));
            ECUProperties properties = mReadComParametersForEcuBA.getECUProperties(new NodeId(ecuIdentifier));
            int modeChangeParameter = properties.getModeChangeParameter();
            TAResult taResult = mBootloaderFlashJobs.finalizeECUBLUpdate(ecuIdentifier, flashedSGBMIDs, wroteAllSuccessfully, modeChangeParameter);
            if (taResult.getTAReturnCode() != TAReturnCode.SUCCESS) {
                mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this,
                    PSdZEventCodes.FINALIZE_ECUBLUPDATE_ERROR, ProgressInfo.ACTION_FINISHED_WITH_ERROR, finalizeBLStatus,
                    ecuIdentifier, mEventManagerInternal.getCurrentEventID()));
            } else {
                mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this,
                    PSdZEventCodes.FINALIZE_ECUBLUPDATE_FINISHED, ProgressInfo.ACTION_FINISHED, finalizeBLStatus,
                    ecuIdentifier, mEventManagerInternal.getCurrentEventID()));
            }
            return taResult;
        }

        /**
         * Changes the topology only when finalization succeeded and ProgrammerUtilities finds a
         * bootloader among the flashed ids. Example: the ECU's base variant is "ABC" and the
         * mapping for the bootloader gives " XYZ "; after trimming, "XYZ" differs from "ABC", so
         * the node is updated and the new topology is logged.
         */
        private void handlePotentialBaseVariantChange(final ECUIdentifier ecuIdentifier, Collection<SGBMID> flashedSGBMIDs, TAResult taResult) {
            SGBMID firstBlFound = ProgrammerUtilities.findBootloader(flashedSGBMIDs);
            boolean flashSuccessful = taResult.getTAReturnCode() == TAReturnCode.SUCCESS;
            if (firstBlFound != null && flashSuccessful) {
                String baseVariantDefinedInBlMapping = mConfig.getBaseVariant(firstBlFound);
                String baseVariantBeforeFlash = ecuIdentifier.getBaseVariant();
                // A null mapping is only logged at debug level and the topology is left unchanged.
                if (baseVariantDefinedInBlMapping == null) {
                    S_LOGGER.debug("new base variant is null?!");
                } else {
                    // The mapped value is trimmed before the comparison, so surrounding spaces
                    // alone never count as a change of base variant.
                    baseVariantDefinedInBlMapping = baseVariantDefinedInBlMapping.trim();
                    if (!baseVariantBeforeFlash.equals(baseVariantDefinedInBlMapping)) {
                        S_LOGGER.debug("Old base variant: " + baseVariantBeforeFlash + ", new base variant: "
                                + baseVariantDefinedInBlMapping);
                        updateTopology(ecuIdentifier, baseVariantDefinedInBlMapping);
                        S_LOGGER.info("current state of topology changed after BlFlash:\n" + mTopology.getAsXML());
                    }
                }
            }
        }

        /**
         * The node is found by the ECU's diagnostic address, so the ECU must already be present in
         * the topology under that address.
         */
        private void updateTopology(final ECUIdentifier ecuIdentifier, String baseVariantDefinedInBlMapping) {
            Node nodeToBeUpdated = mTopology.getNode(ecuIdentifier.getDiagAddress());
            mTopology.updateBaseVariant(nodeToBeUpdated, baseVariantDefinedInBlMapping);
        }
    }

    /**
     * Step that checks the ECU's current software against the TAL line and asks the ECU for the
     * seed that Authentication will sign.
     */
    private class Preparation extends AbstractPreparation {
        /**
         * Process classes left out of the SGBMID comparison and the error report; the list is
         * passed to every check and filter in doExecute.
         */
        private final List<ProcessClass> notRelevantProcessClasses = new ArrayList<>();

        public Preparation(com.torvatec.psdz.api.data.tal.talstatus.Preparation pPreparationTalElement,
            SingleEcuTask pSingleEcuTask) {
            super(pSingleEcuTask, BLFlashTask.this.getTaskApi(), pPreparationTalElement);
        }

        @Override
        public TaskResult doExecute() {
            // A failure while reading the SVK is returned as this step's result, before any check
            // or preparation event.
            TaskResult readSvkResult = readSvk();
            Throwable throwable = readSvkResult.getThrowable();
            if (throwable != null) {
                return readSvkResult;
            }
            Precondition.notNull(BLFlashTask.this.getSvkBeforeExecution(), "SVK not initialized in TALLineTask");
            PSdZProgrammingStatus status = PSdZProgrammingStatus.prepareECUforBLUpdate;
            final ECUIdentifier ecuIdentifier = getTALLine().getECUIdentifier();
            Collection<SGBMID> expectedSGBMIDs = getTALLine().getBLFlash().getExpectedSGBMIDs();
            // The comparison runs only when the TAL line lists expected SGBMIDs; a null or empty
            // list skips it.
            if (expectedSGBMIDs != null && !expectedSGBMIDs.isEmpty()) {
                List<SGBMID> actualSGBMIDs = BLFlashTask.this.getSvkBeforeExecution().getSGBMIDs();
                // When the expected ids are not all present, the step throws instead of returning
                // a result. The error carries the filtered expected ids, the actual ids narrowed
                // to the process classes of the expected ones, and the missing and surplus ids
                // worked out from those two lists.
                if (!expectedSgbmIdsPresentInActual(new ArrayList<SGBMID>(expectedSGBMIDs), actualSGBMIDs, notRelevantProcessClasses)) {
                    List<SGBMID> preFilteredActualSgbmids = filterSgbmidsByProcessClass(actualSGBMIDs, notRelevantProcessClasses, false);
                    List<SGBMID> preFilteredExpectedSgbmids = filterSgbmidsByProcessClass(expectedSGBMIDs, notRelevantProcessClasses, false);
                    ExecutionContext context = new ExecutionContext(ContextCategory.TAL,
                            PSdZProgrammingStatus.prepareECUforBLUpdate, ecuIdentifier, TACategories.BL_FLASH, null, null);
                    Set<ProcessClass> relevantProcessClasses = getProcessClassesForSgbmids(new ArrayList<SGBMID>(preFilteredExpectedSgbmids));
                    List<SGBMID> filteredActualSgbmids = filterSgbmidsByProcessClass(preFilteredActualSgbmids, relevantProcessClasses, true);

                    throw new PSdZCommunicationException(
                        PSdZErrorCodes.SVK_IST_DOES_NOT_MATCH_EXPECTED_SGBMIDS__FOR__ECU__EXCPECTED__ACTUAL__,
                        context, new Object[] { ecuIdentifier, preFilteredExpectedSgbmids, filteredActualSgbmids,
                            getMissingSgbmids(filteredActualSgbmids, preFilteredExpectedSgbmids),
                            getSurplusSgbmids(filteredActualSgbmids, preFilteredExpectedSgbmids) });
                }
            }

            TAResult taResult;
            try {
                mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this,
                    PSdZEventCodes.PREPARE_ECUFOR_BLUPDATE_STARTED, ProgressInfo.ACTION_STARTED, status, ecuIdentifier,
                    mEventManagerInternal.getCurrentEventID()));

                // The wrapper is kept on the task, because Authentication reads its seed and
                // extended authentication value later.
                mPreparationResultWrapper =
                    mBootloaderFlashJobs.prepareECUforBLUpdate(ecuIdentifier, getTALExecutionParams().isFlaMode(),
                        BLFlashTask.this.getTaskApi().mustCheckProgrammingCounter());

                taResult = mPreparationResultWrapper.getTAResult();
                mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this,
                    PSdZEventCodes.PREPARE_ECUFOR_BLUPDATE_FINISHED, ProgressInfo.ACTION_FINISHED, status, ecuIdentifier,
                    mEventManagerInternal.getCurrentEventID()));
            } catch (RuntimeException e) {
                mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this,
                    PSdZEventCodes.PREPARE_ECUFOR_BLUPDATE_FINISHED_WITH_ERROR,
                    ProgressInfo.ACTION_FINISHED_WITH_ERROR, status, ecuIdentifier,
                    mEventManagerInternal.getCurrentEventID()));
                throw e;
            }

            // The failed set is cleared only after a successful preparation, so Finalization later
            // judges just the flash attempts made since this preparation.
            mFailedTAs.clear();
            return TaskResults.convertToTaskResult(taResult);
        }
    }

    private final static Logger S_LOGGER = LoggerFactory.create();

    private final static Logger S_MONITOR_LOGGER = PSdZMonitorLogger.getLogger();

    /**
     * Cached total size in bytes of all executable TA files; -1 means it has not been computed
     * yet.
     */
    private long blFlashMetricCache = -1;
    private final TaskStep mAuthentication;
    private final BootloaderFlashJobsBCI mBootloaderFlashJobs;
    private final ConfigurationBCI mConfig;
    /**
     * TAs whose last flash attempt returned REPEAT; shared by the flash steps, Preparation and
     * Finalization.
     */
    private final Collection<TA> mFailedTAs = new HashSet<TA>();
    private final TaskStep mFinalization;
    private final TaskStep mPreparation;
    private final EventManagerInternal mEventManagerInternal;
    private final ReadComParametersForEcuBA mReadComParametersForEcuBA;

    /**
     * Registers one flash step per TA, then creates the Authentication, Preparation and
     * Finalization steps and attaches their TAL status elements to the TAL line. Only
     * authentication and preparation take an ID from the task API counters. The event manager is
     * assigned last, which is enough because the steps read it only when they run.
     */
    public BLFlashTask(DiagAddress pEcuAddress, TALLine pTALLine, TaskApi pTaskApi, TALExecutionParams pParams,
        BootloaderFlashJobsBCI pBootloaderFlashJobs, TopologyManager pTopology) {
        super(pEcuAddress, pTALLine, pTaskApi, pParams, pTopology);
        mBootloaderFlashJobs = pBootloaderFlashJobs;
        for (TA ta : getTAs()) {
            addTaExecution(ta, new BLFlashTaskStep((BLFlashTA) ta));
        }
        mConfig = Registry.getInstance().get(ConfigurationBCI.class);
        com.torvatec.psdz.api.data.tal.talstatus.Authentication authenticationTalElement =
            new com.torvatec.psdz.api.data.tal.talstatus.Authentication();
        authenticationTalElement.setIDReference(getTaskApi().getNextAuthenticationID());
        mAuthentication = new Authentication(authenticationTalElement);
        pTALLine.setAuthentication(authenticationTalElement);
        com.torvatec.psdz.api.data.tal.talstatus.Preparation preparationTalElement =
            new com.torvatec.psdz.api.data.tal.talstatus.Preparation();
        preparationTalElement.setIDReference(getTaskApi().getNextPreparationID());
        mPreparation = new Preparation(preparationTalElement, this);
        pTALLine.setPreparation(preparationTalElement);
        com.torvatec.psdz.api.data.tal.talstatus.Finalization finalizationTalElement =
            new com.torvatec.psdz.api.data.tal.talstatus.Finalization();
        mFinalization = new Finalization(finalizationTalElement);
        pTALLine.setFinalization(finalizationTalElement);
        mEventManagerInternal = Registry.getInstance().get(EventManagerInternal.class);
        mReadComParametersForEcuBA = Registry.getInstance().get(ReadComParametersForEcuBA.class, getTaskApi().getConnectionSessionData());
    }

    @Override
    public void extractAndRegisterTasksIDependOn(TaskList pOn) {
        Collection<Integer> prereqs = Prerequisites.toInteger(getTALLine().getPrerequisites());
        addDependencies(pOn.getSingleEcuTasksForIDs(prereqs));
        addDependencies(pOn.getTasksByAnnotation(PrepareVehicleFlash.class));
    }

    /**
     * With a null TA, returns the total size of all EXECUTABLE TA files in the line and caches it;
     * a later null call returns the cached value, and a line that does nothing is cached as 0.
     * With a TA, returns only that TA's file size, counted whatever its status, and leaves the
     * cache alone. Example: two executable TAs with files of 300 and 700 bytes give 1000 for null.
     */
    private long getBLFlashMetric(BLFlashTA pTa) {
        if (pTa == null) {
            if (blFlashMetricCache != -1) {
                return this.blFlashMetricCache;
            }
            if (!doesSomething()) {
                this.blFlashMetricCache = 0L;
                return 0L;
            }
        }

        long res = 0L;
        List<TA> flash = this.getTALLine().getBLFlash().getTAs();
        int n = flash.size();
        ConfigurationBCI config = Registry.getInstance().get(ConfigurationBCI.class);

        if (pTa == null) {
            for (int i = 0; i < n; i++) {
                BLFlashTA ta = (BLFlashTA) flash.get(i);
                res = getTaMetric(res, config, ta, false);
            }
            S_LOGGER.debug(getTALLine().getECUIdentifier() + ": BlFlashMetric is " + res + " bytes");
            this.blFlashMetricCache = res;
            return res;
        }

        res = getTaMetric(res, config, pTa, true);
        return res;
    }

    /**
     * Adds the length of the TA's bin file to the running sum when the TA is EXECUTABLE or the
     * status is ignored; if no file is found the sum is returned unchanged.
     */
    private long getTaMetric(long pRes, ConfigurationBCI config, BLFlashTA ta, boolean pIgnoreStatus) {
        ExecutionStatus status;
        status = ta.getStatus();

        long res = pRes;
        if (status == ExecutionStatus.EXECUTABLE || pIgnoreStatus) {

            File file = config.getFile(ta.getSGBMID(), "bin");
            if (file != null) {
                res = res + file.length();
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

    /**
     * Returns 0 when the ECU has no flash parameters, does nothing, or has a write speed of 0 or
     * less. Otherwise it adds the reset and authentication times to the write time of all
     * executable files. Example: 5,000,000 bytes at speed 100,000 gives 50,000, and with a reset
     * time of 2,000 and an authentication time of 3,000 the result is 55,000.
     */
    @Override
    public long getEstimatedDuration() {
        long estimation = 0L;
        FlashSpeedAndTimingParameters flashSpeedAndTimingParameters = getTaskApi().getFlashParameters(getTALLine().getECUIdentifier());
        if (flashSpeedAndTimingParameters == null) {
            return estimation;
        }
        FlashTimingParameters flashTimingParams = flashSpeedAndTimingParameters.getTimingParameters();
        long flashWriteSpeed = flashSpeedAndTimingParameters.getFlashWriteSpeed();
        if (doesSomething() && flashWriteSpeed > 0) {
            long taEstimation = calculateDurationForFileSizeAndFlashSpeed(getBLFlashMetric(null), flashWriteSpeed);
            estimation =
                    taEstimation + flashTimingParams.getResetTime() + flashTimingParams.getAuthenticationTime();
        }
        return estimation;
    }

    /**
     * Returns 0 when the ECU has no flash parameters or a write speed of exactly 0, and otherwise
     * the write time for the given size.
     */
    public long getEstimatedDurationOfCurrentTaForFilesize(final long pFilesize) {
        long flashWriteSpeed = 0;
        if (getTaskApi().getFlashParameters(getTALLine().getECUIdentifier()) == null) {
            return 0;
        }
        flashWriteSpeed = getTaskApi().getFlashParameters(getTALLine().getECUIdentifier()).getFlashWriteSpeed();
        if (flashWriteSpeed == 0) {
            return 0;
        }
        return calculateDurationForFileSizeAndFlashSpeed(pFilesize, flashWriteSpeed);
    }

    /**
     * Integer division runs before the multiplication. Example: 2,500 bytes at speed 1,000 gives 2
     * * 1000 = 2000, and any size below the speed gives 0.
     */
    private long calculateDurationForFileSizeAndFlashSpeed(long pFilesize, long flashWriteSpeed) {
        return pFilesize / flashWriteSpeed * 1000;
    }

    @Override
    protected List<TA> getTAs() {
        return getTALLine().getBLFlash().getTAs();
    }

    @Override
    protected TACategory getTransaction() {
        return getTALLine().getBLFlash();
    }

    @Override
    protected TACategories getTransactionsCategory() {
        return TACategories.BL_FLASH;
    }

    /**
     * Always true for bootloader flashing, unlike the base value other tasks may report.
     */
    @Override
    protected boolean requiresPrepareAndAuthenticateBeforeTaRepeat() {
        return true;
    }

    /**
     * When the SWE sequence of this bootloader id gives any of the TAs a precondition, the order
     * comes from a topological sort. Otherwise the FLSL and FLUP TAs come first and the BTLD and
     * BLUP TAs after them, each group ordered by TaComparator. Example: TAs [BTLD a, FLSL b, BLUP
     * c] become [b] followed by a and c in comparator order.
     */
    @Override
    protected TA[] sortTAs(final ECUIdentifier ecuIdentifier) {
        List<TA> pTAs = new ArrayList<TA>(getTAs());
        TA[] result = pTAs.toArray(new TA[pTAs.size()]);
        SWESeq sweseq = getTaskApi().getSWESeq(getBLID());
        S_MONITOR_LOGGER.info(sweseq.getSweseqFileStatusInfo());
        if (sweseq.atLeastOneSgbmidHasPreconditions(ecuIdentifier, pTAs)) {
            result = TopologicalOrder.topologicalSort(ecuIdentifier, sweseq, pTAs);
        } else {
            Collection<TA> btlds = new ArrayList<TA>();
            Collection<TA> flsls = new ArrayList<TA>();
            for (Object pTA : pTAs) {
                BLFlashTA ta = (BLFlashTA) pTA;
                ProcessClass pc = ta.getSGBMID().getProcessClass();
                if (pc == ProcessClass.PC_BTLD || pc == ProcessClass.PC_BLUP) {
                    btlds.add(ta);
                } else if (pc == ProcessClass.PC_FLSL || pc == ProcessClass.PC_FLUP) {
                    flsls.add(ta);
                } else {
                    // Any other process class stops the sort with a state exception, so every TA
                    // that passes is in exactly one of the two groups.
                    throw new PSdZStateException(PSdZErrorCodes.BLFLASH_TA_WITH_WRONG_PROCESS_CLASS__,
                        new Object[] { pc });
                }
            }

            TA[] flslsArray = flsls.toArray(new TA[flsls.size()]);
            Arrays.sort(flslsArray, new TaComparator(null));

            TA[] btldsArray = btlds.toArray(new TA[btlds.size()]);
            Arrays.sort(btldsArray, new TaComparator(null));

            // Both groups together hold every TA, so these two loops overwrite all slots of the
            // result array, which was sized to the TA count.
            int i = 0;
            for (int j = 0; j < flslsArray.length; j++) {
                result[i] = flslsArray[j];
                i++;
            }
            for (int j = 0; j < btldsArray.length; j++) {
                result[i] = btldsArray[j];
                i++;
            }
        }
        return result;
    }
}
