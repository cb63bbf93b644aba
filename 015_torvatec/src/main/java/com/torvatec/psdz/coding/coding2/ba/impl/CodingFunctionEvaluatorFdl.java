/*
 * Turns a coding function node into its coded value, taking it from the function's interpretation
 * children. evaluateFunction walks the children and passes each interpretation to evaluateValue,
 * along with a boolean flag read from the function's ncdDataType attribute. evaluateValue takes
 * the first non-empty value text and converts it twice: once with mask 255 and once with the
 * storage mask. The walk stops at the first interpretation whose masked value is non-empty;
 * otherwise the last result, or the initial empty arrays, is returned.
 */
package com.torvatec.psdz.coding.coding2.ba.impl;

import com.torvatec.psdz.common.base.ByteUtil;
import com.torvatec.psdz.common.base.Precondition;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class CodingFunctionEvaluatorFdl extends CodingFunctionEvaluator
{
	private static final String INTERPRETATION = "interpretation";

	private static final String INTERPRETATION_VALUE = "value";

	private static final String FUNCTION_ATTRIBUTE_VALUE_BOOLEAN = "boolean";
	
	private static final String FUNCTION_ATTRIBUTE_NCDDATATYPE = "ncdDataType";

	@Override
	public EvaluatedCodingFunctionValue evaluateFunction(Node pFunctionNode,
			StorageInfo pStorageInfo)
	{
		Precondition.notNull(pFunctionNode, "pFunctionNode");
		Precondition.notNull(pStorageInfo, "pStorageInfo");

		
		//create not filled arrays
		EvaluatedCodingFunctionValue functionValue = new EvaluatedCodingFunctionValue(new int[0], new int[0]);	
	 
		for (Node functionNodeChild = pFunctionNode.getFirstChild(); functionNodeChild != null; functionNodeChild = functionNodeChild.getNextSibling())
		{
			if (INTERPRETATION.equals(functionNodeChild.getNodeName()))
			{
				// The boolean flag comes from the parent function node, not from the
				// interpretation child.
				Element functionNodeElement = (Element) pFunctionNode;
				boolean isBooleanFunction = FUNCTION_ATTRIBUTE_VALUE_BOOLEAN.equals(functionNodeElement.getAttribute(FUNCTION_ATTRIBUTE_NCDDATATYPE));
				functionValue = evaluateValue(functionNodeChild, pStorageInfo, isBooleanFunction);
			}
			
			//Quit after first found interpretation value.
			if (functionValue.getValueMasked().length != 0)
			{
				break;
			}
		}
		
		return functionValue;
	}


	private static EvaluatedCodingFunctionValue evaluateValue(Node pInterpretationNode, StorageInfo pStorageInfo, boolean pIsBooleanFunction)
	{
		Element interpreationElement = (Element) pInterpretationNode;
		NodeList interpreationValueNodes = interpreationElement.getElementsByTagName(INTERPRETATION_VALUE);
		String value = "";
		 
		//Quit after first found value node
		for (int valueCounter = 0; valueCounter < interpreationValueNodes.getLength(); valueCounter++)
		{
			Node valueNode = interpreationValueNodes.item(valueCounter);
			if (valueNode.getNodeType() == Node.ELEMENT_NODE)
			{
				value = valueNode.getTextContent();
			}
			// A value element with empty text leaves value empty, so the search goes on to the
			// next value element.
			if (value.length() > 0) {
				break;
			}
		}

		// The unmasked value is taken before boolean widening, so a boolean "01" stays 01 unmasked
		// while the masked value is built from "FF".
		int[] interpretationValueUnmasked = ByteUtil.convertStringToHexIntArray(value, 255);

		if (pIsBooleanFunction)
		{
			if ("01".equals(value))
			{
				value = "FF";
			}
		}
		
		//Create value using the mask from the function storage info.
		int[] interpretationValue = ByteUtil.convertStringToHexIntArray(value, pStorageInfo.getMask());
		
		return new EvaluatedCodingFunctionValue(interpretationValue, interpretationValueUnmasked);
	}
	
}
