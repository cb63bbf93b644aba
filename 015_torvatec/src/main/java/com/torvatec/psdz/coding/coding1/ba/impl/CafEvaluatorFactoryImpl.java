/*
 * Builds CafEvaluatorImpl instances for CAF evaluation. Each build first merges the FA and FP XML
 * with the PSdZ properties into one evaluation document, wraps that document in a new XPath bulk
 * evaluator with the odx and sys extensions registered, and hands it to the first evaluation
 * stage. The second stage gets the FP's getBaureihenverbund value, and the configuration, NCD
 * vehicle operations and SAD objects given to the constructor are shared by every evaluator it
 * builds.
 */
package com.torvatec.psdz.coding.coding1.ba.impl;

import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.RequestNcd;
import com.torvatec.psdz.coding.coding1.ba.CafEvaluator;
import com.torvatec.psdz.coding.coding1.spec.CafEvaluatorFactory;
import com.torvatec.psdz.coding.common.ba.NcdVehicleOperationsBA;
import com.torvatec.psdz.coding.common.data.CafEvaluationMode;
import com.torvatec.psdz.coding.common.util.EvaluationPreparationUtil;
import com.torvatec.psdz.sad.bci.SadBCI;

import java.util.Map;
import java.util.Properties;

public class CafEvaluatorFactoryImpl implements CafEvaluatorFactory {

	/**
	 * Each namespace prefix is registered with its extension class name in createXPathEvaluator;
	 * the class names are given as strings rather than class references.
	 */
	private static final String CODESYSLIB_EXTENSION = "com.torvatec.psdz.caf.external.CodeSysLib";
	private static final String CODESYSLIB_NAMESPACE = "sys";
	private static final String ODX_EXTENSION = XPathOdxExtension.class.getName();
	private static final String ODX_NAMESPACE = "odx";

	private final ConfigurationBCI mConfiguration;
	private final NcdVehicleOperationsBA mNcdVehicleOperations;
	private final SadBCI mSad;

	public CafEvaluatorFactoryImpl(ConfigurationBCI pConfiguration, NcdVehicleOperationsBA pNcdVehicleOperations,
			SadBCI pSad) {
		mConfiguration = pConfiguration;
		mNcdVehicleOperations = pNcdVehicleOperations;
		mSad = pSad;
	}

	/**
	 * This overload passes no NCD map to the evaluator and takes the evaluation mode straight from
	 * the caller.
	 */
	@Override
	public CafEvaluator createCafEvaluator(FA pFa, FP pFp, CafEvaluationMode pMode) {
		final String evaluationDocument = createEvaluationDocument(pFa, pFp);
		return createCafEvaluator(evaluationDocument, pFp, null, pMode);
	}

	/**
	 * Here the mode is derived from the coding type through CafEvaluationMode.getMode, and the map
	 * from request to NCD is handed on unchanged to the evaluator.
	 */
	@Override
	public CafEvaluator createCafEvaluator(FA pFa, FP pFp, Map<RequestNcd, NCD> pMapCafBtldSgbmidToNcd,
			CodingType pCodingType) {
		final CafEvaluationMode mode = CafEvaluationMode.getMode(pCodingType);
		final String evaluationDocument = createEvaluationDocument(pFa, pFp);
		return createCafEvaluator(evaluationDocument, pFp, pMapCafBtldSgbmidToNcd, mode);
	}

	private CafEvaluator createCafEvaluator(String pEvaluationDocument, FP pFp,
			Map<RequestNcd, NCD> pMapCafBtldSgbmidToNcd, CafEvaluationMode pMode) {
		final XPathBulkEvaluator xPathEvaluator = createXPathEvaluator(pEvaluationDocument);
		final CafEvaluatorFirstStage pFirstStage = createFirstStage(xPathEvaluator);
		// A null FP gives the second stage a null main series; FA and FP may both be null at this
		// point because createEvaluationDocument then passes null XML strings on.
		final CafEvaluatorSecondStage pSecondStage = createSecondStage(pFp != null ? pFp.getBaureihenverbund() : null);
		return new CafEvaluatorImpl(pFirstStage, pSecondStage, mNcdVehicleOperations, mConfiguration, pFp,
				pMapCafBtldSgbmidToNcd, pMode, mSad);
	}

	/**
	 * A null FA or FP leaves its XML string null, and combining the two strings with the
	 * properties is left entirely to EvaluationPreparationUtil.
	 */
	private String createEvaluationDocument(FA pFa, FP pFp) {
		String faAsXmlString = null;
		if (pFa != null) {
			faAsXmlString = pFa.getAsXML();
		}

		String fpAsXmlString = null;
		if (pFp != null) {
			fpAsXmlString = pFp.getAsXML();
		}

		final Properties codProp = mConfiguration.getPSdZProperties();
		final String evaluationDocument = EvaluationPreparationUtil.createEvaluationDocument(faAsXmlString,
				fpAsXmlString, codProp);
		return evaluationDocument;
	}

	private static CafEvaluatorFirstStage createFirstStage(XPathBulkEvaluator pXPathEvaluator) {
		return new CafEvaluatorFirstStage(pXPathEvaluator);
	}

	private static CafEvaluatorSecondStage createSecondStage(String pMainSeries) {
		return new CafEvaluatorSecondStage(pMainSeries);
	}

	/**
	 * A fresh XPath evaluator is made for every evaluator built, so neither the document nor the
	 * extension registrations are shared between evaluators.
	 */
	private static XPathBulkEvaluatorImpl createXPathEvaluator(String pEvaluationDocument) {
		final XPathBulkEvaluatorImpl xPathEvaluator = new XPathBulkEvaluatorImpl(pEvaluationDocument,
				createXsltBuilder());
		xPathEvaluator.addExtension(ODX_NAMESPACE, ODX_EXTENSION);
		xPathEvaluator.addExtension(CODESYSLIB_NAMESPACE, CODESYSLIB_EXTENSION);
		return xPathEvaluator;
	}

	private static XPathBulkXsltBuilder createXsltBuilder() {
		return new XPathBulkXsltBuilder();
	}
}
