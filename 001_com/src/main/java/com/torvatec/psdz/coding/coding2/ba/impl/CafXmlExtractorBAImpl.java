/*
 * Reads single values from a parsed CAF DOM document. Most readers look up one element by tag name
 * across the whole document and throw PSdZStateException with the NCD-generation error code when
 * the count is not exactly one. The four sweHeader attribute readers share
 * readStringAttributeFromSweHeader, which returns null for a missing attribute, so each caller
 * decides how to handle absence. Start and end values are collected from every matching element in
 * document order. The class holds only constants, so its methods may be called in any order.
 */
package com.torvatec.psdz.coding.coding2.ba.impl;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.coding.coding2.ba.CafXmlExtractorBA;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.StringUtil;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CafXmlExtractorBAImpl implements CafXmlExtractorBA {
	// CAF XML elements
	private static final String SWE_HEADER = "sweHeader";
	// sweHeader XML attributes
	private static final String SWE_HEADER_CODING_AREA = "codingArea";
	private static final String SWE_HEADER_SIGNATURE_LENGTH = "sigLen";
	private static final String SWE_HEADER_OBD_CRC_32 = "obdCrc32";
	private static final String SWE_HEADER_DEF_VAL = "defVal";

	/**
	 * Tag of the element holding the CAF's own SGBMID, which SGBMID.parseXML reads.
	 */
	private static final String CAF_IDENT = "cafIdent";
	/**
	 * Tag of the element whose child elements each carry a name attribute for a main series and an
	 * fpIdent descendant.
	 */
	private static final String FP_INFO = "fpInfo";

	private static final String NAME = "name";
	private static final String FP_IDENT = "fpIdent";

	/**
	 * Tags whose text content must be a plain decimal integer; every such element anywhere in the
	 * document is read.
	 */
	private static final String START = "start";
	private static final String END = "end";

	@Override
	public byte[] readCafId(Document pCaf) {
		Precondition.notNull(pCaf, "pCaf");
		// normalize merges adjacent text nodes and drops empty ones, so later text and child
		// lookups see a consistent tree; it changes the caller's document in place.
		pCaf.getDocumentElement().normalize();

		final byte[] cafSgbmIdAsByteStream;
		NodeList cafIdentNodes = pCaf.getElementsByTagName(CAF_IDENT);
		// Both zero and two or more cafIdent elements fail here, so a CAF must carry exactly one.
		if (cafIdentNodes.getLength() != 1) {
			throw new PSdZStateException(PSdZErrorCodes.NCD_GENERATION_FOR_CAF__FAILED_WITH_ERRORS__,
					"unknown", "missing or duplicate cafId entries - exactly one expected");
		}
		Node cafIdentNode = cafIdentNodes.item(0);

		// The bytes come from SGBMID's own encoding of the parsed element; a non-element node
		// yields an empty array instead of an exception.
		if (cafIdentNode.getNodeType() == Node.ELEMENT_NODE) {
			Element cafIdentElement = (Element) cafIdentNode;
			SGBMID cafSgbmId = SGBMID.parseXML(cafIdentElement);
			cafSgbmIdAsByteStream = cafSgbmId.getAsBytes();
		} else {
			cafSgbmIdAsByteStream = new byte[0];
		}

		return cafSgbmIdAsByteStream;
	}

	@Override
	public int readCodingArea(Document pCaf) {
		Precondition.notNull(pCaf, "pCaf");
		String sweHeaderCodingAreaString = readStringAttributeFromSweHeader(pCaf, SWE_HEADER_CODING_AREA);

		try {
			// parseInt accepts only an optionally signed decimal: "512" gives 512, while "0x200"
			// or " 512" fail. A missing attribute arrives as null, which parseInt also rejects, so
			// it is reported as malformed with [null] in the message.
			return Integer.parseInt(sweHeaderCodingAreaString);
		} catch (NumberFormatException codingAreaMalformedException) {
			throw new PSdZStateException(PSdZErrorCodes.NCD_GENERATION_FOR_CAF__FAILED_WITH_ERRORS__,
					"unknown", SWE_HEADER_CODING_AREA + " attribute [" + sweHeaderCodingAreaString + "] malformed - expected plain integer");
		}
	}

	@Override
	public int readSignatureLength(Document pCaf) {
		Precondition.notNull(pCaf, "pCaf");
		String sweHeaderSigLenString = readStringAttributeFromSweHeader(pCaf, SWE_HEADER_SIGNATURE_LENGTH);
		try {
			// Same decimal rule and the same null handling as readCodingArea.
			return Integer.parseInt(sweHeaderSigLenString);
		} catch (NumberFormatException codingAreaMalformedException) {
			throw new PSdZStateException(PSdZErrorCodes.NCD_GENERATION_FOR_CAF__FAILED_WITH_ERRORS__,
					"unknown", SWE_HEADER_SIGNATURE_LENGTH + " attribute [" + sweHeaderSigLenString + "] malformed - expected plain integer");
		}
	}

	@Override
	public int readDefValue(Document pCaf) {
		Precondition.notNull(pCaf, "pCaf");

		int defValue;
		String sweHeaderDefValue = readStringAttributeFromSweHeader(pCaf, SWE_HEADER_DEF_VAL);
		// A missing, empty or blank defVal gets its own error code before any parsing is tried.
		if (StringUtil.isNullEmptyOrOnlyWhitespace(sweHeaderDefValue)) {
			throw new PSdZStateException(PSdZErrorCodes.EMPTY_DEF_VAL_ATTRIBUTE_IN_SWEHEADER);
		}
		// defVal is read as hexadecimal, so "FF" gives 255 and "1A" gives 26. Non-hex text throws
		// NumberFormatException, which is not wrapped in PSdZStateException here, unlike the
		// decimal readers.
		defValue = Integer.parseInt(sweHeaderDefValue, 16);

		return defValue;
	}

	@Override
	public String readObdCrc32Default(Document pCaf) {
		Precondition.notNull(pCaf, "pCaf");

		String obdCrc32Value = readStringAttributeFromSweHeader(pCaf, SWE_HEADER_OBD_CRC_32);
		// A missing obdCrc32 attribute becomes an empty string, so this method never returns null.
		if (obdCrc32Value == null) {
			obdCrc32Value = "";
		}

		return obdCrc32Value;
	}

	@Override
	public SGBMID readMinFa2FpVersionRequiredFor(String pCodingMainSeries, Document pCaf) {
		Precondition.notNull(pCaf, "pCaf");
		Precondition.notNull(pCodingMainSeries, "pCodingMainSeries");
		pCaf.getDocumentElement().normalize();

		NodeList fpInfoNodes = pCaf.getElementsByTagName(FP_INFO);
		// fpInfo must occur exactly once, just like cafIdent and sweHeader.
		if (fpInfoNodes.getLength() != 1) {
			throw new PSdZStateException(PSdZErrorCodes.NCD_GENERATION_FOR_CAF__FAILED_WITH_ERRORS__,
					"unknown", "missing or duplicate fpInfo entries - exactly one expected");
		}

		SGBMID minRequiredFa2FpVersion = null;
		Node fpInfoNode = fpInfoNodes.item(0);
		// Only direct children of fpInfo are scanned, in document order. The first element whose
		// name attribute equals pCodingMainSeries wins, and any later match is ignored.
		Node mainSeriesNode = fpInfoNode.getFirstChild();
		while (mainSeriesNode != null) {
			if (mainSeriesNode.getNodeType() == Node.ELEMENT_NODE) {
				Element mainSeriesElement = (Element) mainSeriesNode;
				String mainSeriesElementName = mainSeriesElement.getAttribute(NAME);
				if (pCodingMainSeries.equals(mainSeriesElementName)) {
					// This searches all descendants of the matching element, not only its direct
					// children, and only the first fpIdent found is parsed.
					NodeList fpIdentNode = mainSeriesElement.getElementsByTagName(FP_IDENT);
					minRequiredFa2FpVersion = SGBMID.parseXML((Element) fpIdentNode.item(0));
					break;
				}
			}
			mainSeriesNode = mainSeriesNode.getNextSibling();
		}
		// Null when no child of fpInfo names the requested main series.
		return minRequiredFa2FpVersion;
	}

	@Override
	public int[] readStartBytes(Document pCaf) {
		Precondition.notNull(pCaf, "pCaf");
		pCaf.getDocumentElement().normalize();

		NodeList startByteNodes = pCaf.getElementsByTagName(START);
		// The array length equals the number of start elements in the whole document, so a CAF
		// without any gives an empty array rather than an error.
		int startBytes[] = new int[startByteNodes.getLength()];

		for (int i = 0; i < startByteNodes.getLength(); i++) {
			Node start = startByteNodes.item(i);
			String startContent = start.getTextContent();
			// Text such as "12" gives 12. Surrounding whitespace or non-numeric text throws an
			// unwrapped NumberFormatException.
			int startByte = Integer.parseInt(startContent);

			startBytes[i] = startByte;
		}

		return startBytes;
	}

	@Override
	public int[] readEndBytes(Document pCaf) {
		Precondition.notNull(pCaf, "pCaf");
		pCaf.getDocumentElement().normalize();

		NodeList endByteNodes = pCaf.getElementsByTagName(END);
		// Mirrors readStartBytes for end elements. Each array follows its own document order, so
		// index i of the two arrays pairs up only if the CAF lists its start and end elements in
		// the same order.
		int endBytes[] = new int[endByteNodes.getLength()];

		for (int i = 0; i < endByteNodes.getLength(); i++) {
			Node end = endByteNodes.item(i);
			String endContent = end.getTextContent();
			int endByte = Integer.parseInt(endContent);

			endBytes[i] = endByte;
		}

		return endBytes;
	}

	/**
	 * Shared by readCodingArea, readSignatureLength, readDefValue and readObdCrc32Default. It
	 * enforces a single sweHeader, but unlike the public readers it does not normalize the
	 * document first.
	 */
	private static String readStringAttributeFromSweHeader(Document pCaf, String pSweHeaderAttributeName) {
		NodeList sweHeaderNodes = pCaf.getElementsByTagName(SWE_HEADER);
		if (sweHeaderNodes.getLength() != 1) {
			throw new PSdZStateException(PSdZErrorCodes.NCD_GENERATION_FOR_CAF__FAILED_WITH_ERRORS__,
					"unknown", "missing or duplicate sweHeader entries - exactly one expected");
		}

		Node sweHeaderNode = sweHeaderNodes.item(0);

		NamedNodeMap sweHeaderAttributes = sweHeaderNode.getAttributes();
		Node sweHeaderAttributeNode = sweHeaderAttributes.getNamedItem(pSweHeaderAttributeName);
		if (sweHeaderAttributeNode == null) {
			return null;
		}
		// For an attribute node, getTextContent returns the attribute's value.
		return sweHeaderAttributeNode.getTextContent();
	}
}
