/*
 * Reads a function's value from its interpretation children. The first interpretation that yields
 * a non-empty array ends the search, and an empty array is returned when none does, so the manager
 * leaves those bytes at 0.
 */
package com.torvatec.psdz.coding.coding2.ba.impl;

import com.torvatec.psdz.common.base.ByteUtil;
import com.torvatec.psdz.common.base.Precondition;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class CodingFunctionEvaluatorFdl implements CodingFunctionEvaluator {

	private static final String INTERPRETATION = "interpretation"; //$NON-NLS-1$

	private static final String INTERPRETATION_VALUE = "value"; //$NON-NLS-1$

	@Override
	public int[] evaluateFunction(final Node pFunctionNode, final StorageInfo pStorageInfo) {
		Precondition.notNull(pFunctionNode, "pFunctionNode");
		Precondition.notNull(pStorageInfo, "pStorageInfo");

		int[] functionValue = new int[0];
		for (Node functionNodeChild = pFunctionNode.getFirstChild(); functionNodeChild != null; functionNodeChild =
				functionNodeChild.getNextSibling()) {
			if (INTERPRETATION.equals(functionNodeChild.getNodeName())) {
				functionValue = evaluateValue(functionNodeChild, pStorageInfo);
			}

			if (functionValue.length != 0) {
				break;
			}
		}
		return functionValue;
	}

	private static int[] evaluateValue(final Node pInterpretationNode, final StorageInfo pStorageInfo) {
		final Element interpreationElement = (Element) pInterpretationNode;
		// getElementsByTagName also finds value elements nested deeper inside the interpretation,
		// not only direct children.
		final NodeList interpreationValueNodes = interpreationElement.getElementsByTagName(INTERPRETATION_VALUE);
		String value = ""; //$NON-NLS-1$
		for (int valueCounter = 0; valueCounter < interpreationValueNodes.getLength(); valueCounter++) {
			final Node valueNode = interpreationValueNodes.item(valueCounter);
			if (valueNode.getNodeType() == Node.ELEMENT_NODE) {
				value = valueNode.getTextContent();
			}

			// The first value element with non-empty text is used. If none has text, an empty
			// string is converted with the mask.
			if (value.length() > 0) {
				break;
			}
		}

		// The conversion mask comes from the function's storage info.
		final int[] interpretationValue = ByteUtil.convertStringToHexIntArray(value, pStorageInfo.getMask());
		return interpretationValue;
	}

}
