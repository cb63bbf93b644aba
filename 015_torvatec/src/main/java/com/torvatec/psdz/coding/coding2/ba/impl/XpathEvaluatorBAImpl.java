package com.torvatec.psdz.coding.coding2.ba.impl;

import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.coding.coding1.ba.impl.XPathOdxExtension;
import com.torvatec.psdz.coding.coding2.ba.XpathEvaluatorBA;
import com.torvatec.psdz.coding.common.util.KeyExpressionHandler;
import com.torvatec.psdz.common.base.ByteUtil;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Map;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.xml.sax.InputSource;

/**
 * Evaluates XPath conditions and XSLT-based coding functions. Every failure reaches the caller as
 * a PSdZStateException.
 */
public class XpathEvaluatorBAImpl implements XpathEvaluatorBA {
    /** Synchronization lock object for {@link XPath} evaluator. */
    private static final Object XPATH_EVAL_LOCK = new Object();

    /** Extension namespace for codesyslib. */
    private static final String CODESYSLIB_EXTENSION = "com.torvatec.psdz.caf.external.CodeSysLib";
    /** Namespace of the extension for codesyslib. */
    private static final String CODESYSLIB_NAMESPACE = "sys";
    /** Extension namespace for odx. */
    private static final String ODX_EXTENSION = XPathOdxExtension.class.getName();
    /** Namespace of the extension for odx. */
    private static final String ODX_NAMESPACE = "odx";

    /** Replacement string of XSLT expression to inject as select. */
    private static final String XSL_EXPRESSION_PLACEHOLDER = "XSL_PLACEHOLDER";
    /** XSLT template for codesyslib functions. */
    private static final String CODESYSLIB_XSLT_TEMPLATE = "<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\">"
            + "<xsl:output method=\"text\" version=\"1.0\" encoding=\"UTF-8\" indent=\"yes\"/>" + "<xsl:template match=\"*\" xmlns:"
            + CODESYSLIB_NAMESPACE + "=\"xalan://" + CODESYSLIB_EXTENSION + "\">" + "<xsl:value-of select=\"" + XSL_EXPRESSION_PLACEHOLDER + "\"/>"
            + "</xsl:template>" + "</xsl:stylesheet>";

    /** XSLT template for asamjob functions. */
    private static final String ASAMJOB_XSLT_TEMPLATE = "<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\">"
            + "<xsl:output method=\"text\" version=\"1.0\" encoding=\"UTF-8\" indent=\"yes\"/>" + "<xsl:template match=\"*\" xmlns:" + ODX_NAMESPACE
            + "=\"xalan://" + ODX_EXTENSION + "\">" + "<xsl:value-of select=\"" + XSL_EXPRESSION_PLACEHOLDER + "\"/>" + "</xsl:template>"
            + "</xsl:stylesheet>";

    private static final String KEY_EXPRESSION_4_XPATH_EVALUATOR = "//cat\\[@val=\"256\"\\]\\[crit\\[@val=(.*?)\\]\\]";
    /* start index of the crit value used in order to get the key expression */
    private static final int CRIT_VAL_START_INDEX_KEY_EXP_4_XPATH_EVALUATOR = 28;
    /* end index of the crit value used in order to get the key expression */
    private static final int CRIT_VAL_END_INDEX_KEY_EXP_4_XPATH_EVALUATOR = 2;

    /** XSLT Transformer factory. */
    private static final TransformerFactory XSLT_TRANSFORMER_FACTORY = TransformerFactory.newInstance();

    /** XPath evaluator. */
    private final XPath mXPathEvaluator;

    /**
     * Each instance owns one XPath object, built here once and reused for every evaluate call.
     */
    public XpathEvaluatorBAImpl() {
        XPathFactory xPathFactory = XPathFactory.newInstance();
        mXPathEvaluator = xPathFactory.newXPath();
    }

    @Override
    public boolean evaluate(String pXpathExpression, InputSource pXmlStructureToSearchIn) {
        Precondition.notNull(pXpathExpression, "pXpathExpression");
        Precondition.notNull(pXmlStructureToSearchIn, "pXmlStructureToSearchIn");
        // javax.xml.xpath.XPath is not thread-safe. The lock is static, so compile and evaluate
        // are serialized across all instances, not just this one.
        synchronized (XPATH_EVAL_LOCK) {
            try {
                XPathExpression compiledXPathExpression = mXPathEvaluator.compile(pXpathExpression);
                String evaluatedXPathExpression = compiledXPathExpression.evaluate(pXmlStructureToSearchIn);
                boolean evaluatedBooleanExpression = false;
                // Only the exact string "true" gives true. A numeric result, node text or an empty
                // result gives false, so the expression has to be boolean to be useful.
                if ("true".equals(evaluatedXPathExpression)) {
                    evaluatedBooleanExpression = true;
                }
                return evaluatedBooleanExpression;
            } catch (XPathExpressionException xPathException) {
                // Covers both compile and evaluation errors, with the expression as the message
                // argument.
                throw new PSdZStateException(PSdZErrorCodes.XPATH_EXPRESSION_IS_NOT_VALID__, xPathException, new Object[] {pXpathExpression});
            }
        }
    }

    @Override
    public EvaluatedCodingFunctionValue calculateValue(String pXpathXsltExpression, String pEvaluationDocument, int pMask) {
        Precondition.notNull(pXpathXsltExpression, "pXpathXsltExpression");
        Precondition.notNull(pEvaluationDocument, "pEvaluationDocument");
        // This is a plain substring test checked in this order. An expression containing "sys"
        // goes to codesyslib even if it also contains "odx", and one containing neither throws.
        if (pXpathXsltExpression.contains(CODESYSLIB_NAMESPACE)) {
            return evaluatedCodesyslibFunction(pXpathXsltExpression, pEvaluationDocument, pMask);
        } else if (pXpathXsltExpression.contains(ODX_NAMESPACE)) {
            return evaluateAsamJobFunction(pXpathXsltExpression, pEvaluationDocument, pMask);
        } else {
            throw new PSdZStateException(PSdZErrorCodes.ERROR_DURING_XSLT_PROCESSING__, new Object[] {"no evaluator for expression "
                    + pXpathXsltExpression});
        }
    }

    /**
     * Evaluates the given codesyslib function on the given evaluation document.
     * 
     * @param pCodesyslibFunction
     *            Code snippet to evaluate by the codesyslib.
     * @return The masked and unmasked result of evaluation.
     */
    private static EvaluatedCodingFunctionValue evaluatedCodesyslibFunction(String pCodesyslibFunction, String pEvaluationDocument, int pMask) {
        // The function is escaped because it is placed inside the double-quoted select attribute,
        // where a raw quote or < would make the stylesheet unparseable.
        String xsltToEvaluate = CODESYSLIB_XSLT_TEMPLATE.replace(XSL_EXPRESSION_PLACEHOLDER, escapeAttributeValue(pCodesyslibFunction));
        String functionResult = transformXslt(xsltToEvaluate, pEvaluationDocument);
        // The result text is converted twice, with 255 for the unmasked value and with the
        // caller's mask for the masked one.
        int[] functionValueUnmasked = ByteUtil.convertStringToHexIntArray(functionResult, 255);
        int[] functionValueMasked = ByteUtil.convertStringToHexIntArray(functionResult, pMask);
        return new EvaluatedCodingFunctionValue(functionValueMasked, functionValueUnmasked);
    }

    /**
     * Evaluates the given asamjob function on the given evaluation document.
     * 
     * @param pAsamjobFunction
     *            Code snippet to evaluate by the asamjob.
     * @return The masked and unmasked result of evaluation.
     */
    private static EvaluatedCodingFunctionValue evaluateAsamJobFunction(String pAsamjobFunction, String pEvaluationDocument, int pMask) {
        // Same steps as the codesyslib path, only the template binds the odx prefix instead of
        // sys.
        String xsltToEvaluate = ASAMJOB_XSLT_TEMPLATE.replace(XSL_EXPRESSION_PLACEHOLDER, escapeAttributeValue(pAsamjobFunction));
        String functionResult = transformXslt(xsltToEvaluate, pEvaluationDocument);
        int[] functionValueUnmasked = ByteUtil.convertStringToHexIntArray(functionResult, 255);
        int[] functionValueMasked = ByteUtil.convertStringToHexIntArray(functionResult, pMask);
        return new EvaluatedCodingFunctionValue(functionValueMasked, functionValueUnmasked);
    }

    /**
     * Encodes the given expression so that it can be placed inside a double quoted XML attribute value.
     * 
     * @param pExpression
     *            Expression to encode.
     * @return The encoded expression.
     */
    private static String escapeAttributeValue(String pExpression) {
        // & must be replaced first, or the entities added afterwards would be escaped again; <
        // would end up as &amp;lt;.
        return pExpression.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
    }

    /**
     * Runs the stylesheet over the document and returns the text output. The template matches the
     * document element and applies no further templates, so the select runs once with that element
     * as context. A new Transformer is built per call, and only the factory is shared.
     */
    private static String transformXslt(String pXslToTransform, String pEvaluationDocument) {
        StringReader evaluationDocumentReader = null;
        try {
            StringWriter resultWriter = new StringWriter();
            Transformer xsltTransformer;
            synchronized (XSLT_TRANSFORMER_FACTORY) {
                xsltTransformer = XSLT_TRANSFORMER_FACTORY.newTransformer(new StreamSource(new StringReader(pXslToTransform)));
            }
            evaluationDocumentReader = new StringReader(pEvaluationDocument);
            StreamSource evaluationDocument = new StreamSource(evaluationDocumentReader);
            xsltTransformer.transform(evaluationDocument, new StreamResult(resultWriter));
            String resultText = resultWriter.getBuffer().toString();
            return resultText;
        } catch (TransformerException evaluationException) {
            // Errors in either the stylesheet or the document end up here, carrying the original
            // message.
            throw new PSdZStateException(PSdZErrorCodes.ERROR_DURING_XSLT_PROCESSING__, evaluationException, new Object[] {evaluationException
                    .getMessage()});
        } finally {
            // Null only if newTransformer threw before the reader was created.
            if (evaluationDocumentReader != null) {
                evaluationDocumentReader.close();
            }
        }
    }

    @Override
    public String replaceKeyExpression(String pXpathExpression, Map<String, String> pKeyExpressionsMap) {
        // Delegates with the pattern and crit value indices defined above.
        return KeyExpressionHandler.replaceKeyExpression(pXpathExpression, pKeyExpressionsMap, KEY_EXPRESSION_4_XPATH_EVALUATOR,
                CRIT_VAL_START_INDEX_KEY_EXP_4_XPATH_EVALUATOR, CRIT_VAL_END_INDEX_KEY_EXP_4_XPATH_EVALUATOR);
    }
}
