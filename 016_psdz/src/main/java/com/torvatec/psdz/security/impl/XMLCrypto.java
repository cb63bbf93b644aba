/*
 * Decrypts and signature-checks XML documents that may be wrapped in a base64-encoded PKCS#7
 * EnvelopedData inside an encryptedData element. init must run first: it fills the static
 * algorithm table and stores the LicenseValidator in secBasic, and every later step reads these.
 * The public decryptVerifyXML overloads turn their input into bytes and pass it to the private
 * byte-array overload. That overload reads the isEncrypted attribute, calls decryptXML when
 * needed, then validateXMLSignature, which calls verifySignature, and only then builds the DOM.
 * secBasic, _signAlg and countObjects are static, so all instances share them.
 */
package com.torvatec.psdz.security.impl;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZSecurityException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.security.api.XMLSecurity;
import com.torvatec.psdz.security.utils.BasicUtils;
import com.torvatec.psdz.util.Appender;

import iaik.asn1.ASN1Object;
import iaik.asn1.CodingException;
import iaik.asn1.DerCoder;
import iaik.asn1.ObjectID;
import iaik.asn1.structures.AlgorithmID;
import iaik.pkcs.PKCSException;
import iaik.pkcs.PKCSParsingException;
import iaik.pkcs.pkcs7.ContentInfo;
import iaik.pkcs.pkcs7.EncryptedContentInfo;
import iaik.pkcs.pkcs7.EnvelopedData;
import iaik.pkcs.pkcs7.IssuerAndSerialNumber;
import iaik.pkcs.pkcs7.RecipientInfo;
import iaik.utils.Base64Exception;
import iaik.utils.Util;
import iaik.x509.X509Certificate;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.util.Hashtable;

import javax.crypto.SecretKey;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;

/**
 * <p> Title: XMLCrypto </p> <p> Description: Class makes it possible to
 * decrypt/validate signature of encrypted XMLs. </p>
 *
 */

public class XMLCrypto implements XMLSecurity {

  // Constants needed to decode XML
  private static final String sSignStartElement    = "<Signature";
  private static final String sSignEndElement      = "</Signature>";
  private static final String sSignedInfoStart     = "<SignedInfo";
  private static final String sSignedInfoEnd       = "</SignedInfo>";
  private static final String sDigestValueStart    = "<DigestValue>";
  private static final String sDigestValueEnd      = "</DigestValue>";
  private static final String sSignValueStart      = "<SignatureValue>";
  private static final String sSignValueEnd        = "</SignatureValue>";
  /**
   * The method markers are found by plain text search, so the Algorithm attribute must come first
   * and the element must be closed with an explicit end tag; a self-closing form such as
   * <DigestMethod Algorithm="x"/> does not contain sDigestMethEnd and causes the missing-tag
   * exception.
   */
  private static final String sDigestMethStart     = "<DigestMethod Algorithm=\"";
  private static final String sDigestMethEnd       = "\"></DigestMethod>";
  private static final String sSignatureMethStart  = "<SignatureMethod Algorithm=\"";
  private static final String sSignatureMethEnd    = "\"></SignatureMethod>";
  /**
   * Shared prefix of the messages thrown when a method is called without a valid license.
   */
  private static final String sInvalidCallMsg      = "Invalid call for XML decryption" +
      " and signature validation. ";
  /**
   * Incremented by each init call and decremented in finalize, so two init calls on one instance
   * count twice; isSingleton reports true only while the count is exactly 1.
   */
  private static int          countObjects         = 0; // number of init() calls
                                                        // minus finalized instances

  // LicenseValidator to get license of given
  // tester
  private static LicenseValidator
                              secBasic             = null;

  /**
   * Rebuilt by every init call and shared by all instances. validateXMLSignature looks up both the
   * DigestMethod URI (giving "MD5" or "SHA1" for BasicCrypto.hash) and the SignatureMethod URI
   * (giving "SHA1withDSA" or "SHA1withRSA" for Signature.getInstance) in this one table.
   */
  public static Hashtable
                              _signAlg             = null;           // maps XML-DSig
                                                                      // algorithm URIs
                                                                      // to JCE
                                                                      // algorithm
                                                                      // names

  // cached class object used to create the logger
  static Class                xmlCryptoClass;

  /**
   * Log4J logger of this class.
   */
  private static Logger
                              sLogger              =
      Logger.getLogger(XMLCrypto.xmlCryptoClass == null
          ? (XMLCrypto.xmlCryptoClass = classForName("com.torvatec.psdz.security.impl.XMLCrypto"))
              : XMLCrypto.xmlCryptoClass);

  /**
   * Decrypts a PKCS#7 EnvelopedData encoded XML. First the encrypted XML
   * argument is extracted from the <encryptedData></encryptedData> XML
   * object, decoded as EnvelopedData and then decrypted with the matching
   * encryption certificate and key.
   *
   * @param sbEncXML encrypted XML in format of
   *            <encryptedData>...</encryptedData>
   * @return decrypted XML
   * @exception PSdZSecurityException if encryptedData element, the ASN.1
   *                object or the EnvelopedData object in the ASN.1 object could
   *                not be identified, if the enveloped data does not contain
   *                the encrypted XML or if the decryption failed.
   * @exception PSdZArgumentException if argument is null.
   */
  private byte[] decryptXML( StringBuffer sbEncXML ) throws PSdZSecurityException,
      PSdZArgumentException {

    byte[] decryptedXML = null;
    byte[] bKeyEncKey = null;
    int i = 0;
    int from = 0;
    int to = 0;
    boolean recFound = false;
    EnvelopedData envelopedData = null;
    EncryptedContentInfo encryptedContentInfo = null;
    RecipientInfo[] recipientInfo = null;
    AlgorithmID contentEncAlg = null;
    String sMethodName = ".decryptXML(): ";
    String sEnvBegin = "<encryptedData>";
    String sEnvEnd = "</encryptedData>";
    String sTesterLicInitFail = "Please initialize LicenseValidator first!";
    String sContEncalgoritm = "";
    SecretKey encKey = null;
    X509Certificate x509 = null;
    ASN1Object asn1 = null;
    ContentInfo contentInfo = null;

    // first test, if license is there
    if (!secBasic.isLicenseValid()) {
      // secBasic is read without a null test here, so init must have run. The license is checked
      // before the argument, so an unlicensed caller gets the license error even for empty input.
      throw new PSdZSecurityException("P_4_1", 437, getClass().getName()
          + sMethodName + sInvalidCallMsg + sTesterLicInitFail, -1, null,
      String.valueOf(getClass().getName()));
    }

    // first test, if argument was set
    if (sbEncXML == null || sbEncXML.length() == 0) {
      // Both null and a zero-length buffer are rejected, since there is nothing between tags to
      // decode.
      throw new PSdZArgumentException("P_2_1", 438, getClass().getName()
          + sMethodName +
          "Argument is null; noting to decrypt!", -1, null,
          getClass().getName());
    }

    if (sLogger.isEnabledFor(Level.DEBUG)) {
      sLogger.log(Appender.DEBUG, "Extract encrypted XML out of XML structure ...");
    }

    // Extract the XML BASE64 encoded Enveloped Data element
    // of the XML document
    from = sbEncXML.indexOf(sEnvBegin) + sEnvBegin.length();
    to = sbEncXML.indexOf(sEnvEnd);
    // When the begin tag is absent, indexOf gives -1, so from becomes -1 + 15 = 14. That is below
    // the tag length of 15, which is how the test detects a missing begin tag. A missing end tag
    // shows as to = -1. Only the first occurrence of each tag is used.
    if ((from < sEnvBegin.length()) || (to < 0)) {
      throw new PSdZSecurityException("P_4_11", 439, getClass().getName()
          + sMethodName + "Could not find element " + sEnvBegin + " !", -1,
          null, getClass().getName(), String.valueOf(sEnvBegin));
    }

    // Decode BASE64 encoded XML data and create ASN1 object from it

    try {
      // The text between the tags is base64-decoded, then DER-decoded into an ASN.1 object and
      // parsed as a PKCS#7 ContentInfo. Base64, DER and PKCS#7 failures each map to their own
      // exception number (442, 440, 441).
      asn1 = DerCoder.decode(Util.Base64Decode(sbEncXML.substring(from, to).getBytes()));
      contentInfo = new ContentInfo(asn1);
    } catch (CodingException ce) {
      throw new PSdZSecurityException("P_4_11", 440, getClass().getName()
          + sMethodName
          + "Could not decode ASN1 Object from encrypted data. ", -1, null,
          String.valueOf(getClass().getName()), String.valueOf(ce.toString()));
    } catch (PKCSParsingException ppe) {
      throw new PSdZSecurityException("P_4_11", 441, getClass().getName()
          + sMethodName
          + "Could not parse PKCS#7 structure from decoded ASN1 object. ", -1,
          null, String.valueOf(getClass().getName()),
          String.valueOf(ppe.toString()));
    } catch (Base64Exception be) {
      throw new PSdZSecurityException("P_4_11", 442, getClass().getName()
          + sMethodName
          + "Could not decode base64 encodec XML. ", -1, null,
          String.valueOf(getClass().getName()), String.valueOf(be.toString()));
    }

    // Only the enveloped-data content type is accepted. Any other ContentInfo type is logged as a
    // warning and rejected in the else branch.
    if (contentInfo.getContentType().equals(ObjectID.pkcs7_envelopedData)) {
      if (sLogger.isEnabledFor(Level.DEBUG)) {
        sLogger.log(Appender.DEBUG, " ... enveloped Data found in encrypted XML!");
      }
      envelopedData = (EnvelopedData) contentInfo.getContent();
      recipientInfo = envelopedData.getRecipientInfos();

      // The XML encryption certificate held by the license validator identifies this tester. Its
      // issuer and serial number are matched against each recipient entry below.
      x509 = (X509Certificate) secBasic.getXMLencKeyCertificate();

      // The first recipient entry that matches the certificate is used, and the break at the end
      // of the body stops the search. Entries before it that do not match are skipped with
      // continue, and entries after it are never examined.
      for (i = 0; i < recipientInfo.length; i++) {
        // Get recipient info of current recipient
        IssuerAndSerialNumber issuerAndSerialNumber =
            recipientInfo[i].getIssuerAndSerialNumber();
        // Check, if recipient is issuer of x509 cert.
        if (!issuerAndSerialNumber.isIssuerOf(x509)) {
          continue;
        }

        if (sLogger.isEnabledFor(Level.DEBUG)) {
          sLogger.log(Appender.DEBUG, "Found receiver Info "
              + issuerAndSerialNumber.getIssuer().getName());
        }

        // The encrypted content is one structure for all recipients. Only the content-encryption
        // key recovered from the matching recipient entry differs.
        encryptedContentInfo = (EncryptedContentInfo) envelopedData.getEncryptedContentInfo();

        contentEncAlg = encryptedContentInfo.getContentEncryptionAlgorithm();
        sContEncalgoritm = contentEncAlg.getName();

        if (sLogger.isEnabledFor(Level.DEBUG)) {
          sLogger.log(Appender.DEBUG, "Get content encryption algorithm *"
              + sContEncalgoritm);
        }

        try {

          // Decrypt content encryption key out of PKCS#7 structure
          if (sLogger.isEnabledFor(Level.DEBUG)) {
            sLogger.log(Appender.DEBUG, "Content key encryption algorithm: "
                + recipientInfo[i].getKeyEncryptionAlgorithm().getName());
          }

          // Asks secBasic for the content-encryption key belonging to this recipient entry. Its
          // key-encryption, parsing and algorithm failures surface through the three catch blocks
          // below.
          encKey = secBasic.routeEncKey4XML(recipientInfo[i]);
          if (sLogger.isEnabledFor(Level.DEBUG)) {
            sLogger.log(Appender.DEBUG, "PKCS#7 encryption "
                + "key successfully" + "decrypted with private CAF Key!");
            sLogger.log(Appender.DEBUG, "Algorithm of encryption "
                + "key: "
                + encKey.getAlgorithm());
          }

          // setupCipher must run with the recovered key before getContent further down, because
          // getContent yields the decrypted bytes only after the cipher has been set up.
          encryptedContentInfo.setupCipher(encKey);
          if (sLogger.isEnabledFor(Level.DEBUG)) {
            sLogger.log(Appender.DEBUG, "Decrypted content info " + "successful.");
          }

        } catch (InvalidKeyException ike) {
          throw new PSdZSecurityException("P_4_2", 443, getClass().getName()
              + sMethodName
              + "Decryption Key " + encKey.getAlgorithm() + " not valid!", -1,
              null, String.valueOf(getClass().getName()),
              String.valueOf(encKey.getAlgorithm()),
              String.valueOf(ike.toString()));
        } catch (PKCSException pe) {
          throw new PSdZSecurityException("P_2_2", 444, getClass().getName()
              + sMethodName
              + "General PKCS#7 exception! Could not get decryption key!", -1,
              null, String.valueOf(getClass().getName()),
              String.valueOf(pe.toString()));
        } catch (NoSuchAlgorithmException ex) {
          throw new PSdZSecurityException("P_4_11", 445, getClass().getName()
              + sMethodName
              + "Crypto Algorithm " + encKey.getAlgorithm() +
              " not supported!", -1, null,
          String.valueOf(getClass().getName()),
          String.valueOf(encKey.getAlgorithm()), String.valueOf(ex.toString()));
        }

        decryptedXML = encryptedContentInfo.getContent();
        // recFound is the only signal that some recipient matched. Without it, an envelope that
        // does not name this tester would fall through with decryptedXML still null.
        recFound = true;

        break;
      }

      if (!recFound) {
        // The key reference is dropped on both the failure path here and the success path after
        // the if, so nothing outside the loop keeps hold of it.
        encKey = null;
        throw new PSdZSecurityException("P_4_11", 446, getClass().getName()
            + sMethodName
            + "Tester is not in XML receiver list. " + "XML decrypt failed!",
            -1, null,
        String.valueOf(getClass().getName()));
      }

      encKey = null;

    } else {
      sLogger.log(Appender.WARN, "No enveloped Data found in encrypted XML file!");
      throw new PSdZSecurityException("P_4_11", 447, getClass().getName()
          + sMethodName
          + "There was no content in the encrypted " + "XML file!", -1, null,
      String.valueOf(getClass().getName()));
    }

    return decryptedXML;
  }

  /**
   * Verifies a raw signature over data with the certificate's public key. The JCE algorithm name
   * comes from _signAlg and the IAIK provider is used. Setup failures are mapped to
   * PSdZSecurityException, and the verify result is returned as a boolean.
   */
  private boolean verifySignature( byte[] data, byte[] signature,
      X509Certificate X509Cert, String signAlg ) throws PSdZSecurityException {

    Signature rsa = null;
    String sMethodName = ".verifySignature(): ";

    try {
      // The provider is requested by the name "IAIK", so it must be registered with the JCE at run
      // time; otherwise the NoSuchProviderException branch applies.
      rsa = Signature.getInstance(signAlg, "IAIK");
      rsa.initVerify(X509Cert);

      // set data to be verified
      rsa.update(data);
    } catch (NoSuchAlgorithmException ex) {
      throw new PSdZSecurityException("P_5_1", 448, getClass().getName()
          + sMethodName
          + "Crypto Algorithm SHA1withRSA not supported!", -1, null,
      String.valueOf(getClass().getName()), String.valueOf(ex.toString()));
    } catch (NoSuchProviderException ex) {
      throw new PSdZSecurityException("P_4_6", 449, getClass().getName()
          + sMethodName
          + "Crypto Provider IAIK not supported!", -1, null,
      String.valueOf(getClass().getName()), String.valueOf(ex.toString()));
    } catch (InvalidKeyException ike) {
      throw new PSdZSecurityException("P_4_2", 450, getClass().getName()
          + sMethodName
          + "Invalid Key (Algorithm: " + X509Cert.getPublicKey().getAlgorithm()
          + ") not supported!", -1, null, getClass().getName(),
          String.valueOf(X509Cert.getPublicKey().getAlgorithm()), String
          .valueOf(ike.toString()));
    } catch (SignatureException se) {
      throw new PSdZSecurityException("P_4_3", 451, getClass().getName()
          + sMethodName
          + "Could not init Signature Verification Session with data " +
      "to be verified! ", -1, null,
      String.valueOf(getClass().getName()), String.valueOf(se.toString()));
    }

    try {
      boolean ok = rsa.verify(signature);
      if (ok) {
        sLogger.log(Appender.INFO, "Valid signature.");
      } else {
        sLogger.log(Appender.WARN, "INVALID signature.");

        if (sLogger.isEnabledFor(Level.DEBUG)) {
          String tmp = "";
          // Builds a hex dump for debugging that starts a new line every 15 bytes. For a 30-byte
          // signature, newlines are inserted before byte 0 and byte 15, giving two rows of 15
          // values.
          for (int i = 0; i < signature.length; i++) {
            if ((i % 15) == 0) {
              tmp = tmp + "\n";
            }
            tmp = tmp + BasicUtils.HexCode(signature[i]) + " ";
          }
          sLogger.log(Appender.DEBUG, "Signature (HEX): " + tmp);
        }
      }
      // A failed check is returned as false rather than thrown; validateXMLSignature turns false
      // into an exception.
      return ok;
    } catch (SignatureException se) {
      throw new PSdZSecurityException("P_4_3", 452, getClass().getName() + sMethodName
          + "Could not verify Signature with data " + "to be verified! ", -1,
          null,
      String.valueOf(getClass().getName()), String.valueOf(se.toString()));
    }
  }

  /**
   * Validates signature of signed XML.
   *
   * @param bSignedXML bytearray of signed XML
   * @param cert X509Certificate to validate the signature
   */
  private boolean validateXMLSignature( byte[] bSignedXML, X509Certificate cert )
      throws PSdZSecurityException {

    // Works on the text of the document after XML comments are removed. It cuts the single
    // Signature element out and checks the digest of the remaining text against DigestValue. It
    // then checks the SignedInfo Id fingerprint against the certificate's public key, and finally
    // verifies SignatureValue over the literal SignedInfo text. The method returns true or throws.
    int from = 0, to = 0, validateTo = 0;
    byte[] data = null, signedInfo = null, signature = null, bFingerPrint = null;
    String sMethodName = ".validateXMLSignature(): ";
    String sMissingTag = "Unable to find tag element ";
    boolean valid = false;
    String signedPart = "", req_digest = "", XMLdigest = "", req_signature = "";
    String req_signedInfo = "", sFingerprint = "", sSignedInfoID = "";
    String sReqDigestMeth = "", sReqSignMeth = "";
    StringBuffer sbSignXML = null;

    // secBasic must already be set by init. This method is reached only through the private
    // decryptVerifyXML overload, which checks for that.
    if (!secBasic.isLicenseValid()) {
      throw new PSdZSecurityException("P_4_1", 453, getClass().getName()
          + ".validateXMLSignature: " + sInvalidCallMsg + "No valid license given.", -1, null,
          String.valueOf(getClass().getName()));
    }

    // omit any comments to be C14N 1.0 XMLs

    sbSignXML =
        new StringBuffer(new String(
            BasicUtils.doCN14XMLomitComments(new String(bSignedXML))));

    // Split unsigned XML and extracted signature out of the XML
    from = 0;
    // from is fixed at 0, so only to can signal a missing "<Signature" start. signedPart is
    // everything before the first occurrence.
    to = sbSignXML.indexOf(sSignStartElement);
    if ((from < 0) || (to < 0)) {
      throw new PSdZSecurityException("P_4_11", 454, getClass().getName()
          + sMethodName
          + sMissingTag + sSignStartElement + " !", -1, null,
      String.valueOf(getClass().getName()), String.valueOf(sSignStartElement));
    }
    signedPart = sbSignXML.substring(from, to);

    from = to;
    // to points just past the first end tag. If the end tag is missing, to is -1 + 12 = 11, which
    // is below the tag length of 12 and triggers the exception.
    to = sbSignXML.indexOf(sSignEndElement) + sSignEndElement.length();
    if ((from < 0) || (to < sSignEndElement.length())) {
      throw new PSdZSecurityException("P_4_11", 454, getClass().getName()
          + sMethodName
          + sMissingTag + sSignEndElement + " !", -1, null,
      String.valueOf(getClass().getName()), String.valueOf(sSignEndElement));
    }

    // check for more than one signature in XML
    validateTo = sbSignXML.lastIndexOf(sSignEndElement) + sSignEndElement.length();
    // The first end tag is compared with the last one. In text containing two Signature elements,
    // lastIndexOf finds the second end tag, so validateTo exceeds to and the document is rejected.
    if (to != validateTo) {
      throw new PSdZSecurityException("P_4_11", 455, getClass().getName()
          + sMethodName
          + "XML is not valid! There is more than " + "one signature element"
          + " in XML!",
      -1, null, String.valueOf(getClass().getName()));
    }

    // now read all elements till end of file
    req_signature = sbSignXML.substring(from, to);

    // The text after the Signature element is appended to the text before it, so the digest covers
    // the document with the signature cut out. For example, "<a><Signature>..</Signature></a>"
    // yields "<a></a>".
    from = sbSignXML.indexOf(sSignEndElement) + sSignEndElement.length();
    to = sbSignXML.length();
    if ((from < 0) || (to < 0)) {
      throw new PSdZSecurityException("P_4_11", 454, getClass().getName()
          + sMethodName
          + sMissingTag + sSignEndElement + " !", -1, null,
      String.valueOf(getClass().getName()), String.valueOf(sSignEndElement));
    }
    signedPart += sbSignXML.substring(from, to);

    // Extract digest value
    from = req_signature.indexOf(sDigestValueStart) + sDigestValueStart.length();
    to = req_signature.indexOf(sDigestValueEnd);
    // The same absence test as above: a missing start marker makes from exactly one less than the
    // marker length.
    if ((from < sDigestValueStart.length()) || (to < 0)) {
      throw new PSdZSecurityException("P_4_11", 454, getClass().getName()
          + sMethodName
          + sMissingTag + sSignEndElement + " !", -1, null,
      String.valueOf(getClass().getName()), String.valueOf(sSignEndElement));
    }
    // The DigestValue text is kept verbatim, including any whitespace, and is later compared
    // character by character with the computed base64 digest.
    req_digest = req_signature.substring(from, to);

    // String.getBytes() uses the platform default charset, so the hashed bytes depend on that
    // charset.
    data = signedPart.getBytes();
    if (sLogger.isEnabledFor(Level.DEBUG)) {
      sLogger.log(Appender.DEBUG,
          "XML Signature" + " Element found in XML; calculate now digest " +
          "value.");
    }

    // Get used digest algorithm of XML file
    from = req_signature.indexOf(sDigestMethStart) + sDigestMethStart.length();
    to = req_signature.indexOf(sDigestMethEnd);
    if ((from < sDigestMethStart.length()) || (to < 0)) {
      sLogger.log(Appender.WARN, "Could not find tag element " + sDigestMethStart + " !");
      throw new PSdZSecurityException("P_4_11", 454, getClass().getName()
          + sMethodName + sMissingTag + sDigestMethStart + " !", -1, null,
      String.valueOf(getClass().getName()), String.valueOf(sDigestMethStart));
    }
    // The Algorithm attribute text is a URI and serves as a key into _signAlg. Only the two digest
    // URIs put there by init map to a digest name.
    sReqDigestMeth = req_signature.substring(from, to);

    // Next, the hash of signedPart is base64-encoded and compared as text with req_digest; a
    // mismatch throws instead of returning false.
    if (sLogger.isEnabledFor(Level.DEBUG)) {
      sLogger.log(Appender.DEBUG, "Digest Value in XML: " + req_digest);
    }

    // calculate digest of signed part of document
    XMLdigest =
        new String(Util.Base64Encode(BasicCrypto.hash(data, (String) _signAlg
            .get(sReqDigestMeth))));

    // compare calculated digest and digest value of XML
    if (XMLdigest.compareTo(req_digest) == 0) {
      sLogger.log(Appender.INFO, "Digest of XML is valid!");
    } else {
      sLogger.log(Appender.WARN, "Invalid digest. Calculated digest=" + XMLdigest);
      throw new PSdZSecurityException(
          "P_4_3",
          456,
          getClass().getName() + sMethodName + "Invalid digest. Calculated digest=" +
          XMLdigest + ", digest value in XML=" + req_digest, -1, null,
          String.valueOf(getClass().getName()), String.valueOf(XMLdigest),
          String.valueOf(req_digest));
    }

    // get fingerprint of certificate
    from = req_signature.indexOf("<SignedInfo Id=\"") + "<SignedInfo Id=\"".length();
    // The Id value runs from just after the attribute quote to the first "-SHA1" anywhere in the
    // signature element. For Id="SHA1-0A1B...-SHA1", sSignedInfoID becomes "SHA1-0A1B...", which
    // must equal "SHA1-" followed by the hex of the certificate's public-key hash.
    to = req_signature.indexOf("-SHA1");
    if ((from < "<SignedInfo Id=\"".length()) || (to < 0)) {
      throw new PSdZSecurityException("P_4_11", 457, getClass().getName() + sMethodName
          + "Could not read finger print " + "of certificate !", -1, null,
          String.valueOf(getClass().getName()));
    }

    sSignedInfoID = req_signature.substring(from, to);
    // The fingerprint is taken over the encoded public key, not over the whole certificate. Each
    // byte is rendered with BasicUtils.HexCode and appended after the "SHA1-" prefix.
    bFingerPrint = BasicCrypto.hashSHA1(cert.getPublicKey().getEncoded());
    sFingerprint = "SHA1-";
    for (int i = 0; i < bFingerPrint.length; i++) {
      sFingerprint += BasicUtils.HexCode(bFingerPrint[i]);
    }

    // A mismatch means the document names a different verifier key than the certificate supplied,
    // so it is rejected before any signature check.
    if (sSignedInfoID.compareTo(sFingerprint) != 0) {
      throw new PSdZSecurityException("P_4_11", 458, getClass().getName() + sMethodName
          + "Invalid Verifier Cert. " + "Fingerprint needed Cert: "
          + sSignedInfoID + " fingerprint verifier Cert: " + sFingerprint, -1,
          null,
          String.valueOf(getClass().getName()), String.valueOf(sSignedInfoID),
          String.valueOf(sFingerprint));
    }

    if (sLogger.isEnabledFor(Level.DEBUG)) {
      sLogger.log(Appender.DEBUG,
          "Valid verifier certificate is used; used " + "certificate with " +
          "fingerprint: " + sFingerprint);
    }

    // Get used signature algorithm of XML file
    from = req_signature.indexOf(sSignatureMethStart) + sSignatureMethStart.length();
    to = req_signature.indexOf(sSignatureMethEnd);
    if ((from < sSignatureMethStart.length()) || (to < 0)) {
      throw new PSdZSecurityException("P_4_11", 459, getClass().getName()
          + sMethodName
          + sMissingTag + sSignatureMethStart, -1, null,
      String.valueOf(getClass().getName()), String.valueOf(sSignatureMethStart));
    }
    // The same URI lookup as for the digest method, here expected to yield "SHA1withDSA" or
    // "SHA1withRSA" for verifySignature.
    sReqSignMeth = req_signature.substring(from, to);

    // Extract Signed Info data from XML
    from = req_signature.indexOf(sSignedInfoStart);
    to = req_signature.indexOf(sSignedInfoEnd) + sSignedInfoEnd.length();
    // The signed data is the SignedInfo element from its start tag through its end tag, taken as
    // raw text. Apart from the earlier comment removal, no further canonicalization is applied.
    if ((from < 0) || (to < sSignedInfoEnd.length())) {
      throw new PSdZSecurityException("P_4_11", 459, getClass().getName()
          + sMethodName
          + sMissingTag + sSignedInfoStart, -1, null,
      String.valueOf(getClass().getName()), String.valueOf(sSignedInfoStart));
    }
    req_signedInfo = req_signature.substring(from, to);
    signedInfo = req_signedInfo.getBytes();

    // Extract BASE64 encoded signature value
    from = req_signature.indexOf(sSignValueStart) + sSignValueStart.length();
    to = req_signature.indexOf(sSignValueEnd);
    if ((from < sSignValueStart.length()) || (to < 0)) {
      throw new PSdZSecurityException("P_4_11", 459, getClass().getName()
          + sMethodName
          + sMissingTag + sSignValueStart, -1, null,
      String.valueOf(getClass().getName()), String.valueOf(sSignValueStart));
    }
    // req_signature is overwritten with just the base64 SignatureValue text. Every other
    // extraction from the signature element must therefore happen before this line.
    req_signature = req_signature.substring(from, to);

    if (sLogger.isEnabledFor(Level.DEBUG)) {
      sLogger.log(Appender.DEBUG, "Signature Value in XML DOC (BASE64 encoded): "
          + req_signature);
    }

    // Decode signature BASE64 encoded signature
    try {
      // Any failure while decoding the base64 signature is reported as exception number 460.
      signature = Util.Base64Decode(req_signature.getBytes());
    } catch (Exception e) {
      throw new PSdZSecurityException("P_4_3", 460, getClass().getName()
          + sMethodName
          + "Could not decode BASE64" + " encoded Signature with data " +
      "to be verified! ", -1, null,
      String.valueOf(getClass().getName()), String.valueOf(e.toString()));
    }

    // validate signature of XML
    valid = verifySignature(signedInfo, signature, cert, (String) _signAlg.get(sReqSignMeth));

    // Because false is turned into an exception here, this method returns only true.
    if (!valid) {
      throw new PSdZSecurityException("P_4_3", 461, getClass().getName() + sMethodName
          + "Signature is not valid!", -1, null,
          String.valueOf(getClass().getName()));
    }

    return valid;
  }

  /**
   * Finalize method. Logs the shutdown and decreases the instance counter.
   */
  public void finalize( ) throws Throwable {
    // Finalization timing is decided by the garbage collector, so countObjects may stay higher
    // than the number of reachable instances for some time.
    super.finalize();

    if (sLogger.isEnabledFor(Level.DEBUG)) {
      sLogger.log(Appender.DEBUG, "Instance of XMLCrypto is shutting down!");
    }

    countObjects--;
  }

  /**
   * Initialization method. A tester license is read from the given
   * pathTesterLic and validated.
   *
   * @param pPathTesterLic path to tester license to be validated
   * @exception PSdZSecurityException if license is not valid or license could
   *                not be read.
   */
  public void init( File pPathTesterLic, String pKeystorePIN,
      File pPathKeyFiles ) throws PSdZSecurityException, PSdZArgumentException {

    // increase number of objects
    countObjects++;

    // initialize signature algorithm tabel
    _signAlg = new Hashtable<String, String>(4);

    // The keys must equal the Algorithm attribute text exactly, because lookups are plain
    // hash-table gets on the substring cut from the XML. Calling init again replaces the table for
    // every instance.
    _signAlg.put("http://www.w3.org/2000/09/xmldsig#dsa-sha1", "SHA1withDSA");
    _signAlg.put("http://www.w3.org/2000/09/xmldsig#rsa-sha1", "SHA1withRSA");
    _signAlg.put("http://www.w3.org/2000/09/xmldsig#md5", "MD5");
    _signAlg.put("http://www.w3.org/2000/09/xmldsig#sha1", "SHA1");

    // Init security basic class ...
    secBasic = LicenseValidator.getInstance(pPathTesterLic, pKeystorePIN, pPathKeyFiles);

    // A null result stops initialization with a state exception. secBasic then stays null, and the
    // decryptVerifyXML overloads will refuse to run.
    if (secBasic == null) {
      throw new PSdZStateException("P_1_4", 462, getClass().getName() +
          ".init: " +
          "Could not instantiate class LicenseValidator! " +
          "Please check, if all security files are accessable!", -1, null,
          String.valueOf(getClass().getName()));
    }

    // The license is validated once here, and again at the start of every decrypt or verify call.
    if (!secBasic.isLicenseValid()) {
      throw new PSdZSecurityException( 463, "License is invalid.", -1);
    }

    if (sLogger.isEnabledFor(Level.DEBUG)) {
      sLogger.log(Appender.DEBUG, "Tester license is still valid!");
    }

  }

  /**
   * Check if Object is singleton.
   *
   * @return boolean true, if Object is instance as singleton, else false
   */
  public boolean isSingleton( ) {
    boolean boolRet = false;

    // The result is true only when exactly one counted init is outstanding. Zero, or two or more,
    // gives false.
    if (countObjects == 1) {
      boolRet = true;
    }

    return boolRet;
  }

  /**
   * Decrypts and verifies the given XML document.
   *
   * @param docEncXML XML Document to be decrypted and verified.
   * @return Document decrypted Document.
   * @exception PSdZSecurityException if decryption or signature validation
   *                failed.
   * @exception PSdZArgumentException Definition see XMLSecurity.
   */
  public Document decryptVerifyXML( Document docEncXML ) throws PSdZSecurityException,
      PSdZArgumentException {

    // The DOM is serialized back to bytes, so the isEncrypted attribute and the exact signed text
    // must survive serialization for the checks in the byte overload to pass.
    return decryptVerifyXML(BasicUtils.serialize2Byte(docEncXML));
  }

  /**
   * Reads, decrypts and verifies the given XML file.
   *
   * @param pXMLFilename path to the XML to be decrypted.
   * @return Document decrypted Document.
   * @exception PSdZSecurityException if decryption or signature validation
   *                failed.
   * @exception PSdZArgumentException if the file could not be read.
   */
  public Document decryptVerifyXML( File pXMLFilename ) throws PSdZSecurityException,
      PSdZArgumentException {
    byte[] bEncXML = null;
    String sMethodName = ".decryptVerifyXML(): ";

    // check first if init was called
    if (secBasic == null) {
      // Guards the file path against use before init, since the byte overload and the helpers it
      // calls read secBasic.
      throw new PSdZStateException("P_1_4", 464, getClass().getName()
          + sMethodName +
          "Invalid call for decryptVerifyXML. Please call init() of  " +
          getClass().getName() + " method first.",
          -1, null, String.valueOf(getClass().getName()),
          String.valueOf(getClass().getName()));
    }

    // first test; if license is there
    if (!secBasic.isLicenseValid()) {
      throw new PSdZSecurityException("P_4_1", 465, getClass().getName()
          + sMethodName + sInvalidCallMsg + "No valid license given.", -1, null,
          String.valueOf(getClass().getName()));

    }

    try {
      if (sLogger.isEnabledFor(Level.DEBUG)) {
        sLogger.debug("Try to open XML file: " + pXMLFilename.getAbsolutePath());
      }

      FileInputStream xmlFile = new FileInputStream(pXMLFilename);
      DataInputStream xmlDatastream = new DataInputStream(xmlFile);

      // The buffer is sized from available() and filled with readFully, which throws EOFException,
      // an IOException, if fewer bytes arrive.
      bEncXML = new byte[xmlDatastream.available()];
      xmlDatastream.readFully(bEncXML);

      xmlDatastream.close();
      xmlFile.close();
    } catch (FileNotFoundException fnfe) {
      throw new PSdZArgumentException("P_3_7", 466, getClass().getName() +
          sMethodName +
          "XML File " + pXMLFilename +
          "was not found! " + "Exception = " + fnfe.toString(), -1, null,
      String.valueOf(getClass().getName()), String.valueOf(pXMLFilename),
      String.valueOf(fnfe.toString()));
    } catch (IOException ioe) {
      throw new PSdZArgumentException("P_3_7", 467, getClass().getName()
          + sMethodName +
          "Could not read XML File " + pXMLFilename +
          "! " + "Exception = " + ioe.toString(), -1, null,
      String.valueOf(getClass().getName()), String.valueOf(pXMLFilename),
      String.valueOf(ioe.toString()));
    }

    // The file bytes go through the same encryption-flag, decryption and signature path as the
    // other overload.
    return decryptVerifyXML(bEncXML);
  }

  /**
   * Decrypts and verifies signature of given encrypted XML in PKCS#7
   * EnvelopedData structure or unencrypted but signed XML document.
   *
   * @param bEncXML byte array with encrypted, signed oder only signed XML
   *            Document.
   * @return Document decrypted Document.
   * @exception PSdZSecurityException if decryption or signature validation
   *                failed.
   * @exception PSdZArgumentException if argument is null or DOM could not built
   *                from byte array.
   */
  private Document decryptVerifyXML( byte[] bEncXML ) throws PSdZSecurityException,
      PSdZArgumentException {

    byte[] bDecXML = null;
    Document dDecXML = null;
    X509Certificate x509 = null;
    boolean XMLSignValid = false;
    String sMethodName = ".decryptVerifyXML(): ";
    String sRealEncAttr = "";
    String sEncAttrTrue = new String("isEncrypted=\"true\"");
    String sEncAttrFalse = new String("isEncrypted=\"false\"");
    String sEncAttr = new String("isEncrypted");
    StringBuffer sbXMLenc = null;
    int from = 0, to = 0;
    boolean decrypt = true;

    // check first if init was called
    if (secBasic == null) {
      throw new PSdZStateException("P_1_4", 468, getClass().getName() +
          sMethodName +
          "Invalid call for decryptVerifyXML. " + "Please call init() method of " +
          getClass().getName() + " first.", -1, null,
          String.valueOf(getClass().getName()),
          String.valueOf(getClass().getName()));
    }

    // first test; if license is there
    if (!secBasic.isLicenseValid()) {
      throw new PSdZSecurityException("P_4_1", 465, getClass().getName()
          + sMethodName + sInvalidCallMsg + "No valid license given.", -1, null,
          String.valueOf(getClass().getName()));

    }

    // The bytes become a String using the platform default charset, so that the attribute and the
    // encryptedData tags can be found by text search.
    sbXMLenc = new StringBuffer(new String(bEncXML));

    if (sLogger.isEnabledFor(Level.DEBUG)) {
      sLogger.log(Appender.DEBUG, "First check, if XML is encrypted");
    }

    // extract Attribute to decide.
    from = sbXMLenc.indexOf(sEncAttr);
    // to is set for the longer false form: "isEncrypted" is found at from, and to = from + 19, the
    // length of isEncrypted="false".
    to = from + sEncAttrFalse.length();

    // If the attribute is absent, from is -1 and the call is rejected.
    if ((from < 0) || (to < 0)) {
      throw new PSdZSecurityException("P_4_11", 469, getClass().getName() +
          ".signEncXML(): " +
          "Attribute " + sEncAttr + " is not found", -1, null,
          String.valueOf(getClass().getName()), String.valueOf(sEncAttr));
    }

    // For isEncrypted="false", the 19 characters cut here match exactly and no decryption is done.
    sRealEncAttr = sbXMLenc.substring(from, to).trim();

    if (sRealEncAttr.compareToIgnoreCase(sEncAttrFalse) == 0) {
      decrypt = false;
    } else {
      // For the true form, one character fewer is taken: 18 characters give isEncrypted="true".
      // Any other value, or extra spacing inside the attribute, fails both comparisons and throws
      // exception 470.
      sRealEncAttr = sbXMLenc.substring(from, to - 1).trim();

      if (sRealEncAttr.compareToIgnoreCase(sEncAttrTrue) == 0) {
        decrypt = true;
      } else {
        throw new PSdZSecurityException(
            "P_4_11",
            470,
            getClass().getName() + ".signEncXML(): " +
                "Value of Attribute isEncrypted is " + "not set correctly: " +
                sRealEncAttr, -1, null, getClass().getName(),
                sRealEncAttr);
      }
    }

    if (decrypt) {
      if (sLogger.isEnabledFor(Level.DEBUG)) {
        sLogger.log(Appender.DEBUG,
            "XML is encrypted; so first decrypt XML and than " + "verify XML signature!");
      }
      // The signature is checked on the decrypted bytes, so for encrypted input it covers the
      // plaintext XML, not the envelope.
      bDecXML = decryptXML(sbXMLenc);
    } else {
      if (sLogger.isEnabledFor(Level.DEBUG)) {
        sLogger.log(Appender.DEBUG,
            "XML is not encrypted; so only XML Signatur validation is" + " needed!");
      }
      // Unencrypted input is signature-checked as given, without any encryptedData extraction.
      bDecXML = bEncXML;
    }

    // check signature of XML
    try {
      if (sLogger.isEnabledFor(Level.DEBUG)) {
        sLogger.log(Appender.DEBUG,
            "Load XML Verification Certificate to verify" + " XML-Signature ...");
      }
      // The certificate from secBasic is re-encoded and rebuilt as an iaik.x509.X509Certificate,
      // the type that validateXMLSignature accepts.
      x509 = new X509Certificate(secBasic.getXMLsigCAcertificate().getEncoded());
    } catch (CertificateException ex) {
      throw new PSdZSecurityException("P_4_5", 474, getClass().getName() +
          sMethodName +
          "Building X509 Certificate for XML Validating failed. ", -1, null,
          getClass().getName(), String.valueOf(ex.toString()));
    }

    // validate signature
    XMLSignValid = validateXMLSignature(bDecXML, x509);

    // validateXMLSignature throws on every failure it detects, so this test only adds exception
    // 475 for a false result.
    if (!XMLSignValid) {
      throw new PSdZSecurityException("P_4_7", 475, getClass().getName() + sMethodName
          + "Signature not valid!!", -1, null,
          String.valueOf(getClass().getName()));
    }

    sLogger.log(Appender.INFO, "... XML Signature is valid");

    // The DOM is built only after the signature has passed, from the same bytes that were
    // verified.
    dDecXML = BasicUtils.buildDOMfromByte(bDecXML, null);

    return dDecXML;
  }

  /**
   * Loads the class by name to build the logger. A ClassNotFoundException is rethrown as
   * NoClassDefFoundError with the original exception as its cause, so it surfaces during static
   * initialization.
   */
  static Class classForName( String className ) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException notFound) {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(notFound);
    }
  }

}
