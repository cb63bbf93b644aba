/*
 * Base for the evaluation strategies. Both entry points throw UnsupportedOperationException unless
 * a subclass overrides them, so each strategy supports only the path it implements.
 */
package com.torvatec.psdz.coding.coding2.ba.impl;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.coding.coding2.data.CodingFunctionFwl;

import org.w3c.dom.Node;

abstract class CodingFunctionEvaluator {

	EvaluatedCodingFunctionValue evaluateFunction(Node pFunctionNode, StorageInfo pStorageInfo)
			throws PSdZStateException {
		throw new UnsupportedOperationException("method not overridden");
	}

	EvaluatedCodingFunctionValue evaluateFwlFunction(Node pFunctionNode, StorageInfo pStorageInfo,
			CodingFunctionFwl pCodingFunctionFwl, SGBMID pCafSgbmid, boolean pIsUnbelegtFunction)
			throws PSdZStateException {
		throw new UnsupportedOperationException("method not overridden");
	}

}
