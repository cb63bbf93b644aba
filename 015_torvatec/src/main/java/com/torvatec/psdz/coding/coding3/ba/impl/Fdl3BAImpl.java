/*
 * Reads a decrypted CAF into a Caf object tree, then fills each function entry with a value cut
 * from an NCD's advanced-coding user data and a matching parameter name. parseCafFrom gets the
 * decrypted DOM from the common coding service, writes it to bytes and parses those bytes into
 * Caf. enrichCafWithInterpretationsFrom then walks the Caf's data list, using the two static
 * helpers to extract each value and find its parameter name. The Caf passed in is changed in
 * place.
 */
package com.torvatec.psdz.coding.coding3.ba.impl;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.coding.coding3.ba.Fdl3BA;
import com.torvatec.psdz.coding.coding3.ba.impl.caf3.Caf;
import com.torvatec.psdz.coding.coding3.ba.impl.caf3.ObjectFactory;
import com.torvatec.psdz.coding.coding3.ba.impl.caf3.TData;
import com.torvatec.psdz.coding.coding3.ba.impl.caf3.TDataTypeEnum;
import com.torvatec.psdz.coding.coding3.ba.impl.caf3.TFunction;
import com.torvatec.psdz.coding.coding3.ba.impl.caf3.TInterpretations;
import com.torvatec.psdz.coding.coding3.ba.impl.caf3.TStorageInfo;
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

public class Fdl3BAImpl implements Fdl3BA {

	private final CommonCodingServiceBCI mCommonCodingService;

	public Fdl3BAImpl(final CommonCodingServiceBCI pCommonCodingService) {
		mCommonCodingService = pCommonCodingService;
	}

	@Override
	public Caf parseCafFrom(final SGBMID pCafId) {
		Precondition.notNull(pCafId, "pCafId");
		final Document decryptedCaf = mCommonCodingService.getDecryptedCaf(pCafId);

		InputStream cafInputStream = null;
		try {
			final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			final Source xmlSource = new DOMSource(decryptedCaf);
			final Result outputTarget = new StreamResult(outputStream);
			// A default Transformer with no stylesheet copies the DOM unchanged into the byte
			// stream, so that XmlParser can read it as an input stream.
			TransformerFactory.newInstance().newTransformer().transform(xmlSource, outputTarget);
			cafInputStream = new ByteArrayInputStream(outputStream.toByteArray());

			final XmlParser<Caf> cafParser = XmlParser.newInstance(Caf.class);
			return cafParser.parse(cafInputStream);
		} catch (XmlException | TransformerException xmlException) {
			throw new PSdZResourceException(PSdZErrorCodes.ERROR_PROCESSING_XML_DATA, xmlException);
		} finally {
			if (cafInputStream != null) {
				Closeables.closeQuietly(cafInputStream);
			}
		}
	}

	@Override
	public void enrichCafWithInterpretationsFrom(final NCD pNcd, final Caf pCafToEnrich) {
		Precondition.notNull(pNcd, "pNcd");
		Precondition.notNull(pCafToEnrich, "pCafToEnrich");

		final ObjectFactory cafFactory = new ObjectFactory();

		// getData() is dereferenced directly, so the Caf must carry a data element. The list is
		// the live JAXB list, and any entry that is neither a Function nor a FunctionCrc is
		// skipped.
		for (final Object functionOrFunctionCrcToEnrich : pCafToEnrich.getData().getFunctionOrFunctionCrc()) {
			if (functionOrFunctionCrcToEnrich instanceof TData.Function) {
				final TData.Function functionToEnrich = (TData.Function) functionOrFunctionCrcToEnrich;
				final TStorageInfo storageInfo = functionToEnrich.getStorageInfo();
				final TDataTypeEnum functionDataType = functionToEnrich.getNcdDataType();
				final boolean isBooleanFunction = functionDataType == TDataTypeEnum.BOOLEAN;
				final String interpretedUserData = fetchInterpretationFromNcd(pNcd, storageInfo, isBooleanFunction);
				// A plain function can have several conditional parameters, so the name is chosen
				// by matching the value. The CRC branch below takes the name of its single
				// condParam instead.
				final String paramName = fetchParamNameFor(interpretedUserData, functionToEnrich);
				TInterpretations functionInterpretation = functionToEnrich.getInterpretation();
				// An existing interpretation object is reused and overwritten; a new one is
				// created only when the function has none.
				if (functionInterpretation == null) {
					functionInterpretation = cafFactory.createTInterpretations();
				}
				functionInterpretation.setValue(interpretedUserData);
				functionInterpretation.setParamName(paramName);
				functionToEnrich.setInterpretation(functionInterpretation);
			} else if (functionOrFunctionCrcToEnrich instanceof TData.FunctionCrc) {
				final TData.FunctionCrc functionCrCToEnrich = (TData.FunctionCrc) functionOrFunctionCrcToEnrich;
				final TStorageInfo storageInfo = functionCrCToEnrich.getStorageInfo();
				final TDataTypeEnum functionDataType = functionCrCToEnrich.getNcdDataType();
				final boolean isBooleanFunction = functionDataType == TDataTypeEnum.BOOLEAN;
				final String interpretedUserData = fetchInterpretationFromNcd(pNcd, storageInfo, isBooleanFunction);
				final String paramName = functionCrCToEnrich.getCondParam().getParamName();
				TInterpretations functionCrcInterpretation = functionCrCToEnrich.getInterpretation();
				if (functionCrcInterpretation == null) {
					functionCrcInterpretation = cafFactory.createTInterpretations();
				}
				functionCrcInterpretation.setValue(interpretedUserData);
				functionCrcInterpretation.setParamName(paramName);
				functionCrCToEnrich.setInterpretation(functionCrcInterpretation);
			}
		}
	}

	public static String fetchInterpretationFromNcd(final NCD pNcd, final TStorageInfo storageInfo,
			final boolean pIsBooleanFunction) {
		// Start and end index entries of the user data array. The end is inclusive, hence the +1
		// for copyOfRange. Example: start 2 and end 3 copy entries 2 and 3.
		final int firstBit = storageInfo.getStart().intValue();
		final int lastBit = storageInfo.getEnd().intValue() + 1;
		final String bitMaskHexString = storageInfo.getMask();
		// The mask is a hex string with a trailing lowercase h; for example, "0Fh" gives 15. An
		// uppercase H is not stripped, so valueOf would throw NumberFormatException.
		final int bitMask = Integer.valueOf(bitMaskHexString.replace("h", ""), 16);

		final int[] userData = ByteUtil.byteArrayToUnsignedIntegerArray(pNcd.getUserDataAdvancedCoding());
		// copyOfRange pads with zeros if the end runs past the data, and throws if the start lies
		// beyond it.
		final int[] userDataFunctionPart = Arrays.copyOfRange(userData, firstBit, lastBit);
		String hexInterpretation = ByteUtil.asHexString(userDataFunctionPart, bitMask);
		// For boolean functions, any nonzero masked value becomes "01" so that it can match a
		// condParam value. A zero value is returned unchanged.
		if (pIsBooleanFunction) {
			if (Integer.parseInt(hexInterpretation, 16) > 0) {
				hexInterpretation = "01";
			}
		}
		return hexInterpretation;
	}

	public static String fetchParamNameFor(final String pValue, final TData.Function pFunction) {
		// The first condParam whose value, rendered by asHexString, equals the interpretation
		// string exactly is used. The comparison is case-sensitive, and no match yields an empty
		// name.
		for (final TFunction.CondParam conditionParameter : pFunction.getCondParam()) {
			final String hexValue = ByteUtil.asHexString(conditionParameter.getValue());
			if (hexValue.equals(pValue)) {
				return conditionParameter.getParamName();
			}
		}
		return "";
	}

}
