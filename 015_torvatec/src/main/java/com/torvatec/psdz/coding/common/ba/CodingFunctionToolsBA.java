package com.torvatec.psdz.coding.common.ba;

import com.torvatec.psdz.coding.coding2.ba.impl.StorageInfo;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CodingFunctionToolsBA {
    private static final String IS_OBD_RELEVANT = "isObdRelevant";
    private static final String STORAGE_INFO = "storageInfo";
    private static final String MASK = "mask";
    private static final String END = "end";
    private static final String START = "start";

    /**
     * Checks if codingfunction represented by codingFunctionNode is OBD-relevant.
     *
     * @param codingFunctionNode Node of codingfunction that should be checked
     * @return true, if functions is OBD-relevant, false if not
     */
    public boolean readObdRelevant(final Node codingFunctionNode) {
        // A missing attribute means not OBD relevant. Boolean.parseBoolean accepts only "true",
        // ignoring case, so any other value also gives false.
        boolean isObdRelevant = false;
        final Element codingFunctionElement = (Element) codingFunctionNode;
        final Attr isObdRelevantAttribute = codingFunctionElement.getAttributeNode(IS_OBD_RELEVANT);
        if (isObdRelevantAttribute != null) {
            final String isObdRelevantString = isObdRelevantAttribute.getValue();
            isObdRelevant = Boolean.parseBoolean(isObdRelevantString);
        }
        return isObdRelevant;
    }

    /**
     * 
     * Reads start, end and a mask value from the NCD function node given
     * 
     * @param pCodingFunctionNode the NCD function node for which the data should be
     *                            extracted
     * @return a new StorageInfo object with the extracted values or if no data
     *         could be read, a StorageInfo object with all values set to -1
     */
    public StorageInfo readStorageInfo(final Node pCodingFunctionNode) {
        // Set default values for the temporary variables in case of no start,end or
        // mask fields present in the current function
        int start = -1;
        int end = -1;
        int mask = -1;
        String maskAsString;
        // Get all child Nodes
        Node storageInfoNodeChild = pCodingFunctionNode.getFirstChild();
        while (storageInfoNodeChild != null) {
            if (STORAGE_INFO.equals(storageInfoNodeChild.getNodeName())) {
                final Element storageInfoElement = (Element) storageInfoNodeChild;

                NodeList nodeList = storageInfoElement.getElementsByTagName(START);
                // Only the first start, end and mask elements under storageInfo are read. A
                // missing element makes item(0) return null and throws NullPointerException.
                // Non-numeric text throws NumberFormatException.
                start = Integer.parseInt(nodeList.item(0).getTextContent());

                nodeList = storageInfoElement.getElementsByTagName(END);
                end = Integer.parseInt(nodeList.item(0).getTextContent());

                nodeList = storageInfoElement.getElementsByTagName(MASK);
                maskAsString = nodeList.item(0).getTextContent();
                // The mask is hex with an optional "h" marker; for example, "1Fh" becomes 0x1F =
                // 31. Every "h" is removed, not only a trailing one.
                if (maskAsString.contains("h")) {
                    maskAsString = maskAsString.replace("h", "");
                }
                // Values above 7FFFFFFF do not fit an int and throw NumberFormatException.
                mask = Integer.parseInt(maskAsString, 0x10);

                break;
            }
            storageInfoNodeChild = storageInfoNodeChild.getNextSibling();
        }
        final StorageInfo storageInfo = new StorageInfo(start, end, mask);
        return storageInfo;
    }

}
