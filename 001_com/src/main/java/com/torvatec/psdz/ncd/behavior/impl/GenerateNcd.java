/*
 * Generates NCD arrays either from CAFs named by SGBMIDs or from FDLs. For each input it asks the
 * common coding service for the coding version and picks a path: version 1 items go through one
 * CafEvaluator built per call, and version 2 items go through the Caf2 evaluator. Version 2 output
 * (Ncd2TO) is then converted to NCD. Each output slot matches its input slot by index. All
 * collaborators are final and set once in the constructor.
 */
package com.torvatec.psdz.ncd.behavior.impl;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.coding.coding1.ba.CafEvaluator;
import com.torvatec.psdz.coding.coding1.data.CafInternal;
import com.torvatec.psdz.coding.coding1.spec.CafEvaluatorFactory;
import com.torvatec.psdz.coding.coding1.spec.CafReader;
import com.torvatec.psdz.coding.coding2.spec.Caf2EvaluatorBCI;
import com.torvatec.psdz.coding.coding2.spec.to.Caf2EvaluationProperties;
import com.torvatec.psdz.coding.coding2.spec.to.Ncd2TO;
import com.torvatec.psdz.coding.common.data.CafEvaluationMode;
import com.torvatec.psdz.coding.common.data.CodingVersion;
import com.torvatec.psdz.coding.common.spec.CommonCodingServiceBCI;
import com.torvatec.psdz.coding.common.util.Caf2EvaluationPropertiesFactory;
import com.torvatec.psdz.common.base.ByteUtil;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import org.w3c.dom.Document;

public class GenerateNcd {

	private final CafReader mCafReader;
	private final CafEvaluatorFactory mCafEvaluatorFactory;
	private final CommonCodingServiceBCI mCommonCodingService;
	private final Caf2EvaluatorBCI mCaf2Evaluator;
	private final ConfigurationBCI mConfiguration;


	public GenerateNcd(CafReader pCafReader, CafEvaluatorFactory pCafEvaluatorFactory, CommonCodingServiceBCI pCommonCodingService, Caf2EvaluatorBCI pCaf2Evaluator, ConfigurationBCI pConfiguration) {
		this.mCafReader = pCafReader;
		this.mCafEvaluatorFactory = pCafEvaluatorFactory;
		this.mCommonCodingService = pCommonCodingService;
		this.mCaf2Evaluator = pCaf2Evaluator;
		this.mConfiguration = pConfiguration;
	}

	/**
	 * FA and FP are null here, so version 1 CAFs are read without a development series.
	 */
	public NCD[] generateNcdSpecial(SGBMID[] pSGBMIDs) {
		return generateNcd(pSGBMIDs, null, null, CafEvaluationMode.SPECIAL);
	}

	public NCD[] generateNoVehicleNcd(SGBMID[] pSGBMIDs, FA pFA, FP pFP) {
		return generateNcd(pSGBMIDs, pFA, pFP, CafEvaluationMode.NO_VEHICLE);
	}

	/**
	 * One version 1 evaluator is built up front and shared by all FDLs; result[i] comes from
	 * pFDLs[i].
	 */
	public NCD[] generateNcdFromFdl(FA pFA, FP pFP, FDL[] pFDLs) {
		CafEvaluator caf1Evaluator = mCafEvaluatorFactory.createCafEvaluator(pFA, pFP, CafEvaluationMode.FROM_FDL);

		NCD[] result = new NCD[pFDLs.length];
		for (int i = 0; i < pFDLs.length; i++) {
			CodingVersion cafVersion = mCommonCodingService.getCodingVersionOf(pFDLs[i]);
			switch (cafVersion) {
			case CODING_VERSION_1: //$FALL-THROUGH$
			// Here UNKNOWN is evaluated as version 1, whereas the SGBMID path throws for any
			// version other than 1 or 2.
			case UNKNOWN:
				result[i] = caf1Evaluator.evaluate(pFDLs[i]);
				break;
			case CODING_VERSION_2: {
				// Properties are rebuilt for each version 2 FDL from the same FA, FP, FROM_FDL
				// mode and configuration.
				Caf2EvaluationProperties coding2Properties = Caf2EvaluationPropertiesFactory.prepareCaf2EvaluationProperties(pFA, pFP, CafEvaluationMode.FROM_FDL, mConfiguration.getPSdZProperties());
				result[i] = generateCoding2NcdsFromFdl(pFDLs[i], coding2Properties);
			}
			break;
			default:
				throw new PSdZArgumentException(PSdZErrorCodes.UNKNOWN_CODING_VERSION__, new Object[] { cafVersion });
			}
		}
		return result;
	}

	/**
	 * Example: SGBMIDs [a (version 1), b (version 2)] give result[0] from caf1Evaluator and
	 * result[1] from the Caf2 path. An exception on any entry aborts the whole call, so no partial
	 * array is returned.
	 */
	private NCD[] generateNcd(SGBMID[] pSGBMIDs, FA pFA, FP pFP, CafEvaluationMode pGenerationMode) {
		Precondition.notNull(pSGBMIDs, "pSGBMIDs"); //$NON-NLS-1$
		// The evaluator is created even when the array is empty or every entry is version 2.
		CafEvaluator caf1Evaluator = mCafEvaluatorFactory.createCafEvaluator(pFA, pFP, pGenerationMode);

		NCD[] result = new NCD[pSGBMIDs.length];
		for (int i = 0; i < pSGBMIDs.length; i++) {
			CodingVersion codingVersion = mCommonCodingService.getCodingVersionOfCaf(pSGBMIDs[i]);
			switch (codingVersion) {
			case CODING_VERSION_1:
				result[i] = generateCoding1Ncds(pSGBMIDs[i], pFA, caf1Evaluator);
				break;
			case CODING_VERSION_2:
				result[i] = generateCoding2Ncds(pSGBMIDs[i], pFA, pFP, pGenerationMode);
				break;
			default:
				// Reached for UNKNOWN and any other non-1/2 version.
				throw new PSdZArgumentException(PSdZErrorCodes.UNKNOWN_CODING_VERSION__, new Object[] { codingVersion });
			}
		}
		return result;
	}

	private NCD generateCoding1Ncds(SGBMID pCafSgbmId, FA pFA, CafEvaluator pCafEvaluator) {
		CafInternal caf;
		// The development series is passed only when an FA exists, for example not in SPECIAL
		// mode; the third reader argument is always null.
		if (pFA != null) {
			caf = mCafReader.getCaf(pCafSgbmId, pFA.getEntwicklungsbaureihe(), null);
		} else {
			caf = mCafReader.getCaf(pCafSgbmId, null, null);
		}

		return pCafEvaluator.evaluate(caf);
	}

	/**
	 * The CAF is decrypted first, then evaluated between
	 * prepareCafEvaluationWithVehicleAndCodesyslib (called with two nulls) and
	 * finishCafEvaluationWithVehicle; keep that bracketing order.
	 */
	private NCD generateCoding2Ncds(SGBMID pSgbmid, FA pFA, FP pFP, CafEvaluationMode pGenerationMode) {
		Caf2EvaluationProperties coding2Properties = Caf2EvaluationPropertiesFactory.prepareCaf2EvaluationProperties(pFA, pFP, pGenerationMode, mConfiguration.getPSdZProperties());
		Document decryptedCaf = mCommonCodingService.getDecryptedCaf(pSgbmid);
		mCaf2Evaluator.prepareCafEvaluationWithVehicleAndCodesyslib(null, null);
		Ncd2TO evaluatedCaf = mCaf2Evaluator.evaluateCaf(decryptedCaf, coding2Properties);
		mCaf2Evaluator.finishCafEvaluationWithVehicle();
		NCD ncd = createNcdFromNcd2To(evaluatedCaf);
		return ncd;
	}

	/**
	 * The FDL path evaluates the FDL's XML directly, with no decryption and no prepare or finish
	 * calls around it.
	 */
	private NCD generateCoding2NcdsFromFdl(FDL pFdl, Caf2EvaluationProperties pCoding2Properties) {
		Ncd2TO evaluatedCaf = mCaf2Evaluator.evaluateFdl(pFdl.getAsXML(), pCoding2Properties);
		NCD ncd = createNcdFromNcd2To(evaluatedCaf);
		return ncd;
	}

	/**
	 * Copies each Ncd2TO field into the NCD constructor; only the OBD-relevant bytes are
	 * converted, from an integer array to a byte array via ByteUtil.
	 */
	private static NCD createNcdFromNcd2To(Ncd2TO pEvaluatedCaf) {
		NCD ncd = new NCD(pEvaluatedCaf.getUserData(), pEvaluatedCaf.getCodingArea(), pEvaluatedCaf.getVersion(),
				pEvaluatedCaf.getObdCrc32DefaultValue(), pEvaluatedCaf.getSignatureLength(),
				ByteUtil.integerArrayToByteArray(pEvaluatedCaf.getObdRelevantBytes()), pEvaluatedCaf.getCafId(),
				pEvaluatedCaf.isSigned());
		return ncd;
	}

}
