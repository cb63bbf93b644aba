/*
 * Answers ASIL-relevance questions about CAF coding functions by passing each call unchanged to
 * the single collaborator given at construction: one call tests a single coding-function node, and
 * the other collects all such nodes from a whole CAF document.
 */
package com.torvatec.psdz.coding.common.bf;

import com.torvatec.psdz.coding.common.ba.AsilRelevantCodingBA;
import com.torvatec.psdz.coding.common.spec.AsilRelevantCodingBCI;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class AsilRelevantCodingBF implements AsilRelevantCodingBCI {

	private final AsilRelevantCodingBA mAsilRelevantCodingBA;

	public AsilRelevantCodingBF(AsilRelevantCodingBA pAsilRelevantCodingBA) {
		mAsilRelevantCodingBA = pAsilRelevantCodingBA;
	}

	@Override
	public boolean isAsilRelevant(Node codingFunctionNode) {
		return mAsilRelevantCodingBA.isAsilRelevant(codingFunctionNode);
	}

	@Override
	public List<Node> getNodesOfAsilRelevantFunctions(Document pCaf) {
		return mAsilRelevantCodingBA.getNodesOfAsilRelevantFunctions(pCaf);
	}
}
