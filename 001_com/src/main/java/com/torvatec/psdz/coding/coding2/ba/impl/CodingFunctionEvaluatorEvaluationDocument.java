/*
 * Evaluates a function against an evaluation document that is held as a string. It uses either an
 * XPath calculation (calcValue) or conditional parameters (condParam) keyed by coding main series.
 * evaluateFunction walks the function's children in order and stops at the first child that yields
 * a non-empty value. condParam values flagged as defaults are remembered and returned only if no
 * regular value is found. Conditions are XPath expressions whose key expressions are filled in
 * from the map before evaluation.
 */
package com.torvatec.psdz.coding.coding2.ba.impl;

import com.torvatec.psdz.coding.coding2.ba.XpathEvaluatorBA;
import com.torvatec.psdz.common.base.ByteUtil;
import com.torvatec.psdz.common.base.Precondition;

import java.io.StringReader;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

class CodingFunctionEvaluatorEvaluationDocument implements CodingFunctionEvaluator {

	private static final String CALC_VALUE = "calcValue"; //$NON-NLS-1$
	private static final String COND_PARAM = "condParam"; //$NON-NLS-1$

	private static final String COND_PARAM_BOOL = "bool"; //$NON-NLS-1$
	private static final String COND_PARAM_VALUE = "value"; //$NON-NLS-1$

	private static final String COND_PARAM_BOOL_MAINSERIES = "mainSeries"; //$NON-NLS-1$

	private static final String FUNCTION_ATTRIBUTE_NCDDATATYPE = "ncdDataType"; //$NON-NLS-1$

	private static final String COND_PARAM_BOOL_ISDEFAULT = "isDefault"; //$NON-NLS-1$

	/**
	 * Kept as text and handed to the XPath evaluator for every calcValue and every condition.
	 */
	private final String mEvaluationDocument;
	private final String mCodingMainSeries;
	private final Map<String, String> mKeyExpressions;
	private final XpathEvaluatorBA mXpathEvaluator;

	CodingFunctionEvaluatorEvaluationDocument(final String pEvaluationDocument, final String pCodingMainSeries,
			final Map<String, String> pKeyExpressions, final XpathEvaluatorBA pXpathEvaluator) {
		super();
		this.mEvaluationDocument = pEvaluationDocument;
		this.mCodingMainSeries = pCodingMainSeries;
		this.mKeyExpressions = pKeyExpressions;
		this.mXpathEvaluator = pXpathEvaluator;
	}

	@Override
	public int[] evaluateFunction(final Node pFunctionNode, final StorageInfo pStorageInfo) {
		Precondition.notNull(pFunctionNode, "pFunctionNode");
		Precondition.notNull(pStorageInfo, "pStorageInfo");

		// functionValue
		int[] functionValue = new int[0];
		int[] defaultValue = new int[0];
		for (Node functionNodeChild = pFunctionNode.getFirstChild(); functionNodeChild != null; functionNodeChild =
				functionNodeChild.getNextSibling()) {
			// calcValue
			if (CALC_VALUE.equals(functionNodeChild.getNodeName())) {
				functionValue = this.evaluateCalculationValueFunction(functionNodeChild, pStorageInfo);
			} else if (COND_PARAM.equals(functionNodeChild.getNodeName())) {
				// condParam
				final Element functionNodeElement = (Element) pFunctionNode;
				final boolean isBooleanFunction = "boolean".equals(functionNodeElement.getAttribute(FUNCTION_ATTRIBUTE_NCDDATATYPE)); //$NON-NLS-1$
				final CondParamResult condParamResult = this.evaluateCondParam(functionNodeChild, pStorageInfo, isBooleanFunction);

				// If isDefault set to true, then the content of the value node contains the
				// default value. Otherwise it is a normal function value
				if (condParamResult.isIsDefault()) {
					// A later default overwrites an earlier one.
					defaultValue = condParamResult.getValue();
				} else {
					functionValue = condParamResult.getValue();
				}
			}

			// The first non-empty value wins, and later calcValue or condParam children are not
			// looked at.
			if (functionValue.length != 0) {
				break;
			}
		}

		// If the function value cannot be determined, set the default value as a
		// function value
		if (functionValue.length == 0) {
			// Returns an empty array when neither a value nor a default was found; the manager
			// then leaves those user-data bytes at 0.
			return defaultValue;
		}

		return functionValue;
	}

	private int[] evaluateCalculationValueFunction(final Node pCalcValueNode, final StorageInfo pStorageInfo) {
		// The node's text is the XPath expression, and the function's mask is handed to the
		// evaluator together with it.
		final int[] calculatedValue = this.mXpathEvaluator.calculateValue(pCalcValueNode.getTextContent(), this.mEvaluationDocument, pStorageInfo.getMask());
		return calculatedValue;
	}

	private CondParamResult evaluateCondParam(final Node pFunctionNodeChild, final StorageInfo pStorageInfo, final boolean pIsBooleanFunction) {
		boolean useValue = false;
		boolean defaultValueFound = false;
		String functionValue = ""; //$NON-NLS-1$
		final Element condParamChildElement = (Element) pFunctionNodeChild;

		final NodeList boolNodes = condParamChildElement.getElementsByTagName(COND_PARAM_BOOL);
		// The value is used unless a matching bool element switches it off.
		useValue = true;
		for (int boolNodeCounter = 0; boolNodeCounter < boolNodes.getLength(); boolNodeCounter++) {
			Node boolNode = boolNodes.item(boolNodeCounter);
			if (boolNode.getNodeType() == Node.ELEMENT_NODE) {
				final Element boolNodeElement = (Element) boolNode;
				// bool elements for other main series are ignored. Among matching ones the last
				// evaluated expression decides, so true followed by false leaves useValue false.
				final String boolMainSeries = boolNodeElement.getAttribute(COND_PARAM_BOOL_MAINSERIES);
				final String boolIsDefault = boolNodeElement.getAttribute(COND_PARAM_BOOL_ISDEFAULT);
				// Check first the main series for match
				if (this.mCodingMainSeries.equals(boolMainSeries)) {
					// A matching isDefault bool ends the search at once and marks the value as a
					// default without evaluating its expression.
					if (Boolean.parseBoolean(boolIsDefault)) {
						defaultValueFound = true;
						useValue = true;
						break;
					}
					useValue = evaluateExpression(boolNodeElement.getTextContent());
				}
			}
			boolNode = boolNode.getNextSibling();
		}

		// Take the value from the value node
		if (useValue) {
			// Only the first value element is read, and it must exist whenever useValue is true.
			final NodeList condParamChildNodes = condParamChildElement.getElementsByTagName(COND_PARAM_VALUE);
			functionValue = condParamChildNodes.item(0).getTextContent();
		}

		// For boolean functions a stored 01 becomes FF before conversion with the mask; every
		// other text passes through unchanged.
		if (pIsBooleanFunction && "01".equals(functionValue)) { //$NON-NLS-1$
			functionValue = "FF"; //$NON-NLS-1$
		}
		final int[] condParamValueAsHexArray = ByteUtil.convertStringToHexIntArray(functionValue, pStorageInfo.getMask());
		final CondParamResult condParamResult = new CondParamResult(defaultValueFound, condParamValueAsHexArray);
		return condParamResult;
	}

	private boolean evaluateExpression(final String pXpathExpression) {
		final String xpathExpressionWithKeyExpressions = this.mXpathEvaluator.replaceKeyExpression(pXpathExpression, this.mKeyExpressions);
		// A new reader is built on each call because parsing consumes an InputSource's reader; it
		// is closed after the evaluation.
		final StringReader evaluationDocumentStringReader = new StringReader(this.mEvaluationDocument);
		final InputSource evaluationDocumentInputSource = new InputSource(evaluationDocumentStringReader);
		final boolean evaluationResult = this.mXpathEvaluator.evaluate(xpathExpressionWithKeyExpressions, evaluationDocumentInputSource);
		evaluationDocumentStringReader.close();
		return evaluationResult;
	}

	/**
	 * Pairs a condParam's converted value with whether a matching isDefault bool was found.
	 */
	private class CondParamResult {

		private final boolean mIsDefault;
		private final int[] mValue;

		public CondParamResult(final boolean pIsDefault, final int[] pValue) {
			super();
			this.mIsDefault = pIsDefault;
			this.mValue = pValue;
		}

		public boolean isIsDefault() {
			return this.mIsDefault;
		}

		public int[] getValue() {
			return this.mValue;
		}

	}

}
