/*
 * Builds a CAF evaluator out of three parts: an XPath bulk evaluator working on an XML document
 * made from the FA, the FP and the PSdZ properties; a first stage over that evaluator; and a
 * second stage tied to the FP's main series. The overloads chain together: a coding type is mapped
 * to an evaluation mode, FA and FP are turned into a document string, and that string drives the
 * final overload. The XPath evaluator gets the ODX and CodeSysLib extension classes under the
 * prefixes "odx" and "sys".
 */
package com.torvatec.psdz.tasks.coding.ncd.internal.evaluation;

import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationInternal;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.tasks.coding.ncd.CafEvaluationMode;
import com.torvatec.psdz.tasks.coding.ncd.CafEvaluator;
import com.torvatec.psdz.tasks.coding.ncd.CafEvaluatorFactory;

import java.util.Properties;

/**
 * Compiles values from the passed FA and FP and passes them to a new XPath evaluator.
 */
public class CafEvaluatorFactoryImpl implements CafEvaluatorFactory {

    /**
     * Registered under the CODESYSLIB_NAMESPACE prefix in createXPathEvaluator, so expressions can
     * call it as sys: functions.
     */
    private static final String CODESYSLIB_EXTENSION = "com.torvatec.psdz.caf.external.CodeSysLib";

    private static final String CODESYSLIB_NAMESPACE = "sys";

    /**
     * Loaded by class name in the same way as CODESYSLIB_EXTENSION and bound to the "odx" prefix.
     */
    private static final String ODX_EXTENSION = XPathOdxExtension.class.getName();

    private static final String ODX_NAMESPACE = "odx";

    private final ConfigurationInternal mConfiguration;

    private final NcdVehicleOperations mNcdVehicleOperations;

    public CafEvaluatorFactoryImpl(ConfigurationInternal pConfiguration, NcdVehicleOperations pNcdVehicleOperations) {
        mConfiguration = pConfiguration;
        mNcdVehicleOperations = pNcdVehicleOperations;
    }

    @Override
    public CafEvaluator createCafEvaluator(FA pFa, FP pFp, CafEvaluationMode pMode) {
        String evaluationDocument = createEvaluationDocument(pFa, pFp);
        return createCafEvaluator(evaluationDocument, pFp, pMode);
    }

    @Override
    public CafEvaluator createCafEvaluator(FA pFa, FP pFp, CodingType pCodingType) {
        CafEvaluationMode mode = getMode(pCodingType);
        return createCafEvaluator(pFa, pFp, mode);
    }

    @Override
    public CafEvaluator createCafEvaluator(String pEvaluationDocument, FP pFp, CafEvaluationMode pMode) {
        XPathBulkEvaluator xPathEvaluator = createXPathEvaluator(pEvaluationDocument);
        CafEvaluatorFirstStage pFirstStage = createFirstStage(xPathEvaluator);
        // With a null FP the second stage gets a null main series. FP is still passed to
        // CafEvaluatorImpl as null.
        CafEvaluatorSecondStage pSecondStage = createSecondStage(pFp != null ? pFp.getBaureihenverbund() : null);
        return new CafEvaluatorImpl(pFirstStage, pSecondStage, mNcdVehicleOperations, mConfiguration, pFp, pMode);
    }

    private String createEvaluationDocument(FA pFa, FP pFp) {
        // If either FA or FP is missing, the PSdZ properties are left out as well, and the
        // document is just an empty root.
        if (pFa == null || pFp == null) {
            return "<DATA/>";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("<DATA>").append(pFa.getAsXML()).append(pFp.getAsXML());
        // Add the PSdZ properties as elements
        Properties codProp = mConfiguration.getPSdZProperties();
        Object[] keys = codProp.keySet().toArray();
        for (Object key : keys) {
            // Each property becomes an element named after its key, for example key "a" with value
            // "b" gives "<a>b</a>". Keys and values are cast to String.
            sb.append('<').append((String) key).append('>').append((String) codProp.get(key));
            sb.append("</").append((String) key).append('>');
        }
        sb.append("</DATA>");
        // Removes the XML declarations that the FA and FP XML can carry. A declaration anywhere
        // but at the start of a document is not well formed.
        String res = sb.toString().replaceAll("\\Q<?xml version=\"1.0\" encoding=\"UTF-8\"?>\\E", "");
        // Removes default namespace declarations so that unprefixed XPath names match the FA and
        // FP elements. Inside a default namespace they would match nothing.
        res = res.replaceAll("xmlns=\"[^\"]+\"", "");
        return res;
    }

    private static CafEvaluatorFirstStage createFirstStage(XPathBulkEvaluator pXPathEvaluator) {
        return new CafEvaluatorFirstStage(pXPathEvaluator);
    }

    private CafEvaluatorSecondStage createSecondStage(String pMainSeries) {
        return new CafEvaluatorSecondStage(mNcdVehicleOperations, pMainSeries);
    }

    private static XPathBulkEvaluatorImpl createXPathEvaluator(String pEvaluationDocument) {
        XPathBulkEvaluatorImpl xPathEvaluator = new XPathBulkEvaluatorImpl(pEvaluationDocument, createXsltBuilder());
        xPathEvaluator.addExtension(ODX_NAMESPACE, ODX_EXTENSION);
        xPathEvaluator.addExtension(CODESYSLIB_NAMESPACE, CODESYSLIB_EXTENSION);
        return xPathEvaluator;
    }

    private static XPathBulkXsltBuilder createXsltBuilder() {
        return new XPathBulkXsltBuilder();
    }

    /**
     * FA maps to WITH_VEHICLE, SHIPMENT to DEFAULT and FDL to FROM_FDL. Every other value, null
     * included, throws.
     */
    private static CafEvaluationMode getMode(CodingType pCodingType) {
        if (pCodingType == CodingType.FA) {
            return CafEvaluationMode.WITH_VEHICLE;
        } else if (pCodingType == CodingType.SHIPMENT) {
            return CafEvaluationMode.DEFAULT;
        } else if (pCodingType == CodingType.FDL) {
            return CafEvaluationMode.FROM_FDL;
        } else {
            throw new PSdZStateException(PSdZErrorCodes.UNSUPPORTED_CODING_TYPE__, pCodingType);
        }
    }
}
