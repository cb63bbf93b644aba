/*
 * Strategy contract that turns one function node and its storage info into byte values.
 */
package com.torvatec.psdz.coding.coding2.ba.impl;

import org.w3c.dom.Node;

interface CodingFunctionEvaluator {

	int[] evaluateFunction(Node pFunctionNode, StorageInfo pStorageInfo);

}
