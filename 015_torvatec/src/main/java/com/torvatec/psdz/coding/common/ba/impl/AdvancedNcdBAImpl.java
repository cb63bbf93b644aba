/*
 * Converts NCD coding data between its XML form and the NCD data object, in both directions. For
 * parsing, a file or stream is read into the Ncd binding class through XmlParser, and processNcd
 * then decodes its hex strings into byte and int arrays, picking a coding version when the XML
 * gives none. For serializing, convertToXmlString hex-encodes each array of an NCD into a new Ncd
 * binding and writes it out through XmlSerializer. XML and I/O failures in either direction become
 * PSdZSystemException with the XML-processing error code. The class keeps no state besides
 * constants and a logger.
 */
package com.torvatec.psdz.coding.common.ba.impl;

import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.exceptions.PSdZSystemException;
import com.torvatec.psdz.coding.coding3.ba.impl.ncd3.Ncd;
import com.torvatec.psdz.coding.common.ba.AdvancedNcdBA;
import com.torvatec.psdz.common.base.ByteUtil;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.xml.XmlException;
import com.torvatec.psdz.common.base.xml.XmlParser;
import com.torvatec.psdz.common.base.xml.XmlSerializer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;

import org.apache.log4j.Logger;

public class AdvancedNcdBAImpl implements AdvancedNcdBA
{
  /**
   * Fallback versions, used only when the XML has no version: version 3 when a struct hash is
   * present, version 2 otherwise.
   */
  private static final String CODING_VERSION2 = "02.00.00";
  private static final String CODING_VERSION3 = "03.00.00";

  private static final Logger LOGGER = LoggerFactory.create();

  @Override
  public NCD parseNcdXmlFile(File ncdXmlFile)
  {
    Precondition.notNull(ncdXmlFile, "ncdXmlFile");
    // Try-with-resources closes the stream after parsing, on success and on failure; a missing
    // file surfaces as FileNotFoundException, which is an IOException and is wrapped like any
    // other read error.
    try (InputStream input = new FileInputStream(ncdXmlFile)) {
      return parseNcdXmlInputStream(input);
    } catch (IOException e) {
      throw new PSdZSystemException(PSdZErrorCodes.ERROR_PROCESSING_XML_DATA, e);
    }
  }

  @Override
  public NCD parseNcdXmlInputStream(InputStream ncdXmlInputStream)
  {
    Precondition.notNull(ncdXmlInputStream, "ncdXmlInputStream");

    try {
      // A new parser is created on each call, so calls share no parser state.
      XmlParser<Ncd> ncdParser = XmlParser.newInstance(Ncd.class);
      Ncd ncdObject = ncdParser.parse(ncdXmlInputStream);
      return processNcd(ncdObject);
    } catch (XmlException e) {
      throw new PSdZSystemException(PSdZErrorCodes.ERROR_PROCESSING_XML_DATA, e);
    }
  }

  /**
   * Builds the NCD from the parsed binding: it settles the version, decodes user data and the
   * coding proof stamp from hex text, converts the CAF id, signature and struct hash to bytes, and
   * fills the fields that the XML form does not carry with empty values.
   */
  private static NCD processNcd(Ncd pNcdObject)
  {
    String codingVersion = pNcdObject.getVersion();
    // An explicit version always wins; only a null or empty version triggers inference, so an
    // empty version with a non-empty structHash gives "03.00.00", and with no structHash gives
    // "02.00.00".
    if (codingVersion == null || codingVersion.isEmpty()) {
      LOGGER.info("No NCD coding version was provided. Use coding version based on the existence a StructHash element.");
      if (pNcdObject.getStructHash() != null && !pNcdObject.getStructHash().isEmpty()) {
        codingVersion = CODING_VERSION3;
      } else {
        codingVersion = CODING_VERSION2;
      }
      LOGGER.info("Coding version: [" + codingVersion + "] will be used.");

    }
    BigInteger codingArea = pNcdObject.getCodingArea();
    boolean isSigned = false;
    byte[] userData =
            ByteUtil.integerArrayToByteArray(ByteUtil.convertStringToHexIntArray(pNcdObject.getUserData(), 255));
    byte[] cafId = ByteUtil.toByteArray(pNcdObject.getCafId());

    int[] cps = ByteUtil.convertStringToHexIntArray(pNcdObject.getCps(), 255);

    byte[] signature = ByteUtil.toByteArray(pNcdObject.getSignature());

    byte[] structHash;
    // Uses the same emptiness test as the version fallback; an absent or empty struct hash becomes
    // a zero-length array rather than null.
    if (pNcdObject.getStructHash() != null && !pNcdObject.getStructHash().isEmpty()) {
      structHash = ByteUtil.toByteArray(pNcdObject.getStructHash());
    } else {
      structHash = new byte[0];
    }

    // The OBD CRC and the OBD-relevant bytes are not part of the XML form, so they start empty;
    // the signature length given to the constructor is the length of the decoded signature, and
    // the coding area is narrowed with BigInteger.intValue, which keeps only the low 32 bits.
    String obdCrc32Bytes = "";
    byte[] obdRelevantBytes = new byte[0];
    NCD ncd = new NCD(userData, codingArea.intValue(), codingVersion, obdCrc32Bytes, signature.length,
            obdRelevantBytes, cafId, false, structHash);
    ncd.setSignature(signature);
    ncd.setCodingProofStamp(cps);
    return ncd;
  }

  /**
   * Reverse of processNcd: the coding area is widened with BigInteger.valueOf, and every byte
   * array becomes hex text; the proof stamp is first narrowed from ints to bytes.
   */
  @Override
  public String convertToXmlString(NCD pNcdToConvert)
  {
    Precondition.notNull(pNcdToConvert, "pNcdToConvert");

    String codingVersion = pNcdToConvert.getCodingVersion();
    int codingArea = pNcdToConvert.getCodingArea();
    String userData = ByteUtil.asHexString(pNcdToConvert.getUserDataAdvancedCoding());
    String cafId = ByteUtil.asHexString(pNcdToConvert.getCafId());
    String cps = ByteUtil.asHexString(ByteUtil.integerArrayToByteArray(pNcdToConvert.getCodingProofStamp()));
    String signature = ByteUtil.asHexString(pNcdToConvert.getSignature());
    String structHash = ByteUtil.asHexString(pNcdToConvert.getStructHash());

    Ncd jaxbNcd = new Ncd();
    jaxbNcd.setVersion(codingVersion);
    jaxbNcd.setCodingArea(BigInteger.valueOf(codingArea));
    jaxbNcd.setUserData(userData);
    jaxbNcd.setCafId(cafId);
    jaxbNcd.setCps(cps);
    jaxbNcd.setSignature(signature);
    // The structHash element is written only for a non-empty hash, so an NCD without one
    // serializes with no structHash element, which the parser's version fallback reads as version
    // 2.
    if (pNcdToConvert.getStructHash()!=null && pNcdToConvert.getStructHash().length>0) {
      jaxbNcd.setStructHash(structHash);
    }

    try {
      // Serializer errors use the same error code as parse errors.
      XmlSerializer<Ncd> ncdSerializer = XmlSerializer.newInstance(Ncd.class);
      return ncdSerializer.toXmlString(jaxbNcd);
    } catch (XmlException xmlException) {
      throw new PSdZSystemException(PSdZErrorCodes.ERROR_PROCESSING_XML_DATA, xmlException);
    }
  }

}
