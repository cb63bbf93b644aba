/*
 * Exposes coding services over a CAF document or an NCD by handing each call to one of five
 * collaborators supplied through the constructor, and it keeps no state beyond those references.
 * The length, coding area, signature length and version queries read the CAF document. The two
 * valueOf overloads parse NCD XML from a file or a stream, and getAsXml turns an NCD back into a
 * string. The proof-stamp collaborator is reached only through a protected getter for subclasses.
 */
package com.torvatec.psdz.coding.common.bf;

import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.coding.common.ba.AdvancedCodingProofStampBA;
import com.torvatec.psdz.coding.common.ba.AdvancedNcdBA;
import com.torvatec.psdz.coding.common.ba.CafXmlExtractorBA;
import com.torvatec.psdz.coding.common.ba.CodingVersionBA;
import com.torvatec.psdz.coding.common.ba.NcdLengthCalculatorBA;
import com.torvatec.psdz.coding.common.data.CodingVersion;
import com.torvatec.psdz.coding.common.spec.AdvancedCodingServiceBCI;
import com.torvatec.psdz.common.base.Precondition;

import java.io.File;
import java.io.InputStream;

import org.w3c.dom.Document;

@SuppressWarnings({"javadoc"})
public class AdvancedCodingServiceBF implements AdvancedCodingServiceBCI {

  // This one extractor serves both the coding area and the signature length reads.
  private final CafXmlExtractorBA mCafXmlExtratorBA;

  private final NcdLengthCalculatorBA mNcdLengthBA;

  private final AdvancedNcdBA mAdvancedNcdBA;

  private final AdvancedCodingProofStampBA mCodingProofStampBA;

  private final CodingVersionBA mCodingVersionBA;

  public AdvancedCodingServiceBF(CafXmlExtractorBA pCafXmlExtractor,
      NcdLengthCalculatorBA pNcdLengthCalculator, AdvancedNcdBA pAdvancedNcdBA,
      AdvancedCodingProofStampBA pCodingProofStampBA, CodingVersionBA pCodingVersionBA) {
    mCafXmlExtratorBA = pCafXmlExtractor;
    mNcdLengthBA = pNcdLengthCalculator;
    mAdvancedNcdBA = pAdvancedNcdBA;
    mCodingProofStampBA = pCodingProofStampBA;
    mCodingVersionBA = pCodingVersionBA;
  }

  @Override
  public int calculateNcdLength(Document pCaf) {
    return mNcdLengthBA.calculateNcdLength(pCaf);
  }

  @Override
  public int getCodingArea(Document pCaf) {
    return mCafXmlExtratorBA.readCodingArea(pCaf);
  }

  @Override
  public CodingVersion getCodingVersion(Document pCaf) {
    // Reads through the version collaborator rather than the XML extractor, and the conversion to
    // CodingVersion happens here, so callers never see the raw version string.
    return CodingVersion.valueOfVersionPrefix(mCodingVersionBA.readCafVersion(pCaf));
  }

  @Override
  public int getSignatureLength(Document pCaf) {
    return mCafXmlExtratorBA.readSignatureLength(pCaf);
  }

  @Override
  public NCD valueOf(File pNcdXmlFile) {
    return mAdvancedNcdBA.parseNcdXmlFile(pNcdXmlFile);
  }

  @Override
  public NCD valueOf(InputStream pNcdXmlInputStream) {
    return mAdvancedNcdBA.parseNcdXmlInputStream(pNcdXmlInputStream);
  }

  @Override
  public String getAsXml(NCD pNcd) {
    return mAdvancedNcdBA.convertToXmlString(pNcd);
  }

  @Override
  public int calculateNcdLength(final NCD pNcdPrepared) {
    // Unlike the Document overload, this one checks for null before delegating, so a null NCD
    // fails the precondition here, with pNcdPrepared named in the message.
    Precondition.notNull(pNcdPrepared, "pNcdPrepared"); //$NON-NLS-1$
    return mNcdLengthBA.calculateNcdLength(pNcdPrepared);
  }

  // Gives subclasses the proof-stamp collaborator; no method of this class calls it itself.
  protected AdvancedCodingProofStampBA getCodingProofStampBA() {
    return mCodingProofStampBA;
  }
}
