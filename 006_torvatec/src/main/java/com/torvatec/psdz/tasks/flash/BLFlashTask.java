/*
 * Runs a bootloader update for one ECU as a TAL-line task, with a preparation step, an
 * authentication step, one flash step per BL flash TA and a finalization step. Preparation first
 * checks that the ECU's software list holds every expected SGBMID, then calls the prepare job and
 * stores the returned wrapper in mPreparationResultWrapper. Authentication reads that wrapper, so
 * it needs preparation to have run first. mFailedTAs is cleared by preparation, updated by each
 * flash step and read by finalization to decide whether all writes succeeded. The task also orders
 * its TAs and estimates its duration from the total size of the binaries to flash.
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
import com.torvatec.psdz.api.events.PSdZProgrammingStatus;
import com.torvatec.psdz.api.events.PSdZProgressEvent;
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
import com.torvatec.psdz.tasks.base.FlashSpeedAndTimingParameters;
import com.torvatec.psdz.tasks.base.SingleEcuTask;
import com.torvatec.psdz.tasks.base.TAExecutionTaskStep;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskResults;
import com.torvatec.psdz.tasks.base.TaskStep;
import com.torvatec.psdz.tasks.base.annotations.BootloaderFlash;
import com.torvatec.psdz.tasks.base.annotations.PrepareVehicleFlash;
import com.torvatec.psdz.tasks.base.sequence.SWESeq;
import com.torvatec.psdz.tasks.base.sequence.TaComparator;
import com.torvatec.psdz.tasks.base.sequence.TopologicalOrder;
import com.torvatec.psdz.tasks.flash.jobs.BootloaderFlashJobsBCI;
import com.torvatec.psdz.tasks.flash.jobs.ProgrammerUtilities;
import com.torvatec.psdz.topology.bci.TopologyManager;
import com.torvatec.psdz.vehicle.base.topology.Node;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Every TA taken from the TAL line's BL flash category is cast to BLFlashTA, both here and in the
 * inner steps, so that category must hold only that TA type.
 */
@BootloaderFlash
public class BLFlashTask extends SingleEcuTask {

    /**
     * Signs the seed returned by preparation and sends the key to the ECU, so it reads
     * mPreparationResultWrapper and must run after Preparation.
     */
    private class Authentication extends TaskStep {
        public Authentication(com.torvatec.psdz.api.data.tal.talstatus.Authentication pAuthenticationTalElement) {
            super.setTALElement(pAuthenticationTalElement);
            super.setTaskApi(BLFlashTask.this.getTaskApi());
        }

        @Override
        public TaskResult doExecute() {

            final PSdZProgrammingStatus status = PSdZProgrammingStatus.authenticateECUforBLUpdate;
            final ECUIdentifier ecuIdentifier = BLFlashTask.this.getTALLine().getECUIdentifier();

            // Stays SUCCESS when no key is sent, so an ECU that gives no seed passes this step
            // without an authentication call.
            TAResult taResult = new TAResult(TAReturnCode.SUCCESS);
            try {
                mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.AUTHENTICATE_ECUFOR_BLUPDATE_STARTED, ProgressInfo.ACTION_STARTED, status,
                        ecuIdentifier));
                // A null or empty seed skips both signing and the ECU call; the finished event
                // still fires because the default result is SUCCESS.
                if (mPreparationResultWrapper.getSeed() != null && !mPreparationResultWrapper.getSeed().isEmpty()) {
                    final byte[] key = signChallenge(mPreparationResultWrapper.getSeed(), mPreparationResultWrapper.getExtendedAuthValue(), 2);
                    taResult = mBootloaderFlashJobs.authenticateECUforBLUpdate(ecuIdentifier, key, BLFlashTask.this.getTALExecutionParams().getMileage());
                }
                // A non-success result fires neither the finished nor an error event; it is only
                // converted and returned.
                if (taResult.getTAReturnCode() == TAReturnCode.SUCCESS) {
                    mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.AUTHENTICATE_ECUFOR_BLUPDATE_FINISHED, ProgressInfo.ACTION_FINISHED, status,
                            ecuIdentifier));
                }
            } catch (RuntimeException e) {
                // The error event is fired before rethrowing, so listeners see the failure and the
                // caller still gets the exception.
                mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.AUTHENTICATE_ECUFOR_BLUPDATE_FINISHED_WITH_ERROR,
                        ProgressInfo.ACTION_FINISHED_WITH_ERROR, status, ecuIdentifier));
                throw e;
            }
            return TaskResults.convertToTaskResult(taResult);
        }
    }

    /**
     * Installs and then finalizes the bootloader, and afterwards updates the topology when the
     * flashed bootloader maps to a different base variant.
     */
    private class Finalization extends TaskStep {

        public Finalization(com.torvatec.psdz.api.data.tal.talstatus.Finalization pFinalizationTalElement) {
            super.setTALElement(pFinalizationTalElement);
            super.setTaskApi(BLFlashTask.this.getTaskApi());
        }

        @Override
        public TaskResult doExecute() {
            final ECUIdentifier ecuIdentifier = BLFlashTask.this.getTALLine().getECUIdentifier();
            // The ECU is added to the flashed list before any job runs, so it is listed even if
            // installation or finalization fails.
            BLFlashTask.this.getTaskApi().addToFlashedECUList(BLFlashTask.this.getTALLine().getECUIdentifier());
            final PSdZProgrammingStatus installBLStatus = PSdZProgrammingStatus.installECUBL;
            boolean wroteAllSuccessfully;
            try {
                mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.INSTALL_ECUBL_STARTED, ProgressInfo.ACTION_STARTED, installBLStatus, ecuIdentifier));
                // True only when the TA step set is executing and no TA is left in mFailedTAs. For
                // example, a TA that returned REPEAT and then SUCCESS on retry has been removed
                // again, so with no other failures this is true.
                wroteAllSuccessfully = isCurrentlyExecutingTATaskStepSet() && mFailedTAs.isEmpty();
                TAResult taResult = mBootloaderFlashJobs.installECUBL(ecuIdentifier, wroteAllSuccessfully);

                // On a failed installation the method returns early, so finalization and the
                // base-variant check are skipped.
                if (taResult.getTAReturnCode() != TAReturnCode.SUCCESS) {
                    mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.INSTALL_ECUBL_ERROR, ProgressInfo.ACTION_FINISHED_WITH_ERROR, installBLStatus,
                            ecuIdentifier));
                    return TaskResults.convertToTaskResult(taResult);
                }
                mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.INSTALL_ECUBL_FINISHED, ProgressInfo.ACTION_FINISHED, installBLStatus, ecuIdentifier));
            } catch (RuntimeException e) {
                mEventManagerInternal.firePSdZEvent(
                        new PSdZProgressEvent(this, PSdZEventCodes.INSTALL_ECUBL_ERROR, ProgressInfo.ACTION_FINISHED_WITH_ERROR, installBLStatus, ecuIdentifier));
                throw e;
            }

            // Built from all TAs of the line, whatever their execution status.
            final Collection<SGBMID> flashedSGBMIDs = determineSgbmIDs();

            final PSdZProgrammingStatus finalizeBLStatus = PSdZProgrammingStatus.finalizeECUBLUpdate;
            try {
                TAResult taResult = fireEventsForTAResult(ecuIdentifier, wroteAllSuccessfully, flashedSGBMIDs, finalizeBLStatus);

                // Runs after the finalize events, and only changes the topology when the finalize
                // result is SUCCESS.
                handlePotentialBaseVariantChange(ecuIdentifier, flashedSGBMIDs, taResult);

                return TaskResults.convertToTaskResult(taResult);
            } catch (RuntimeException e) {
                mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.FINALIZE_ECUBLUPDATE_ERROR, ProgressInfo.ACTION_FINISHED_WITH_ERROR, finalizeBLStatus, ecuIdentifier));
                throw e;
            }
        }

        /**
         * For BTLD and FLSL TAs the TA's own SGBMID is taken; for BLUP and FLUP TAs the bootloader
         * SGBMID contained in them is taken. TAs of any other process class add nothing. The
         * HashSet drops duplicates, so two TAs carrying the same bootloader give one entry.
         */
        private Collection<SGBMID> determineSgbmIDs() {
            final Collection<SGBMID> flashedSGBMIDs = new HashSet<>();
            for (final TA ta : getTAs()) {

                final BLFlashTA blFlashTA = (BLFlashTA) ta;
                SGBMID btldId = blFlashTA.getSGBMID();

                if (btldId.getProcessClass() == ProcessClass.PC_BTLD || btldId.getProcessClass() == ProcessClass.PC_FLSL) {
                    flashedSGBMIDs.add(btldId);
                }
                if (btldId.getProcessClass() == ProcessClass.PC_BLUP || btldId.getProcessClass() == ProcessClass.PC_FLUP) {
                    flashedSGBMIDs.add(blFlashTA.getContainedBootloaderSGBMID());
                }
            }
            return flashedSGBMIDs;
        }

        /**
         * Fires the started event, calls the finalize job and fires the error or finished event by
         * return code. A non-success code is returned rather than thrown, so the caller still
         * converts it to a task result.
         */
        private TAResult fireEventsForTAResult(ECUIdentifier ecuIdentifier, boolean wroteAllSuccessfully, Collection<SGBMID> flashedSGBMIDs,
                PSdZProgrammingStatus finalizeBLStatus) {
            mEventManagerInternal.firePSdZEvent(
                    new PSdZProgressEvent(this, PSdZEventCodes.FINALIZE_ECUBLUPDATE_STARTED, ProgressInfo.ACTION_STARTED, finalizeBLStatus, ecuIdentifier));
            TAResult taResult = mBootloaderFlashJobs.finalizeECUBLUpdate(ecuIdentifier, flashedSGBMIDs, wroteAllSuccessfully);

            if (taResult.getTAReturnCode() != TAReturnCode.SUCCESS) {
                mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.FINALIZE_ECUBLUPDATE_ERROR, ProgressInfo.ACTION_FINISHED_WITH_ERROR,
                        finalizeBLStatus, ecuIdentifier));
            } else {
                mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.FINALIZE_ECUBLUPDATE_FINISHED, ProgressInfo.ACTION_FINISHED, finalizeBLStatus,
                        ecuIdentifier));
            }
            return taResult;
        }

        /**
         * Looks up the base variant the configuration maps to the first bootloader found among the
         * flashed SGBMIDs and compares it, trimmed, with the ECU's current base variant. Only the
         * mapped value is trimmed. For example, current "ABC" and mapped " ABC " compare equal and
         * nothing changes, while mapped "ABD" updates the node and logs the new topology.
         */
        private void handlePotentialBaseVariantChange(ECUIdentifier ecuIdentifier, Collection<SGBMID> flashedSGBMIDs, TAResult taResult) {
            SGBMID firstBlFound = ProgrammerUtilities.findBootloader(flashedSGBMIDs);
            final boolean flashSuccessful = taResult.getTAReturnCode() == TAReturnCode.SUCCESS;
            if (firstBlFound != null && flashSuccessful) {
                String baseVariantDefinedInBlMapping = mConfig.getBaseVariant(firstBlFound);
                String baseVariantBeforeFlash = ecuIdentifier.getBaseVariant();
                // A missing mapping is only logged at debug level, and the topology stays as it
                // was.
                if (baseVariantDefinedInBlMapping == null) {
                    sLogger.debug("new base variant is null?!");
                } else {
                    // Compare without surrounding blanks
                    baseVariantDefinedInBlMapping = baseVariantDefinedInBlMapping.trim();
                    if (!baseVariantBeforeFlash.equals(baseVariantDefinedInBlMapping)) {
                        sLogger.debug("Old base variant: " + baseVariantBeforeFlash + ", new base variant: " + baseVariantDefinedInBlMapping);
                        updateTopology(ecuIdentifier, baseVariantDefinedInBlMapping);
                        sLogger.info("current state of topology changed after BlFlash:\n" + mTopology.getAsXML());
                    }
                }
            }
        }

        /**
         * The node is found by the ECU's diagnostic address, so the update applies to the node
         * registered under that address.
         */
        private void updateTopology(ECUIdentifier ecuIdentifier, String baseVariantDefinedInBlMapping) {
            Node nodeToBeUpdated = mTopology.getNode(ecuIdentifier.getDiagAddress());
            mTopology.updateBaseVariant(nodeToBeUpdated, baseVariantDefinedInBlMapping);
        }

    }

    /**
     * Checks the ECU's software list against the expected SGBMIDs, then calls the prepare job,
     * whose wrapper Authentication later uses.
     */
    private class Preparation extends TaskStep {

        public Preparation(com.torvatec.psdz.api.data.tal.talstatus.Preparation pPreparationTalElement) {
            super.setTALElement(pPreparationTalElement);
            super.setTaskApi(BLFlashTask.this.getTaskApi());
        }

        @Override
        public TaskResult doExecute() {

            final PSdZProgrammingStatus status = PSdZProgrammingStatus.prepareECUforBLUpdate;
            final ECUIdentifier ecuIdentifier = BLFlashTask.this.getTALLine().getECUIdentifier();

            final Collection<SGBMID> expectedSGBMIDs = BLFlashTask.this.getTALLine().getBLFlash().getExpectedSGBMIDs();
            // The check runs only for a non-empty expected list. containsAll ignores order and
            // allows extra entries: expected {A, B} passes against actual [A, B, C] and fails
            // against [A].
            if (expectedSGBMIDs != null && !expectedSGBMIDs.isEmpty()) {
                // The software list read before execution must be set before this step runs, or
                // the precondition fails.
                Precondition.notNull(mSvkBeforeExecution, "SVK not initialized in TALLineTask");
                final List<SGBMID> actualSGBMIDs = mSvkBeforeExecution.getSGBMIDs();
                if (!actualSGBMIDs.containsAll(expectedSGBMIDs)) {
                    final ExecutionContext context = new ExecutionContext(ContextCategory.TAL, PSdZProgrammingStatus.prepareECUforBLUpdate, ecuIdentifier, TACategories.BL_FLASH, null,
                            null);
                    throw new PSdZCommunicationException(ErrorCategory.VEHICLE_ERROR, PSdZErrorCodes.SVK_IST_DOES_NOT_MATCH_EXPECTED_SGBMIDS_FOR_ECU__EXCPECTED__ACTUAL__, context,
                            new Object[] { ecuIdentifier, expectedSGBMIDs, actualSGBMIDs });
                }
            }

            final TAResult taResult;
            try {
                mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.PREPARE_ECUFOR_BLUPDATE_STARTED, ProgressInfo.ACTION_STARTED, status, ecuIdentifier));
                // Stored in the outer task so Authentication can read the seed and extended auth
                // value from it.
                mPreparationResultWrapper = mBootloaderFlashJobs.prepareECUforBLUpdate(ecuIdentifier, BLFlashTask.this.getTALExecutionParams().isFlaMode(),
                        BLFlashTask.this.getTaskApi().mustCheckProgrammingCounter());
                taResult = mPreparationResultWrapper.getTAResult();
                mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.PREPARE_ECUFOR_BLUPDATE_FINISHED, ProgressInfo.ACTION_FINISHED, status, ecuIdentifier));
            } catch (RuntimeException e) {
                mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.PREPARE_ECUFOR_BLUPDATE_FINISHED_WITH_ERROR, ProgressInfo.ACTION_FINISHED_WITH_ERROR,
                        status, ecuIdentifier));
                throw e;
            }
            // Reached only when the prepare job did not throw, and it runs whatever the return
            // code is, so each preparation starts a new round with no failed TAs.
            mFailedTAs.clear();
            return TaskResults.convertToTaskResult(taResult);
        }
    }

    /**
     * Flashes one BL flash TA and keeps mFailedTAs in step with that TA's latest result.
     */
    private class BLFlashTaskStep extends TAExecutionTaskStep {

        /**
         * Counts attempts for this TA; from the second attempt on, the flash job is told it is a
         * repeat.
         */
        private int mRepeatCounter;
        private final BLFlashTA mTA;

        BLFlashTaskStep(BLFlashTA pTA) {
            this.mTA = pTA;
            super.setTALElement(this.mTA);
            super.setTaskApi(BLFlashTask.this.getTaskApi());
            super.setTransactinoCounterInterface(BLFlashTask.this.getTaskApi().getTransactionCounterInterface());
        }

        @Override
        public TaskResult doExecute() {
            TAResult taResult = null;

            try {
                taResult = performBootloaderUpdateUds();
            } finally {
                // Incremented in finally so that an attempt which throws still counts, and the
                // next attempt is flagged as a repeat.
                this.mRepeatCounter++;
            }

            // SUCCESS and CANCEL drop the TA from mFailedTAs, and REPEAT adds it. Any other code
            // leaves the set unchanged, so a TA added by an earlier REPEAT stays there.
            switch (taResult.getTAReturnCode()) {
            case SUCCESS:
                mFailedTAs.remove(this.mTA);
                break;
            case REPEAT:
                mFailedTAs.add(this.mTA);
                break;
            case CANCEL:
                mFailedTAs.remove(this.mTA);
                break;
            default:
                break;
            }
            return TaskResults.convertToTaskResult(taResult);

        }

        @Override
        public TA getTA() {
            return this.mTA;
        }

        @Override
        public TALLine getTALine() {
            return BLFlashTask.this.getTALLine();
        }

        /**
         * Picks the protocol, runs the flash job and turns a PSdZRuntimeException into a CANCEL
         * result that carries the exception. Any other runtime exception propagates to doExecute.
         */
        private TAResult performBootloaderUpdateUds() {
            // A null link counts as not BN2000, so UDS is used.
            if (mLink != null && mLink.isBN2000()) {
                // KWP2000-Flash to BN2000
                mTA.setActualProtocol(Protocol.KWP2000);
            } else {
                mTA.setActualProtocol(Protocol.UDS);
            }

            final String baseVariant = getEcuIdentifier().getBaseVariant();
            SGBMID sweUnit = mTA.getSGBMID();

            TAResult taResult;
            try {
                sLogger.debug("executeBLUpdate: performECUFlashBL started for " + baseVariant + ", SWE=" + sweUnit.toString());
                mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.PERFORM_ECU_BLUPDATE_STARTED_WITH_PROTOCOL__, ProgressInfo.ACTION_STARTED,
                        PSdZProgrammingStatus.performECUBLUpdate, getEcuIdentifier(), mTA.getActualProtocol()));
                // The repeat flag is false only on the first attempt, because mRepeatCounter is
                // still 0 then. The block size passed is the maximum along the topology path from
                // this ECU's node to the tester.
                taResult = mBootloaderFlashJobs.performECUFlashBL(getEcuIdentifier(), BLFlashTask.this.getTALLine().getPreBLUpdEraseRoutine(),
                        BLFlashTask.this.getTALLine().getPreBLUpdFlashRoutine(), mTA.getSGBMID(),
                        this.mRepeatCounter > 0, mTopology.getMaxBlockSizeAlongPathToTester(mNode));
                sLogger.debug("executeBLUpdate: performECUFlashBL finished for " + baseVariant + ", SWE=" + sweUnit.toString());
            } catch (PSdZRuntimeException e) {
                // The message names CANCEL because that is the code of the result built just
                // below.
                String message = "executeBLUpdate failed with error (result: " + TAReturnCode.CANCEL + ") for " + baseVariant + " in performECUFlashBL: " + e;
                sLogger.warn(message);
                taResult = new TAResult(TAReturnCode.CANCEL, e);
            }

            return taResult;

        }
    }

    private static final Logger sLogger = LoggerFactory.create();
    private static final Logger sMonitorLogger = PSdZMonitorLogger.getLogger();

    /**
     * -1 marks the metric as not yet computed. Once set it is never reset, so later status changes
     * are not reflected.
     */
    private long blFlashMetricCache = -1L;
    private final TaskStep mAuthentication;
    private final BootloaderFlashJobsBCI mBootloaderFlashJobs;
    private final ConfigurationInternal mConfig;
    /**
     * Holds TAs whose latest attempt returned REPEAT; being a HashSet, membership follows the TA's
     * equals and hashCode.
     */
    private final Collection<TA> mFailedTAs = new HashSet<>();
    private final TaskStep mFinalization;
    private final TaskStep mPreparation;
    private final EventManagerInternal mEventManagerInternal;

    /**
     * Creates one flash step per TA at construction time, so TAs added to the line later get no
     * step. Fresh Authentication, Preparation and Finalization status elements are attached to the
     * TAL line, so the results of the three steps are recorded there.
     */
    public BLFlashTask(DiagAddress pEcuAddress, TALLine pTALLine, TaskApi pTaskApi, TALExecutionParams pParams, BootloaderFlashJobsBCI pBootloaderFlashJobs, TopologyManager pTopology) {
        super(pEcuAddress, pTALLine, pTaskApi, pParams, pTopology);

        this.mBootloaderFlashJobs = pBootloaderFlashJobs;
        for (final TA ta : getTAs()) {
            addTaExecution(ta, new BLFlashTaskStep((BLFlashTA) ta));
        }

        this.mConfig = Registry.getInstance().get(ConfigurationInternal.class);

        final com.torvatec.psdz.api.data.tal.talstatus.Authentication authenticationTalElement = new com.torvatec.psdz.api.data.tal.talstatus.Authentication();
        this.mAuthentication = new Authentication(authenticationTalElement);
        pTALLine.setAuthentication(authenticationTalElement);

        final com.torvatec.psdz.api.data.tal.talstatus.Preparation preparationTalElement = new com.torvatec.psdz.api.data.tal.talstatus.Preparation();
        this.mPreparation = new Preparation(preparationTalElement);
        pTALLine.setPreparation(preparationTalElement);

        final com.torvatec.psdz.api.data.tal.talstatus.Finalization finalizationTalElement = new com.torvatec.psdz.api.data.tal.talstatus.Finalization();
        this.mFinalization = new Finalization(finalizationTalElement);
        pTALLine.setFinalization(finalizationTalElement);

        // Assigned after the steps are built; this is fine because the steps use it only when they
        // execute.
        mEventManagerInternal = Registry.getInstance().get(EventManagerInternal.class);

    }

    /**
     * Depends on the tasks named as prerequisites of the TAL line and on every task annotated with
     * PrepareVehicleFlash.
     */
    @Override
    public void extractAndRegisterTasksIDependOn(TaskList pOn) {

        final Collection<Integer> prereqs = Prerequisites.toInteger(getTALLine().getPrerequisites());
        addDependencies(pOn.getSingleEcuTasksForIDs(prereqs));
        addDependencies(pOn.getTasksByAnnotation(PrepareVehicleFlash.class));

    }

    /**
     * Sums the byte lengths of the "bin" files of the EXECUTABLE TAs and caches the total. A TA
     * with no file adds 0. For example, two executable TAs with files of 300000 and 200000 bytes
     * give 500000.
     */
    private long getBLFlashMetric() {
        if (this.blFlashMetricCache != -1L) {
            return this.blFlashMetricCache;
        }
        // A task that does nothing gets 0, and that 0 is cached too.
        if (!doesSomething()) {
            this.blFlashMetricCache = 0;
            return 0L;
        }

        long res = 0;
        final List<TA> flash = getTALLine().getBLFlash().getTAs();
        for (int i = 0, n = flash.size(); i < n; i++) {
            final BLFlashTA ta = (BLFlashTA) flash.get(i);
            final ExecutionStatus status = ta.getStatus();
            if (status == ExecutionStatus.EXECUTABLE) {
                final ConfigurationInternal config = Registry.getInstance().get(ConfigurationInternal.class);
                final File file = config.getFile(ta.getSGBMID(), "bin");
                if (file != null) {
                    res += file.length();
                }
            }
        }
        sLogger.debug(getTALLine().getECUIdentifier() + ": BlFlashMetric is " + res + " bytes");
        this.blFlashMetricCache = res;
        return res;
    }

    @Override
    protected TaskStep getEcuAuthentication() {
        return this.mAuthentication;
    }

    @Override
    protected TaskStep getEcuFinalization() {
        return this.mFinalization;
    }

    @Override
    protected TaskStep getEcuPreparation() {
        return this.mPreparation;
    }

    /**
     * Returns 0 when there are no flash parameters for the ECU, when nothing is to be done, or
     * when the write speed is not positive, which also avoids dividing by zero.
     */
    @Override
    public long getEstimatedDuration() {
        long estimation = 0L;
        final FlashSpeedAndTimingParameters flashSpeedAndTimingParameters = getTaskApi().getFlashParameters(getTALLine().getECUIdentifier());
        if (flashSpeedAndTimingParameters == null) {
            return estimation;
        }
        final FlashTimingParameters flashTimingParams = flashSpeedAndTimingParameters.getTimingParameters();
        final long flashWriteSpeed = flashSpeedAndTimingParameters.getFlashWriteSpeed();

        if (doesSomething() && (flashWriteSpeed > 0L)) {
            // The integer division truncates before the multiplication by 1000. For example,
            // 250000 bytes at speed 100000 gives 2 * 1000 = 2000, not 2500, plus the reset and
            // authentication times.
            estimation = (getBLFlashMetric() / flashWriteSpeed * 1000L) + flashTimingParams.getResetTime() + flashTimingParams.getAuthenticationTime();
        }
        return estimation;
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
     * Always true for this task; the base class reads this flag to decide whether preparation and
     * authentication run again before a TA is repeated.
     */
    @Override
    protected boolean requiresPrepareAndAuthenticateBeforeTaRepeat() {
        return true;
    }

    /**
     * Uses a topological sort when the SWE sequence gives preconditions for at least one SGBMID.
     * Otherwise FLSL and FLUP TAs come first and BTLD and BLUP TAs follow, each group sorted with
     * TaComparator. For example, [BTLD x, FLSL y] becomes [y, x].
     */
    @Override
    protected TA[] sortTAs(ECUIdentifier ecuIdentifier) {
        final List<TA> pTAs = new ArrayList<>(getTAs());
        TA[] result = pTAs.toArray(new TA[pTAs.size()]);

        SWESeq sweseq = getTaskApi().getSWESeq(getBLID());
        // Writes the status of the SWE sequence file to the monitor log before sorting.
        sMonitorLogger.info(sweseq.getSweseqFileStatusInfo());

        if (sweseq.atLeastOneSgbmidHasPreconditions(ecuIdentifier, pTAs)) {
            result = TopologicalOrder.topologicalSort(ecuIdentifier, sweseq, pTAs);
        } else {
            Collection<TA> btlds = new ArrayList<>();
            Collection<TA> flsls = new ArrayList<>();
            for (TA pTA : pTAs) {
                final BLFlashTA ta = (BLFlashTA) pTA;
                final ProcessClass pc = ta.getSGBMID().getProcessClass();
                if (pc == ProcessClass.PC_BTLD || pc == ProcessClass.PC_BLUP) {
                    btlds.add(ta);
                } else if (pc == ProcessClass.PC_FLSL || pc == ProcessClass.PC_FLUP) {
                    flsls.add(ta);
                } else {
                    // A TA whose process class is none of the four bootloader classes aborts
                    // sorting with a state exception.
                    throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.BLFLASH_TA_WITH_WRONG_PROCESS_CLASS__, new Object[] { pc });
                }
            }
            // Sort FLSLs
            TA[] flslsArray = flsls.toArray(new TA[flsls.size()]);
            Arrays.sort(flslsArray, new TaComparator(null));
            // Sort BTLDs
            TA[] btldsArray = btlds.toArray(new TA[btlds.size()]);
            Arrays.sort(btldsArray, new TaComparator(null));

            // FLSLs before BTLDs
            int i = 0;
            // The two groups together hold every TA, so filling the result array from index 0
            // replaces each of its entries.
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
