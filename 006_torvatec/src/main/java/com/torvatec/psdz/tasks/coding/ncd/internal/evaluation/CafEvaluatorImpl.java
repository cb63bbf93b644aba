/*
 * Produces an NCD from a CAF in two passes: a first stage precomputes expression values into a
 * string map, and a second stage walks the CAF again and uses that map to build the NCD. evaluate
 * resets the shared error list, opens the vehicle operations for the given connection and ECU,
 * and, when the mode requires an FA, checks the CAF against the FP's main series and version. It
 * then runs both stages and releases the vehicle operations once the try block has been entered.
 * Errors collected by each stage's visitor go into one list, and any entry after a stage aborts
 * with a single exception that lists them all.
 */
package com.torvatec.psdz.tasks.coding.ncd.internal.evaluation;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationInternal;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.base.LogLevel;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Version;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.tasks.coding.ncd.CafEvaluationMode;
import com.torvatec.psdz.tasks.coding.ncd.CafEvaluator;
import com.torvatec.psdz.tasks.coding.ncd.data.CafConverter;
import com.torvatec.psdz.tasks.coding.ncd.data.CafExternal;
import com.torvatec.psdz.tasks.coding.ncd.data.CafInternal;
import com.torvatec.psdz.tasks.coding.ncd.data.MainSeriesSpecificCafVisitor;
import com.torvatec.psdz.tasks.coding.ncd.internal.FDLImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class CafEvaluatorImpl implements CafEvaluator {
    private static final Logger sLogger = LoggerFactory.create();
    private final ConfigurationInternal mConfiguration;
    /**
     * Holds the error messages of both stages of one evaluation; evaluate clears it at the start
     * of each call, so calls on the same instance reuse it.
     */
    private final List<String> mErrors = new ArrayList<>();
    private final CafEvaluatorStage<Map<String, String>> mFirstStage;
    private final FP mFp;
    private final CafEvaluationMode mMode;
    private final CafEvaluatorStage<NCD> mSecondStage;
    private final NcdVehicleOperations mVehicleOperations;

    public CafEvaluatorImpl(CafEvaluatorStage<Map<String, String>> pFirstStage, CafEvaluatorStage<NCD> pSecondStage,
            NcdVehicleOperations pVehicleOperations, ConfigurationInternal pConfiguration, FP pFp,
            CafEvaluationMode pMode) {
        this.mFirstStage = pFirstStage;
        this.mSecondStage = pSecondStage;
        this.mVehicleOperations = pVehicleOperations;
        this.mConfiguration = pConfiguration;
        this.mFp = pFp;
        this.mMode = pMode;
    }

    private void addError(Exception pException) {
        this.mErrors.add(pException.getMessage());
    }

    /**
     * Rejects the CAF when it does not cover the FP's main series or the FP's version. The version
     * in the message comes from the CAF's FP id for that series: main 2, sub 5, patch 1 gives
     * "2.5.1". It is shown beside the current version built from the FP's hex strings.
     */
    private void checkCafSupportsFp(CafInternal pCaf) {
        String mainSeries = this.mFp.getBaureihenverbund();
        if (!pCaf.supportsMainSeries(mainSeries)) {
            throw new PSdZStateException(PSdZErrorCodes.CAF__DOES_NOT_SUPPORT_MAIN_SERIES__,
                    new Object[] { pCaf.getCafId(), mainSeries });
        }
        String majorVersion = this.mFp.getMajorVersion();
        String minorVersion = this.mFp.getMinorVersion();
        String patchVersion = this.mFp.getPatchVersion();
        Version currentVersion = Version.fromHexStrings(majorVersion, minorVersion, patchVersion);
        SGBMID id = pCaf.getFpIdForMainSeries(mainSeries);
        if (!pCaf.supportsFpVersion(mainSeries, majorVersion, minorVersion, patchVersion)) {
            throw new PSdZStateException(PSdZErrorCodes.CAF__DOES_NOT_SUPPORT_FP_VERSION__OF__MININUM_REQUIRED_IS__,
                    new Object[] { pCaf.getCafId(), currentVersion.parametersAsThreeDecimalDigits(), mainSeries,
                    id.getMainVersionAsIntStr() + "." + id.getSubVersionAsIntStr() + "."
                            + id.getPatchVersionAsIntStr() });
        }
    }

    /**
     * Throws once any error has been collected, so the second stage only runs after a first stage
     * without errors; the message carries the CAF id and every collected message.
     */
    private void checkNoErrors(SGBMID pCafId) {
        if (this.mErrors.size() > 0) {
            throw new PSdZStateException(PSdZErrorCodes.NCD_GENERATION_FOR_CAF__FAILED_WITH_ERRORS__,
                    new Object[] { pCafId, formatErrors() });
        }
    }

    public NCD evaluate(CafInternal pCaf) {
        // Passes a null connection and a null ECU id, so the timing log lines read "null
        // generateNCD started".
        return evaluate(pCaf, null, null);
    }

    public NCD evaluate(CafInternal pCaf, ConnectionInternal pConnectionInternal, ECUIdentifier pEcuId) {
        sLogger.log(LogLevel.UC_TIMING, pEcuId + " generateNCD started");
        // Clearing here keeps messages from an earlier evaluation from failing this one.
        this.mErrors.clear();
        this.mVehicleOperations.init(pConnectionInternal, pEcuId);
        this.mConfiguration.adjustCodeSysLibClassLoading();
        CafExternal externalCaf = CafConverter.convertInternalToExternal(pCaf);
        try {
            // The FP check runs only in modes that require an FA; executeStage also accepts a null
            // FP.
            if (this.mMode.requiresFA()) {
                checkCafSupportsFp(pCaf);
            }
            return generateNcd(externalCaf);
        } finally {
            this.mVehicleOperations.release();
            sLogger.log(LogLevel.UC_TIMING, pEcuId + " generateNCD finished");
        }
    }

    public NCD evaluate(FDL pFdl) {
        // Only FDLImpl can supply its CAF; any other implementation is rejected, and the error
        // names the expected and actual class.
        if (pFdl instanceof FDLImpl) {
            return evaluate(((FDLImpl) pFdl).getAsCaf());
        }
        throw new PSdZArgumentException(
                PSdZErrorCodes.FDL_HAS_WRONG_IMPLEMENTATION_TYPE_EXPECTED_INSTANCE_OF__BUT_GOT__,
                new Object[] { FDLImpl.class, ((Object) pFdl).getClass() });
    }

    private Map<String, String> executeFirstStage(CafExternal pCaf) {
        // The first stage is prepared with no input.
        return executeStage(pCaf, null, this.mFirstStage);
    }

    private NCD executeSecondStage(CafExternal pCaf, Map<String, String> pPreComputedExpressions) {
        return executeStage(pCaf, pPreComputedExpressions, this.mSecondStage);
    }

    /**
     * Prepares the stage, wraps its visitor in an error collector, walks the CAF for the FP's main
     * series (null without an FP), and then takes the result. A PSdZRuntimeException from
     * getResult is recorded as an error. The finally block then throws through checkNoErrors, so
     * the null return never reaches the caller.
     */
    private <T> T executeStage(CafExternal pCaf, Object pInput, CafEvaluatorStage<T> pStage) {
        pStage.prepare(pInput);
        MainSeriesSpecificCafVisitor decoratedVisitor = pStage.createVisitor(this.mMode);
        CafEvaluatorErrorCollector errorCollector = new CafEvaluatorErrorCollector(decoratedVisitor);
        String mainSeries = this.mFp != null ? this.mFp.getBaureihenverbund() : null;
        pCaf.accept(errorCollector, mainSeries);
        this.mErrors.addAll(errorCollector.getErrors());
        sLogger.debug("executeStage " + pStage.getClass().getName() + " started");
        try {
            T result = pStage.getResult();
            return result;
        } catch (PSdZRuntimeException e) {
            addError(e);
            return null;
        } finally {
            sLogger.debug("executeStage " + pStage.getClass().getName() + " finished");
            checkNoErrors(pCaf.getCafId());
        }
    }

    /**
     * Puts a line break before each message, so ["a", "b"] becomes "\na\nb".
     */
    private String formatErrors() {
        StringBuilder messages = new StringBuilder();
        for (String message : this.mErrors) {
            messages.append("\n").append(message);
        }
        return messages.toString();
    }

    private NCD generateNcd(CafExternal pCaf) {
        // The second stage consumes the map of precomputed expression values produced by the
        // first.
        Map<String, String> preComputedExpressions = executeFirstStage(pCaf);
        NCD ncd = executeSecondStage(pCaf, preComputedExpressions);
        // Guarded so the NCD is rendered as text only when trace logging is on.
        if (sLogger.isTraceEnabled()) {
            sLogger.trace(ncd.getAsMotorolaSString());
        }
        return ncd;
    }
}
