/*
 * Reads single values out of a CAF that has already been parsed into a DOM document. Most getters
 * go through readStringAttributeFromSweHeader, which requires exactly one sweHeader element
 * anywhere in the document and returns the text of one named attribute, or null when the attribute
 * is absent. Each getter then converts that text as a decimal int, a hex int, hex bytes or a plain
 * string, and reports several kinds of missing or malformed data as PSdZStateException with the
 * NCD-generation error code and "unknown" as the first argument. The other getters read cafIdent,
 * fpInfo, start and end elements directly. Every call searches the whole document again, and the
 * class holds no state of its own.
 */
package com.torvatec.psdz.coding.common.ba.impl;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.coding.common.ba.CafXmlExtractorBA;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.StringUtil;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import javax.xml.bind.DatatypeConverter;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CafXmlExtractorBAImpl implements CafXmlExtractorBA
{

  /**
   * Tag and attribute names looked up in the CAF; getElementsByTagName matches elements at any
   * depth, not only direct children.
   */
  private static final String SWE_HEADER = "sweHeader";

  private static final String SWE_HEADER_CODING_AREA = "codingArea";

  private static final String SWE_HEADER_SIGNATURE_LENGTH = "sigLen";

  private static final String SWE_HEADER_OBD_CRC_32 = "obdCrc32";

  private static final String SWE_HEADER_STRUCT_HASH = "structHash";

  private static final String SWE_HEADER_DEF_VAL = "defVal";

  private static final String CAF_IDENT = "cafIdent";

  private static final String FP_INFO = "fpInfo";

  private static final String NAME = "name";

  private static final String FP_IDENT = "fpIdent";

  private static final String START = "start";

  private static final String END = "end";

  @Override
  public byte[] readCafId(Document pCaf)
  {
    Precondition.notNull(pCaf, "pCaf");

    Element docE = pCaf.getDocumentElement();
    // normalize merges adjacent text nodes and removes empty ones, changing the caller's document
    // in place.
    docE.normalize();

    NodeList cafIdentNodes = pCaf.getElementsByTagName(CAF_IDENT);
    // Zero or several cafIdent elements are rejected before item(0) is read, so the id always
    // comes from a single unambiguous element.
    if (cafIdentNodes.getLength() != 1) {
      throw new PSdZStateException(PSdZErrorCodes.NCD_GENERATION_FOR_CAF__FAILED_WITH_ERRORS__,
          new Object[] { "unknown", "missing or duplicate cafId entries - exactly one expected" });
    }

    Node cafIdentNode = cafIdentNodes.item(0);

    byte[] cafSgbmIdAsByteStream;
    // Only an element can be handed to SGBMID.parseXML; any other node type yields an empty id
    // array instead of an exception.
    if (cafIdentNode.getNodeType() == Node.ELEMENT_NODE) {

      Element cafIdentElement = (Element) cafIdentNode;

      // fill in the content
      SGBMID cafSgbmId = SGBMID.parseXML(cafIdentElement);

      cafSgbmIdAsByteStream = cafSgbmId.getAsBytes();

    } else {
      cafSgbmIdAsByteStream = new byte[0];
    }

    return cafSgbmIdAsByteStream;
  }

  @Override
  public int readCodingArea(Document pCaf)
  {
    Precondition.notNull(pCaf, "pCaf");

    // An absent attribute comes back as null, and Integer.parseInt(null) throws
    // NumberFormatException, so a missing codingArea is reported as malformed with "[null]" in the
    // message; "12" gives 12, while " 12" or "0x0C" fails.
    String sweHeaderCodingAreaString = readStringAttributeFromSweHeader(pCaf, SWE_HEADER_CODING_AREA);
    try {
      return Integer.parseInt(sweHeaderCodingAreaString);
    } catch (NumberFormatException codingAreaMalformedException) {

      throw new PSdZStateException(PSdZErrorCodes.NCD_GENERATION_FOR_CAF__FAILED_WITH_ERRORS__,
          new Object[] { "unknown", "codingArea attribute [" + sweHeaderCodingAreaString
              + "] malformed - expected plain integer" });
    }
  }

  @Override
  public int readSignatureLength(Document pCaf)
  {
    Precondition.notNull(pCaf, "pCaf");

    // Same decimal parsing and error mapping as for the coding area; a missing sigLen is reported
    // as malformed "[null]".
    String sweHeaderSigLenString = readStringAttributeFromSweHeader(pCaf, SWE_HEADER_SIGNATURE_LENGTH);
    try {
      return Integer.parseInt(sweHeaderSigLenString);
    } catch (NumberFormatException sigLenMalformedException) {
      throw new PSdZStateException(PSdZErrorCodes.NCD_GENERATION_FOR_CAF__FAILED_WITH_ERRORS__,
          new Object[] { "unknown", "sigLen attribute [" + sweHeaderSigLenString
              + "] malformed - expected plain integer" });
    }

  }

  @Override
  public int readDefValue(Document pCaf)
  {
    Precondition.notNull(pCaf, "pCaf");

    String sweHeaderDefValue = readStringAttributeFromSweHeader(pCaf, SWE_HEADER_DEF_VAL);
    // A missing or blank value is checked first so that it gets its own error code; the rest is
    // read as hex, so "FF" gives 255 and "10" gives 16, and non-hex text throws
    // NumberFormatException as it is.
    if (StringUtil.isNullEmptyOrOnlyWhitespace(sweHeaderDefValue)) {
      throw new PSdZStateException(PSdZErrorCodes.EMPTY_DEF_VAL_ATTRIBUTE_IN_SWEHEADER);
    }
    int defValue = Integer.parseInt(sweHeaderDefValue, 16);
    return defValue;
  }

  @Override
  public String readObdCrc32Default(Document pCaf)
  {
    Precondition.notNull(pCaf, "pCaf");

    String obdCrc32Value = readStringAttributeFromSweHeader(pCaf, SWE_HEADER_OBD_CRC_32);
    // An absent attribute becomes the empty string, so this method never returns null.
    if (obdCrc32Value == null) {
      obdCrc32Value = "";
    }
    return obdCrc32Value;
  }

  @Override
  public byte[] readStructHash(Document pCaf)
  {
    Precondition.notNull(pCaf, "pCaf");

    String structHashString = readStringAttributeFromSweHeader(pCaf, SWE_HEADER_STRUCT_HASH);

    byte[] structHashByteArray = new byte[0];

    // An absent struct hash maps to "", which parseHexBinary turns into a zero-length array;
    // odd-length or non-hex text such as "ABC" throws IllegalArgumentException, which is rethrown
    // as the state exception.
    if (structHashString == null) {
      structHashString = "";
    }

    try {
      structHashByteArray = DatatypeConverter.parseHexBinary(structHashString);

    } catch (IllegalArgumentException e) {
      throw new PSdZStateException(PSdZErrorCodes.NCD_GENERATION_FOR_CAF__FAILED_WITH_ERRORS__, new Object[] { "unknown",
          "cannot parse struct hash from caf and convert into byte array. Exception: " + e.getMessage() });
    }

    return structHashByteArray;
  }

  /**
   * Looks among the direct children of the single fpInfo element for the first element whose name
   * attribute equals the given main series, and parses the first fpIdent element below it at any
   * depth; the result is null when no child matches.
   */
  @Override
  public SGBMID readMinFa2FpVersionRequiredFor(String pCodingMainSeries, Document pCaf)
  {
    Precondition.notNull(pCaf, "pCaf");
    Precondition.notNull(pCodingMainSeries, "pCodingMainSeries");

    Element docE = pCaf.getDocumentElement();
    docE.normalize();

    NodeList fpInfoNodes = pCaf.getElementsByTagName(FP_INFO);
    if (fpInfoNodes.getLength() != 1) {
      throw new PSdZStateException(PSdZErrorCodes.NCD_GENERATION_FOR_CAF__FAILED_WITH_ERRORS__,
          new Object[] { "unknown", "missing or duplicate fpInfo entries - exactly one expected" });
    }

    SGBMID minRequiredFa2FpVersion = null;

    Node fpInfoNode = fpInfoNodes.item(0);

    // Walks siblings rather than calling getElementsByTagName, so only direct children of fpInfo
    // are compared; text and comment nodes are skipped by the element-type check.
    for (Node mainSeriesNode = fpInfoNode.getFirstChild(); mainSeriesNode != null; mainSeriesNode =
        mainSeriesNode.getNextSibling()) {
      if (mainSeriesNode.getNodeType() == Node.ELEMENT_NODE) {

        Element mainSeriesElement = (Element) mainSeriesNode;
        String mainSeriesElementName = mainSeriesElement.getAttribute(NAME);

        if (pCodingMainSeries.equals(mainSeriesElementName)) {
          NodeList fpIdentNodes = mainSeriesElement.getElementsByTagName(FP_IDENT);
          minRequiredFa2FpVersion = SGBMID.parseXML((Element) fpIdentNodes.item(0));
          return minRequiredFa2FpVersion;
        }
      }
    }

    // not found in any valid node.
    return minRequiredFa2FpVersion;

  }

  /**
   * Collects every start element in document order and parses its text as a decimal int; index i
   * here and index i in readEndBytes refer to the i-th start and the i-th end element
   * respectively. Padded or non-decimal text throws NumberFormatException.
   */
  @Override
  public int[] readStartBytes(Document pCaf)
  {
    Precondition.notNull(pCaf, "pCaf");

    // obtain indicated elements : start
    Element docE = pCaf.getDocumentElement();
    docE.normalize();
    NodeList startByteNodes = pCaf.getElementsByTagName(START);

    // extract content into array
    int[] startBytes = new int[startByteNodes.getLength()];
    for (int i = 0; i < startByteNodes.getLength(); i++) {
      Node start = startByteNodes.item(i);
      String startContent = start.getTextContent();
      int startByte = Integer.parseInt(startContent);

      startBytes[i] = startByte;
    }
    return startBytes;
  }

  /**
   * Mirrors readStartBytes for end elements, with the same decimal parsing and the same ordering.
   */
  @Override
  public int[] readEndBytes(Document pCaf)
  {
    Precondition.notNull(pCaf, "pCaf");

    // obtain indicated elements : end
    Element docE = pCaf.getDocumentElement();
    docE.normalize();
    NodeList endByteNodes = pCaf.getElementsByTagName(END);

    // extract content into array
    int[] endBytes = new int[endByteNodes.getLength()];
    for (int i = 0; i < endByteNodes.getLength(); i++) {
      Node end = endByteNodes.item(i);
      String endContent = end.getTextContent();
      int endByte = Integer.parseInt(endContent);

      endBytes[i] = endByte;
    }
    return endBytes;
  }
  
  private static String readStringAttributeFromSweHeader(Document pCaf, String pSweHeaderAttributeName)
  {
    NodeList sweHeaderNodes = pCaf.getElementsByTagName(SWE_HEADER);
    // The single-sweHeader check runs on each attribute read, so every sweHeader getter fails the
    // same way on a malformed CAF.
    if (sweHeaderNodes.getLength() != 1) {
      throw new PSdZStateException(PSdZErrorCodes.NCD_GENERATION_FOR_CAF__FAILED_WITH_ERRORS__,
          new Object[] { "unknown", "missing or duplicate sweHeader entries - exactly one expected" });
    }

    Node sweHeaderNode = sweHeaderNodes.item(0);
    NamedNodeMap sweHeaderAttributes = sweHeaderNode.getAttributes();
    Node sweHeaderAttributeNode = sweHeaderAttributes.getNamedItem(pSweHeaderAttributeName);

    // An absent attribute gives null rather than an exception, leaving each caller to choose its
    // own default or error.
    if (sweHeaderAttributeNode == null) {
      return null;
    } else {
      String result = sweHeaderAttributeNode.getTextContent();
      return result;
    }
  }
}
