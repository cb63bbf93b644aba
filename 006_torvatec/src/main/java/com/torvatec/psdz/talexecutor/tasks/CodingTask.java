/*
 * Runs the coding transactions (CD deploy) of one TAL line against a single ECU. The constructor
 * builds one deploy step per CDDeployTA, plus a preparation, an authentication and a finalization
 * step, and hooks their status elements into the TAL line. The base class gets these steps through
 * the getEcu* overrides. Preparation turns each CAF decrypted by a matching DecryptCafTask into an
 * NCD and requests a seed into the inherited preparation result wrapper. Authentication signs that
 * seed, each deploy step needs the NCD set earlier, and finalization reads the SGBMID and success
 * flag the deploy steps leave in shared fields, so the steps must run in exactly that order.
 */
package com.torvatec.psdz.talexecutor.tasks;

import asam.d.MCDException;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.CDDeployTA;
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
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.ThreadUtil;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.data.tal.Prerequisites;
import com.torvatec.psdz.programmer.spec.Programmer;
import com.torvatec.psdz.programmer.data.FinalizeCodingResult;
import com.torvatec.psdz.tasks.base.SingleEcuTask;
import com.torvatec.psdz.tasks.base.TAExecutionTaskStep;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskResults;
import com.torvatec.psdz.tasks.base.TaskReturnCode;
import com.torvatec.psdz.tasks.base.TaskStep;
import com.torvatec.psdz.tasks.base.annotations.Coding;
import com.torvatec.psdz.tasks.base.sequence.TaComparator;
import com.torvatec.psdz.tasks.coding.DecryptCafTask;
import com.torvatec.psdz.tasks.coding.ncd.CafEvaluator;
import com.torvatec.psdz.tasks.coding.ncd.data.CafInternal;
import com.torvatec.psdz.tasks.coding.systemfunction.PrepareVehicleCodingTask;
import com.torvatec.psdz.topology.bci.TopologyManager;
import com.torvatec.psdz.vehicle.connection.bci.CodingJobsBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.Link;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;
import com.torvatec.psdz.vehicle.softwarelogistik.bci.MischverbauConverterBCI;
import com.torvatec.psdz.vehicle.softwarelogistik.mischverbau.MECU;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * One instance serves one TAL line: mCAFSGBMID and mTASuccess are written by the deploy steps and
 * read later by Finalization, so state from one run carries into the next step of the same
 * instance.
 */
@Coding
public class CodingTask extends SingleEcuTask {

    /**
     * Fixed amount added once per estimate in getEstimatedDuration, whatever the number of TAs.
     */
    private static final int AVARAGE_CODING_SIGNATURE_CHECK_MS = 1000;

    private static final Logger sLogger = LoggerFactory.create();

    /**
     * Executes one CDDeployTA and records its SGBMID and outcome in the enclosing task's shared
     * fields.
     */
    private class CDDeployTaskStep extends TAExecutionTaskStep {

        private final CDDeployTA mTA;

        /**
         * The TAL element, task API and transaction counter interface all come from the enclosing
         * task, so every deploy step reports through the same API as the lifecycle steps.
         */
        CDDeployTaskStep(final CDDeployTA pTA) {
            this.mTA = pTA;
            super.setTALElement(this.mTA);
            super.setTaskApi(CodingTask.this.getTaskApi());
            super.setTransactinoCounterInterface(CodingTask.this.getTaskApi().getTransactionCounterInterface());
        }

        @Override
        public TaskResult doExecute() {
            try {
                // The NCD is only set by Preparation.generateNcds, so a deploy step that runs
                // without a valid NCD fails here before anything is sent to the ECU.
                if (!this.mTA.getNCD().isValid()) {
                    throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR,
                            PSdZErrorCodes.CANNOT_PERFORM_CODING_WITHOUT_VALID_NCD);
                }
                // The SGBMID is stored before execution and overwritten by each deploy step, so
                // with several TAs Finalization sees the SGBMID of the last step that ran.
                CodingTask.this.mCAFSGBMID = this.mTA.getSGBMID();
                TAResult result = CodingTask.this.mProgrammer.executeCDDeploy(this.mTA, CodingTask.this.mLink,
                        CodingTask.this.getTALLine().getECUIdentifier());
                // Only TAReturnCode.SUCCESS counts as success; any other code leaves mTASuccess
                // false, which makes Finalization send the default change index.
                CodingTask.this.mTASuccess = result.getTAReturnCode() == TAReturnCode.SUCCESS;
                return TaskResults.convertToTaskResult(result);
            } catch (RuntimeException e) {
                CodingTask.this.addCause(e);
                CodingTask.this.mTASuccess = false;
                return new TaskResult(TaskReturnCode.FAILED, e);
            }
        }

        @Override
        public TA getTA() {
            return this.mTA;
        }

        @Override
        public TALLine getTALine() {
            return CodingTask.this.getTALLine();
        }

    }

    /**
     * Authenticates the ECU for coding with the seed that Preparation requested, and fires
     * started/finished progress events around the attempt.
     */
    private class Authentication extends TaskStep {

        public Authentication(com.torvatec.psdz.api.data.tal.talstatus.Authentication pAuthenticationTalElement) {
            super.setTALElement(pAuthenticationTalElement);
            super.setTaskApi(CodingTask.this.getTaskApi());
        }

        @Override
        public TaskResult doExecute() {

            PSdZProgrammingStatus status = PSdZProgrammingStatus.authenticateECUforCoding;
            ECUIdentifier id = CodingTask.this.getTALLine().getECUIdentifier();
            // Starts as SUCCESS, so when no authentication request is sent the step still reports
            // success.
            TAResult result = new TAResult(TAReturnCode.SUCCESS);

            CodingTask.this.getTaskApi().firePSdZEvent(new PSdZProgressEvent(this,
                    PSdZEventCodes.AUTHENTICATE_ECUFOR_CODING_STARTED, ProgressInfo.ACTION_STARTED, status, id, getTaskApi().getEventManagerInternal().getCurrentEventID()));

            try {
                // Without a seed (null or empty) no key is signed and no authentication job runs;
                // the ECU is treated as needing no authentication.
                if (CodingTask.this.mPreparationResultWrapper.getSeed() != null
                        && !CodingTask.this.mPreparationResultWrapper.getSeed().isEmpty()) {
                    // The key comes from signing the seed together with the extended
                    // authentication value held in the same wrapper that Preparation filled.
                    byte[] key = CodingTask.this.signChallenge(CodingTask.this.mPreparationResultWrapper.getSeed(),
                            CodingTask.this.mPreparationResultWrapper.getExtendedAuthValue(),
                            65);

                    result = CodingTask.this.mCodingJobs.authenticateECUforCoding(CodingTask.this.mLink, key, id);
                }
                // The finished event fires only on SUCCESS; a non-success return code is passed
                // back as the step result without a finished event.
                if (result.getTAReturnCode() == TAReturnCode.SUCCESS) {
                    CodingTask.this.getTaskApi().firePSdZEvent(new PSdZProgressEvent(this,
                            PSdZEventCodes.AUTHENTICATE_ECUFOR_CODING_FINISHED, ProgressInfo.ACTION_FINISHED, status,
                            id, getTaskApi().getEventManagerInternal().getCurrentEventID()));
                }
            } catch (RuntimeException e) {
                // An exception fires a finished-with-error event and is then rethrown, so the
                // failure reaches the caller instead of becoming a result.
                CodingTask.this.getTaskApi().firePSdZEvent(new PSdZProgressEvent(this,
                        PSdZEventCodes.AUTHENTICATE_ECUFOR_CODING_FINISHED, ProgressInfo.ACTION_FINISHED_WITH_ERROR,
                        status, id, getTaskApi().getEventManagerInternal().getCurrentEventID()));
                throw e;
            }
            return TaskResults.convertToTaskResult(result);
        }
    }

    private class Finalization extends TaskStep {

        public Finalization(com.torvatec.psdz.api.data.tal.talstatus.Finalization pFinalizationTalElement) {
            super.setTALElement(pFinalizationTalElement);
            super.setTaskApi(CodingTask.this.getTaskApi());
        }

        @Override
        public TaskResult doExecute() {
            // Both bytes are -1 (0xFF) by default, and the ECU gets these values whenever the last
            // deploy step did not succeed.
            final byte[] changeIndex = { -1, -1 };

            if (CodingTask.this.mTASuccess) {
                // A successful deploy must have stored its SGBMID. The check runs before the
                // started event, so this error fires no finalize events.
                if (CodingTask.this.mCAFSGBMID == null) {
                    throw new PSdZRuntimeException(ErrorCategory.SYSTEM_ERROR,
                            PSdZErrorCodes.CAF_SGBMID_MISSING,
                            new ExecutionContext(ContextCategory.TAL,
                                                       CodingTask.this.getTALLine().getECUIdentifier()));
                }
                // The int casts keep only the low 8 bits: a sub version of 3 gives byte 3, but 300
                // gives 44 (300 - 256).
                changeIndex[0] = (byte) CodingTask.this.mCAFSGBMID.getSubVersionAsInt();
                changeIndex[1] = (byte) CodingTask.this.mCAFSGBMID.getPatchVersionAsInt();
            }
            PSdZProgrammingStatus status = PSdZProgrammingStatus.finalizeECUCoding;
            ECUIdentifier id = CodingTask.this.getTALLine().getECUIdentifier();
            CodingTask.this.getTaskApi()
                              .firePSdZEvent(new PSdZProgressEvent(this,
                                                                         PSdZEventCodes.FINALIZE_ECUCODING_STARTED,
                                                                         ProgressInfo.ACTION_STARTED, status, id, getTaskApi().getEventManagerInternal().getCurrentEventID()));
            try {
                // The deploy outcome and the CPS from the execution parameters go to the
                // programmer together with the change index; the returned result says whether a
                // reset wait follows.
                FinalizeCodingResult finResult = CodingTask.this.mProgrammer.finalizeECUCoding(CodingTask.this.mLink, id,
                                                                                                     CodingTask.this.getTALExecutionParams().getCPS(),
                                                                                                     changeIndex, CodingTask.this.mTASuccess);
                // A wait time of zero or less skips the reconnect handling, and the existing link
                // stays open.
                if (finResult.getResetWaitTime() > 0) {
                    boolean wakeup = false;
                    try {
                        // The bus name comes from the MCD database object of the logical link;
                        // only non-Ethernet buses get a wakeup after the wait.
                        String busName = CodingTask.this.mLink.getMCDLogicalLink()
                                                             .getDbObject()
                                                             .getDbPhysicalVehicleLinkOrInterface()
                                                             .getShortName();
                        wakeup = !BusName.isEthernet(busName);
                    } catch (MCDException ex) {
                        CodingTask.sLogger.warn("Cannot wakeup ecu.", ex);
                    }
                    // The link is closed before sleeping through the ECU reset, and a new one is
                    // opened only in the wakeup case.
                    CodingTask.this.closeConnection();
                    ThreadUtil.sleep(finResult.getResetWaitTime());

                    if (wakeup) {
                        Link newLink = CodingTask.this.openConnection();
                        try {
                            newLink.wakeup();
                        } catch (MCDException ex) {
                            CodingTask.sLogger.warn("ECU wakeup failed.",
                                                   ex);
                        }
                    }
                }

                CodingTask.this.getTaskApi()
                                  .firePSdZEvent(new PSdZProgressEvent(this,
                                                                             PSdZEventCodes.FINALIZE_ECUCODING_FINISHED,
                                                                             ProgressInfo.ACTION_FINISHED, status, id, getTaskApi().getEventManagerInternal().getCurrentEventID()));
            } catch (RuntimeException e) {
                CodingTask.this.getTaskApi()
                                  .firePSdZEvent(new PSdZProgressEvent(this,
                                                                             PSdZEventCodes.FINALIZE_ECUCODING_ERROR,
                                                                             ProgressInfo.ACTION_FINISHED_WITH_ERROR,
                                                                             status, id, getTaskApi().getEventManagerInternal().getCurrentEventID()));
                throw e;
            }
            // FINISHED is returned whether or not the deploy succeeded; the outcome was already
            // passed to finalizeECUCoding.
            return new TaskResult(TaskReturnCode.FINISHED);
        }

    }

    /**
     * Readies the ECU for coding: checks the BN2000 coding index, checks installed software
     * against the expected SGBMIDs, builds the NCDs, then switches session and requests the seed.
     */
    private class Preparation extends TaskStep {

        public Preparation(com.torvatec.psdz.api.data.tal.talstatus.Preparation pPreparationTalElement) {
            super.setTALElement(pPreparationTalElement);
            super.setTaskApi(CodingTask.this.getTaskApi());
        }

        /**
         * Checks whether all SGBMIDs which are required by the coding job are reported
         * after running identification. The software installed on the ECU is reported
         * by SVK IST. For the coding job the SGBMIDs are in the TAL line. The required
         * SGBMIDs must be reported by SVK-IST. Certain process classes (e.g. CAFD) are
         * ignored in the comparison.
         *
         * @throws PSdZCommunicationException
         *             if the expected SGBMIDs are not included in the actually
         *             installed SGBMIDS.
         */
        private void checkExpectedSgbmIds() {
            final ECUIdentifier ecuID = CodingTask.this.getTALLine().getECUIdentifier();
            // A null or empty expected list skips the whole comparison, so no SVK is needed in
            // that case.
            final Collection<SGBMID> expectedSGBMIDs = CodingTask.this.getTALLine()
                                                                                      .getCDDeploy()
                                                                                      .getExpectedSGBMIDs();
            if ((expectedSGBMIDs != null) && !expectedSGBMIDs.isEmpty()) {
                Precondition.notNull(CodingTask.this.mSvkBeforeExecution, "SVK not initialized in TALLineTask");
                final List<SGBMID> actualSGBMIDs = CodingTask.this.mSvkBeforeExecution.getSGBMIDs();

                final Collection<SGBMID> filteredActualSGBMIDs = new ArrayList<>();
                // Both lists drop the same eight process classes, so entries such as CAFD never
                // affect the result. Only the filtered copies are compared.
                for (final SGBMID sgbmid : actualSGBMIDs) {
                    if ((sgbmid.getProcessClass() == ProcessClass.PC_CAFD)
                             || (sgbmid.getProcessClass() == ProcessClass.PC_ENTD)
                             || (sgbmid.getProcessClass() == ProcessClass.PC_NAVD)
                             || (sgbmid.getProcessClass() == ProcessClass.PC_BLUP)
                             || (sgbmid.getProcessClass() == ProcessClass.PC_SWUP)
                             || (sgbmid.getProcessClass() == ProcessClass.PC_FLUP)
                             || (sgbmid.getProcessClass() == ProcessClass.PC_SWIP)
                             || (sgbmid.getProcessClass() == ProcessClass.PC_SWFK)) {
                        continue;
                    }
                    filteredActualSGBMIDs.add(sgbmid);
                }
                final Collection<SGBMID> filteredExpectedSGBMIDs = new ArrayList<>();
                for (final SGBMID sgbmid : expectedSGBMIDs) {
                    if ((sgbmid.getProcessClass() == ProcessClass.PC_CAFD)
                             || (sgbmid.getProcessClass() == ProcessClass.PC_ENTD)
                             || (sgbmid.getProcessClass() == ProcessClass.PC_NAVD)
                             || (sgbmid.getProcessClass() == ProcessClass.PC_BLUP)
                             || (sgbmid.getProcessClass() == ProcessClass.PC_SWUP)
                             || (sgbmid.getProcessClass() == ProcessClass.PC_FLUP)
                             || (sgbmid.getProcessClass() == ProcessClass.PC_SWIP)
                             || (sgbmid.getProcessClass() == ProcessClass.PC_SWFK)) {
                        continue;
                    }
                    filteredExpectedSGBMIDs.add(sgbmid);
                }
                // The ECU may report more SGBMIDs than expected. For example, expected {A, B} with
                // actual {A, B, C} passes, while expected {A, D} fails. The exception carries the
                // unfiltered lists.
                if (!filteredActualSGBMIDs.containsAll(filteredExpectedSGBMIDs)) {
                    final ExecutionContext context = new ExecutionContext(ContextCategory.TAL,
                                                                                PSdZProgrammingStatus.prepareECUforCoding,
                                                                                ecuID,
                                                                                CodingTask.this.getTransactionsCategory(),
                                                                                null, null);
                    // The error event is fired before throwing, so listeners see the prepare step
                    // end with an error.
                    CodingTask.this.getTaskApi()
                                      .firePSdZEvent(new PSdZProgressEvent(this,
                                                                                 PSdZEventCodes.PREPARE_ECUFOR_CODING_ERROR,
                                                                                 ProgressInfo.ACTION_FINISHED_WITH_ERROR,
                                                                                 PSdZProgrammingStatus.prepareECUforCoding,
                                                                                 ecuID, getTaskApi().getEventManagerInternal().getCurrentEventID()));
                    throw new PSdZCommunicationException(ErrorCategory.VEHICLE_ERROR,
                                                               PSdZErrorCodes.SVK_IST_DOES_NOT_MATCH_EXPECTED_SGBMIDS_FOR_ECU__EXCPECTED__ACTUAL__,
                                                               context, ecuID, expectedSGBMIDs, actualSGBMIDs);
                }
            }
        }

        @Override
        public TaskResult doExecute() {
            final ECUIdentifier ecuID = CodingTask.this.getTALLine().getECUIdentifier();
            CodingTask.this.getTaskApi()
                              .firePSdZEvent(new PSdZProgressEvent(this,
                                                                         PSdZEventCodes.PREPARE_ECUFOR_CODING_STARTED,
                                                                         ProgressInfo.ACTION_STARTED,
                                                                         PSdZProgrammingStatus.prepareECUforCoding,
                                                                         ecuID, getTaskApi().getEventManagerInternal().getCurrentEventID()));
            // The result is always SUCCESS; every failure in this step leaves as an exception from
            // the calls below.
            final TAResult taResult = new TAResult(TAReturnCode.SUCCESS);
            // The BN2000 index check runs only when a link exists and reports BN2000.
            if ((CodingTask.this.mLink != null) && CodingTask.this.mLink.isBN2000()) {
                this.treatBN2000Ecu();
            }
            // The session switch comes last because it fires the prepare-finished event; a failed
            // check before it ends the step with only an error event.
            this.checkExpectedSgbmIds();
            this.generateNcds();
            this.switchToCodingSessionAndRequestSeedForAuthentication();
            return TaskResults.convertToTaskResult(taResult);
        }

        private void generateNcds() {
            // One NCD per TA, evaluated against the live connection. The cast assumes every TA of
            // the CD deploy category is a CDDeployTA, as the constructor also does.
            for (final TA ta : CodingTask.this.getTAs()) {
                final CafInternal caf = this.getCaf(ta);
                final NCD ncd = CodingTask.this.mCafEvaluator.evaluate(caf,
                                                                             CodingTask.this.getTaskApi().getConnection(),
                                                                             CodingTask.this.getTALLine()
                                                                                               .getECUIdentifier());
                ((CDDeployTA) ta).setNCD(ncd);
            }
        }

        private CafInternal getCaf(final TA pTA) {
            // Find corresponding 'DecryptCAF' task.
            final SGBMID cafId = pTA.getSGBMID();
            // The matching DecryptCafTask is registered as a dependency of this task, so its CAF
            // has been decrypted when preparation runs. Without one, no valid NCD can be made.
            final DecryptCafTask decryptCafTask = CodingTask.this.getDecryptCafTask(cafId);
            // No matching DecryptCafTask means this CAF has no decrypted source, so preparation
            // stops instead of leaving the TA with an invalid NCD.
            if (decryptCafTask == null) {
                throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR,
                                                   PSdZErrorCodes.CANNOT_PERFORM_CODING_WITHOUT_VALID_NCD,
                                                   new ExecutionContext(ContextCategory.TAL,
                                                                              CodingTask.this.getTALLine().getECUIdentifier()));
            }
            return decryptCafTask.getCaf();
        }

        /**
         * The programmer fills the inherited preparation result wrapper, whose seed and extended
         * authentication value the Authentication step reads later.
         */
        private void switchToCodingSessionAndRequestSeedForAuthentication() {
            final ECUIdentifier ecuID = CodingTask.this.getTALLine().getECUIdentifier();
            try {
                CodingTask.this.mProgrammer.switchToCodingSessionAndRequestSeedForAuthentication(CodingTask.this.mLink,
                                                                                        ecuID,
                                                                                        CodingTask.this.mPreparationResultWrapper);
                CodingTask.this.getTaskApi()
                                  .firePSdZEvent(new PSdZProgressEvent(this,
                                                                             PSdZEventCodes.PREPARE_ECUFOR_CODING_FINISHED,
                                                                             ProgressInfo.ACTION_FINISHED,
                                                                             PSdZProgrammingStatus.prepareECUforCoding,
                                                                             ecuID, getTaskApi().getEventManagerInternal().getCurrentEventID()));
            } catch (RuntimeException e) {
                CodingTask.this.getTaskApi()
                                  .firePSdZEvent(new PSdZProgressEvent(this,
                                                                             PSdZEventCodes.PREPARE_ECUFOR_CODING_ERROR,
                                                                             ProgressInfo.ACTION_FINISHED_WITH_ERROR,
                                                                             PSdZProgrammingStatus.prepareECUforCoding,
                                                                             ecuID, getTaskApi().getEventManagerInternal().getCurrentEventID()));
                throw e;
            }
        }

        /**
         * A BN2000 ECU must have exactly one CAF, and that CAF's main version must equal the
         * coding index in the ECU's identification. For example, a main version of 5 with coding
         * index 5 passes, and 4 with 5 throws.
         */
        private void treatBN2000Ecu() {
            final ECUIdentifier ecuID = CodingTask.this.getTALLine().getECUIdentifier();
            final List<TA> tas = CodingTask.this.getTAs();
            if (tas.size() != 1) {
                throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR,
                                                   PSdZErrorCodes.ONLY_ONE_CAF_ALLOWED_FOR_BN2000_ECU,
                                                   new ExecutionContext(ContextCategory.TAL, ecuID));
            }
            Precondition.notNull(CodingTask.this.mSvkBeforeExecution, "mSvkBeforeExecution in TALLineTask");
            final List<DiagAddress> diagAddresses = new ArrayList<>();
            diagAddresses.add(ecuID.getDiagAddress());
            // A temporary ECU built from the diagnostic address, base variant and SVK read before
            // execution is the only input the converter needs to derive the BN2000 identification.
            final ECU ecu = new ECU();
            ecu.setDiagAddresses(diagAddresses);
            ecu.setBaseVariant(ecuID.getBaseVariant());
            ecu.setSVK(CodingTask.this.mSvkBeforeExecution);
            final MischverbauConverterBCI mischverbauConverterBCI = Registry.getInstance()
                                                                                      .get(MischverbauConverterBCI.class);
            final MECU mecu = mischverbauConverterBCI.mapECUtoMECU(ecu);
            final int cafMainVersion = tas.get(0).getSGBMID().getMainVersionAsInt();
            final int codingIndex = mecu.getIDBN2000().getCodierIndex();
            if (cafMainVersion != codingIndex) {
                CodingTask.this.getTaskApi()
                                  .firePSdZEvent(new PSdZProgressEvent(this,
                                                                             PSdZEventCodes.PREPARE_ECUFOR_CODING_ERROR,
                                                                             ProgressInfo.ACTION_FINISHED_WITH_ERROR,
                                                                             PSdZProgrammingStatus.prepareECUforCoding,
                                                                             ecuID, getTaskApi().getEventManagerInternal().getCurrentEventID()));
                throw new PSdZStateException(ErrorCategory.VEHICLE_ERROR,
                                                   PSdZErrorCodes.NO_MATCHING_CAF_FOUND_FOR_CODING_INDEX__CAF_MAIN_VERSION__AND_ECU__,
                                                   new ExecutionContext(ContextCategory.TAL, ecuID),
                                                   codingIndex, cafMainVersion, ecuID);
            }
        }

    }

    /**
     * Used only to look up DecryptCafTasks by SGBMID.
     */
    private final TaskList mTaskList;

    private final Programmer mProgrammer;

    private final CodingJobsBCI mCodingJobs;

    private final CafEvaluator mCafEvaluator;

    /**
     * Null until a deploy step runs; Finalization throws if it is still null after a successful
     * deploy.
     */
    private SGBMID mCAFSGBMID = null;

    /**
     * Written by each deploy step and read by Finalization; it starts false, so finalizing without
     * any deploy sends the default change index.
     */
    private boolean mTASuccess = false;

    /**
     * Fixed at construction from the coding priorities; 0 when none is configured for this ECU.
     */
    private final long mExecPriority;

    private final Preparation mPreparation;
    private final Authentication mAuthentication;
    private final Finalization mFinalization;

    /**
     * All steps are built here, so the TAs of the line must already be present. Each status
     * element is created once and given to both its step and the TAL line, so both hold the same
     * object.
     */
    public CodingTask(final DiagAddress pEcuAddress, final TALLine pTALLine, final TaskApi pTaskApi,
            final TaskList pTaskList, final TALExecutionParams pParams, final CafEvaluator pCafEvaluator,
            final Programmer pProgrammer, final CodingJobsBCI pCodingJobs, final TopologyManager pTopology) {
        super(pEcuAddress, pTALLine, pTaskApi, pParams, pTopology);
        this.mTaskList = pTaskList;
        this.mProgrammer = pProgrammer;
        this.mCodingJobs = pCodingJobs;

        // Create steps.
        for (final TA ta : this.getTAs()) {
            // One deploy step per TA, in list order; sortTAs decides the execution order
            // separately.
            this.addTaExecution(ta, new CDDeployTaskStep((CDDeployTA) ta));
        }
        this.mCafEvaluator = pCafEvaluator;

        // Extract default priority for task.
        ECUIdentifier ecuid = pTALLine.getECUIdentifier();
        // The priority is looked up by ECU identifier, and a missing entry falls back to 0.
        final Long prio = this.getTaskApi().getCodingPriorities().get(ecuid);
        this.mExecPriority = prio != null ? prio.longValue() : 0;
        // Variant identification is switched off for coding tasks.
        this.mDoVariantIdentification = false;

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
    }

    /**
     * Makes this task wait for the prerequisite tasks of its TAL line, every
     * PrepareVehicleCodingTask, and the DecryptCafTask of each CAF, so decrypted CAFs exist before
     * Preparation reads them.
     */
    @Override
    public void extractAndRegisterTasksIDependOn(final TaskList pOn) {
        // Create dependencies to all tasks listed as prerequisites of this TAL line.
        final Collection<Integer> prereqs = Prerequisites.toInteger(this.getTALLine()
                                                                                           .getPrerequisites());
        this.addDependencies(pOn.getSingleEcuTasksForIDs(prereqs));

        // Register dependency to PrepareVehicleCodingTask.
        this.addDependencies(pOn.getTasks(PrepareVehicleCodingTask.class));

        // Register dependency to all DecryptCafTasks, if any.
        for (final SGBMID sgbmId : this.getCafIds()) {
            final DecryptCafTask decryptCafTask = this.getDecryptCafTask(sgbmId);
            if (decryptCafTask != null) {
                this.addDependency(decryptCafTask);
            }
        }
    }

    /**
     * One SGBMID per TA, in TA order; duplicates are kept, and adding the same dependency twice
     * depends on addDependency.
     */
    private Iterable<SGBMID> getCafIds() {
        final List<SGBMID> sgbmIds = new ArrayList<>();
        for (final TA ta : this.getTAs()) {
            sgbmIds.add(ta.getSGBMID());
        }
        return sgbmIds;
    }

    /**
     * Linear scan with SGBMID.equals that returns the first match, or null when no DecryptCafTask
     * has this SGBMID.
     */
    private DecryptCafTask getDecryptCafTask(final SGBMID pSgbmId) {
        for (final DecryptCafTask task : this.mTaskList.getTasks(DecryptCafTask.class)) {
            if (pSgbmId.equals(task.getSgbmid())) {
                return task;
            }
        }
        return null;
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
     * Gives 0 when the task does nothing. Otherwise each valid NCD adds 500 per entry and each
     * invalid one adds 1000, then reset time, authentication time and 1000 more. For example, NCDs
     * of 3 entries and one invalid with auth 2000 and reset 3000 give 1500+1000+3000+2000+1000 =
     * 8500.
     */
    @Override
    public long getEstimatedDuration() {
        long codingTime = 0L;
        if (this.doesSomething()) {
            final int authenticationTime = this.getFlashTimingParameters().getAuthenticationTime();
            List<TA> tas = getTAs();
            int n = tas.size();
            for (int i = 0; i < n; i++) {
                CDDeployTA cdDeployTA = (CDDeployTA)tas.get(i);
                if (cdDeployTA.getNCD().isValid()) {
                    codingTime += 500 * cdDeployTA.getNCD().getNCD().size();
                } else {
                    codingTime += 1000L;
                }
            }
            codingTime += getFlashTimingParameters().getResetTime();
            codingTime += authenticationTime + AVARAGE_CODING_SIGNATURE_CHECK_MS;
            return codingTime;
        }
        return codingTime;
    }

    @Override
    public long getExecutionPriority() {
        return this.mExecPriority;
    }

    @Override
    protected List<TA> getTAs() {
        return this.getTALLine().getCDDeploy().getTAs();
    }

    @Override
    protected TACategory getTransaction() {
        return this.getTALLine().getCDDeploy();
    }

    @Override
    protected TACategories getTransactionsCategory() {
        return TACategories.CD_DEPLOY;
    }

    /**
     * Coding repeats all TAs together and runs preparation and authentication again before a
     * repeat, because the NCDs and the seed come from those steps.
     */
    @Override
    protected boolean repeatAllTasOnTaRepeat() {
        return true;
    }

    @Override
    protected boolean requiresPrepareAndAuthenticateBeforeTaRepeat() {
        return true;
    }

    @Override
    protected boolean resetTaRepeatCounterAfterSuccessfulProcessedTa() {
        return false;
    }

    /**
     * Sorts a copy with TaComparator, so the TAL line's own TA list keeps its order.
     */
    @Override
    protected TA[] sortTAs(final ECUIdentifier pEcuIdentifier) {
        final TA[] result = this.getTAs().toArray(new TA[this.getTAs().size()]);
        Arrays.sort(result, new TaComparator(null));
        return result;
    }

}
