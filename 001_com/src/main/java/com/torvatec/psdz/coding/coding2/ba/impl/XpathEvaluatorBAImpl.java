package com.torvatec.psdz.coding.coding2.ba.impl;

import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.coding.coding1.ba.impl.XPathOdxExtension;
import com.torvatec.psdz.coding.coding2.ba.XpathEvaluatorBA;
import com.torvatec.psdz.common.base.ByteUtil;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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

public class XpathEvaluatorBAImpl implements XpathEvaluatorBA
{

	/** name of namespace/prefix used for CodeSysLib calls in xslt string */
	private static final String CODESYSLIB_NAMESPACE = "sys";
	/** full qualified name of java class that provides CodeSysLib functions */
	private static final String CODESYSLIB_EXTENSION =
		"com.torvatec.psdz.caf.external.CodeSysLib";

	/** name of namespace/prefix used for ODX function calls in xslt string */
	private static final String ODX_NAMESPACE = "odx";
	/** full qualified name of java class that provides ODX functions */
	private static final String ODX_EXTENSION =
		XPathOdxExtension.class.getName();

	/** placeholder in template string for calculation expression */
	private static final String XSL_EXPRESSION_PLACEHOLDER = "XSL_PLACEHOLDER";

	/** this template encapsulates a CodeSysLib function to be evaluated */
	private static final String CODESYSLIB_XSLT_TEMPLATE =
		"<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\">"
			+ "<xsl:output method=\"text\" version=\"1.0\" encoding=\"UTF-8\" indent=\"yes\"/>"
			+ "<xsl:template match=\"*\" xmlns:" + CODESYSLIB_NAMESPACE + "=\"xalan://"
			+ CODESYSLIB_EXTENSION + "\">" + "<xsl:value-of select=\""
			+ XSL_EXPRESSION_PLACEHOLDER + "\"/>" + "</xsl:template>"
			+ "</xsl:stylesheet>";

	/** this template encapsulates an ASAM-Job to be evaluated */
	private static final String ASAMJOB_XSLT_TEMPLATE = "<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\">"
			+ "<xsl:output method=\"text\" version=\"1.0\" encoding=\"UTF-8\" indent=\"yes\"/>"
			+ "<xsl:template match=\"*\" xmlns:" + ODX_NAMESPACE + "=\"xalan://"
			+ ODX_EXTENSION + "\">" + "<xsl:value-of select=\""
			+ XSL_EXPRESSION_PLACEHOLDER + "\"/>" + "</xsl:template>"
			+ "</xsl:stylesheet>";

	/** This regular expression is used for retrieving the crit id from the key expression */
	private static final String KEY_EXPRESSION =
		"//cat\\[@val=\"256\"\\]\\[crit\\[@val=(.*?)\\]\\]";
	/** for extracting the crit value from the key exp val: */
	/** this the index position (length of the fix string ) for start search */
	private static final int CRIT_VAL_START_INDEX_KEY_EXP = 28;
	/** this the index position (length of removed fix string ) for end search */
	private static final int CRIT_VAL_END_INDEX_KEY_EXP = 2;

	/** TransformerFactory to be used for XSLT transformations */
	private static final TransformerFactory XSLT_TRANSFORMER_FACTORY =
		TransformerFactory.newInstance();

	/**
	 * Evaluator used for xpath expressions
	 */
	private final XPath mXPathEvaluator;

	/**
	 * XPath objects are not thread-safe, so one instance of this class should not run evaluate on
	 * several threads at once.
	 */
	public XpathEvaluatorBAImpl()
	{
		XPathFactory xPathFactory = XPathFactory.newInstance();
		mXPathEvaluator = xPathFactory.newXPath();
	}

	@Override
	public boolean evaluate(String pXpathExpression,
		InputSource pXmlStructureToSearchIn)
	{
		Precondition.notNull(pXpathExpression, "pXpathExpression");
		Precondition.notNull(pXmlStructureToSearchIn, "pXmlStructureToSearchIn");

		try
		{
			XPathExpression compiledXPathExpression =
				mXPathEvaluator.compile(pXpathExpression);
			// evaluate(InputSource) returns the XPath string value of the result. Only the exact
			// text "true" yields true; "false", an empty node-set or any other string yields
			// false.
			String evaluatedXPathExpression =
				compiledXPathExpression.evaluate(pXmlStructureToSearchIn);
			boolean evaluatedBooleanExpression = false;
			if ("true".equals(evaluatedXPathExpression))
			{
				evaluatedBooleanExpression = true;
			}
			return evaluatedBooleanExpression;
		}
		catch (XPathExpressionException xPathException)
		{
			// A malformed expression and a failure while parsing or evaluating the document both
			// arrive here and are reported with the expression text.
			throw new PSdZStateException(
				PSdZErrorCodes.XPATH_EXPRESSION_IS_NOT_VALID__, xPathException,
				pXpathExpression);
		}
	}

	@Override
	public int[] calculateValue(String pXpathXsltExpression,
		String pEvaluationDocument, int pMask)
	{
		Precondition.notNull(pXpathXsltExpression, "pXpathXsltExpression");
		Precondition.notNull(pEvaluationDocument, "pEvaluationDocument");

		int[] calculatedValue;
		// This is a plain substring test tried in this order. An expression containing "sys"
		// anywhere goes to CodeSysLib, even if it also contains "odx".
		if (pXpathXsltExpression.contains(CODESYSLIB_NAMESPACE))
		{
			calculatedValue =
				evaluatedCodesyslibFunction(pXpathXsltExpression,
					pEvaluationDocument, pMask);
		}
		else if (pXpathXsltExpression.contains(ODX_NAMESPACE))
		{
			calculatedValue =
				evaluateAsamJobFunction(pXpathXsltExpression,
					pEvaluationDocument, pMask);
		}
		else
		{
			throw new PSdZStateException(
				PSdZErrorCodes.ERROR_DURING_XSLT_PROCESSING__,
				"no evaluator for expression " + pXpathXsltExpression);
		}
		return calculatedValue;
	}

	/**
	 * The expression is pasted verbatim into a double-quoted select attribute, so string literals
	 * in it must use single quotes or &quot;. A raw double quote ends the attribute and makes the
	 * stylesheet invalid. The text output is then parsed as hex with pMask.
	 */
	private static int[] evaluatedCodesyslibFunction(
		String pCodesyslibFunction, String pEvaluationDocument, int pMask)
	{
		// build complete xslt string to evaluate by adding CodeSysLib call
		// as placeholder to xslt template
		String xsltToEvaluate =
			CODESYSLIB_XSLT_TEMPLATE.replace(XSL_EXPRESSION_PLACEHOLDER,
				pCodesyslibFunction);

		// evaluate complete xslt (result will be the return value of
		// CodeSysLib-call as hex string
		String functionResult =
			transformXslt(xsltToEvaluate, pEvaluationDocument);

		// convert result (hex string) of CodeSysLib-function to int[]-array
		return ByteUtil.convertStringToHexIntArray(functionResult, pMask);
	}

	/**
	 * Same steps as the CodeSysLib path, but with the prefix "odx" bound to XPathOdxExtension.
	 */
	private static int[] evaluateAsamJobFunction(String pAsamjobFunction,
		String pEvaluationDocument, int pMask)
	{
		// build complete xslt string to evaluate by adding AsamJob call
		// as placeholder to xslt template
		String xsltToEvaluate =
			ASAMJOB_XSLT_TEMPLATE.replace(XSL_EXPRESSION_PLACEHOLDER,
				pAsamjobFunction);

		// evaluate complete xslt (result will be the return value of
		// AsamJob-call as hex string
		String functionResult =
			transformXslt(xsltToEvaluate, pEvaluationDocument);

		// convert result (hex string) of AsamJob-Function to int[]-array
		return ByteUtil.convertStringToHexIntArray(functionResult, pMask);
	}

	/**
	 * Transform pXslToTransform with the pEvaluationDocument.
	 */
	private static String transformXslt(String pXslToTransform,
		String pEvaluationDocument)
	{
		// Declared outside the try so the finally block can close it after both a successful and a
		// failed transform.
		StringReader evaluationDocumentReader = null;
		try
		{
			// setup output of transformation
			StringWriter resultWriter = new StringWriter();

			// create transformer from the xslt string and apply it to the
			// evaluation document
			Transformer xsltTransformer =
				XSLT_TRANSFORMER_FACTORY.newTransformer(new StreamSource(
					new StringReader(pXslToTransform)));
			evaluationDocumentReader =
				new StringReader(pEvaluationDocument);
			StreamSource evaluationDocument =
				new StreamSource(evaluationDocumentReader);

			// A new Transformer is built per call because each stylesheet differs. The template
			// matches "*", so the root element is the context node and its value-of output is the
			// whole result.
			xsltTransformer.transform(evaluationDocument, new StreamResult(
				resultWriter));

			String byteStream = resultWriter.getBuffer().toString();
			return byteStream;
		}
		catch (TransformerException evaluationException)
		{
			// Stylesheet compilation errors and errors raised inside the extension call both end
			// up here.
			throw new PSdZStateException(
				PSdZErrorCodes.ERROR_DURING_XSLT_PROCESSING__,
				evaluationException, evaluationException.getMessage());
		}
		finally
		{
			if (evaluationDocumentReader != null)
			{
				evaluationDocumentReader.close();
			}
		}
	}

	@Override
	public String replaceKeyExpression(
		String pXpathExpression,
		Map<String, String> pKeyExpressionsMap)
	{
		String expression = pXpathExpression;

		// create a Pattern object
		Pattern keyExpressionPattern = Pattern.compile(KEY_EXPRESSION);
		Matcher expressionMatcher = keyExpressionPattern.matcher(pXpathExpression);
		StringBuffer buffer = new StringBuffer();

		while (expressionMatcher.find())
		{
			// These offsets match group 1 only while the fixed parts of KEY_EXPRESSION are 28 and
			// 2 characters long. Changing the pattern means changing both constants.
			int critValStartIndex =
				expressionMatcher.start() + CRIT_VAL_START_INDEX_KEY_EXP;
			int critValEndIndex =
				expressionMatcher.end() - CRIT_VAL_END_INDEX_KEY_EXP;
			String keyExpId =
				pXpathExpression.substring(critValStartIndex, critValEndIndex);
			// Every ID found must have a map entry, because a missing key gives null and
			// appendReplacement then throws NullPointerException. appendReplacement reads "$" and
			// "\" in a value as group references and escapes.
			String keyExpVal = pKeyExpressionsMap.get(keyExpId);
			expressionMatcher.appendReplacement(buffer, keyExpVal);
		}
		// With no match, the result equals the input.
		expressionMatcher.appendTail(buffer);
		expression = buffer.toString();

		return expression;
	}

}
