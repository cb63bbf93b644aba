/*
 * Supplies a function's value from its own defVal child or, when that child is missing or empty,
 * from the default value given at construction, masked per byte.
 */
package com.torvatec.psdz.coding.coding2.ba.impl;

import com.torvatec.psdz.common.base.ByteUtil;
import com.torvatec.psdz.common.base.Precondition;

import org.w3c.dom.Node;

class CodingFunctionEvaluatorDefault implements CodingFunctionEvaluator {

	private static final String DEF_VAL = "defVal"; //$NON-NLS-1$
	/**
	 * Default value from the SWE header, used for every function that has no defVal of its own.
	 */
	private final int mDefValueFromSweHeader;

	CodingFunctionEvaluatorDefault(final int pDefValueFromSweHeader) {
		this.mDefValueFromSweHeader = pDefValueFromSweHeader;
	}

	@Override
	public int[] evaluateFunction(final Node pFunctionNode, final StorageInfo pStorageInfo) {
		Precondition.notNull(pFunctionNode, "pFunctionNode");
		Precondition.notNull(pStorageInfo, "pStorageInfo");

		Node functionNodeChild = pFunctionNode.getFirstChild();
		String functionDefValString = ""; //$NON-NLS-1$
		// Only the first defVal child counts, and an empty one is treated the same as a missing
		// one.
		while (functionNodeChild != null) {
			final String functionNodeChildName = functionNodeChild.getNodeName();
			if (DEF_VAL.equals(functionNodeChildName)) {
				functionDefValString = functionNodeChild.getTextContent();
				break;
			}
			functionNodeChild = functionNodeChild.getNextSibling();
		}

		final int[] functionDefaultValue = this.calculateFunctionValue(pStorageInfo, functionDefValString);
		return functionDefaultValue;
	}

	private int[] calculateFunctionValue(final StorageInfo pStorageInfo, final String pFunctionDefValString) {
		final int lengthOfFunction = pStorageInfo.getLength();
		int[] functionDefaultValue = new int[lengthOfFunction];
		final int mask = pStorageInfo.getMask();
		// if defVal is missing, then defVal attribute of the SWE header has to be used
		// with the mask of the function
		if (pFunctionDefValString.isEmpty()) {
			// Each of the length bytes gets the same masked header value: for example, header 0xFF
			// with mask 0x0F gives 0x0F in every byte.
			for (int i = 0; i < functionDefaultValue.length; i++) {
				functionDefaultValue[i] = this.mDefValueFromSweHeader & mask;
			}
		} else {
			// In this branch the array length comes from the string conversion, not from the
			// storage length.
			functionDefaultValue = ByteUtil.convertStringToHexIntArray(pFunctionDefValString, mask);
		}
		return functionDefaultValue;
	}

}
