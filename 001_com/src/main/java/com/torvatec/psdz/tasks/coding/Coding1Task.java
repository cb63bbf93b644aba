/*
 * Codes one ECU by turning each CAF of its TAL line into an NCD, sending that NCD to the ECU, and
 * then finalizing the coding. The constructor adds one deploy step per TA and creates the
 * authentication and finalization steps, attaching their TAL elements to the TAL line. Preparation
 * builds and, when needed, signs every NCD, then opens the coding session and stores the seed in
 * mPreparationResultWrapper. The authentication step reads that seed later. The deploy steps write
 * mCAFSGBMID and mTASuccess, which the finalization step reads, so the steps must run in this
 * order: preparation, authentication, deploy, finalization.
 */
package com.torvatec.psdz.tasks.coding;

import asam.d.MCDException;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.CDDeployTA;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.talstatus.Authentication;
import com.torvatec.psdz.api.data.tal.talstatus.Finalization;
import com.torvatec.psdz.api.events.PSdZProgrammingStatus;
import com.torvatec.psdz.api.events.PSdZProgressEvent;
import com.torvatec.psdz.api.events.ProgressInfo;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.exceptions.PSdZSystemException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.coding.coding1.ba.CafEvaluator;
import com.torvatec.psdz.coding.coding1.data.CafInternal;
import com.torvatec.psdz.coding.coding1.util.NCDManager;
import com.torvatec.psdz.common.base.ByteUtil;
import com.torvatec.psdz.common.base.LogLevel;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.ThreadUtil;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.sad.bci.SadBCI;
import com.torvatec.psdz.sad.util.PsdzNcdSecurityParams;
import com.torvatec.psdz.sad.util.PsdzNcdSecurityValues;
import com.torvatec.psdz.tasks.base.TAExecutionTaskStep;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskResults;
import com.torvatec.psdz.tasks.base.TaskReturnCode;
import com.torvatec.psdz.tasks.base.TaskStep;
import com.torvatec.psdz.tasks.base.annotations.Coding;
import com.torvatec.psdz.topology.bci.TopologyManager;
import com.torvatec.psdz.vehicle.connection.bci.Coding1JobsBCI;
import com.torvatec.psdz.vehicle.connection.data.FinalizeCodingResult;
import com.torvatec.psdz.vehicle.connection.wrapper.Link;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;

import java.util.Arrays;
import java.util.Map;

import org.apache.log4j.Logger;

@Coding
public class Coding1Task extends AbstractCodingTask {
    private static final Logger S_LOGGER = LoggerFactory.create();
    private final Coding1Authentication mAuthentication;
    private final CafEvaluator mCafEvaluator;
    /**
     * Overwritten by every deploy step before it calls the ECU, so it holds the SGBMID of the last
     * TA attempted. Finalization requires it to be non-null whenever mTASuccess is true.
     */
    private SGBMID mCAFSGBMID = null;
    private final Coding1JobsBCI mCodingJobs;
    private final Coding1Finalization mFinalization;
    /**
     * Only the most recently executed deploy step decides this value, because each step overwrites
     * it. Finalization uses it both to pick the change index and as a flag passed to
     * finalizeECUCoding.
     */
    private boolean mTASuccess = false;
    /**
     * Looked up once when the task is built; it supplies the current event ID for every progress
     * event fired below.
     */
    private final EventManagerInternal mEventManager = Registry
            .getInstance().get(EventManagerInternal.class);

    public Coding1Task(DiagAddress pEcuAddress, TALLine pTALLine,
            TaskApi pTaskApi, TaskList pTaskList,
            TALExecutionParams pParams, CafEvaluator pCafEvaluator,
            Coding1JobsBCI pCodingJobs, TopologyManager pTopology,
            SadBCI pSad, EventManagerInternal pEventManager) {
        super(pEcuAddress, pTALLine, pTaskApi, pTaskList, pParams,
                pTopology, pSad, pEventManager);
        mCodingJobs = pCodingJobs;
        // Each TA is cast to CDDeployTA, so a TA of any other type fails here with
        // ClassCastException.
        for (TA ta : getTAs()) {
            addTaExecution(ta, new CDDeployTaskStep((CDDeployTA) ta));
        }
        mCafEvaluator = pCafEvaluator;
        Authentication authenticationTalElement = new Authentication();
        // The ID comes from the task API before the element is attached to the TAL line, so the
        // TAL line reports the authentication under that ID.
        authenticationTalElement.setIDReference(getTaskApi().getNextAuthenticationID());
        mAuthentication = new Coding1Authentication(authenticationTalElement);
        pTALLine.setAuthentication(authenticationTalElement);
        Finalization finalizationTalElement = new Finalization();
        mFinalization =
                new Coding1Finalization(finalizationTalElement);
        pTALLine.setFinalization(finalizationTalElement);
    }

    @Override
    protected TaskStep getEcuAuthentication() {
        return mAuthentication;
    }

    @Override
    protected TaskStep getEcuFinalization() {
        return mFinalization;
    }

    /**
     * NCDs are generated first, so any signing or evaluation failure throws before the coding
     * session is requested.
     */
    @Override
    public void executeAdditionalCodingStrategySpecificPreparationActions() {
        generateNcds();
        switchToCodingSessionAndRequestSeedForAuthentication();
    }

    /**
     * For each TA, evaluates the decrypted CAF into an NCD, adds a signature when the link needs
     * one, stamps the NCD with the coding proof stamp, and stores it on the TA so the deploy step
     * can use it.
     */
    private void generateNcds() {
        for (TA ta : getTAs()) {
            CafInternal caf = getCaf(ta);
            NCD ncd = mCafEvaluator.evaluate(caf, getTaskApi().getConnection(),
                    getEcuIdentifier(), ta.getSGBMID());
            // Signing happens only for an unsigned NCD when there is no link or the link is not
            // BN2000. On a BN2000 link the evaluated NCD is used unsigned.
            if (!ncd.isSigned() && (mLink == null || !mLink.isBN2000())) {
                byte[] ncdSignature = fetchSignatureDataFromSecLib(
                        ncd, getEcuIdentifier());
                // A null or empty signature leaves the NCD unchanged, so the check below then
                // throws.
                if (ncdSignature != null && ncdSignature.length != 0) {
                    // Rebuilds the S-record string from the original header and the current user
                    // data. The signing call has just passed this NCD to replaceTlidDataBlock.
                    String motorolaSString = NCDManager
                            .getAsMotorolaSString(NCDManager
                                    .extractMotorolaHeader(ncd.getAsMotorolaSString()),
                                    ncd.getUserDataCoding1());
                    // The copy keeps every field of the evaluated NCD except the new S-record
                    // string and true as the final argument; the signature is attached right
                    // after.
                    ncd = new NCD(ncd.getUserDataCoding1(), ncd.getCodingVersion(),
                            ncd.getOBDCRC32(),
                            ncd.getObdRelevantBytes(), ncd.getCafId(),
                            motorolaSString,
                            ncd.getSignatureBlockAddress(), ncd.isValid(),
                            ncd.getTlidBlockAddress(), true);
                    ncd.setSignature(ncdSignature);
                }
                if (noSignatureButRequired(ncd)) {
                    throw new PSdZArgumentException(
                            PSdZErrorCodes.SIGNATURE_FROM_AU_SSECURITY_IS_NULL,
                            new ExecutionContext(ContextCategory.TAL,
                                    getEcuIdentifier()));
                }
            }
            // Runs for every NCD, signed, newly signed or BN2000 alike: the VIN's CPS bytes become
            // an int array stamp.
            ncd.setCodingProofStamp(ByteUtil.byteArrayToIntegerArray(
                    getTALExecutionParams().getVin().getCPS()));
            ((CDDeployTA) ta).setNCD(ncd);
        }
    }

    /**
     * Checks whether no (non empty) signature is present although the link requires one.
     */
    private boolean noSignatureButRequired(NCD pNcd) {
        // A signature counts as missing when it is null, empty, or exactly one zero byte: {0} is
        // missing, while {0,0} is not. The whole check is always false on a BN2000 link.
        return (pNcd.getSignature() == null || pNcd.getSignature().length == 0
                || Arrays.equals(new byte[] {0}, pNcd.getSignature()))
                && (mLink == null || !mLink.isBN2000());
    }

    /**
     * Requires a bootloader ID. Builds security params from the NCD's user-data map and has the
     * SAD sign them, using the byte order configured for that bootloader. Returns the signature,
     * or throws when the SAD answers with a single zero byte.
     */
    private byte[] fetchSignatureDataFromSecLib(NCD pNCD,
            ECUIdentifier pECUIdentifier) {
        PsdzNcdSecurityValues ncdSecValues;
        SGBMID bootloaderId = getBLID();
        if (bootloaderId == null) {
            throw new PSdZArgumentException(PSdZErrorCodes.NO_BOOTLOADER_FOUND_IN_SVK,
                    new ExecutionContext(ContextCategory.TAL, getEcuIdentifier()));
        }
        ConfigurationBCI config = Registry.getInstance().get(ConfigurationBCI.class);
        S_LOGGER.log(LogLevel.SEC_TIMING, "signCodingData started");
        Map<Integer, byte[]> ncdEntries = NCDManager.getUserDataFromNcd(pNCD);
        PsdzNcdSecurityParams ncdSecParams = new PsdzNcdSecurityParams(ncdEntries);
        // A TLID block address of 0 is left unset in the params. The signature block address is
        // always passed.
        if (pNCD.getTlidBlockAddress() != 0) {
            ncdSecParams.setTlidBlockAddr(pNCD.getTlidBlockAddress());
        }
        ncdSecParams.setSignatureBlockAddr(pNCD.getSignatureBlockAddress());
        ncdSecValues = getSad().signCodingData(ncdSecParams,
                bootloaderId, config.isLittleEndian(bootloaderId));
        S_LOGGER.log(LogLevel.SEC_TIMING, "signCodingData finished");
        // Here the single zero byte raises a state exception. An empty or null result is returned,
        // and generateNcds then raises its argument exception.
        if (Arrays.equals(ncdSecValues.getNCDsignature(), new byte[]{0})) {
            throw new PSdZStateException(
                    PSdZErrorCodes.SIGNATURE_FROM_AU_SSECURITY_IS_NULL,
                    new ExecutionContext(ContextCategory.TAL, pECUIdentifier));
        }
        // Reached only after a usable signature, with the same entry map that was handed to the
        // security params.
        NCDManager.replaceTlidDataBlock(pNCD, ncdEntries);
        return ncdSecValues.getNCDsignature();
    }

    private CafInternal getCaf(TA pTA) {
        SGBMID cafId = pTA.getSGBMID();
        // The CAF is taken from the decrypt task keyed by the TA's SGBMID.
        return getDecryptCafTask(cafId).getCaf();
    }

    /**
     * Fills mPreparationResultWrapper with the seed and extended value that authentication needs.
     * A finished or error progress event is fired either way, and failures are rethrown.
     */
    private void switchToCodingSessionAndRequestSeedForAuthentication() {
        ECUIdentifier ecuID = getTALLine().getECUIdentifier();
        try {
            mCodingJobs.switchToCodingSessionAndRequestSeedForAuthentication(
                    mLink, ecuID, mPreparationResultWrapper);
            getTaskApi().firePSdZEvent(new PSdZProgressEvent(this,
                    PSdZEventCodes.PREPARE_ECUFOR_CODING_FINISHED,
                    ProgressInfo.ACTION_FINISHED,
                    PSdZProgrammingStatus.prepareECUforCoding, ecuID,
                    mEventManager.getCurrentEventID()));
        } catch (RuntimeException e) {
            getTaskApi().firePSdZEvent(new PSdZProgressEvent(this,
                    PSdZEventCodes.PREPARE_ECUFOR_CODING_ERROR,
                    ProgressInfo.ACTION_FINISHED_WITH_ERROR,
                    PSdZProgrammingStatus.prepareECUforCoding, ecuID,
                    mEventManager.getCurrentEventID()));
            throw e;
        }
    }

    /**
     * Signs the seed gathered during preparation and sends the key to the ECU. Progress events
     * report the start, success and error.
     */
    private class Coding1Authentication extends TaskStep {
        public Coding1Authentication(Authentication pAuthenticationTalElement) {
            super.setTALElement(pAuthenticationTalElement);
            super.setTaskApi(Coding1Task.this.getTaskApi());
        }

        @Override
        public TaskResult doExecute() {
            PSdZProgrammingStatus status = PSdZProgrammingStatus.authenticateECUforCoding;
            ECUIdentifier id = Coding1Task.this.getTALLine().getECUIdentifier();
            // SUCCESS is only a placeholder; it is replaced by the ECU's answer unless an
            // exception escapes.
            TAResult result = new TAResult(TAReturnCode.SUCCESS);
            Coding1Task.this.getTaskApi()
                    .firePSdZEvent(
                            new PSdZProgressEvent(this,
                                    PSdZEventCodes.AUTHENTICATE_ECUFOR_CODING_STARTED,
                                    ProgressInfo.ACTION_STARTED, status, id,
                                    mEventManager.getCurrentEventID()));
            try {
                // Without a non-empty seed no key is sent to the ECU; the superclass helper builds
                // the result.
                if (!Coding1Task.this.mPreparationResultWrapper.containsNotEmptySeed()) {
                    return createWhenSeedIsNullOrEmpty(status, id);
                }
                // The key is derived from the seed, the extended authentication value and the
                // SAD's coding authentication level.
                byte[] key = Coding1Task.this.signChallenge(
                        Coding1Task.this.mPreparationResultWrapper.getSeed(),
                        Coding1Task.this.mPreparationResultWrapper.getExtendedAuthValue(),
                        Coding1Task.this.getSad().getAuthenticationLevelCoding().getIntValue());
                result = mCodingJobs.authenticateECUforCoding(mLink, key, id);
                // A non-success return code fires no finished event, but it is still converted
                // into the step's result below.
                if (result.getTAReturnCode() == TAReturnCode.SUCCESS) {
                    Coding1Task.this.getTaskApi().firePSdZEvent(
                            new PSdZProgressEvent(this,
                                    PSdZEventCodes.AUTHENTICATE_ECUFOR_CODING_FINISHED,
                                    ProgressInfo.ACTION_FINISHED, status, id,
                                    mEventManager.getCurrentEventID()));
                }
            } catch (RuntimeException e) {
                // Uses the FINISHED event code with ACTION_FINISHED_WITH_ERROR, then rethrows so
                // the caller sees the failure.
                Coding1Task.this.getTaskApi().firePSdZEvent(
                        new PSdZProgressEvent(this,
                                PSdZEventCodes.AUTHENTICATE_ECUFOR_CODING_FINISHED,
                                ProgressInfo.ACTION_FINISHED_WITH_ERROR, status, id,
                                mEventManager.getCurrentEventID()));
                throw e;
            }
            return TaskResults.convertToTaskResult(result);
        }
    }

    /**
     * Sends one TA's NCD to the ECU. It records the outcome in the shared fields that finalization
     * reads.
     */
    private class CDDeployTaskStep extends TAExecutionTaskStep {
        private final CDDeployTA mTA;

        CDDeployTaskStep(CDDeployTA pTA) {
            mTA = pTA;
            super.setTALElement(mTA);
            super.setTaskApi(Coding1Task.this.getTaskApi());
            super.setTransactionCounterInterface(
                    Coding1Task.this.getTaskApi().getTransactionCounterInterface());
        }

        @Override
        public TaskResult doExecute() {
            TaskResult result;
            try {
                // A null NCD means generateNcds has not set one for this TA, so coding cannot
                // proceed.
                if (mTA.getNCD() == null) {
                    throw new PSdZStateException(
                            PSdZErrorCodes.CANNOT_PERFORM_CODING_WITHOUT_VALID_NCD);
                }
                // Set before the ECU call, so the SGBMID is recorded even when the deploy then
                // fails.
                Coding1Task.this.mCAFSGBMID = mTA.getSGBMID();
                TAResult executeCDDeploy =
                        Coding1Task.this.mCodingJobs.executeCDDeploy(mTA, mLink,
                                getTALine().getECUIdentifier());
                Coding1Task.this.mTASuccess =
                        executeCDDeploy.getTAReturnCode() == TAReturnCode.SUCCESS;
                result = TaskResults.convertToTaskResult(executeCDDeploy);
            } catch (RuntimeException e) {
                // Exceptions are not rethrown. They are added as a cause of the task and turned
                // into a FAILED result, and mTASuccess is cleared.
                Coding1Task.this.addCause(e);
                Coding1Task.this.mTASuccess = false;
                result = new TaskResult(TaskReturnCode.FAILED, e);
            }
            return result;
        }

        @Override
        public TA getTA() {
            return mTA;
        }

        @Override
        public TALLine getTALine() {
            return Coding1Task.this.getTALLine();
        }
    }

    /**
     * Sends the coding proof stamp and change index to the ECU, then handles any reset delay the
     * ECU requests. Start, finished and error events are fired around the call.
     */
    private class Coding1Finalization extends TaskStep {
        public Coding1Finalization(Finalization pFinalizationTalElement) {
            super.setTALElement(pFinalizationTalElement);
            super.setTaskApi(Coding1Task.this.getTaskApi());
        }

        @Override
        public TaskResult doExecute() {
            // 0xFF 0xFF is the change index sent when the last deploy did not succeed.
            byte[] changeIndex = new byte[] {(byte) 255, (byte) 255};
            if (Coding1Task.this.mTASuccess) {
                if (Coding1Task.this.mCAFSGBMID == null) {
                    throw new PSdZSystemException(PSdZErrorCodes.CAF_SGBMID_MISSING,
                            new ExecutionContext(ContextCategory.TAL,
                                    Coding1Task.this.getTALLine().getECUIdentifier()));
                }
                // Sub and patch versions are each cast to a byte. For example, a CAF SGBMID with
                // sub version 2 and patch version 3 gives {2, 3}, while a value of 300 would wrap
                // to 44.
                changeIndex[0] = (byte) Coding1Task.this.mCAFSGBMID
                        .getSubVersionAsInt();
                changeIndex[1] = (byte) Coding1Task.this.mCAFSGBMID
                        .getPatchVersionAsInt();
            }
            PSdZProgrammingStatus status = PSdZProgrammingStatus.finalizeECUCoding;
            ECUIdentifier ecuIdentifier = Coding1Task.this.getTALLine().getECUIdentifier();
            Coding1Task.this.getTaskApi().firePSdZEvent(
                    new PSdZProgressEvent(this,
                            PSdZEventCodes.FINALIZE_ECUCODING_STARTED,
                            ProgressInfo.ACTION_STARTED, status, ecuIdentifier,
                            mEventManager.getCurrentEventID()));
            try {
                FinalizeCodingResult finResult =
                        Coding1Task.this.mCodingJobs.finalizeECUCoding(mLink, ecuIdentifier,
                                Coding1Task.this.getTALExecutionParams().getVin().getCPS(),
                                changeIndex, Coding1Task.this.mTASuccess);
                // A positive reset wait time means the connection is closed, the thread sleeps for
                // that time, and the link is reopened and woken unless the bus is Ethernet.
                if (finResult.getResetWaitTime() > 0L) {
                    boolean wakeup = false;
                    // If the bus name cannot be read, wakeup stays false and the link is not
                    // reopened after the wait.
                    try {
                        String busName = Coding1Task.this.mLink.getMCDLogicalLink().getDbObject()
                                .getDbPhysicalVehicleLinkOrInterface()
                                .getShortName();
                        wakeup = !BusName.isEthernet(busName);
                    } catch (MCDException ex) {
                        S_LOGGER.warn("Cannot wakeup ecu.", ex);
                    }

                    // The connection is closed before sleeping, so the wait runs without an open
                    // link.
                    Coding1Task.this.closeConnection();
                    ThreadUtil.sleep(finResult.getResetWaitTime());
                    if (wakeup) {
                        // A wakeup failure is only logged; finalization still reports finished.
                        Link newLink = Coding1Task.this.openConnection();
                        try {
                            newLink.wakeup();
                        } catch (MCDException ex) {
                            S_LOGGER.warn("ECU wakeup failed.", ex);
                        }
                    }
                }
                Coding1Task.this.getTaskApi().firePSdZEvent(
                        new PSdZProgressEvent(this,
                                PSdZEventCodes.FINALIZE_ECUCODING_FINISHED,
                                ProgressInfo.ACTION_FINISHED, status, ecuIdentifier,
                                mEventManager.getCurrentEventID()));
            } catch (RuntimeException e) {
                Coding1Task.this.getTaskApi().firePSdZEvent(
                        new PSdZProgressEvent(this,
                                PSdZEventCodes.FINALIZE_ECUCODING_ERROR,
                                ProgressInfo.ACTION_FINISHED_WITH_ERROR, status, ecuIdentifier,
                                mEventManager.getCurrentEventID()));
                throw e;
            }
            // FINISHED is returned whether or not the deploy succeeded. A deploy failure shows up
            // in the deploy step's own result and in the change index sent above.
            return new TaskResult(TaskReturnCode.FINISHED);
        }
    }
}
