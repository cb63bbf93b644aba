/*
 * Turns a CAF document plus vehicle order and equipment data into an NCD transfer object.
 * evaluateCaf reads the CAF header values and checks that the CAF supports the requested main
 * series and that the supplied FA2FP version is new enough. It then evaluates key expressions and
 * coding functions against a document built from FA, FP and properties, and for coding version 3
 * re-checks the result through the NCD validator. evaluateFdl parses an FDL string and runs the
 * same path, while evaluateFwl evaluates FWL functions on a decrypted CAF without the series
 * checks. The prepare method sets up codesyslib and vehicle operations for one connection and ECU,
 * and finish releases them.
 */
package com.torvatec.psdz.coding.common.bf;

import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.coding.coding2.ba.ClassLoadingBA;
import com.torvatec.psdz.coding.coding2.ba.CodingFunctionEvaluationManagerBA;
import com.torvatec.psdz.coding.coding2.ba.KeyExpressionEvaluatorBA;
import com.torvatec.psdz.coding.coding2.bf.to.CodingFunctionsEvaluationResult;
import com.torvatec.psdz.coding.coding2.data.FWL;
import com.torvatec.psdz.coding.coding3.spec.ValidateNcdBCI;
import com.torvatec.psdz.coding.common.CodingConstants;
import com.torvatec.psdz.coding.common.ba.CafXmlExtractorBA;
import com.torvatec.psdz.coding.common.ba.NcdCommonServiceBA;
import com.torvatec.psdz.coding.common.data.CafEvaluationMode;
import com.torvatec.psdz.coding.common.data.CodingVersion;
import com.torvatec.psdz.coding.common.spec.CafEvaluatorBCI;
import com.torvatec.psdz.coding.common.spec.CommonCodingServiceBCI;
import com.torvatec.psdz.coding.common.spec.to.AdvancedNcdTO;
import com.torvatec.psdz.coding.common.spec.to.CafEvaluationProperties;
import com.torvatec.psdz.coding.common.util.EvaluationPreparationUtil;
import com.torvatec.psdz.common.base.ByteUtil;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

public class CafEvaluatorBF implements CafEvaluatorBCI {

	private static final Logger LOGGER = LoggerFactory.create();

	/**
	 * Computed once from the constant; evaluateCaf puts this array in place of the real CAF id in
	 * DEFAULT and SPECIAL modes.
	 */
	private static final byte[] DEFAULT_CAF_ID_AS_BYTES = CodingConstants.DEFAULT_CAF_ID.getAsBytes();

	private final CafXmlExtractorBA mCafXmlExtractor;

	private final KeyExpressionEvaluatorBA mKeyExpressionEvaluator;

	private final CodingFunctionEvaluationManagerBA mFunctionEvaluationManager;

	private final ClassLoadingBA mClassloadingBA;
	
	private final NcdCommonServiceBA mNcdCommonServiceBA;
	
	private final CommonCodingServiceBCI mCommonCodingService;
	
	private final ValidateNcdBCI mValidateNcdBCI;

	protected CafEvaluatorBF(CafXmlExtractorBA pCafXmlExtractorBA,
                             KeyExpressionEvaluatorBA pKeyExpressionEvaluatorBA, CodingFunctionEvaluationManagerBA pFunctionEvaluator,
                             ClassLoadingBA pClassloadingBA, CommonCodingServiceBCI pCommonCodingService, NcdCommonServiceBA pNcdCommonServiceBA,
                             ValidateNcdBCI pValidateNcdBCI) {
		mCafXmlExtractor = pCafXmlExtractorBA;
		mKeyExpressionEvaluator = pKeyExpressionEvaluatorBA;
		mFunctionEvaluationManager = pFunctionEvaluator;
		mClassloadingBA = pClassloadingBA;
		mCommonCodingService = pCommonCodingService;
		mNcdCommonServiceBA = pNcdCommonServiceBA;
		mValidateNcdBCI = pValidateNcdBCI;
	}

	@Override
	public synchronized AdvancedNcdTO evaluateCaf(Document pCaf, CafEvaluationProperties pEvaluationProperties) {
		Precondition.notNull(pCaf, "pCaf"); //$NON-NLS-1$
		Precondition.notNull(pEvaluationProperties, "pEvaluationProperties"); //$NON-NLS-1$

		// Header values are read before any mode handling, so the error messages below show the
		// real CAF id even when the id is later replaced by the default one.
		byte[] cafId = mCafXmlExtractor.readCafId(pCaf);
		String version = mCommonCodingService.readCafVersion(pCaf);
		int codingArea = mCafXmlExtractor.readCodingArea(pCaf);
		int signatureLength = mCafXmlExtractor.readSignatureLength(pCaf);
		int defVal = mCafXmlExtractor.readDefValue(pCaf);
		String obdCrc32DefaultValue = mCafXmlExtractor.readObdCrc32Default(pCaf);
		byte[] structureHash = mCafXmlExtractor.readStructHash(pCaf);
		String mainSeries = pEvaluationProperties.getMainSeries();
		// Stays null when no main series is given. That skips all series checks and leaves the key
		// expression map empty.
		String codingMainSeries = null;

		if (null != mainSeries) {
			// Maps the vehicle main series to the series the CAF codes for; if there is no
			// mapping, the CAF cannot serve this vehicle.
			codingMainSeries = mFunctionEvaluationManager.findCodingMainSeriesFor(mainSeries, pCaf);
			if (null == codingMainSeries) {
				throw new PSdZStateException(PSdZErrorCodes.CAF__DOES_NOT_SUPPORT_MAIN_SERIES__,
						new Object[] {SGBMID.valueOf(cafId).toHexString(), mainSeries});
			}

			SGBMID fa2FpVersionCafRequiresForCodingMainSeries = mCafXmlExtractor
					.readMinFa2FpVersionRequiredFor(codingMainSeries, pCaf);
			// A CAF that names the coding series but gives no minimum FA2FP version is rejected
			// with the same unsupported-series error.
			if (null == fa2FpVersionCafRequiresForCodingMainSeries) {
				throw new PSdZStateException(PSdZErrorCodes.CAF__DOES_NOT_SUPPORT_MAIN_SERIES__,
						new Object[] {SGBMID.valueOf(cafId).toHexString(), mainSeries});
			}

			SGBMID fa2FpVersionFromFpGeneration = pEvaluationProperties.getFa2FpVersionFromFpGeneration();
			// The version check is optional: without an FP generation version, the CAF is accepted
			// for the series as it is.
			if (null != fa2FpVersionFromFpGeneration) {
				boolean isVersionActualAtLeastVersionRequired = isVersionActualAtLeastVersionRequired(
						fa2FpVersionFromFpGeneration, fa2FpVersionCafRequiresForCodingMainSeries);
				if (!isVersionActualAtLeastVersionRequired) {
					throw new PSdZStateException(PSdZErrorCodes.CAF__DOES_NOT_SUPPORT_FP_VERSION__OF__MININUM_REQUIRED_IS__,
							new Object[] {SGBMID.valueOf(cafId).toHexString(), fa2FpVersionFromFpGeneration, mainSeries,
							fa2FpVersionCafRequiresForCodingMainSeries});
				}
			}
		}

		String faAsXmlString = pEvaluationProperties.getFaXml();
		String fpAsXmlString = pEvaluationProperties.getFpXml();
		Properties psdzProperties = pEvaluationProperties.getPsdzProperties();

		// Merges FA, FP and the PSdZ properties into one evaluation document, which both
		// key-expression evaluation and function evaluation read.
		String evaluationDocument = EvaluationPreparationUtil.createEvaluationDocument(faAsXmlString, fpAsXmlString,
				psdzProperties);

		Map<String, String> keyExpressionsForCodingMainSeries;

		if (null != codingMainSeries) {
			keyExpressionsForCodingMainSeries = mKeyExpressionEvaluator.evaluateKeyExpressions(pCaf,
					evaluationDocument, codingMainSeries);
		} else {
			// Passes on an empty map rather than null when no coding series is known.
			keyExpressionsForCodingMainSeries = new HashMap<String, String>();
		}

		CafEvaluationMode cafEvaluationMode = pEvaluationProperties.getCafEvaluationMode();

		boolean cafEvaluationModeIsDefaultOrSpecial = false;
		// In DEFAULT and SPECIAL modes, the NCD carries the default CAF id instead of the one read
		// from the document, and this flag later skips validation.
		if (CafEvaluationMode.DEFAULT == cafEvaluationMode || CafEvaluationMode.SPECIAL == cafEvaluationMode) {
			cafId = DEFAULT_CAF_ID_AS_BYTES;
			cafEvaluationModeIsDefaultOrSpecial = true;
		}

		FP fp = new FP();
		// vpc stays null when there is no FP XML; the FP object is still created, empty, because
		// the validator receives it.
		byte[] vpc = null;
		if(fpAsXmlString != null) {
			fp.parseXML(fpAsXmlString);
			vpc = fp.getVpc();
		}
		// The SGBMID is built from cafId after the mode substitution, so the default modes are
		// evaluated under the default id.
		CodingFunctionsEvaluationResult codingFunctionsEvaluationResult = mFunctionEvaluationManager
				.evaluateFunctions(pCaf, evaluationDocument, codingMainSeries, keyExpressionsForCodingMainSeries,
						cafEvaluationMode, defVal, SGBMID.valueOf(cafId), vpc);
		AdvancedNcdTO evaluatedNcd = new AdvancedNcdTO(
				ByteUtil.integerArrayToByteArray(codingFunctionsEvaluationResult.getUserData()), codingArea, cafId,
				version, signatureLength, obdCrc32DefaultValue, codingFunctionsEvaluationResult.getObdRelevantBytes(),
				false, structureHash);

		// Validation runs only for coding version 3 in a mode other than DEFAULT, SPECIAL and
		// FROM_FDL_WITHOUT_FA; the mode must be non-null when this line is reached, because equals
		// is called on it.
		if (CodingVersion.CODING_VERSION_3.equals(CodingVersion.valueOfVersionPrefix(version))
				&& !cafEvaluationModeIsDefaultOrSpecial
				&& !cafEvaluationMode.equals(CafEvaluationMode.FROM_FDL_WITHOUT_FA)) {
			LOGGER.info("Coding 3: Validate NCD by redundant calculating.");
			// The validation outcome is only logged: a failed validation does not stop the NCD
			// from being returned.
			if (mValidateNcdBCI.verifyAdvancedNcdToAgainstCafAndFp(
					evaluatedNcd, pCaf, fp)) {
				LOGGER.info("Validation of NCD ended with success.");
			} else {
				LOGGER.info("Validation of NCD was _NOT_ successful.");
			}
		} else {
			LOGGER.info(
					"Skipping redundant calculation of NCD because coding version is not 3 or due to caf evaluation mode being default (shipment) or special.");

		}

		return evaluatedNcd;
	}

	/**
	 * Compares the two versions component by component and decides at the first component that
	 * differs; equality counts as enough only when all three components match. Example: actual
	 * 2.0.0 against required 1.9.9 returns true at the main version, while 1.4.2 against 1.4.3
	 * reaches the patch step and returns false because 2 < 3.
	 */
	private static boolean isVersionActualAtLeastVersionRequired(SGBMID pVersionActual, SGBMID pVersionRequired) {
		// compare main, sub and patch version in order of significance
		if (pVersionActual.getMainVersionAsInt() != pVersionRequired.getMainVersionAsInt()) {
			return pVersionActual.getMainVersionAsInt() > pVersionRequired.getMainVersionAsInt();
		} else {
			if (pVersionActual.getSubVersionAsInt() != pVersionRequired.getSubVersionAsInt()) {
				return pVersionActual.getSubVersionAsInt() > pVersionRequired.getSubVersionAsInt();
			} else {
				return pVersionActual.getPatchVersionAsInt() >= pVersionRequired.getPatchVersionAsInt();
			}
		}
	}

	@Override
	public void prepareCafEvaluationWithVehicleAndCodesyslib(ConnectionInternal pConnectionInternal,
			ECUIdentifier pEcuIdentifier) {
		// Prepares codesyslib before setting up vehicle operations for the given connection and
		// ECU.
		mClassloadingBA.prepareCodesyslib();
		mClassloadingBA.prepareNcdVehicleOperations(pConnectionInternal, pEcuIdentifier);
	}

	@Override
	public void finishCafEvaluationWithVehicle() {
		// Releases the vehicle operations that prepareCafEvaluationWithVehicleAndCodesyslib set
		// up.
		mClassloadingBA.releaseNcdVehicleOperations();
	}

	@Override
	public AdvancedNcdTO evaluateFdl(String pFdl, CafEvaluationProperties pEvaluationProperties) {
		Precondition.notNull(pFdl, "pFdl"); //$NON-NLS-1$
		Precondition.notNull(pEvaluationProperties, "pEvaluationProperties"); //$NON-NLS-1$
		// The parsed FDL document is treated exactly like a CAF, so the series checks, mode
		// handling and validation all apply to it.
		Document fdlDocument = mNcdCommonServiceBA.getDocumentFromFdlXmlString(pFdl);
		return this.evaluateCaf(fdlDocument, pEvaluationProperties);
	}

	@Override
	public AdvancedNcdTO evaluateFwl(FWL pFwl, CafEvaluationProperties pEvaluationProperties, Document pDecryptedCaf) {
		Precondition.notNull(pFwl, "pFwl"); //$NON-NLS-1$
		Precondition.notNull(pEvaluationProperties, "pEvaluationProperties"); //$NON-NLS-1$
		Precondition.notNull(pDecryptedCaf, "pDecryptedCaf"); //$NON-NLS-1$
		
		// Reads the same header values as evaluateCaf except the default value. It checks no main
		// series, never substitutes the default CAF id and does not validate, so this NCD always
		// carries the real CAF id.
		byte[] cafId = mCafXmlExtractor.readCafId(pDecryptedCaf);
		String version = mCommonCodingService.readCafVersion(pDecryptedCaf);
		int codingArea = mCafXmlExtractor.readCodingArea(pDecryptedCaf);
		int signatureLength = mCafXmlExtractor.readSignatureLength(pDecryptedCaf);
		String obdCrc32DefaultValue = mCafXmlExtractor.readObdCrc32Default(pDecryptedCaf);
		byte[] structureHash = mCafXmlExtractor.readStructHash(pDecryptedCaf);
		CodingFunctionsEvaluationResult codingFunctionsEvaluationResult = mFunctionEvaluationManager.evaluateFwlFunctions(pDecryptedCaf, pFwl,
				pEvaluationProperties.getCafEvaluationMode());
		
		return new AdvancedNcdTO(
				ByteUtil.integerArrayToByteArray(codingFunctionsEvaluationResult.getUserData()), codingArea, cafId,
				version, signatureLength, obdCrc32DefaultValue,
				codingFunctionsEvaluationResult.getObdRelevantBytes(), false, structureHash);
	}
}
