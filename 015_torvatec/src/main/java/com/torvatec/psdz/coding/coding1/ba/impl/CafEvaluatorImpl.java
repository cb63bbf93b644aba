/*
 * Produces an NCD for a CAF, or, in NCD_PROVIDED mode, looks up an NCD that was handed in,
 * matching on its CAFD. The four-argument evaluate opens the vehicle operations for the given
 * connection and ECU. It checks FP support when the mode needs an FA, and releases the operations
 * in a finally block. Generation runs a first stage whose string map feeds a second stage that
 * builds the internal NCD. Both stages report into one error list that is shared across the
 * instance and that aborts the run once it is non-empty. The resulting entries are then patched
 * for the signature and tester licence blocks and wrapped into the public NCD.
 */
package com.torvatec.psdz.coding.coding1.ba.impl;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.RequestNcd;
import com.torvatec.psdz.coding.coding1.ba.CafEvaluator;
import com.torvatec.psdz.coding.coding1.bf.FDLImpl;
import com.torvatec.psdz.coding.coding1.data.CafConverter;
import com.torvatec.psdz.coding.coding1.data.CafExternal;
import com.torvatec.psdz.coding.coding1.data.CafInternal;
import com.torvatec.psdz.coding.coding1.data.MainSeriesSpecificCafVisitor;
import com.torvatec.psdz.coding.coding1.util.NCDManager;
import com.torvatec.psdz.coding.common.ba.NcdVehicleOperationsBA;
import com.torvatec.psdz.coding.common.data.CafEvaluationMode;
import com.torvatec.psdz.coding.common.util.EvaluationPreparationUtil;
import com.torvatec.psdz.common.base.LogLevel;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.sad.bci.SadBCI;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class CafEvaluatorImpl implements CafEvaluator {
    private final ConfigurationBCI mConfiguration;
    /**
     * Messages gathered across both stages of one evaluation; cleared at the start of each
     * four-argument evaluate call and checked after every stage.
     */
    private final List<String> mErrors;
    private final CafEvaluatorStage<Map<String, String>> mFirstStage;
    private final FP mFp;
    /**
     * Consulted only in NCD_PROVIDED mode, where a key is chosen by comparing CAFD values rather
     * than by the map's own key equality.
     */
    private final Map<RequestNcd, NCD> mMapCafBtldSgbmidToNcd;
    private final CafEvaluationMode mMode;
    private final CafEvaluatorStage<com.torvatec.psdz.coding.coding1.data.caf.NCD> mSecondStage;
    private final NcdVehicleOperationsBA mVehicleOperations;
    private final SadBCI mSad;
    private static final Logger S_LOGGER = LoggerFactory.create();

    public CafEvaluatorImpl(CafEvaluatorStage<Map<String, String>> pFirstStage,
            CafEvaluatorStage<com.torvatec.psdz.coding.coding1.data.caf.NCD> pSecondStage,
            NcdVehicleOperationsBA pVehicleOperations, ConfigurationBCI pConfiguration, FP pFp,
            Map<RequestNcd, NCD> pMapCafBtldSgbmidToNcd, CafEvaluationMode pMode, SadBCI pSad) {
        mErrors = new ArrayList<>();
        mFirstStage = pFirstStage;
        mSecondStage = pSecondStage;
        mVehicleOperations = pVehicleOperations;
        mConfiguration = pConfiguration;
        mFp = pFp;
        mMode = pMode;
        mMapCafBtldSgbmidToNcd = pMapCafBtldSgbmidToNcd;
        mSad = pSad;
    }

    /**
     * Only the message is kept; the exception's type and stack are dropped.
     */
    private void addError(Exception pException) {
        mErrors.add(pException.getMessage());
    }

    /**
     * Fails fast before any stage runs, first if the CAF lacks the FP's main series, then if the
     * version derived from the FP is not accepted for that series.
     */
    private void checkCafSupportsFp(CafInternal pCaf) {
        String mainSeries = mFp.getBaureihenverbund();
        if (!pCaf.supportsMainSeries(mainSeries)) {
            throw new PSdZStateException(PSdZErrorCodes.CAF__DOES_NOT_SUPPORT_MAIN_SERIES__,
                    new Object[] { pCaf.getCafId(), mainSeries });
        }
        SGBMID fpVersion = EvaluationPreparationUtil.generateVersionUsedToCreateFp(mFp);
        SGBMID id = pCaf.getFpIdForMainSeries(mainSeries);
        if (!pCaf.supportsFpVersion(mainSeries, fpVersion.getMainVersion(), fpVersion.getSubVersion(),
                fpVersion.getPatchVersion())) {
            // Versions are reported as main.sub.patch strings: first the FP version, then the
            // CAF's own FP id for the same series.
            Object[] errorArguments = { pCaf.getCafId(),
                    fpVersion.getMainVersionAsIntStr() + "." + fpVersion.getSubVersionAsIntStr() + "."
                            + fpVersion.getPatchVersionAsIntStr(),
                    mainSeries,
                    id.getMainVersionAsIntStr() + "." + id.getSubVersionAsIntStr() + "."
                            + id.getPatchVersionAsIntStr() };
            throw new PSdZStateException(PSdZErrorCodes.CAF__DOES_NOT_SUPPORT_FP_VERSION__OF__MININUM_REQUIRED_IS__,
                    errorArguments);
        }
    }

    /**
     * Throws with every collected message, so one failing stage reports all problems found so far
     * rather than only the first.
     */
    private void checkNoErrors(SGBMID pCafId) {
        if (mErrors.size() > 0) {
            throw new PSdZStateException(PSdZErrorCodes.NCD_GENERATION_FOR_CAF__FAILED_WITH_ERRORS__,
                    new Object[] { pCafId, formatErrors() });
        }
    }

    @Override // com.torvatec.psdz.coding.coding1.ba.CafEvaluator
    public NCD evaluate(CafInternal pCaf) {
        // Passes null connection, ECU id and SGBMID, so the stages are prepared without a live
        // connection.
        return evaluate(pCaf, null, null, null);
    }

    @Override // com.torvatec.psdz.coding.coding1.ba.CafEvaluator
    public NCD evaluate(CafInternal pCaf, ConnectionInternal pConnectionInternal, ECUIdentifier pEcuId, SGBMID pSgbmid) {
        S_LOGGER.log(LogLevel.UC_TIMING, pEcuId + " generateNCD started");
        // Without clearing, messages left from an earlier failed run would make this run fail in
        // checkNoErrors.
        mErrors.clear();
        mVehicleOperations.init(pConnectionInternal, pEcuId);
        mConfiguration.adjustCodeSysLibClassLoading();
        CafExternal externalCaf = CafConverter.convertInternalToExternal(pCaf);
        try {
            // NCD_PROVIDED skips both the FP check and stage evaluation; the CAF conversion above
            // still runs in this mode.
            if (CafEvaluationMode.NCD_PROVIDED == mMode) {
                return evaluate(pSgbmid, pEcuId);
            }
            if (mMode.requiresFA()) {
                checkCafSupportsFp(pCaf);
            }
            return generateNcd(externalCaf, pConnectionInternal, pEcuId);
        } finally {
            mVehicleOperations.release();
            S_LOGGER.log(LogLevel.UC_TIMING, pEcuId + " generateNCD finished");
        }
    }

    @Override // com.torvatec.psdz.coding.coding1.ba.CafEvaluator
    public NCD evaluate(FDL pFdl) {
        // Only FDLImpl can yield a CAF; any other implementation is rejected, and its class is
        // named in the error.
        if (pFdl instanceof FDLImpl) {
            return evaluate(((FDLImpl) pFdl).getAsCaf());
        }
        throw new PSdZArgumentException(
                PSdZErrorCodes.FDL_HAS_WRONG_IMPLEMENTATION_TYPE_EXPECTED_INSTANCE_OF__BUT_GOT__,
                new Object[] { FDLImpl.class, pFdl.getClass() });
    }

    private Map<String, String> executeFirstStage(CafExternal pCaf) {
        return executeStage(pCaf, null, mFirstStage, null, null);
    }

    private com.torvatec.psdz.coding.coding1.data.caf.NCD executeSecondStage(CafExternal pCaf,
            Map<String, String> pPreComputedExpressions, ConnectionInternal pConnection, ECUIdentifier pEcuId) {
        return executeStage(pCaf, pPreComputedExpressions, mSecondStage,
                pConnection, pEcuId);
    }

    /**
     * The order matters: prepare, visit the CAF with an error-collecting wrapper around the
     * stage's visitor, merge the collected errors, then ask the stage for its result.
     */
    private <T> T executeStage(CafExternal pCaf, Map<String, String> pInput, CafEvaluatorStage<T> pStage,
            ConnectionInternal pConnection, ECUIdentifier pEcuId) {
        pStage.prepare(pInput, pConnection, pEcuId);
        MainSeriesSpecificCafVisitor decoratedVisitor = pStage.createVisitor(mMode);
        CafEvaluatorErrorCollector errorCollector = new CafEvaluatorErrorCollector(decoratedVisitor);
        // Without an FP the visitor gets a null main series.
        String mainSeries = mFp != null ? mFp.getBaureihenverbund() : null;
        pCaf.accept(errorCollector, mainSeries);
        mErrors.addAll(errorCollector.getErrors());
        S_LOGGER.debug("executeStage " + pStage.getClass().getName() + " started");
        try {
            return pStage.getResult();
        } catch (PSdZRuntimeException e) {
            addError(e);
            return null;
        } finally {
            S_LOGGER.debug("executeStage " + pStage.getClass().getName() + " finished");
            // Also throws when getResult succeeded but the visit collected errors, so a stage
            // result is returned only if no error has been recorded.
            checkNoErrors(pCaf.getCafId());
        }
    }

    /**
     * For messages "a" and "b" this yields "\na\nb", so every message starts on its own line.
     */
    private String formatErrors() {
        StringBuilder messages = new StringBuilder();
        for (String message : mErrors) {
            messages.append("\n").append(message);
        }
        return messages.toString();
    }

    private NCD generateNcd(CafExternal pCaf, ConnectionInternal pConnectionInternal, ECUIdentifier pEcuId) {
        // The first stage's map is the second stage's input, so the first must finish without
        // errors before the second is prepared.
        Map<String, String> preComputedExpressions = executeFirstStage(pCaf);
        com.torvatec.psdz.coding.coding1.data.caf.NCD ncdInternal = executeSecondStage(pCaf, preComputedExpressions,
                pConnectionInternal, pEcuId);
        List<NCD.Coding1NcdEntry> userData = NCDManager.prepareNcdDataForEcu(ncdInternal);
        // Stays an empty array if no entry sits at the signature address.
        byte[] signatureDataFromCaf = new byte[0];
        for (NCD.Coding1NcdEntry ncdEntry : userData) {
            // The signature block supplies the signature value. In both FDL modes its user data is
            // then emptied in the entry, after the bytes have been captured.
            if (ncdEntry.getBlockAddress() == ncdInternal.getSignatureAddress()) {
                signatureDataFromCaf = ncdEntry.getUserData();
                if (mMode.equals(CafEvaluationMode.FROM_FDL) || mMode.equals(CafEvaluationMode.FROM_FDL_WITHOUT_FA)) {
                    ncdEntry.setUserData(new byte[0]);
                }
            }
            // The TLID block's content is replaced by the tester licence ID from SAD.
            if (ncdEntry.getBlockAddress() == ncdInternal.getTlid()) {
                ncdEntry.setUserData(mSad.getTesterLicenseID());
            }
        }
        // Built after the patching loop, so the S-record text reflects the emptied signature and
        // the inserted licence ID.
        String motorolaSString = NCDManager.getAsMotorolaSString(ncdInternal.getMotorolaHeader(), userData);
        S_LOGGER.trace(motorolaSString);
        byte[] obdRelevantBytes = NCDManager.obtainObdRelevantBytesFromNCD(ncdInternal);
        // The format version is fixed at "01.00.00"; the CAF id bytes, CRC, OBD bytes, addresses
        // and flags come from the internal NCD and the CAF.
        NCD ncd = new NCD(userData, "01.00.00", ncdInternal.getOBDCRC32(), obdRelevantBytes,
                pCaf.getCafId().getAsBytes(), motorolaSString, ncdInternal.getSignatureAddress(),
                ncdInternal.isValid(), ncdInternal.getTlid(), ncdInternal.isSigned());
        // FDL modes store a null signature, not an empty array. Other modes store the signature
        // block's bytes, or an empty array when no block matched.
        if (mMode.equals(CafEvaluationMode.FROM_FDL) || mMode.equals(CafEvaluationMode.FROM_FDL_WITHOUT_FA)) {
            signatureDataFromCaf = null;
        }
        ncd.setSignature(signatureDataFromCaf);
        return ncd;
    }

    /**
     * A linear search takes the first key whose CAFD equals the CAFD of a RequestNcd built from
     * the SGBMID. If none matches, the map is queried with null, and a null result is reported
     * with the ECU id and SGBMID.
     */
    private NCD evaluate(SGBMID pSgbmid, ECUIdentifier pEcuIdentifier) {
        Object[] errorMessageArguments = { pEcuIdentifier, pSgbmid };
        NCD ncd = null;
        RequestNcd comparedRequestNcd = new RequestNcd(pSgbmid);
        Set<RequestNcd> requestncds = mMapCafBtldSgbmidToNcd.keySet();
        RequestNcd requestNcdKey = null;
        for (RequestNcd requestncd : requestncds) {
            if (requestncd.getCafd().equals(comparedRequestNcd.getCafd())) {
                requestNcdKey = requestncd;
                break;
            }
        }
        ncd = mMapCafBtldSgbmidToNcd.get(requestNcdKey);
        if (ncd == null) {
            throw new PSdZArgumentException(PSdZErrorCodes.NCD_NOT_FOUND_FOR_SGBMID__IN__MAP, errorMessageArguments);
        }
        return ncd;
    }
}
