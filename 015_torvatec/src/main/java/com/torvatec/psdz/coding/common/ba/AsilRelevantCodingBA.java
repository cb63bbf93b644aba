package com.torvatec.psdz.coding.common.ba;

import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 
 * This class is responsible for detecting ASIL relevant coding functions,
 * i.e. functions carrying an ASIL CRC reference.
 *
 */
public class AsilRelevantCodingBA {
    private static final Logger LOGGER = LoggerFactory.create();

    private static final String CRC_REF_ATTRIBUTES_NAME = "asilCrcRef";

    /**
     * A function counts as ASIL relevant when its asilCrcRef attribute is non-empty. DOM
     * getAttribute returns an empty string for a missing attribute, so absent and empty values are
     * both treated as not relevant.
     */
    public boolean isAsilRelevant(final Node codingFunctionNode) {
        Precondition.notNull(codingFunctionNode, "codingFunctionNode");

        // Throws ClassCastException if the node is not an Element.
        final Element codingFunctionElement = (Element) codingFunctionNode;
        if (!codingFunctionElement.getAttribute(CRC_REF_ATTRIBUTES_NAME).isEmpty()) {
            LOGGER.info("Coding Function " + codingFunctionElement.getAttribute("name") + " is ASIL relevant.");
            return true;
        }
        return false;
    }

    /**
     * Extract all ASIL relevant functions from caf
     * 
     * @param pCaf for extracting functions
     * @return list of ASIL relevant function nodes
     */
    public List<Node> getNodesOfAsilRelevantFunctions(final Document pCaf) {
        Precondition.notNull(pCaf, "pCaf");
        LOGGER.info("START: Extracting Nodes of asil relevant Function.");

        // Extract all codingfunction nodes and check if its ASIL relevant and add the
        // asil relevant function node to list
        final List<Node> nodesOfAsilRelevantFunctions = new ArrayList<>();
        // getElementsByTagName searches the whole document, so nested function elements are
        // included too. The result keeps document order. A CAF without function elements yields an
        // empty list, not null.
        final NodeList functionNodeList = pCaf.getElementsByTagName("function");
        for (int i = 0; i < functionNodeList.getLength(); i++) {
            final Node functionNode = functionNodeList.item(i);
            LOGGER.debug("Function node  [" + i + "]");
            if (isAsilRelevant(functionNode)) {
                LOGGER.debug("-> is asil relevant: Added to list of function nodes.");
                nodesOfAsilRelevantFunctions.add(functionNode);
            } else {
                LOGGER.debug("-> NOT asil relevant: ignored - not added.");
            }
        }
        LOGGER.info("END: Found " + nodesOfAsilRelevantFunctions.size() + " node(s)");
        return nodesOfAsilRelevantFunctions;
    }
}
