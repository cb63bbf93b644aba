/*
 * Turns a CAF or FDL XML document into coding data. evaluateCaf reads the global CAF attributes
 * and checks that the CAF supports the vehicle's main series and FP version. It then builds one
 * evaluation document from the FA, the FP and the properties, evaluates key expressions and then
 * coding functions, and packs the result into an Ncd2TO. evaluateFdl parses an FDL string into a
 * document and runs the same path. The prepare and finish methods set up and release the
 * codesyslib and vehicle operations, so prepare comes before evaluations that need a vehicle and
 * finish comes after them.
 */
package com.torvatec.psdz.coding.coding2.bf;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.coding.coding2.ba.CafXmlExtractorBA;
import com.torvatec.psdz.coding.coding2.ba.ClassLoadingBA;
import com.torvatec.psdz.coding.coding2.ba.CodingFunctionEvaluationManagerBA;
import com.torvatec.psdz.coding.coding2.ba.KeyExpressionEvaluatorBA;
import com.torvatec.psdz.coding.coding2.ba.Ncd2BA;
import com.torvatec.psdz.coding.coding2.bf.to.CodingFunctionsEvaluationResult;
import com.torvatec.psdz.coding.coding2.spec.Caf2EvaluatorBCI;
import com.torvatec.psdz.coding.coding2.spec.to.Caf2EvaluationProperties;
import com.torvatec.psdz.coding.coding2.spec.to.Ncd2TO;
import com.torvatec.psdz.coding.common.data.CafEvaluationMode;
import com.torvatec.psdz.coding.common.spec.CommonCodingServiceBCI;
import com.torvatec.psdz.coding.common.util.EvaluationPreparationUtil;
import com.torvatec.psdz.common.base.ByteUtil;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.w3c.dom.Document;

/**
 * Evaluation of CAF2 files. The CafEvaluator implements the part of the coding
 * mechanism where actual functional coding data is generated from a CAF file.
 *
 */
public class Caf2EvaluatorBF implements Caf2EvaluatorBCI {

    private final CafXmlExtractorBA mCafXmlExtractor;
    private final KeyExpressionEvaluatorBA mKeyExpressionEvaluator;
    /**
     * Used twice per evaluation: first to map the FA main series onto a series the CAF codes for,
     * then to evaluate the coding functions.
     */
    private final CodingFunctionEvaluationManagerBA mFunctionEvaluationManager;
    /**
     * Used only by the prepare and finish methods, not by the evaluation itself.
     */
    private final ClassLoadingBA mClassloadingBA;
    /**
     * Used only to turn an FDL XML string into a document for evaluateFdl.
     */
    private final Ncd2BA mNcd2BA;
    private final CommonCodingServiceBCI mCommonCodingService;

    /**
     * Creates the evaluator.
     */
    Caf2EvaluatorBF(CafXmlExtractorBA pCafXmlExtractorBA, KeyExpressionEvaluatorBA pKeyExpressionEvaluatorBA,
        CodingFunctionEvaluationManagerBA pFunctionEvaluator, ClassLoadingBA pClassloadingBA,
        CommonCodingServiceBCI pCommonCodingService, Ncd2BA pNcd2BA) {
        mCafXmlExtractor = pCafXmlExtractorBA;
        mKeyExpressionEvaluator = pKeyExpressionEvaluatorBA;
        mFunctionEvaluationManager = pFunctionEvaluator;
        mClassloadingBA = pClassloadingBA;
        mCommonCodingService = pCommonCodingService;
        mNcd2BA = pNcd2BA;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Ncd2TO evaluateCaf(Document pCaf, Caf2EvaluationProperties pEvaluationProperties) {

        Precondition.notNull(pCaf, "pCaf"); //$NON-NLS-1$
        Precondition.notNull(pEvaluationProperties, "pEvaluationProperties"); //$NON-NLS-1$
        byte[] cafId;
        String version;
        int codingArea;
        int signatureLength;
        int defVal;
        String obdCrc32DefaultValue;

        // read global attributes
        {
            // The CAF id is read first because the series checks below put it in their error
            // messages.
            cafId = mCafXmlExtractor.readCafId(pCaf);
            version = mCommonCodingService.readCafVersion(pCaf);
            codingArea = mCafXmlExtractor.readCodingArea(pCaf);
            signatureLength = mCafXmlExtractor.readSignatureLength(pCaf);
            defVal = mCafXmlExtractor.readDefValue(pCaf);
            obdCrc32DefaultValue = mCafXmlExtractor.readObdCrc32Default(pCaf);
        }

        // find the main series of the FA that suits best for this CAF version and check
        // if the correct FP version for the given Main series is provided
        String faMainSeries = pEvaluationProperties.getMainSeries();
        String codingMainSeries = null;
        // Without a main series the whole compatibility check is skipped and codingMainSeries
        // stays null, which leaves the key expressions empty and passes null on to function
        // evaluation.
        if (faMainSeries != null) {
            codingMainSeries = mFunctionEvaluationManager.findCodingMainSeriesFor(faMainSeries, pCaf);
            // A null result means the CAF has no entry for this series; the error names the FA
            // series, not a coding series.
            if (codingMainSeries == null) {
                throw new PSdZStateException(
                    PSdZErrorCodes.CAF__DOES_NOT_SUPPORT_MAIN_SERIES__,
                    new Object[] {SGBMID.valueOf(cafId).toHexString(), faMainSeries });
            }
            SGBMID fa2FpVersionCafRequiresForCodingMainSeries = mCafXmlExtractor.readMinFa2FpVersionRequiredFor(codingMainSeries, pCaf);
            // Even when a coding series is found, the CAF must also name a minimum FP version for
            // it, or the same unsupported-series error is raised.
            if (fa2FpVersionCafRequiresForCodingMainSeries == null) {
                throw new PSdZStateException(
                    PSdZErrorCodes.CAF__DOES_NOT_SUPPORT_MAIN_SERIES__,
                    new Object[] {SGBMID.valueOf(cafId).toHexString(), faMainSeries });
            }
            SGBMID fa2FpVersionFromFpGeneration = pEvaluationProperties.getFa2FpVersionFromFpGeneration();
            // The FP version check runs only when the properties carry a version from FP
            // generation; with none, no FP version is rejected.
            if (fa2FpVersionFromFpGeneration != null) {
                boolean isVersionActualAtLeastVersionRequired = isVersionActualAtLeastVersionRequired(fa2FpVersionFromFpGeneration, fa2FpVersionCafRequiresForCodingMainSeries);
                if (!isVersionActualAtLeastVersionRequired) {
                    throw new PSdZStateException(
                        PSdZErrorCodes.CAF__DOES_NOT_SUPPORT_FP_VERSION__OF__MININUM_REQUIRED_IS__,
                        new Object[] {SGBMID.valueOf(cafId).toHexString(), fa2FpVersionFromFpGeneration, faMainSeries, fa2FpVersionCafRequiresForCodingMainSeries });
                    }
            }
        }

        // prepare the evaluation document
        String faAsXmlString = pEvaluationProperties.getFaXml();
        String fpAsXmlString = pEvaluationProperties.getFpXml();
        Properties psdzProperties = pEvaluationProperties.getPsdzProperties();
        // The FA and FP XML strings and the properties are merged into one string that both
        // key-expression and function evaluation read.
        String evaluationDocument = EvaluationPreparationUtil.createEvaluationDocument(faAsXmlString, fpAsXmlString, psdzProperties);

        // evaluate key expressions
        Map<String, String> keyExpressions;
        if (codingMainSeries != null) {
            keyExpressions = mKeyExpressionEvaluator.evaluateKeyExpressions(pCaf, evaluationDocument, codingMainSeries);
        } else {
            // No main series given: there are no key expressions to evaluate.
            keyExpressions = new HashMap<>();
        }

        // evaluate coding functions
        CafEvaluationMode cafEvaluationMode = pEvaluationProperties.getCafEvaluationMode();
        // The key expressions from the previous step, the CAF default value and the CAF id feed
        // this call; the last argument is always null here.
        CodingFunctionsEvaluationResult codingFunctionsEvaluationResult = mFunctionEvaluationManager.evaluateFunctions(pCaf, evaluationDocument, codingMainSeries,
            keyExpressions, cafEvaluationMode, defVal, SGBMID.valueOf(cafId), null);

        // build result structure; note datatype conversion
        Ncd2TO evaluatedNcds = new Ncd2TO(ByteUtil.integerArrayToByteArray(codingFunctionsEvaluationResult.getUserData()),
            codingArea, cafId, version, signatureLength, obdCrc32DefaultValue,
            codingFunctionsEvaluationResult.getObdRelevantBytes(), false);

        return evaluatedNcds;
    }

    /**
     * Compares main, then sub, then patch version, and decides at the first level that differs:
     * actual 2.3.0 against required 2.1.5 passes because 3 > 1, 2.1.4 against 2.1.5 fails because
     * 4 < 5, and equal versions pass through the final >=.
     */
    private static boolean isVersionActualAtLeastVersionRequired(SGBMID pVersionActual, SGBMID pVersionRequired) {
        if (pVersionActual.getMainVersionAsInt() != pVersionRequired.getMainVersionAsInt()) {
            return pVersionActual.getMainVersionAsInt() > pVersionRequired.getMainVersionAsInt();
        }
        if (pVersionActual.getSubVersionAsInt() != pVersionRequired.getSubVersionAsInt()) {
            return pVersionActual.getSubVersionAsInt() > pVersionRequired.getSubVersionAsInt();
        }
        return pVersionActual.getPatchVersionAsInt() >= pVersionRequired.getPatchVersionAsInt();
    }

    /** {@inheritDoc} */
    @Override
    public void prepareCafEvaluationWithVehicleAndCodesyslib(ConnectionInternal pConnection, ECUIdentifier pEcuIdentifier) {
        // The codesyslib is prepared before the vehicle operations that are bound to the given
        // connection and ECU.
        mClassloadingBA.prepareCodesyslib();
        mClassloadingBA.prepareNcdVehicleOperations(pConnection, pEcuIdentifier);

    }

    /** {@inheritDoc} */
    @Override
    public void finishCafEvaluationWithVehicle() {
        // Releases the vehicle operations that prepareCafEvaluationWithVehicleAndCodesyslib set
        // up.
        mClassloadingBA.releaseNcdVehicleOperations();
    }

    /** {@inheritDoc} */
    @Override
    public Ncd2TO evaluateFdl(String pFdl, Caf2EvaluationProperties pEvaluationProperties) {
        Precondition.notNull(pFdl, "pFdl"); //$NON-NLS-1$
        Precondition.notNull(pEvaluationProperties, "pEvaluationProperties"); //$NON-NLS-1$

        // The parsed FDL then follows the CAF path unchanged, including its main-series and FP
        // checks.
        Document fdlDocument = mNcd2BA.getDocumentFromFdlXmlString(pFdl);
        return evaluateCaf(fdlDocument, pEvaluationProperties);
    }
}
