package com.torvatec.psdz.coding.common.spec;

import com.torvatec.psdz.coding.common.bf.AsilRelevantCodingBF;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Registered with singleton scope and AsilRelevantCodingBF as implementor, so one instance serves
 * every caller.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = AsilRelevantCodingBF.class)
public interface AsilRelevantCodingBCI {
	/**
	 * Determines if the given function node is ASIL relevant.
	 * 
	 * @param pFunctionNode the function node to check
	 * @return TRUE, if the node is ASIL relevant. Otherwise, FALSE.
	 */
	boolean isAsilRelevant(final Node pFunctionNode);

	/**
	 * Returns all ASIL relevant function nodes of the given CAFD.
	 * 
	 * @param pCafd the CAFD document
	 * @return calculated list
	 */
	List<Node> getNodesOfAsilRelevantFunctions(final Document pCafd);
}
