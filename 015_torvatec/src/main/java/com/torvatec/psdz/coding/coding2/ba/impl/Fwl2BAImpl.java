/*
 * Reads and checks function lists (FWL) and builds them from NCD coding data against a CAF.
 * parseFwlFrom reads a text file whose first line names the CAF and whose other lines each give a
 * function, a value name and a bracketed coding value. compareFunctionalValuesFromFwlAndCaf
 * checks, ignoring case, that an FWL and a decrypted CAF DOM name the same set of functions.
 * parseCafFrom binds that DOM to a Caf. createFwlFromNcdAndCaf then walks the Caf, reads every
 * function's value out of the NCD and pairs it with its condition parameter name. Format and
 * mismatch problems are logged and thrown as PSdZ exceptions, never returned as results.
 */
package com.torvatec.psdz.coding.coding2.ba.impl;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.coding.coding2.ba.Fwl2BA;
import com.torvatec.psdz.coding.coding2.ba.impl.caf2.Caf;
import com.torvatec.psdz.coding.coding2.ba.impl.caf2.TData;
import com.torvatec.psdz.coding.coding2.ba.impl.caf2.TDataTypeEnum;
import com.torvatec.psdz.coding.coding2.ba.impl.caf2.TFunction;
import com.torvatec.psdz.coding.coding2.ba.impl.caf2.TStorageInfo;
import com.torvatec.psdz.coding.coding2.data.CodingFunctionFwl;
import com.torvatec.psdz.coding.coding2.data.CodingValueFwlType;
import com.torvatec.psdz.coding.coding2.data.FWL;
import com.torvatec.psdz.coding.common.spec.CommonCodingServiceBCI;
import com.torvatec.psdz.common.base.ByteUtil;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.file.Closeables;
import com.torvatec.psdz.common.base.xml.XmlException;
import com.torvatec.psdz.common.base.xml.XmlParser;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Fwl2BAImpl implements Fwl2BA {
    CommonCodingServiceBCI mCommonCodingService;
    private static final Logger sLogger = LoggerFactory.create();
    /**
     * Both paths are absolute from the document root, so only function and functionCrc elements
     * directly under caf/data are compared.
     */
    private static final String XPATH_FUNCTION_ELEMENT = "/caf/data/function";
    private static final String XPATH_FUNCTION_CRC_ELEMENT = "/caf/data/functionCrc";
    /**
     * CAF elements whose lowercased name attribute equals this value are left out of the name
     * comparison.
     */
    private static final String ATTRIBUTE_VALUE_UNBELEGT = "unbelegt";
    private static final String ATTRIBUTE_NAME = "name";

    public Fwl2BAImpl(CommonCodingServiceBCI pCommonCodingService) {
        this.mCommonCodingService = pCommonCodingService;
    }

    /**
     * The first line is "<anything>:<cafId>", with all whitespace removed before splitting. Every
     * later line is "name : valueName [ value ]"; for example, "F1 : P1 [01]" gives name "F1",
     * value name "P1" and coding value "01". Any format, I/O or index error ends in
     * PSdZStateException with FWL_FORMAT_ERROR, and no partial FWL is returned.
     */
    @Override
    public FWL parseFwlFrom(File pFwlFile) {
        Precondition.notNull(pFwlFile, "pFwlFile");
        FileInputStream fwlInputStream = null;
        BufferedReader br = null;
        String thisLine = null;
        List<CodingFunctionFwl> codingFunctions = new ArrayList<>();
        FWL fwlObject = null;
        try {
            fwlInputStream = new FileInputStream(pFwlFile);
            br = new BufferedReader(new InputStreamReader(fwlInputStream));
            String firstLine = br.readLine();
            if (firstLine == null) {
                sLogger.warn("FWL format error: The FWL String cannot be parsed because the FWL file is empty.");
                throw new PSdZStateException(PSdZErrorCodes.FWL_FORMAT_ERROR);
            }
            firstLine = firstLine.replaceAll("\\s+", "");
            // A first line without a colon yields a one-element array, so index 1 throws
            // ArrayIndexOutOfBoundsException, which the IndexOutOfBoundsException handler turns
            // into a format error. For "a:b:c" the id taken is "b".
            String[] cafString = firstLine.split(":");
            String cafId = cafString[1];
            SGBMID cafSgbmid = SGBMID.fromFileName(cafId);
            while ((thisLine = br.readLine()) != null) {
                // Each indexOf finds the first occurrence. A colon inside the bracketed value is
                // therefore accepted, but a "[" before the first colon fails the order check
                // below.
                int pos1 = thisLine.indexOf(":", 0);
                int pos2 = thisLine.indexOf("[", 0);
                int pos3 = thisLine.indexOf("]", 0);
                if (pos1 != -1 && pos2 != -1 && pos3 != -1) {
                    if (pos1 >= pos2 || pos2 >= pos3) {
                        sLogger.warn("FWL format error: The FWL String cannot be parsed because the separation indicators (:, [, ]) are not in the expected order in given String: " + thisLine);
                        throw new PSdZStateException(PSdZErrorCodes.FWL_FORMAT_ERROR);
                    }
                    String codingFunctionName = thisLine.substring(0, pos1);
                    codingFunctionName = codingFunctionName.trim();
                    String functionValueName = thisLine.substring(pos1 + 1, pos2);
                    functionValueName = functionValueName.trim();
                    String codingValue = thisLine.substring(pos2 + 1, pos3);
                    codingValue = codingValue.trim();
                    // Only the function name must be non-empty; an empty value name or coding
                    // value, as in "F1 : []", is accepted.
                    if (codingFunctionName == null || codingFunctionName.length() == 0) {
                        sLogger.warn("FWL format error: The FWL String cannot be parsed because the Coding Function name is not allowed to be empty. Given String: " + thisLine);
                        throw new PSdZStateException(PSdZErrorCodes.FWL_FORMAT_ERROR);
                    }
                    CodingFunctionFwl codingFunction = new CodingFunctionFwl(codingFunctionName, functionValueName, codingValue);
                    codingFunctions.add(codingFunction);
                } else if (!thisLine.isEmpty()) {
                    sLogger.warn("FWL format error: The FWL String cannot be parsed because at least one of the separation indicators (:, [, ]) cannot be found in given String: " + thisLine);
                    throw new PSdZStateException(PSdZErrorCodes.FWL_FORMAT_ERROR);
                } else {
                    sLogger.info("Empty line detected. This line is being ignored.");
                }
            }
            fwlObject = new FWL(cafSgbmid, codingFunctions);
        } catch (IOException exception) {
            sLogger.warn("FWL format error: The FWL String cannot be parsed because an IOExpection occured.");
            throw new PSdZStateException(PSdZErrorCodes.FWL_FORMAT_ERROR);
        } catch (IndexOutOfBoundsException exception) {
            sLogger.warn("FWL format error: The FWL String cannot be parsed because an IndexOutOfBoundsException occured.");
            throw new PSdZStateException(PSdZErrorCodes.FWL_FORMAT_ERROR);
        } finally {
            // Closing the reader also closes the wrapped file stream, so the second close below
            // acts on an already closed FileInputStream and does nothing.
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fwlInputStream != null) {
                try {
                    fwlInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return fwlObject;
    }

    /**
     * FWL names are lowercased into a set, so duplicates and case differences collapse. Every CAF
     * name that is not skipped must be in that set, or CODING_FUNCTION_MISMATCH is thrown at once.
     * After that, equal set sizes prove the two sets are identical. Example: FWL {a, b, c} and CAF
     * {a, b} pass the first check but fail on sizes 3 versus 2. The method returns true or throws;
     * it never returns false.
     */
    @Override
    public boolean compareFunctionalValuesFromFwlAndCaf(FWL pFwl, Document decryptedCaf) {
        Set<String> fwlFunctionSet = new HashSet<>();
        for (CodingFunctionFwl codingFunction : pFwl.getFunctions()) {
            fwlFunctionSet.add(codingFunction.getName().toLowerCase());
        }
        Set<String> functionsInCaf = new HashSet<>();
        XPath xpath = XPathFactory.newInstance().newXPath();
        try {
            // Any XPath error is wrapped as ERROR_PROCESSING_XML_DATA.
            NodeList functionNodesElements = (NodeList) xpath.evaluate(XPATH_FUNCTION_ELEMENT, decryptedCaf, XPathConstants.NODESET);
            sLogger.info("Start processing [" + functionNodesElements.getLength() + "] function elements found in XML document.");
            processNodesElements(fwlFunctionSet, functionsInCaf, functionNodesElements);
            sLogger.info("Finished processing function element.");
            NodeList functionCrcNodesElements = (NodeList) xpath.evaluate(XPATH_FUNCTION_CRC_ELEMENT, decryptedCaf, XPathConstants.NODESET);
            sLogger.info("Start processing [" + functionCrcNodesElements.getLength() + "] functionCrc elements found in XML document.");
            // functionCrc names go into the same CAF set as function names, so the FWL has to list
            // them too.
            processNodesElements(fwlFunctionSet, functionsInCaf, functionCrcNodesElements);
            sLogger.info("Finished processing functionCrc element.");
        } catch (XPathExpressionException e) {
            throw new PSdZResourceException(PSdZErrorCodes.ERROR_PROCESSING_XML_DATA, e, new Object[0]);
        }
        if (fwlFunctionSet.size() != functionsInCaf.size()) {
            sLogger.warn("Coding function mismatch: The size of FWL functions and CAF functions are not equal. FWL function size: " + fwlFunctionSet.size() + ". CAF function size: " + functionsInCaf.size());
            throw new PSdZRuntimeException(PSdZErrorCodes.CODING_FUNCTION_MISMATCH);
        }
        return true;
    }

    /**
     * Adds each element's lowercased name attribute to pFunctionsInCaf and requires it to be in
     * pFwlFunctionSet. Under DOM rules an element without the attribute yields an empty name,
     * which then must also appear in the FWL set. The cast relies on the element-only XPath paths
     * above.
     */
    private static void processNodesElements(Set<String> pFwlFunctionSet, Set<String> pFunctionsInCaf, NodeList pFunctionNodesElements) throws PSdZRuntimeException {
        for (int idx = 0; idx < pFunctionNodesElements.getLength(); idx++) {
            Element element = (Element) pFunctionNodesElements.item(idx);
            String functionName = element.getAttribute(ATTRIBUTE_NAME).toLowerCase();
            if (!ATTRIBUTE_VALUE_UNBELEGT.equals(functionName)) {
                pFunctionsInCaf.add(functionName);
                if (!pFwlFunctionSet.contains(functionName)) {
                    sLogger.warn("Coding function mismatch: The function name " + functionName + " was not found in CAF.");
                    throw new PSdZRuntimeException(PSdZErrorCodes.CODING_FUNCTION_MISMATCH);
                }
            }
        }
    }

    /**
     * A default Transformer writes the caller's DOM unchanged into a byte buffer, and XmlParser
     * binds those bytes to Caf. Transformer and parser failures both become
     * ERROR_PROCESSING_XML_DATA, and the stream is closed whether parsing succeeds or fails.
     */
    @Override
    public Caf parseCafFrom(Document pDecryptedCaf) {
        Precondition.notNull(pDecryptedCaf, "pCafId");
        InputStream cafInputStream = null;
        try {
            Source xmlSource = new DOMSource(pDecryptedCaf);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            Result outputTarget = new StreamResult(outputStream);
            TransformerFactory.newInstance().newTransformer().transform(xmlSource, outputTarget);
            cafInputStream = new ByteArrayInputStream(outputStream.toByteArray());
            XmlParser<Caf> cafParser = XmlParser.newInstance(Caf.class);
            Caf parsedCaf = cafParser.parse(cafInputStream);
            return parsedCaf;
        } catch (XmlException xmlException) {
            throw new PSdZResourceException(PSdZErrorCodes.ERROR_PROCESSING_XML_DATA, xmlException, new Object[0]);
        } catch (TransformerException xmlException) {
            throw new PSdZResourceException(PSdZErrorCodes.ERROR_PROCESSING_XML_DATA, xmlException, new Object[0]);
        } finally {
            if (cafInputStream != null) {
                Closeables.closeQuietly(cafInputStream);
            }
        }
    }

    /**
     * The CAF id comes from the NCD, not from the Caf. Only the data's function list is read, so
     * functionCrc entries get no FWL line. Every function yields exactly one entry, typed
     * BYTE_ARRAY, with an empty param name when no condition parameter matches.
     */
    @Override
    public FWL createFwlFromNcdAndCaf(NCD pNcd, Caf pCafToEnrich) {
        Precondition.notNull(pNcd, "pNcd");
        Precondition.notNull(pCafToEnrich, "pCafToEnrich");
        SGBMID cafSgbmid = SGBMID.valueOf(pNcd.getCafId());
        List<CodingFunctionFwl> fwlFunctions = new ArrayList<>();
        for (TData.Function functionToEnrich : pCafToEnrich.getData().getFunction()) {
            TStorageInfo storageInfo = functionToEnrich.getStorageInfo();
            TDataTypeEnum functionDataType = functionToEnrich.getNcdDataType();
            boolean isBooleanFunction = functionDataType == TDataTypeEnum.BOOLEAN;
            String codingValue = fetchInterpretationFromNcd(pNcd, storageInfo, isBooleanFunction);
            String paramName = fetchParamName(codingValue, functionToEnrich);
            String functionName = functionToEnrich.getName();
            CodingFunctionFwl functionEntry = new CodingFunctionFwl(functionName, paramName, codingValue, CodingValueFwlType.BYTE_ARRAY);
            fwlFunctions.add(functionEntry);
        }
        return new FWL(cafSgbmid, fwlFunctions);
    }

    /**
     * Start and end are inclusive indexes into the NCD user data bytes, with end + 1 as the
     * exclusive copyOfRange bound. The selected bytes are masked and rendered as hex, and a
     * non-zero boolean result becomes "01".
     */
    private static String fetchInterpretationFromNcd(NCD pNcd, TStorageInfo storageInfo, boolean pIsBooleanFunction) {
        int firstBit = storageInfo.getStart().intValue();
        int lastBit = storageInfo.getEnd().intValue() + 1;
        String bitMaskHexString = storageInfo.getMask();
        // A mask such as "0Fh" becomes 15; a mask without "h" is parsed as it is, and non-hex text
        // throws NumberFormatException.
        int bitMask = Integer.valueOf(bitMaskHexString.replace("h", ""), 16);
        int[] userData = ByteUtil.byteArrayToUnsignedIntegerArray(pNcd.getUserDataAdvancedCoding());
        int[] userDataFunctionPart = Arrays.copyOfRange(userData, firstBit, lastBit);
        String hexInterpretation = ByteUtil.asHexString(userDataFunctionPart, bitMask);
        if (pIsBooleanFunction && Integer.parseInt(hexInterpretation, 16) > 0) {
            hexInterpretation = "01";
        }
        // separate each hex byte pair with a space
        hexInterpretation = hexInterpretation.replaceAll("..", "$0 ");
        // Example: "0A1B" becomes "0A 1B " after spacing, and trimming drops the trailing space to
        // give "0A 1B"; a boolean "01" stays "01".
        hexInterpretation = hexInterpretation.trim();
        return hexInterpretation;
    }

    /**
     * Compares with all whitespace removed on both sides, because the value from
     * fetchInterpretationFromNcd is now spaced; "0A 1B" therefore matches a condition value
     * rendered "0A1B". The first match wins, and an empty string means none matched.
     */
    private static String fetchParamName(String pValue, TData.Function pFunction) {
        for (TFunction.CondParam conditionParameter : pFunction.getCondParam()) {
            String hexValue = ByteUtil.asHexString(conditionParameter.getValue());
            if (hexValue.replaceAll("\\s", "").equals(pValue.replaceAll("\\s", ""))) {
                return conditionParameter.getParamName();
            }
        }
        sLogger.info("No param name was found. An empty string is returned.");
        return "";
    }
}
