package com.torvatec.psdz.coding.coding2.ba.impl;

import com.torvatec.psdz.common.base.ByteUtil;
import com.torvatec.psdz.common.base.Precondition;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Evaluates a function from its own defVal child, or from a single fallback byte when it has none.
 * It is only usable through evaluateFunction.
 */
class CodingFunctionEvaluatorDefault extends CodingFunctionEvaluator {

	private static final String DEF_VAL = "defVal";
	private static final String FUNCTION_ATTRIBUTE_NCDDATATYPE = "ncdDataType";
	private final String FUNCTION_ATTRIBUTE_VALUE_BOOLEAN = "boolean";

	/**
	 * Byte written into every position of a function that has no defVal child.
	 */
	private final int mDefValueFromSweHeader;

	CodingFunctionEvaluatorDefault(int pDefValueFromSweHeader) {
		this.mDefValueFromSweHeader = pDefValueFromSweHeader;
	}

	@Override
	public EvaluatedCodingFunctionValue evaluateFunction(Node pFunctionNode, StorageInfo pStorageInfo) {
		Precondition.notNull(pFunctionNode, "pFunctionNode");
		Precondition.notNull(pStorageInfo, "pStorageInfo");

		// The first defVal child wins; later ones are ignored. Without one, the string stays empty
		// and the fallback byte is used.
		Node functionNodeChild = pFunctionNode.getFirstChild();
		String functionDefValString = "";
		while (functionNodeChild != null) {

			String functionNodeChildName = functionNodeChild.getNodeName();

			if ("defVal".equals(functionNodeChildName)) {
				functionDefValString = functionNodeChild.getTextContent();
				break;
			}

			functionNodeChild = functionNodeChild.getNextSibling();
		}

		Element functionNodeElement = (Element) pFunctionNode;
		boolean isBooleanFunction = FUNCTION_ATTRIBUTE_VALUE_BOOLEAN
				.equals(functionNodeElement.getAttribute(FUNCTION_ATTRIBUTE_NCDDATATYPE));
		return this.calculateFunctionValue(pStorageInfo, functionDefValString, isBooleanFunction);
	}

	/**
	 * Produces the masked value used for user data and the unmasked value kept alongside it.
	 * Example: with no defVal, fallback 0x3C, mask 0x0F and length 2, the masked value is [0x0C,
	 * 0x0C] and the unmasked value is [0x3C, 0x3C].
	 */
	private EvaluatedCodingFunctionValue calculateFunctionValue(StorageInfo pStorageInfo,
			String pFunctionDefValString, boolean pIsBooleanFunction) {
		int lengthOfFunction = pStorageInfo.getLength();
		int[] functionDefaultValue = new int[lengthOfFunction];
		int[] functionDefaultValueUnmasked = new int[lengthOfFunction];

		int mask = pStorageInfo.getMask();

		// Only the empty-string branch is sized by the storage length. A defVal string sets the
		// array length from its own hex digits.
		if (pFunctionDefValString.isEmpty()) {
			for (int i = 0; i < functionDefaultValue.length; i++) {
				functionDefaultValue[i] = this.mDefValueFromSweHeader & mask;
				functionDefaultValueUnmasked[i] = this.mDefValueFromSweHeader;

			}
		} else {
			String functionDefValString = pFunctionDefValString;
			functionDefaultValueUnmasked = ByteUtil.convertStringToHexIntArray(functionDefValString, 255);

			// A boolean stored as 01 is rewritten to FF before masking, so true sets every bit the
			// mask selects, while the unmasked copy keeps the literal 01.
			if (pIsBooleanFunction && "01".equals(functionDefValString)) {
				functionDefValString = "FF";
			}

			functionDefaultValue = ByteUtil.convertStringToHexIntArray(functionDefValString, mask);

		}

		return new EvaluatedCodingFunctionValue(functionDefaultValue, functionDefaultValueUnmasked);
	}
}
