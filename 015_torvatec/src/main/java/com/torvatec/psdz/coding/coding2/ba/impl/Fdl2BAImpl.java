/*
 * Turns a CAF reference into a bound Caf object and fills each of its functions with the value
 * read from an NCD. parseCafFrom gets the decrypted DOM from the coding service, writes it out as
 * bytes, and parses those bytes into Caf. enrichCafWithInterpretationsFrom then goes through every
 * function of a Caf. It cuts the function's byte range out of the NCD user data, masks it to a hex
 * string, and looks up the matching condition parameter name. Both results are written into the
 * function's interpretation, changing the Caf in place.
 */
package com.torvatec.psdz.coding.coding2.ba.impl;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.coding.coding2.ba.Fdl2BA;
import com.torvatec.psdz.coding.coding2.ba.impl.caf2.Caf;
import com.torvatec.psdz.coding.coding2.ba.impl.caf2.ObjectFactory;
import com.torvatec.psdz.coding.coding2.ba.impl.caf2.TData;
import com.torvatec.psdz.coding.coding2.ba.impl.caf2.TDataTypeEnum;
import com.torvatec.psdz.coding.coding2.ba.impl.caf2.TFunction;
import com.torvatec.psdz.coding.coding2.ba.impl.caf2.TInterpretations;
import com.torvatec.psdz.coding.coding2.ba.impl.caf2.TStorageInfo;
import com.torvatec.psdz.coding.common.spec.CommonCodingServiceBCI;
import com.torvatec.psdz.common.base.ByteUtil;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.file.Closeables;
import com.torvatec.psdz.common.base.xml.XmlException;
import com.torvatec.psdz.common.base.xml.XmlParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Arrays;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

public class Fdl2BAImpl implements Fdl2BA {
    /**
     * Only parseCafFrom uses this service; enrichment works purely on the NCD and Caf it is given.
     */
    private final CommonCodingServiceBCI mCommonCodingService;

    public Fdl2BAImpl(CommonCodingServiceBCI pCommonCodingService) {
        this.mCommonCodingService = pCommonCodingService;
    }

    @Override
    public Caf parseCafFrom(SGBMID pCafId) {
        Precondition.notNull(pCafId, "pCafId");
        Document decryptedCaf = this.mCommonCodingService.getDecryptedCaf(pCafId);
        InputStream cafInputStream = null;
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            Source xmlSource = new DOMSource(decryptedCaf);
            Result outputTarget = new StreamResult(outputStream);
            // A default Transformer with no stylesheet copies the DOM unchanged into the byte
            // buffer, so XmlParser receives the same XML as serialized text.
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
            // The stream is null when serialization failed before it was created.
            if (cafInputStream != null) {
                Closeables.closeQuietly(cafInputStream);
            }
        }
    }

    @Override
    public void enrichCafWithInterpretationsFrom(NCD pNcd, Caf pCafToEnrich) {
        Precondition.notNull(pNcd, "pNcd");
        Precondition.notNull(pCafToEnrich, "pCafToEnrich");
        ObjectFactory cafFactory = new ObjectFactory();
        // Each function is processed on its own, so one function's stored range or result never
        // affects another.
        for (TData.Function functionToEnrich : pCafToEnrich.getData().getFunction()) {
            TStorageInfo storageInfo = functionToEnrich.getStorageInfo();
            TDataTypeEnum functionDataType = functionToEnrich.getNcdDataType();
            // Only BOOLEAN-typed functions have a non-zero value collapsed to "01"; every other
            // type keeps the masked hex as produced.
            boolean isBooleanFunction = functionDataType == TDataTypeEnum.BOOLEAN;
            String interpretedUserData = fetchInterpretationFromNcd(pNcd, storageInfo, isBooleanFunction);
            String paramName = fetchParamNameFor(interpretedUserData, functionToEnrich);
            TInterpretations functionInterpretation = functionToEnrich.getInterpretation();
            // A function without an interpretation gets a fresh one from the factory; an existing
            // one is reused, and its value and param name are overwritten.
            if (functionInterpretation == null) {
                functionInterpretation = cafFactory.createTInterpretations();
            }
            functionInterpretation.setValue(interpretedUserData);
            functionInterpretation.setParamName(paramName);
            // This is needed for the newly created case; for a reused object it sets the same
            // reference again.
            functionToEnrich.setInterpretation(functionInterpretation);
        }
    }

    /**
     * Start and end are used as inclusive indexes into the NCD user data bytes. Example: start 2,
     * end 3, mask "0Fh" copies bytes 2 and 3, because end + 1 is the exclusive bound of
     * copyOfRange. Dropping "h" leaves the mask 0x0F, and ByteUtil renders the masked bytes as
     * hex. A start past the data length makes copyOfRange throw, while an end past it is padded
     * with zeros.
     */
    private static String fetchInterpretationFromNcd(NCD pNcd, TStorageInfo storageInfo, boolean pIsBooleanFunction) {
        int firstBit = storageInfo.getStart().intValue();
        int lastBit = storageInfo.getEnd().intValue() + 1;
        String bitMaskHexString = storageInfo.getMask();
        int bitMask = Integer.valueOf(bitMaskHexString.replace("h", ""), 16);
        int[] userData = ByteUtil.byteArrayToUnsignedIntegerArray(pNcd.getUserDataAdvancedCoding());
        int[] userDataFunctionPart = Arrays.copyOfRange(userData, firstBit, lastBit);
        String hexInterpretation = ByteUtil.asHexString(userDataFunctionPart, bitMask);
        // For a boolean function any non-zero result, such as "04", becomes "01", so all true
        // values end up as one value; zero stays as produced.
        if (pIsBooleanFunction && Integer.parseInt(hexInterpretation, 16) > 0) {
            hexInterpretation = "01";
        }
        return hexInterpretation;
    }

    /**
     * Returns the name of the first condition parameter whose value, rendered by ByteUtil's hex
     * formatting, equals the interpreted value exactly, including case and spacing. Returns an
     * empty string when none matches.
     */
    private static String fetchParamNameFor(String pValue, TData.Function pFunction) {
        for (TFunction.CondParam conditionParameter : pFunction.getCondParam()) {
            String hexValue = ByteUtil.asHexString(conditionParameter.getValue());
            if (hexValue.equals(pValue)) {
                return conditionParameter.getParamName();
            }
        }
        return "";
    }
}
