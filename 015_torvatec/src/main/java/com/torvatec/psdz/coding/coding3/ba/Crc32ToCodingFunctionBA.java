package com.torvatec.psdz.coding.coding3.ba;

import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.coding.coding2.ba.impl.CodingFunction;
import com.torvatec.psdz.coding.coding2.ba.impl.StorageInfo;
import com.torvatec.psdz.coding.common.ba.CodingFunctionToolsBA;
import com.torvatec.psdz.common.base.ByteUtil;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.crc32.spec.AutosarCrc32BCI;

import java.nio.ByteBuffer;
import java.util.Arrays;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Creates coding functions holding CRC values of a CAF.
 * 
 *
 */
public class Crc32ToCodingFunctionBA {

    private static final Logger LOGGER = LoggerFactory.create();

    /**
     * This tag name is both the lookup key in the CAF and the node-name check in the search loop.
     */
    private static final String FUNCTIONCRC = "functionCrc";

    private final AutosarCrc32BCI mAutosarCrc32BCI;

    private final CodingFunctionToolsBA mCodingFunctionToolsBA;

    public Crc32ToCodingFunctionBA(AutosarCrc32BCI pAutosarCrc32BCI, CodingFunctionToolsBA pCodingFunctionToolsBA) {
        mAutosarCrc32BCI = pAutosarCrc32BCI;
        mCodingFunctionToolsBA = pCodingFunctionToolsBA;
    }

    /**
     * This crc function creates a CodingFunction that is used to replace a CRC
     * value in a NCD. This CRC function uses the evaluated functionValue and
     * the VPC.
     * 
     * @param crcRef
     * @param evaluatedValue
     * @param pVpc
     * @param caf
     * @return
     */
    public CodingFunction crcCodingFunctionForFunction(String crcRef, int[] evaluatedValue, byte[] pVpc, Document caf) {
        // Returns every functionCrc element in document order, at any depth below the root.
        NodeList codingCrcFunctionsNodes = caf.getElementsByTagName(FUNCTIONCRC);
        // 1. Compute CRC of input data
        byte[] functionValue = ByteUtil.integerArrayToByteArray(evaluatedValue);
        // The CRC input is the function value bytes followed by the VPC bytes, and swapping them
        // changes the CRC. For example, 4 value bytes and 16 VPC bytes give a 20-byte input.
        byte[] inputArray = new byte[functionValue.length + pVpc.length];
        ByteBuffer buff = ByteBuffer.wrap(inputArray);
        buff.put(functionValue);
        buff.put(pVpc);
        byte[] crc = mAutosarCrc32BCI.calculateCrcAsByteArray(inputArray);
        // 2. Put computed CRC value into CRC Coding function
        int[] crcAsIntArray = ByteUtil.byteArrayToIntegerArray(crc);
        StorageInfo crcStorageInfo = findStorageInfoOfCorrespondingCrcFunction(codingCrcFunctionsNodes, crcRef);

        // The same CRC array is passed as both value arguments.
        return new CodingFunction(crcStorageInfo, crcAsIntArray, crcAsIntArray, false);
    }

    /**
     * This crc function creates a CodingFunction that is used to replace a CRC
     * value in a NCD. This CRC function is used for shipment CRC data, whose
     * bytes are all set to the given default value.
     * 
     * @param crcRef
     * @param caf
     * @param pDefVal
     * @return
     */
    public CodingFunction shipmentCrcCodingFunctionForFunction(String crcRef, Document caf, int pDefVal) {
        // 1. Create shipment CRC data filled with the default value
        int[] crcAsIntArray = new int[4];
        // Four entries, all set to pDefVal. For example, pDefVal 0xFF gives {0xFF, 0xFF, 0xFF,
        // 0xFF}.
        Arrays.fill(crcAsIntArray, pDefVal);
        NodeList codingCrcFunctionsNodes = caf.getElementsByTagName(FUNCTIONCRC);

        StorageInfo crcStorageInfo = findStorageInfoOfCorrespondingCrcFunction(codingCrcFunctionsNodes, crcRef);

        return new CodingFunction(crcStorageInfo, crcAsIntArray, crcAsIntArray, false);
    }

    /**
     * Finds the functionCrc element whose id equals crcRef and reads its storage info. It fails
     * when none matches.
     */
    private StorageInfo findStorageInfoOfCorrespondingCrcFunction(NodeList codingCrcFunctionsNodes, String crcRef) {
        StorageInfo crcStorageInfo = null;
        // The loop does not stop at the first match. If several elements share the id, the last
        // one wins and readStorageInfo runs for each match.
        for (int index = 0; index < codingCrcFunctionsNodes.getLength(); index++) {
            Node currentNode = codingCrcFunctionsNodes.item(index);
            // The name check guards the cast to Element below.
            if (FUNCTIONCRC.equals(currentNode.getNodeName())) {
                Element currentNodeAsElement = (Element) currentNode;
                LOGGER.trace("found crcRef  " + currentNodeAsElement.getAttribute("id"));
                if (crcRef.equals(currentNodeAsElement.getAttribute("id"))) {
                    crcStorageInfo = mCodingFunctionToolsBA.readStorageInfo(currentNode);
                    LOGGER.trace("found match for crcRef  " + currentNodeAsElement.getAttribute("id"));
                }
            }
        }
        // An empty node list or an unknown crcRef both end here as a PSdZStateException, so
        // callers never get null.
        if (crcStorageInfo == null) {
            throw new PSdZStateException(PSdZErrorCodes.NCD_GENERATION_FOR_CAF__FAILED_WITH_ERRORS__,
                    new Throwable("Unable to find " + FUNCTIONCRC + " for crcRef " + crcRef));
        }

        return crcStorageInfo;
    }

}
