/*
 * Prepares and writes ECU coding data (NCDs) for one TAL line, then authenticates the ECU and
 * finalizes the coding. Before any step runs, each CD deploy TA gets its NCD in one of four ways:
 * computed locally, reused from the TA, signed locally, or queued for a secure backend that
 * computes or signs it in a batch. The session switch then stores a seed in the preparation result
 * wrapper, which the authentication step signs and returns to the ECU. The deploy steps record the
 * last CAF SGBMID and its success in shared fields, which the finalization step reads, so
 * finalization must run after the deploy steps.
 */
package com.torvatec.psdz.tasks.coding;

import asam.d.MCDException;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.CDDeployTA;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TALExecutionConfig;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.talstatus.Authentication;
import com.torvatec.psdz.api.data.tal.talstatus.Finalization;
import com.torvatec.psdz.api.events.PSdZProgrammingStatus;
import com.torvatec.psdz.api.events.PSdZProgressEvent;
import com.torvatec.psdz.api.events.ProgressInfo;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.exceptions.PSdZSystemException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.api.impl.api.internal.LogicInternal;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.RequestNcd;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.SignatureKeyStatusEnum;
import com.torvatec.psdz.coding.coding1.ba.CafEvaluator;
import com.torvatec.psdz.coding.coding1.data.CafInternal;
import com.torvatec.psdz.coding.coding1.util.NCDManager;
import com.torvatec.psdz.coding.common.spec.NcdCommonServiceBCI;
import com.torvatec.psdz.common.base.ByteUtil;
import com.torvatec.psdz.common.base.LogLevel;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.ThreadUtil;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.data.tal.ExecutionStatuses;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.sad.bci.SadBCI;
import com.torvatec.psdz.sad.data.RequestSignatureNcd;
import com.torvatec.psdz.sad.util.PsdzNcdSecurityParams;
import com.torvatec.psdz.sad.util.PsdzNcdSecurityValues;
import com.torvatec.psdz.securecoding.data.SecureCodingConfig;
import com.torvatec.psdz.securecoding.spec.SecureCodingDecisionsBCI;
import com.torvatec.psdz.securecoding.spec.SecureCodingServiceBCI;
import com.torvatec.psdz.tasks.base.TAExecutionTaskStep;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskResults;
import com.torvatec.psdz.tasks.base.TaskReturnCode;
import com.torvatec.psdz.tasks.base.TaskStep;
import com.torvatec.psdz.tasks.base.annotations.Coding;
import com.torvatec.psdz.tasks.coding.data.TALExecutionConfigInternal;
import com.torvatec.psdz.topology.bci.TopologyManager;
import com.torvatec.psdz.vehicle.connection.bci.Coding1JobsBCI;
import com.torvatec.psdz.vehicle.connection.data.FinalizeCodingResult;
import com.torvatec.psdz.vehicle.connection.wrapper.Link;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Coding task for one ECU. Its three kinds of step are built in the constructor: one deploy step
 * per TA, plus one authentication step and one finalization step.
 */
@Coding
public class Coding1Task extends AbstractCodingTask {
    private static final Logger S_LOGGER = LoggerFactory.create();
    /**
     * Its Authentication TAL element is attached to the TAL line in the constructor, so the step's
     * status shows up in the line.
     */
    private final Coding1Authentication mAuthentication;
    private final TALExecutionParams mParams;
    private final CafEvaluator mCafEvaluator;
    /**
     * Set by each deploy step before its deploy job runs, so a failed deploy still leaves its
     * SGBMID here; finalization reads it only when mTASuccess is true.
     */
    private SGBMID mCAFSGBMID = null;
    private final Coding1JobsBCI mCodingJobs;
    private final Coding1Finalization mFinalization;
    /**
     * Each deploy step overwrites this, so it holds only the outcome of the most recent step to
     * execute.
     */
    private boolean mTASuccess = false;
    /**
     * Filled from the registry rather than from the eventmanager argument, which goes to the
     * superclass only; it supplies the current event ID for every progress event fired here.
     */
    private final EventManagerInternal mEventManager;

    public Coding1Task(DiagAddress diagAddress, TALLine tal, TaskApi api, TaskList taskList, TALExecutionParams params, CafEvaluator evaluator, Coding1JobsBCI jobs, TopologyManager topo, SadBCI sad, EventManagerInternal eventmanager, SecureCodingServiceBCI scs, NcdCommonServiceBCI secCoding) {
        super(diagAddress, tal, api, taskList, params, topo, sad, eventmanager, scs, secCoding);
        this.mEventManager = Registry.getInstance().get(EventManagerInternal.class);
        this.mCodingJobs = jobs;
        this.mParams = params;
        // Each TA is cast to CDDeployTA, so a TA of any other type in the line makes construction
        // fail with a ClassCastException.
        for (TA ta : getTAs()) {
            addTaExecution(ta, new CDDeployTaskStep((CDDeployTA) ta));
        }
        this.mCafEvaluator = evaluator;
        Authentication authTalElement = new Authentication();
        // The authentication element takes the next ID from the task API, so each task built this
        // way gets its own reference.
        authTalElement.setIDReference(getTaskApi().getNextAuthenticationID());
        this.mAuthentication = new Coding1Authentication(authTalElement);
        tal.setAuthentication(authTalElement);
        // The finalization element is attached without an ID reference, unlike the authentication
        // element.
        Finalization finTalElement = new Finalization();
        this.mFinalization = new Coding1Finalization(finTalElement);
        tal.setFinalization(finTalElement);
    }

    @Override
    protected TaskStep getEcuAuthentication() {
        return this.mAuthentication;
    }

    @Override
    protected TaskStep getEcuFinalization() {
        return this.mFinalization;
    }

    /**
     * NCDs must exist before the session switch, and the switch must come before authentication,
     * because it fills the seed that Coding1Authentication signs.
     */
    @Override
    public void executeAdditionalCodingStrategySpecificPreparationActions() {
        generateNcds();
        switchToCodingSessionAndRequestSeedForAuthentication();
    }

    /**
     * Works through the TAs in two phases. The loop settles each error-free TA locally where it
     * can and collects backend work. After the loop, all signature requests go out in one batch,
     * then all NCD requests in a second batch. A TA whose NCD is queued for the backend keeps its
     * current NCD until the backend results are processed.
     */
    private void generateNcds() {
        // Throws IllegalArgumentException unless the execution config is a
        // TALExecutionConfigInternal.
        SecureCodingConfig secureCodingParams = getSecureCodingParamsFromTalExecConfig(this.mParams.getTALExecutionConfig());
        SecureCodingDecisionsBCI secCodingDecisionsBCI = Registry.getInstance().get(SecureCodingDecisionsBCI.class);
        LogicInternal logicInternal = Registry.getInstance().get(LogicInternal.class);
        SGBMID btldid = getBLID();
        // The key status is read once for the bootloader ID and used for every TA in the loop.
        SignatureKeyStatusEnum keyStatus = logicInternal.readKeyStatus(btldid.getID());
        // Only VALID counts as an available key. Statuses other than VALID and NOT_EXISTING still
        // take the decisions path below, with keyAvailable false.
        boolean keyAvailable = keyStatus.equals(SignatureKeyStatusEnum.VALID);
        List<RequestNcd> requestNcdInScb = new ArrayList<>();
        // Both maps are keyed by CAF ID. If two TAs share an ID, the later TA replaces the earlier
        // one in the map, while the request list keeps both entries.
        Map<SGBMID, TA> ncdsRequiredForTAs = new HashMap<>();
        List<RequestSignatureNcd> requestSignatureNcdInScb = new ArrayList<>();
        Map<SGBMID, TA> ncdSignaturesRequiredForTAs = new HashMap<>();
        for (TA ta : getTAs()) {
            S_LOGGER.trace("START: Calculating NCD for ECU: [" + getEcuIdentifier().toString() + "] and CAFD-ID: [" + ta.getSGBMID().toHexString() + "]");
            // TAs whose status already implies an error are skipped and keep their NCD unchanged.
            if (ExecutionStatuses.statusImpliesWithoutError(ta.getStatus())) {
                CafInternal caf = getCaf(ta);
                // Falls back to the TA's SGBMID only when the CAF ID is the literal "00000000" and
                // its process class is PC_UNKNOWN_A. For example, a CAF with ID "00000000" and
                // class PC_UNKNOWN_A gives cafId = ta.getSGBMID(); any other ID keeps the CAF's
                // own ID.
                SGBMID cafId = caf.getCafId().getID().equals("00000000") && caf.getCafId().getProcessClass().equals(ProcessClass.PC_UNKNOWN_A) ? ta.getSGBMID() : caf.getCafId();
                CDDeployTA cdDeployTa = (CDDeployTA) ta;
                // Evaluated before the branches below, so every CDDeployTA reaching here must
                // already carry an NCD object, even an empty one.
                boolean ncdAvailable = checkIfNcdInCdDeploy(cdDeployTa);
                // With no key at all, the NCD is evaluated locally and stored without signing; the
                // secure coding decisions are not consulted.
                if (keyStatus.equals(SignatureKeyStatusEnum.NOT_EXISTING)) {
                    S_LOGGER.info("EvaluateNCDs for ECU: [" + getEcuIdentifier().toString() + "] and CAFD-ID: [" + ta.getSGBMID().toHexString() + " with BTLD-ID: [" + btldid.toHexString() + "] since no Key exists and only local calculation is allowed.");
                    NCD ncd = this.mCafEvaluator.evaluate(caf, getTaskApi().getConnection(), getEcuIdentifier(), ta.getSGBMID());
                    // The coding proof stamp is the VIN's CPS bytes converted to an integer array.
                    // It is set after evaluation or signing in each local branch, so it is never
                    // part of what gets signed.
                    ncd.setCodingProofStamp(ByteUtil.byteArrayToIntegerArray(getTALExecutionParams().getVin().getCPS()));
                    ((CDDeployTA) ta).setNCD(ncd);
                } else {
                    SecureCodingDecisions secureCodingDecisions = getSecureCodingDecisions(secCodingDecisionsBCI, secureCodingParams, getTALExecutionParams().getVin(), cafId, getBLID());
                    // Only used as an argument for the error message; an old API configuration
                    // counts as the CAF being available.
                    boolean cafdAvailable = secureCodingParams.isOldApi() || logicInternal.isCAFAvailable(cafId);
                    if (secureCodingDecisions.isLocalNcdCalculationAllowed()) {
                        S_LOGGER.info("EvaluateNCDs for ECU: [" + getEcuIdentifier().toString() + "] and CAFD-ID: [" + ta.getSGBMID().toHexString() + " with BTLD-ID: [" + btldid.toHexString() + "] since recalculation is allowed.");
                        NCD ncd = this.mCafEvaluator.evaluate(caf, getTaskApi().getConnection(), getEcuIdentifier(), ta.getSGBMID());
                        NCD signedNcd = signNCD(secureCodingParams, keyAvailable, ncd, btldid, secureCodingDecisions, cdDeployTa, cafId, requestSignatureNcdInScb, ncdSignaturesRequiredForTAs);
                        signedNcd.setCodingProofStamp(ByteUtil.byteArrayToIntegerArray(getTALExecutionParams().getVin().getCPS()));
                        ((CDDeployTA) ta).setNCD(signedNcd);
                    } else if (!secureCodingDecisions.isLocalNcdCalculationAllowed() && ncdAvailable) {
                        S_LOGGER.info("generateNCD for ECU: [" + getEcuIdentifier().toString() + "] and CAFD-ID: [" + ta.getSGBMID().toHexString() + "] with BTLD-ID: [" + btldid.toHexString() + "] is skipped.");
                        NCD ncd = ((CDDeployTA) ta).getNCD();
                        NCD signedNcd = signNCD(secureCodingParams, keyAvailable, ncd, btldid, secureCodingDecisions, cdDeployTa, cafId, requestSignatureNcdInScb, ncdSignaturesRequiredForTAs);
                        signedNcd.setCodingProofStamp(ByteUtil.byteArrayToIntegerArray(getTALExecutionParams().getVin().getCPS()));
                        ((CDDeployTA) ta).setNCD(signedNcd);
                    } else if (secureCodingDecisions.isOnlineNCDCalculationAllowed()) {
                        S_LOGGER.info("No NCD available or recalculation required for ECU: [" + getEcuIdentifier().toString() + "]. Calculation and signing in secure backend is tried.");
                        requestNcdInScb.add(new RequestNcd(cafId, btldid));
                        S_LOGGER.info("Added CAFD-ID: [" + cafId.toHexString() + "] and BTLD-ID: [" + btldid.toHexString() + "] for requesting NCD from secure backend.");
                        ncdsRequiredForTAs.put(cafId, ta);
                    } else {
                        // No local calculation, no reusable NCD and no backend calculation leaves
                        // no source for the NCD, so the whole preparation stops. The arguments
                        // report every setting that led to this decision.
                        PSdZErrorCodes err = PSdZErrorCodes.NCD_CALC_NOT_POSSIBLE_WITH_DIRECTORY__NCD__CAFD__KEY__RECALC__BACKENDCALC__;
                        Object[] args = {secureCodingParams.getNcdDirectory(), ncdAvailable, cafdAvailable, keyAvailable, secureCodingParams.getNcdRecalculation().toString(), secureCodingParams.getBackendNcdCalculation().toString()};
                        throw new PSdZRuntimeException(err, args);
                    }
                }
            }
            S_LOGGER.trace("END: Calculating NCD locally or adding to request from secure backend for ECU: [" + getEcuIdentifier().toString() + "] and CAFD-ID: [" + ta.getSGBMID().toHexString() + "]");
        }
        // Signature requests are sent before NCD requests; both are sent only when non-empty.
        if (!requestSignatureNcdInScb.isEmpty()) {
            S_LOGGER.info("START: Requesting [" + requestSignatureNcdInScb.size() + "] signatures of NCDs from secure backend for ECU: [" + getEcuIdentifier().toString() + "] ");
            requestOnlineSignatureFromScb(requestSignatureNcdInScb, ncdSignaturesRequiredForTAs, secureCodingParams, getBLID(), getTALExecutionParams().getVin());
            S_LOGGER.info("END: Finished requesting signature for NCDs from secure backend for ECU: [" + getEcuIdentifier().toString() + "] ");
        }
        if (!requestNcdInScb.isEmpty()) {
            S_LOGGER.info("START: Requesting [" + requestNcdInScb.size() + "] and processing NCDs from secure backend for ECU: [" + getEcuIdentifier().toString() + "] ");
            requestAndProcessNCDsFromScb(requestNcdInScb, secureCodingParams, getTALExecutionParams().getFA(), getTALExecutionParams().getFP(), getTALExecutionParams().getCodingType(), ncdsRequiredForTAs, btldid, getTALExecutionParams().getVin());
            S_LOGGER.info("END: Finished requesting and processing NCDs from secure backend for ECU: [" + getEcuIdentifier().toString() + "] ");
        }
    }

    /**
     * Left empty, so NCDs pass this check unchanged whatever their signature state.
     */
    @Override // com.torvatec.psdz.tasks.coding.AbstractCodingTask
    void checkNCDSignature(NCD pNcd) {
    }

    /**
     * Returns an already signed NCD as it is. Otherwise it signs locally when local signing is
     * allowed and the link is absent or not BN2000. If that is not possible, it throws when
     * backend signing is not allowed or the link is BN2000. In the remaining case it queues the
     * NCD for backend signing and returns it unsigned.
     */
    private NCD signNCD(SecureCodingConfig secureCodingParams, boolean keyAvailable, NCD ncd, SGBMID btldid, SecureCodingDecisions pSecureCodingDecisions, CDDeployTA cdDeployTa, SGBMID pCafSgbmid, List<RequestSignatureNcd> requestSignatureNcdInScb, Map<SGBMID, TA> ncdSignaturesRequiredForTAs) {
        if (ncd.isSigned()) {
            return ncd;
        }
        if (!ncd.isSigned() && pSecureCodingDecisions.isLocalSignatureCalculationAllowed() && (this.mLink == null || !this.mLink.isBN2000())) {
            byte[] ncdSignature = fetchSignatureDataFromSecLib(ncd, getEcuIdentifier());
            // An empty result returns the original NCD unsigned, without an error; a single zero
            // byte never reaches here because fetchSignatureDataFromSecLib throws on it.
            if (ncdSignature == null || ncdSignature.length == 0) {
                return ncd;
            }
            // Every entry whose block address equals the NCD's signature block address receives
            // the signature as its user data.
            for (NCD.Coding1NcdEntry ncdEntry : ncd.getUserDataCoding1()) {
                if (ncdEntry.getBlockAddress() == ncd.getSignatureBlockAddress()) {
                    ncdEntry.setUserData(ncdSignature);
                }
            }
            // The Motorola S string is rebuilt from the original header and the updated entries,
            // so the string matches the signed data.
            String motorolaSString = NCDManager.getAsMotorolaSString(NCDManager.extractMotorolaHeader(ncd.getAsMotorolaSString()), ncd.getUserDataCoding1());
            // A new NCD is built from the updated entries, with the final constructor argument set
            // to true; the input NCD's entries were already changed in place above.
            NCD resultNcd = new NCD(ncd.getUserDataCoding1(), ncd.getCodingVersion(), ncd.getOBDCRC32(), ncd.getObdRelevantBytes(), ncd.getCafId(), motorolaSString, ncd.getSignatureBlockAddress(), ncd.isValid(), ncd.getTlidBlockAddress(), true);
            resultNcd.setSignature(ncdSignature);
            // Rejects a null, empty or single-zero signature unless the link is BN2000.
            if (noSignatureButRequired(resultNcd)) {
                throw new PSdZArgumentException(PSdZErrorCodes.SIGNATURE_FROM_AU_SSECURITY_IS_NULL, new ExecutionContext(ContextCategory.TAL, getEcuIdentifier()));
            }
            return resultNcd;
        } else if (ncd.isSigned() || !pSecureCodingDecisions.isOnlineSignatureCalculationAllowed() || (this.mLink != null && this.mLink.isBN2000())) {
            LogicInternal logicInternal = Registry.getInstance().get(LogicInternal.class);
            boolean isHashAlgorithmKnown = logicInternal.isHashAlgorithmKnown(btldid.getID());
            Object[] args = {keyAvailable, isHashAlgorithmKnown, secureCodingParams.getBackendSignature().toString()};
            throw new PSdZRuntimeException(PSdZErrorCodes.SIG_CALC_NOT_POSSIBLE_IN_PSDZDATA_DIRECTORY__HASHALGORITHM__AND_BACKEND_SIGNATURE__, args);
        } else {
            S_LOGGER.info("NCD is not signed and local signature is not allowed: [" + getEcuIdentifier().toString() + "]. Signing in secure backend is tried.");
            requestSignatureNcdInScb.add(new RequestSignatureNcd(ncd, btldid, pCafSgbmid));
            S_LOGGER.info("Added CAFD-ID: [" + pCafSgbmid.toHexString() + "] and BTLD-ID: [" + btldid.toHexString() + "] for signing NCD in secure backend.");
            ncdSignaturesRequiredForTAs.put(pCafSgbmid, cdDeployTa);
            return ncd;
        }
    }

    /**
     * True when the signature is null, empty or exactly {0} on a link that is absent or not
     * BN2000. For example, a signature of {0} gives true on a non-BN2000 link, but on a BN2000
     * link the result is always false.
     */
    private boolean noSignatureButRequired(NCD pNcd) {
        return (pNcd.getSignature() == null || pNcd.getSignature().length == 0 || Arrays.equals(new byte[]{0}, pNcd.getSignature())) && (this.mLink == null || !this.mLink.isBN2000());
    }

    /**
     * Signs the NCD's user data through the SAD service with the bootloader's key settings and
     * returns the raw signature bytes. As a side effect, it replaces the TLID data block of the
     * NCD that was passed in.
     */
    private byte[] fetchSignatureDataFromSecLib(NCD pNCD, ECUIdentifier pECUIdentifier) {
        SGBMID bootloaderId = getBLID();
        if (bootloaderId == null) {
            throw new PSdZArgumentException(PSdZErrorCodes.NO_BOOTLOADER_FOUND_IN_SVK, new ExecutionContext(ContextCategory.TAL, getEcuIdentifier()));
        }
        ConfigurationBCI config = Registry.getInstance().get(ConfigurationBCI.class);
        S_LOGGER.log(LogLevel.SEC_TIMING, "signCodingData started");
        // The NCD's user data is handed to signing as a map from integer keys to byte arrays.
        Map<Integer, byte[]> ncdEntries = NCDManager.getUserDataFromNcd(pNCD);
        PsdzNcdSecurityParams ncdSecParams = new PsdzNcdSecurityParams(ncdEntries);
        // A TLID block address of 0 is treated as absent and not passed on; the signature block
        // address is always passed.
        if (pNCD.getTlidBlockAddress() != 0) {
            ncdSecParams.setTlidBlockAddr(pNCD.getTlidBlockAddress());
        }
        ncdSecParams.setSignatureBlockAddr(pNCD.getSignatureBlockAddress());
        // The byte order comes from the configuration for this bootloader ID.
        PsdzNcdSecurityValues ncdSecValues = getSad().signCodingData(ncdSecParams, bootloaderId, config.isLittleEndian(bootloaderId));
        S_LOGGER.log(LogLevel.SEC_TIMING, "signCodingData finished");
        // A signature of exactly one zero byte is rejected as a missing signature.
        if (Arrays.equals(ncdSecValues.getNCDsignature(), new byte[]{0})) {
            throw new PSdZStateException(PSdZErrorCodes.SIGNATURE_FROM_AU_SSECURITY_IS_NULL, new ExecutionContext(ContextCategory.TAL, pECUIdentifier));
        }
        // The NCD's TLID data block is replaced from the same entry map handed to signing, before
        // the signature is returned.
        NCDManager.replaceTlidDataBlock(pNCD, ncdEntries);
        return ncdSecValues.getNCDsignature();
    }

    /**
     * The CAF is looked up by the TA's SGBMID, not by the fallback ID chosen in generateNcds.
     * Without a decrypt task for it, no valid NCD can be made.
     */
    private CafInternal getCaf(TA ta) {
        SGBMID cafId = ta.getSGBMID();
        AbstractDecryptCafTask decryptCafTask = getDecryptCafTask(cafId);
        if (decryptCafTask == null) {
            throw new PSdZStateException(PSdZErrorCodes.CANNOT_PERFORM_CODING_WITHOUT_VALID_NCD,
                    new ExecutionContext(ContextCategory.TAL, getTALLine().getECUIdentifier()));
        }
        return decryptCafTask.getCaf();
    }

    /**
     * Uses the current link and fills the preparation result wrapper, whose seed the
     * authentication step needs. Either a finished or an error progress event is fired, and any
     * RuntimeException is rethrown after the error event.
     */
    private void switchToCodingSessionAndRequestSeedForAuthentication() {
        ECUIdentifier ecuID = getTALLine().getECUIdentifier();
        try {
            this.mCodingJobs.switchToCodingSessionAndRequestSeedForAuthentication(this.mLink, ecuID, getPreparationResultWrapper());
            getTaskApi().firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.PREPARE_ECUFOR_CODING_FINISHED, ProgressInfo.ACTION_FINISHED, PSdZProgrammingStatus.prepareECUforCoding, ecuID, this.mEventManager.getCurrentEventID()));
        } catch (RuntimeException e) {
            getTaskApi().firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.PREPARE_ECUFOR_CODING_ERROR, ProgressInfo.ACTION_FINISHED_WITH_ERROR, PSdZProgrammingStatus.prepareECUforCoding, ecuID, this.mEventManager.getCurrentEventID()));
            throw e;
        }
    }

    /**
     * One coding transaction per Coding1 user data entry, so an NCD with 3 entries gives 3; a TA
     * with no NCD gives 0.
     */
    @Override // com.torvatec.psdz.tasks.coding.AbstractCodingTask
    int determineNumberOfCodingTransactions(CDDeployTA pCdDeployTA) {
        if (pCdDeployTA.getNCD() != null) {
            return pCdDeployTA.getNCD().getUserDataCoding1().size();
        }
        return 0;
    }

    /**
     * Runs the CD deploy job for one TA and records its SGBMID and outcome in the enclosing task
     * for the finalization step.
     */
    private class CDDeployTaskStep extends TAExecutionTaskStep {
        private final CDDeployTA mTA;

        CDDeployTaskStep(CDDeployTA ta) {
            this.mTA = ta;
            super.setTALElement(this.mTA);
            super.setTaskApi(Coding1Task.this.getTaskApi());
            // The transaction counter interface comes from the enclosing task's API, which ties
            // this step's transactions to determineNumberOfCodingTransactions.
            super.setTransactionCounterInterface(Coding1Task.this.getTaskApi().getTransactionCounterInterface());
        }

        @Override
        public TaskResult doExecute() {
            try {
                if (this.mTA.getNCD() == null) {
                    throw new PSdZStateException(PSdZErrorCodes.CANNOT_PERFORM_CODING_WITHOUT_VALID_NCD);
                }
                // Recorded before the deploy job runs, so a deploy that fails still leaves this
                // TA's SGBMID behind.
                Coding1Task.this.mCAFSGBMID = this.mTA.getSGBMID();
                TAResult result = Coding1Task.this.mCodingJobs.executeCDDeploy(this.mTA, Coding1Task.this.mLink, Coding1Task.this.getTALLine().getECUIdentifier());
                // Any return code other than SUCCESS marks the task as failed for finalization,
                // even if the converted TaskResult is not FAILED.
                Coding1Task.this.mTASuccess = result.getTAReturnCode() == TAReturnCode.SUCCESS;
                return TaskResults.convertToTaskResult(result);
            } catch (RuntimeException e) {
                Coding1Task.this.addCause(e);
                Coding1Task.this.mTASuccess = false;
                return new TaskResult(TaskReturnCode.FAILED, e);
            }
        }

        @Override // com.torvatec.psdz.tasks.base.TAExecutionTaskStep
        public TA getTA() {
            return this.mTA;
        }

        @Override // com.torvatec.psdz.tasks.base.TAExecutionTaskStep
        public TALLine getTALine() {
            return Coding1Task.this.getTALLine();
        }
    }

    /**
     * Signs the seed from the preparation step and sends the resulting key to the ECU. It fires a
     * started event and a finished event.
     */
    private class Coding1Authentication extends TaskStep {
        public Coding1Authentication(Authentication authenticationTalElement) {
            super.setTALElement(authenticationTalElement);
            super.setTaskApi(Coding1Task.this.getTaskApi());
        }

        @Override
        public TaskResult doExecute() {
            PSdZProgrammingStatus status = PSdZProgrammingStatus.authenticateECUforCoding;
            ECUIdentifier id = Coding1Task.this.getTALLine().getECUIdentifier();
            TAResult result = new TAResult(TAReturnCode.SUCCESS);
            Coding1Task.this.getTaskApi().firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.AUTHENTICATE_ECUFOR_CODING_STARTED, ProgressInfo.ACTION_STARTED, status, id, Coding1Task.this.mEventManager.getCurrentEventID()));
            try {
                // Without a non-empty seed, no key is computed or sent, and the result of
                // createWhenSeedIsNullOrEmpty is returned without the finished event fired here.
                if (!Coding1Task.this.getPreparationResultWrapper().containsNotEmptySeed()) {
                    return createWhenSeedIsNullOrEmpty(status, id);
                }
                // The key is derived from the seed, the extended authentication value and the SAD
                // coding authentication level as an int.
                byte[] key = Coding1Task.this.signChallenge(Coding1Task.this.getPreparationResultWrapper().getSeed(), Coding1Task.this.getPreparationResultWrapper().getExtendedAuthValue(), Coding1Task.this.getSad().getAuthenticationLevelCoding().getIntValue());
                result = Coding1Task.this.mCodingJobs.authenticateECUforCoding(Coding1Task.this.mLink, key, id);
                // The finished event fires only on SUCCESS. Other return codes are converted and
                // returned without a finished event.
                if (result.getTAReturnCode() == TAReturnCode.SUCCESS) {
                    Coding1Task.this.getTaskApi().firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.AUTHENTICATE_ECUFOR_CODING_FINISHED, ProgressInfo.ACTION_FINISHED, status, id, Coding1Task.this.mEventManager.getCurrentEventID()));
                }
            } catch (RuntimeException e) {
                // On an exception, the FINISHED event code is fired with
                // ACTION_FINISHED_WITH_ERROR, and the exception is rethrown.
                Coding1Task.this.getTaskApi().firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.AUTHENTICATE_ECUFOR_CODING_FINISHED, ProgressInfo.ACTION_FINISHED_WITH_ERROR, status, id, Coding1Task.this.mEventManager.getCurrentEventID()));
                throw e;
            }
            return TaskResults.convertToTaskResult(result);
        }
    }

    /**
     * Sends the closing coding job with the VIN's CPS and a two-byte change index. If the ECU asks
     * for a reset wait, it drops the connection for that time and, on non-Ethernet buses, reopens
     * it and wakes the ECU.
     */
    private class Coding1Finalization extends TaskStep {
        public Coding1Finalization(Finalization finTalElement) {
            super.setTALElement(finTalElement);
            super.setTaskApi(Coding1Task.this.getTaskApi());
        }

        @Override
        public TaskResult doExecute() {
            byte[] changeIndex;
            // A successful last deploy must have left its SGBMID; a missing SGBMID is a system
            // error rather than a failed result.
            if (Coding1Task.this.mTASuccess) {
                if (Coding1Task.this.mCAFSGBMID == null) {
                    throw new PSdZSystemException(PSdZErrorCodes.CAF_SGBMID_MISSING, new ExecutionContext(ContextCategory.TAL, Coding1Task.this.getTALLine().getECUIdentifier()));
                }
                // Each version is cut to one byte. For example, sub version 2 and patch 5 give
                // {0x02, 0x05}, and a sub version of 300 would become 44.
                changeIndex = new byte[]{(byte) Coding1Task.this.mCAFSGBMID.getSubVersionAsInt(), (byte) Coding1Task.this.mCAFSGBMID.getPatchVersionAsInt()};
            } else {
                // Failure sends the index {0xFF, 0xFF}, and the success flag passed with it is
                // false.
                changeIndex = new byte[]{-1, -1};
            }
            PSdZProgrammingStatus status = PSdZProgrammingStatus.finalizeECUCoding;
            ECUIdentifier id = Coding1Task.this.getTALLine().getECUIdentifier();
            Coding1Task.this.getTaskApi().firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.FINALIZE_ECUCODING_STARTED, ProgressInfo.ACTION_STARTED, status, id, Coding1Task.this.mEventManager.getCurrentEventID()));
            try {
                FinalizeCodingResult result = Coding1Task.this.mCodingJobs.finalizeECUCoding(Coding1Task.this.mLink, id, Coding1Task.this.getTALExecutionParams().getVin().getCPS(), changeIndex, Coding1Task.this.mTASuccess);
                // A wait time of 0 or below keeps the connection open and skips the wakeup.
                if (result.getResetWaitTime() > 0) {
                    boolean wakeup = false;
                    try {
                        String busName = Coding1Task.this.mLink.getMCDLogicalLink().getDbObject().getDbPhysicalVehicleLinkOrInterface().getShortName();
                        // Only non-Ethernet buses get a wakeup. If the bus name cannot be read, no
                        // wakeup happens and only a warning is logged.
                        wakeup = !BusName.isEthernet(busName);
                    } catch (MCDException ae) {
                        Coding1Task.S_LOGGER.warn("Cannot wakeup ecu.", ae);
                    }
                    // The connection is closed before sleeping and reopened only when a wakeup is
                    // needed; on Ethernet it stays closed after the wait.
                    Coding1Task.this.closeConnection();
                    ThreadUtil.sleep(result.getResetWaitTime());
                    if (wakeup) {
                        Link link = Coding1Task.this.openConnection();
                        try {
                            link.wakeup();
                        } catch (MCDException ae2) {
                            // A failed wakeup is only logged, so finalization still reports its
                            // finished event.
                            Coding1Task.S_LOGGER.warn("ECU wakeup failed.", ae2);
                        }
                    }
                }
                Coding1Task.this.getTaskApi().firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.FINALIZE_ECUCODING_FINISHED, ProgressInfo.ACTION_FINISHED, status, id, Coding1Task.this.mEventManager.getCurrentEventID()));
            } catch (RuntimeException e) {
                Coding1Task.this.getTaskApi().firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.FINALIZE_ECUCODING_ERROR, ProgressInfo.ACTION_FINISHED_WITH_ERROR, status, id, Coding1Task.this.mEventManager.getCurrentEventID()));
                throw e;
            }
            // Returns FINISHED whether or not the deploy succeeded; the outcome reaches the ECU
            // only through the change index and the success flag.
            return new TaskResult(TaskReturnCode.FINISHED);
        }
    }

    /**
     * Only the internal wrapper of the execution config carries the secure coding parameters; any
     * other implementation is rejected.
     */
    private static SecureCodingConfig getSecureCodingParamsFromTalExecConfig(TALExecutionConfig talExecConfig) {
        if (talExecConfig instanceof TALExecutionConfigInternal) {
            return ((TALExecutionConfigInternal) talExecConfig).getSecureCodingParamsInternal();
        }
        throw new IllegalArgumentException("TALExecutionConfig is not properly wrapped.");
    }

    /**
     * An NCD counts as present only when its Motorola S string is non-empty; the TA must hold a
     * non-null NCD object.
     */
    private static boolean checkIfNcdInCdDeploy(CDDeployTA cdDeployTa) {
        NCD ncd = cdDeployTa.getNCD();
        return !ncd.getAsMotorolaSString().isEmpty();
    }
}
