package com.torvatec.psdz.coding.coding2.ba.impl;

import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.coding.coding2.ba.XpathEvaluatorBA;
import com.torvatec.psdz.common.base.ByteUtil;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

class CodingFunctionEvaluatorEvaluationDocument  extends CodingFunctionEvaluator
{
	private static final Logger LOGGER = LoggerFactory.create();

	private final String mEvaluationDocument;

	private final String mCodingMainSeries;

	private final Map<String, String> mKeyExpressions;

	private final XpathEvaluatorBA mXpathEvaluator;

	CodingFunctionEvaluatorEvaluationDocument(String pEvaluationDocument,
			String pCodingMainSeries, Map<String, String> pKeyExpressions, XpathEvaluatorBA pXpathEvaluator)
	{
		mEvaluationDocument = pEvaluationDocument;
		mCodingMainSeries = pCodingMainSeries;
		mKeyExpressions = pKeyExpressions;
		mXpathEvaluator = pXpathEvaluator;
	}

	
	@Override
	public EvaluatedCodingFunctionValue evaluateFunction(Node pFunctionNode,
			StorageInfo pStorageInfo) throws PSdZStateException
	{
		Precondition.notNull(pFunctionNode, "pFunctionNode");
		Precondition.notNull(pStorageInfo, "pStorageInfo");

		
		int[] functionValue = new int[0];
		int[] functionValueUnmasked = new int[0];
		int[] defaultValue = new int[0];
		int[] defaultValueUnmasked = new int[0];
		EvaluatedCodingFunctionValue evaluatedCodingFunctionValue = new EvaluatedCodingFunctionValue(functionValue, functionValueUnmasked);
		List<CondParamResult> conditionParamsResults = new ArrayList<>();
		// An ncdDataType of "boolean" marks the function as boolean, so a condParam value of 01 is
		// later widened to FF before masking.
		boolean isBooleanFunction = "boolean".equals(((Element) pFunctionNode).getAttribute("ncdDataType"));
		 
	
		// Children are handled in document order, and a later active calcValue or condParam
		// overwrites the value taken from an earlier one. Default values are kept apart and used
		// only if nothing else is active.
		for (Node functionNodeChild = pFunctionNode.getFirstChild(); functionNodeChild != null; functionNodeChild = functionNodeChild.getNextSibling())
		{
			if ("calcValue".equals(functionNodeChild.getNodeName()))
			{
				CondParamResult condParamResultCalculatedValue = evaluateCalculationValueFunction(functionNodeChild, pStorageInfo,pFunctionNode);			
				conditionParamsResults.add(condParamResultCalculatedValue);
				functionValue = condParamResultCalculatedValue.getValue();			
				functionValueUnmasked = condParamResultCalculatedValue.getValueUnmasked();				
				
			}
			else if ("condParam".equals(functionNodeChild.getNodeName()))
			{			
				//evaluating every condition parameter to get evaluatedToTrue and isDefault flag for every test condition parameter 
				CondParamResult condParamResult = evaluateCondParam(functionNodeChild, pStorageInfo, isBooleanFunction);
				conditionParamsResults.add(condParamResult);
				if (condParamResult.isIsDefault())
				{				
					defaultValue = condParamResult.getValue();
					defaultValueUnmasked = condParamResult.getValueUnmasked();
				}
					
				else if (condParamResult.isEvaluatedToTrue())
				{
					functionValue = condParamResult.getValue();
					functionValueUnmasked = condParamResult.getValueUnmasked();
				}
			}
		}
		//check if only one condition parameter is active
		checkIfOnlyOneConditionParameterIsActive(conditionParamsResults, pFunctionNode);
		// An empty array means no calcValue or active non-default condParam produced a value.
		if (functionValue.length == 0)
		{
			//no active condition parameter, use the default value
			evaluatedCodingFunctionValue.setValueMasked(defaultValue);
			evaluatedCodingFunctionValue.setValueUnmasked(defaultValueUnmasked);
		}else {
			evaluatedCodingFunctionValue.setValueMasked(functionValue);
			evaluatedCodingFunctionValue.setValueUnmasked(functionValueUnmasked);
		}
		
		return evaluatedCodingFunctionValue;
	}

	/*
	 * @param conditionParamsResult list with result of evaluation (evaluatedToTrue and isDefault) 
	 * of every condition parameter for function 
	 * @param pFunctionNode current function
	 * @throws PSdZStateException
	 */
	private static void checkIfOnlyOneConditionParameterIsActive(List<CondParamResult> conditionParamsResult, Node pFunctionNode)
	{
		// The function node needs both "name" and "groupId" attributes; getNamedItem returns null
		// for a missing one.
		String functionNodeName = pFunctionNode.getAttributes().getNamedItem("name").getTextContent();
		String functionGroupId = pFunctionNode.getAttributes().getNamedItem("groupId").getTextContent();
		int positiveEvaluated = 0;
		boolean defaultValueFound = false;
		StringBuilder comParamsNames = new StringBuilder();
		for (CondParamResult condParam : conditionParamsResult) {
			// calcValue results count as active too, so a calcValue next to an active condParam
			// raises the "more than one" error.
			if (condParam.isEvaluatedToTrue() && !condParam.isIsDefault()) {
				positiveEvaluated++;
				//collecting names of active condition parameters for fault
				comParamsNames.append(condParam.getCondParamName()).append(",");
			}
			if (condParam.isIsDefault()) {
				defaultValueFound = true;
			}
				
		}
		// Removes the trailing comma from the joined names, e.g. "A,B," becomes "A,B".
		if (comParamsNames.length() > 0) {
			comParamsNames.deleteCharAt(comParamsNames.length() - 1);
		}
		if (positiveEvaluated > 1) {
			throw new PSdZStateException(PSdZErrorCodes.MORE_THAN_ONE_CONDITION_PARAMETER_IS_ACTIVE__
					, new Object[] {comParamsNames.toString(), functionNodeName, functionGroupId}); 
		}	else if (positiveEvaluated == 0 && !defaultValueFound) {
				throw new PSdZStateException(PSdZErrorCodes.THERE_IS_NO_ACTIVE_CONDITION_PARAMETER
					, new Object[] {"", functionNodeName, functionGroupId});
		}
	}
	/**
	 * Calculates the value of a calcValue element of the specified function
	 * 
	 * @param pCalcValueNode calcValue element
	 * @param pStorageInfo storage info providing the mask
	 * @param pParentNode function node whose name is used as parameter name
	 * @return result of the calculation
	 */
	private CondParamResult evaluateCalculationValueFunction(Node pCalcValueNode, StorageInfo pStorageInfo,Node pParentNode)
	{	
		// The calcValue text is evaluated against the whole evaluation document with the storage
		// mask.
		EvaluatedCodingFunctionValue calculatedValue = mXpathEvaluator.calculateValue(pCalcValueNode.getTextContent(), mEvaluationDocument,pStorageInfo.getMask());
		String paramName = pParentNode.getAttributes()
				.getNamedItem("name").getTextContent();

		// The result is marked active and not default, and it is named after the function node.
		return new CondParamResult(false, calculatedValue.getValueMasked(), calculatedValue.getValueUnmasked(),true, paramName);
	}

	/**
	 * Evaluates structureTestConditions for all bool elements of specified condParam
	 * 
	 * @param pFunctionNodeChild condParam element
	 * @param pStorageInfo storage info providing the mask
	 * @param pIsBooleanFunction if set and the condParam value is 01, the value is set to FF
	 * @return result of the evaluation
	 */
	private CondParamResult evaluateCondParam(Node pFunctionNodeChild, StorageInfo pStorageInfo,
			boolean pIsBooleanFunction)
	{
		boolean useValue = false;
		boolean defaultValueFound = false;
		String functionValue = "";
		

		Element  condParamChildElement = (Element) pFunctionNodeChild;
		
		NodeList paramNameNodes = condParamChildElement.getElementsByTagName("paramName");		
		// The condParam must hold at least one paramName element; only the first is used.
		String paramName = paramNameNodes.item(0).getTextContent();

		NodeList boolNodes = condParamChildElement.getElementsByTagName("bool");
		// A condParam without any bool element stays active; otherwise a bool for the current
		// main series must make it active.
		useValue = boolNodes.getLength() == 0;
		for (int boolNodeCounter = 0; boolNodeCounter < boolNodes.getLength(); boolNodeCounter++)
		{
			Node boolNode = boolNodes.item(boolNodeCounter);
			if (boolNode.getNodeType() == Node.ELEMENT_NODE)
			{
				Element boolNodeElement = (Element) boolNode;
				String boolMainSeries = boolNodeElement.getAttribute("mainSeries");
				String boolIsDefault = boolNodeElement.getAttribute("isDefault");
				if (mCodingMainSeries.equals(boolMainSeries))
				{
					
					// A default bool for this main series ends the scan and makes the condParam
					// active without evaluating its expression.
					if (Boolean.parseBoolean(boolIsDefault))
					{
						defaultValueFound = true;
						useValue = true;
						break;
					}
					else
					{
						// Each matching non-default bool overwrites the result, so the last
						// matching bool decides.
						useValue = evaluateExpression(boolNodeElement.getTextContent());
					}
				}
				
			}
			boolNode = boolNode.getNextSibling();
		}
	
		 
		if (useValue)
		{
			// Only the first value element is used. An inactive condParam keeps an empty value
			// string.
			NodeList condParamChildNodes = condParamChildElement.getElementsByTagName("value");
			//set value to byte of active condition parameter
			functionValue = condParamChildNodes.item(0).getTextContent();
		}
		//create int hex of function value with 0xFF as mask
		int[] condParamValueUnmasked = ByteUtil.convertStringToHexIntArray(functionValue, 255);
	
		if (pIsBooleanFunction)
		{
			if ("01".equals(functionValue))
			{
				functionValue = "FF";
			}
		}

		//Create value using the mask from the function storage info.
		int[] condParamValueAsHexArray = ByteUtil.convertStringToHexIntArray(functionValue, pStorageInfo.getMask());
		
		return new CondParamResult(defaultValueFound, condParamValueAsHexArray,
				condParamValueUnmasked, useValue, paramName);
	}

	/**
	 * Evaluates an xpath expression using the evaluation document
	 * of the coding service.
	 * 
	 * @param pXpathExpression expression to evaluate
	 * @return true if the expression evalutes to true else false. 
	 */
	private boolean evaluateExpression(String pXpathExpression)
	{		
		// Key expressions are substituted before evaluation.
		String xpathExpressionWithKeyExpressions = mXpathEvaluator.replaceKeyExpression(pXpathExpression, mKeyExpressions);
		// A new reader is created for each call because a Reader can be consumed only once.
		StringReader evaluationDocumentStringReader = new StringReader(mEvaluationDocument);
		InputSource evaluationDocumentInputSource = new InputSource(evaluationDocumentStringReader);
		
		boolean evaluationResult = mXpathEvaluator.evaluate(xpathExpressionWithKeyExpressions, evaluationDocumentInputSource);
		
		evaluationDocumentStringReader.close();
		
		return evaluationResult;	
	}
	
}
