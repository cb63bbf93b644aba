/*
 * Builds CafEvaluator instances that run a two-stage evaluation over one combined XML document.
 * Each public method turns the FA and FP into XML and merges them with the configured properties
 * into that document. The document is then wrapped in an XPath bulk evaluator with two extension
 * prefixes registered. The first stage gets that XPath evaluator, the second stage gets the FP's
 * main series, and both go into a CafEvaluatorImpl together with the configuration and NCD
 * operations held by the factory. Nothing is cached, so every call builds fresh evaluators and a
 * fresh document.
 */
package com.torvatec.psdz.coding.coding1.ba.impl;

import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.coding.coding1.ba.CafEvaluator;
import com.torvatec.psdz.coding.coding1.spec.CafEvaluatorFactory;
import com.torvatec.psdz.coding.common.ba.NcdVehicleOperationsBA;
import com.torvatec.psdz.coding.common.data.CafEvaluationMode;
import com.torvatec.psdz.coding.common.util.EvaluationPreparationUtil;

import java.util.Map;
import java.util.Properties;

public class CafEvaluatorFactoryImpl implements CafEvaluatorFactory
{
    
    /**
     * This extension class is named only as a string, unlike the ODX one taken from a class
     * literal, so renaming that class is not caught at compile time.
     */
    private static final String CODESYSLIB_EXTENSION = "com.torvatec.psdz.caf.external.CodeSysLib";
    private static final String CODESYSLIB_NAMESPACE = "sys";
    private static final String ODX_EXTENSION = XPathOdxExtension.class.getName();
    private static final String ODX_NAMESPACE = "odx";
    
    private final ConfigurationBCI mConfiguration;
    private final NcdVehicleOperationsBA mNcdVehicleOperations;
    
    public CafEvaluatorFactoryImpl(ConfigurationBCI pConfiguration, NcdVehicleOperationsBA pNcdVehicleOperations)
    {
        mConfiguration = pConfiguration;
        mNcdVehicleOperations = pNcdVehicleOperations;
    }
    
    @Override
    public CafEvaluator createCafEvaluator(FA pFa, FP pFp, CafEvaluationMode pMode)
    {
        String evaluationDocument = createEvaluationDocument(pFa, pFp);
        // No SGBMID-to-NCD map is passed here; only the overload taking a coding type supplies
        // one.
        return createCafEvaluator(evaluationDocument, pFp, null, pMode);
    }
    
    @Override
    public CafEvaluator createCafEvaluator(FA pFa, FP pFp, Map<SGBMID, NCD> pMapSgbmidToNcdfinal,
                                           CodingType pCodingType)
    {
        // The coding type decides the evaluation mode, which later selects between NCD lookup and
        // NCD generation in the evaluator.
        CafEvaluationMode mode = CafEvaluationMode.getMode(pCodingType);
        
        String evaluationDocument = createEvaluationDocument(pFa, pFp);
        return createCafEvaluator(evaluationDocument, pFp, pMapSgbmidToNcdfinal, mode);
    }
    
    private CafEvaluator createCafEvaluator(String pEvaluationDocument, FP pFp, Map<SGBMID, NCD> pMapSgbmidToNcd,
                                            CafEvaluationMode pMode)
    {
        XPathBulkEvaluator xPathEvaluator = createXPathEvaluator(pEvaluationDocument);
        CafEvaluatorFirstStage pFirstStage = createFirstStage(xPathEvaluator);
        // With no FP the second stage gets a null main series instead of failing here.
        CafEvaluatorSecondStage pSecondStage = createSecondStage(pFp != null ? pFp.getBaureihenverbund() : null);
        return new CafEvaluatorImpl(pFirstStage, pSecondStage, mNcdVehicleOperations, mConfiguration, pFp,
            pMapSgbmidToNcd, pMode);
    }
    
    private String createEvaluationDocument(FA pFa, FP pFp)
    {
        String faAsXmlString = null;
        // FA and FP are each optional; a missing one reaches the preparation utility as a null XML
        // string.
        if (pFa != null)
        {
            faAsXmlString = pFa.getAsXML();
        }
        String fpAsXmlString = null;
        if (pFp != null)
        {
            fpAsXmlString = pFp.getAsXML();
        }
        Properties codProp = mConfiguration.getPSdZProperties();
        
        String evaluationDocument = EvaluationPreparationUtil.createEvaluationDocument(faAsXmlString, fpAsXmlString,
            codProp);
        return evaluationDocument;
    }
    
    private static CafEvaluatorFirstStage createFirstStage(XPathBulkEvaluator pXPathEvaluator)
    {
        return new CafEvaluatorFirstStage(pXPathEvaluator);
    }
    
    private static CafEvaluatorSecondStage createSecondStage(String pMainSeries)
    {
        return new CafEvaluatorSecondStage(pMainSeries);
    }
    
    private static XPathBulkEvaluatorImpl createXPathEvaluator(String pEvaluationDocument)
    {
        XPathBulkEvaluatorImpl xPathEvaluator = new XPathBulkEvaluatorImpl(pEvaluationDocument, createXsltBuilder());
        // Both prefixes are registered before the evaluator is handed to the first stage, so
        // expressions evaluated later can use them.
        xPathEvaluator.addExtension(ODX_NAMESPACE, ODX_EXTENSION);
        xPathEvaluator.addExtension(CODESYSLIB_NAMESPACE, CODESYSLIB_EXTENSION);
        return xPathEvaluator;
    }
    
    private static XPathBulkXsltBuilder createXsltBuilder()
    {
        return new XPathBulkXsltBuilder();
    }
    
}
