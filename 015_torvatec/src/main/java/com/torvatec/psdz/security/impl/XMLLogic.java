/*
 * Decrypts XML documents and checks their signatures, and returns the result as a DOM. The content
 * may arrive wrapped as a Base64 PKCS#7 enveloped blob. The public entry points either serialize a
 * Document or read a file. The Document is canonicalized unless its root says isNormalized="true".
 * parseDecryptParams then pulls out and decrypts the encryptedData payload when an
 * isEncrypted="true" marker appears, and gunzips it if it is marked compressed.
 * verifyAndBuildDocument runs verifySignedXml before it parses the bytes, while decryptXML skips
 * the signature check. All work goes through one static license validator that init sets for every
 * instance, so init must succeed before any decrypt call.
 */
package com.torvatec.psdz.security.impl;

import com.torvatec.psdz.security.api.XMLSecurity;
import com.torvatec.psdz.security.api.data.DecryptParams;
import com.torvatec.psdz.security.api.exception.SecLibArgumentException;
import com.torvatec.psdz.security.api.exception.SecLibSecurityException;
import com.torvatec.psdz.security.api.exception.SecLibStateException;
import com.torvatec.psdz.security.api.exception.codes.SecLibErrorCode;
import com.torvatec.psdz.security.api.exception.codes.SecLibErrorCodes;
import com.torvatec.psdz.security.utils.BasicCrypto;
import com.torvatec.psdz.security.utils.BasicUtils;
import com.torvatec.psdz.security.utils.logger.LoggerFactory;

import iaik.asn1.CodingException;
import iaik.asn1.DerCoder;
import iaik.asn1.ObjectID;
import iaik.pkcs.PKCSParsingException;
import iaik.pkcs.pkcs7.ContentInfo;
import iaik.pkcs.pkcs7.EncryptedContentInfo;
import iaik.pkcs.pkcs7.EnvelopedData;
import iaik.pkcs.pkcs7.RecipientInfo;
import iaik.utils.Base64Exception;
import iaik.utils.Util;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.X509Certificate;
import java.util.Hashtable;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import org.apache.commons.compress.utils.IOUtils;
import org.apache.commons.io.FileUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Declared abstract, but XMLPlain subclasses it without adding anything.
 */
public abstract class XMLLogic
  implements XMLSecurity
{
  /**
   * Shared by every instance and subclass, and null until init runs; each init call replaces it.
   * The private crypto methods read it unchecked and are reached only after the null check in
   * parseDecryptParams.
   */
  private static LicenseValidator licenseValidator = null;
  /**
   * Maps the XML-DSig algorithm URIs found in DigestMethod and SignatureMethod attributes to the
   * JCA names that BasicCrypto.hash and Signature.getInstance take. A URI that is not in the table
   * looks up as null.
   */
  public static final Hashtable _signAlg;
  private static final Logger logger;
  /**
   * Error codes for a failed gunzip and for null or empty encrypted input, fixed once when the
   * class loads.
   */
  private static final SecLibErrorCode decompressErrorCode;
  private static final SecLibErrorCode invalidInputErrorCode;
  
  static
  {
    _signAlg = new Hashtable(4);
    _signAlg.put("http://www.w3.org/2000/09/xmldsig#dsa-sha1", "SHA1withDSA");
    _signAlg.put("http://www.w3.org/2000/09/xmldsig#rsa-sha1", "SHA1withRSA");
    _signAlg.put("http://www.w3.org/2000/09/xmldsig#md5", "MD5");
    _signAlg.put("http://www.w3.org/2000/09/xmldsig#sha1", "SHA1");
    logger = LoggerFactory.create();
    decompressErrorCode = SecLibErrorCodes.GENERAL_ERROR;
    invalidInputErrorCode = SecLibErrorCodes.THERE_WAS_NO_CONTENT_IN_THE_ENCRYPTED_XML_FILE;
  }
  
  /**
   * Parses encXML as a DER-encoded PKCS#7 ContentInfo, which must hold EnvelopedData; any other
   * content type is rejected. It then walks the recipient list and uses the first recipient for
   * which the license validator returns a non-empty subject. That recipient's key sets up the
   * content cipher, and the plaintext is read out. The plaintext is returned, gunzipped first when
   * bCompressed is true.
   */
  private byte[] decryptAndDecompress(byte[] encXML, boolean bCompressed)
  {
    boolean found = false;
    Object encryptedContentInfo = null;
    Object encryptedCAF = null;
    // The license is checked before the input, so when both are bad the license error is the one
    // reported.
    if (!licenseValidator.isLicenseValid()) {
      throw new SecLibSecurityException(SecLibErrorCodes.GENERAL_ERROR, new Object[] { "Invalid call for XML decryption and signature validation. Please initialize LicenseValidator first!" });
    }
    if ((encXML == null) || (encXML.length == 0)) {
      throw new SecLibArgumentException(invalidInputErrorCode);
    }
    ContentInfo cmsInfo_XML = null;
    try
    {
      // DER decoding errors and PKCS#7 structure errors map to separate error codes.
      cmsInfo_XML = new ContentInfo(DerCoder.decode(encXML));
    }
    catch (CodingException cd)
    {
      throw new SecLibSecurityException(SecLibErrorCodes.COULD_NOT_DECODE_ASN1_OBJECT_FROM_ENCRYPTED_DATA, cd);
    }
    catch (PKCSParsingException pke)
    {
      throw new SecLibSecurityException(SecLibErrorCodes.COULD_NOT_PARSE_PKCS_7_STRUCTURE_FROM_DECODED_ASN1_OBJECT, pke);
    }
    if (cmsInfo_XML.getContentType().equals(ObjectID.pkcs7_envelopedData))
    {
      EnvelopedData envelopedData_test = (EnvelopedData)cmsInfo_XML.getContent();
      RecipientInfo[] recInfos = envelopedData_test.getRecipientInfos();
      String recSubjectMatch = "";
      // An empty subject means the validator has no key for that recipient, so the loop moves on.
      // For example, with three recipients of which only the second matches, index 0 is skipped,
      // index 1 decrypts and breaks, and index 2 is never looked at.
      for (int recipIndex = 0; recipIndex < recInfos.length; recipIndex++)
      {
        recSubjectMatch = licenseValidator.getEncCertSubject(recInfos[recipIndex].getIssuerAndSerialNumber());
        if (recSubjectMatch.length() <= 0) {
          continue;
        }
        encryptedContentInfo = envelopedData_test.getEncryptedContentInfo();
        // An exception while setting up the cipher is thrown inside the loop, so later recipients
        // are not tried.
        try
        {
          ((EncryptedContentInfo)encryptedContentInfo).setupCipher(licenseValidator.routeEncKey4XML(recInfos[recipIndex], recSubjectMatch));
          encryptedCAF = ((EncryptedContentInfo)encryptedContentInfo).getContent();
          found = true;
          break;
        }
        catch (Exception e)
        {
          throw new SecLibSecurityException(SecLibErrorCodes.GENERAL_PKCS_7_EXCEPTION_COULD_NOT_GET_DECRYPTION_KEY, e);
        }
      }
      // Also reached when the recipient list is empty.
      if (!found) {
        throw new SecLibSecurityException(SecLibErrorCodes.TESTER_IS_NOT_IN_XML_RECEIVER_LIST_XML_DECRYPT_FAILED);
      }
      // Decompression runs only when the caller found an isCompressed="true" marker. If getContent
      // returned null, that null is passed back unchanged.
      if ((encryptedCAF != null) && (bCompressed))
      {
        logger.info("Decompress CAF: start");
        ByteArrayOutputStream decompressor = new ByteArrayOutputStream();
        GZIPInputStream fis = null;
        try
        {
          // The whole gunzipped output is buffered in memory. Any IOException, such as a bad gzip
          // header, becomes the decompress error code, and the original exception is not attached.
          fis = new GZIPInputStream(new BufferedInputStream(new ByteArrayInputStream((byte[])encryptedCAF)));
          IOUtils.copy(fis, decompressor);
        }
        catch (IOException e)
        {
          throw new SecLibArgumentException(decompressErrorCode);
        }
        finally
        {
          if (fis != null) {
            try
            {
              fis.close();
            }
            catch (IOException e)
            {
              // closing failure is ignored
            }
          }
        }
        encryptedCAF = decompressor.toByteArray();
        logger.info("Decompress CAF: end");
      }
    }
    else
    {
      throw new SecLibSecurityException(SecLibErrorCodes.THERE_WAS_NO_CONTENT_IN_THE_ENCRYPTED_XML_FILE);
    }
    byte[] decXML = (byte[])encryptedCAF;
    return decXML;
  }
  
  /**
   * Checks signature over signedInfo with the certificate's public key, using the IAIK provider.
   * signAlgOID here is a JCA name such as SHA1withRSA taken from _signAlg, not a URI. A
   * mismatching signature returns false. Errors in algorithm lookup, provider lookup, the key or
   * the signature setup each become a SecLibSecurityException with its own code.
   */
  private boolean verifySignature(byte[] signedInfo, byte[] signature, X509Certificate verifierCert, String signAlgOID)
  {
    boolean verified = false;
    try
    {
      Signature sigVerificationEngine = 
        Signature.getInstance(signAlgOID, "IAIK");
      
      sigVerificationEngine.initVerify(verifierCert.getPublicKey());
      sigVerificationEngine.update(signedInfo);
      verified = sigVerificationEngine.verify(signature);
      if (verified) {
        logger.info("Valid signature.");
      } else {
        logger.warn("INVALID signature.");
        // The hex dump is built only when DEBUG is enabled, which keeps the string work off the
        // normal path.
        if (logger.isEnabledFor(Level.DEBUG)) {
          logger.debug("Signature (HEX): " + BasicUtils.toHexString(signature));
        }
      }
    }
    catch (NoSuchAlgorithmException nsae)
    {
      throw new SecLibSecurityException(SecLibErrorCodes.CRYPTO_ALGORITHM_SHA1WITH_RSA_NOT_SUPPORTED, nsae);
    }
    catch (NoSuchProviderException nspe)
    {
      throw new SecLibSecurityException(SecLibErrorCodes.CRYPTO_PROVIDER_IAIK_NOT_SUPPORTED, nspe);
    }
    catch (InvalidKeyException ike)
    {
      throw new SecLibSecurityException(SecLibErrorCodes.INVALID_KEY_ALGORITHM_NOT_SUPPORTED, ike, new Object[] { verifierCert.getPublicKey().getAlgorithm() });
    }
    catch (SignatureException se)
    {
      throw new SecLibSecurityException(SecLibErrorCodes.COULD_NOT_INIT_SIGNATURE_VERIFICATION_SESSION_WITH_DATA_TO_BE_VERIFIED, se);
    }
    return verified;
  }
  
  /**
   * Checks an enveloped XML signature by searching the text, not by parsing a DOM. The text is
   * split into the part before <Signature, the Signature element itself and the part after it. The
   * outer two parts, joined, are the data that gets digested. The method then compares the digest,
   * looks up the signer certificate by a value inside SignedInfo's Id, and checks SignatureValue
   * against the raw SignedInfo text. It only ever returns true; every failure throws.
   */
  private boolean verifySignedXml(byte[] signedXml, boolean bNormalized)
  {
    String sigVerErrorMessage_NoElemAvbl_1 = "Unable to find tag element ";
    String dValue_XML = "";
    String dValue_Calculated = "";
    String signedXML = "";
    String signedInfo = "";
    String signValue_base64Encoded = "";
    String signedXML_NoSignature = "";
    String digestAlgorithmOID = "";
    String signAlgorithmOID = "";
    boolean isSignatureVerified = false;
    if (!licenseValidator.isLicenseValid()) {
      throw new SecLibSecurityException(SecLibErrorCodes.NO_VALID_LICENSE_GIVEN, new Object[] { "Invalid call for XML decryption and signature validation. " });
    }
    X509Certificate verifierCert = null;
    try
    {
      // Normalized input is used as it is. Other input is canonicalized with comments omitted
      // before the byte-level search and the digest.
      if (bNormalized) {
        signedXML = new String(signedXml, "UTF8");
      } else {
        signedXML = new String(BasicUtils.doCN14XMLomitComments(new String(signedXml, "UTF8")), "UTF8");
      }
    }
    catch (UnsupportedEncodingException uEE)
    {
      throw new SecLibSecurityException(SecLibErrorCodes.COULD_NOT_ENCODE_STRING_TO_BINARY, uEE);
    }
    if (bNormalized)
    {
      // For normalized input that contains a newline after its first character and also contains
      // "<caf ", everything before the first "<caf " is dropped, such as an XML declaration line.
      // The digest then starts at that element.
      if (signedXML.indexOf("\n") > 0 && signedXML.indexOf("<caf ") >= 0)
      {
        logger.warn("Found a CAF containing QC defect 3196; using workaround.");
        signedXML = signedXML.substring(signedXML.indexOf("<caf "));
      }
    }
    // strip a namespace prefix from the signature elements
    int signNSindex = signedXML.indexOf(":Signature");
    if (signNSindex > 0)
    {
      // The prefix is the text between the nearest '<' before ':Signature' and the colon, so
      // '<ds:Signature' gives 'ds'. Both replacements run over the whole document: 'xmlns:ds'
      // becomes 'xmlns' and '<ds:SignedInfo' becomes '<SignedInfo'.
      String signNS = signedXML.substring(signedXML.lastIndexOf("<", signNSindex) + 1, signNSindex);
      signedXML = signedXML.replaceAll(signNS + ":", "");
      signedXML = signedXML.replaceAll(":" + signNS, "");
    }
    int si_start = 0;
    // The text before the first <Signature is the first half of the digested data. If there is no
    // <Signature at all, the final throw of the method is reached.
    int si_end = signedXML.indexOf("<Signature");
    if ((si_start >= 0) && (si_end >= 0))
    {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      try
      {
        baos.write(signedXML.substring(si_start, si_end).getBytes("UTF8"));
      }
      catch (IOException iOE)
      {
        throw new SecLibSecurityException(SecLibErrorCodes.COULD_NOT_ENCODE_STRING_TO_BINARY, iOE);
      }
      si_start = si_end;
      // si_end is one past the first </Signature>. If that tag is missing, indexOf gives -1 and
      // si_end becomes 11, which fails the test against the tag length of 12.
      si_end = signedXML.indexOf("</Signature>") + "</Signature>".length();
      if ((si_start >= 0) && (si_end >= "</Signature>".length()))
      {
        // A second </Signature> later in the text makes lastIndexOf differ from the first match,
        // and the document is rejected.
        if (si_end != signedXML.lastIndexOf("</Signature>") + "</Signature>".length()) {
          throw new SecLibSecurityException(SecLibErrorCodes.XML_IS_NOT_VALID_THERE_IS_MORE_THAN_ONE_SIGNATURE_ELEMENT_IN_XML);
        }
        // Holds only the Signature element, from <Signature through </Signature>; every later tag
        // search runs inside this string.
        signedXML_NoSignature = signedXML.substring(si_start, si_end);
        // The text after </Signature> is appended, so the buffer holds the document with the
        // Signature element cut out.
        si_start = signedXML.indexOf("</Signature>") + "</Signature>".length();
        si_end = signedXML.length();
        if ((si_start >= 0) && (si_end >= 0))
        {
          try
          {
            baos.write(signedXML.substring(si_start, si_end).getBytes("UTF8"));
          }
          catch (IOException iOE)
          {
            throw new SecLibSecurityException(SecLibErrorCodes.COULD_NOT_ENCODE_STRING_TO_BINARY, iOE);
          }
          si_start = signedXML_NoSignature.indexOf("<DigestValue>") + "<DigestValue>".length();
          si_end = signedXML_NoSignature.indexOf("</DigestValue>");
          // A missing <DigestValue> gives -1 plus 13, which is 12, and fails this test.
          if ((si_start >= "<DigestValue>".length()) && (si_end >= 0))
          {
            dValue_XML = signedXML_NoSignature.substring(si_start, si_end);
            byte[] adata = baos.toByteArray();
            // The algorithm URI is read between Algorithm=" and "></DigestMethod>. The element
            // must appear in exactly that expanded form, because a self-closing DigestMethod is
            // not found.
            si_start = signedXML_NoSignature.indexOf("<DigestMethod Algorithm=\"") + "<DigestMethod Algorithm=\"".length();
            si_end = signedXML_NoSignature.indexOf("\"></DigestMethod>");
            if ((si_start >= 0) && (si_end >= 0))
            {
              digestAlgorithmOID = signedXML_NoSignature.substring(si_start, si_end);
              if (logger.isEnabledFor(Level.DEBUG)) {
                logger.debug("Digest Value in XML: " + dValue_XML);
              }
              try
              {
                // The digested data is hashed with the JCA name mapped from the URI,
                // Base64-encoded, and compared as text with DigestValue, so any whitespace inside
                // DigestValue counts.
                dValue_Calculated = new String(Util.Base64Encode(BasicCrypto.hash(adata, (String)_signAlg.get(digestAlgorithmOID))), "UTF8");
              }
              catch (UnsupportedEncodingException uEE)
              {
                throw new SecLibSecurityException(SecLibErrorCodes.COULD_NOT_ENCODE_STRING_TO_BINARY, uEE);
              }
              // On a mismatch, a second attempt hashes the data after unescapeComments. The
              // document is rejected only if this second digest also differs.
              if (dValue_Calculated.compareTo(dValue_XML) != 0)
              {
                logger.debug("Do an RueKo hash verifing check in case of using an old CAF with bug QC: Defekt 300060234; replace all '&gt;' with '>' in comment attributes");
                try
                {
                  String caf = unescapeComments(new String(adata, "UTF8"));
                  String dValue_Unescaped = new String(Util.Base64Encode(BasicCrypto.hash(caf.getBytes("UTF8"), (String)_signAlg.get(digestAlgorithmOID))), "UTF8");
                  if (dValue_Unescaped.compareTo(dValue_XML) != 0)
                  {
                    logger.warn("Invalid digest. Calculated digest=" + dValue_Calculated);
                    throw new SecLibSecurityException(SecLibErrorCodes.INVALID_DIGEST_CALCULATED_DIGEST_DIGEST_VALUE_IN_XML, new Object[] { dValue_Calculated, dValue_XML });
                  }
                }
                catch (UnsupportedEncodingException uEE)
                {
                  throw new SecLibSecurityException(SecLibErrorCodes.COULD_NOT_ENCODE_STRING_TO_BINARY, uEE);
                }
              }
              // The value passed to getCodingSignCert sits in SignedInfo's Id between "SHA1-" and
              // the first "-SHA1"; for example, Id="SHA1-ABCD-SHA1" gives ABCD.
              int finger_start = signedXML_NoSignature.indexOf("<SignedInfo Id=\"SHA1-") + "<SignedInfo Id=\"SHA1-".length();
              int finger_end = signedXML_NoSignature.indexOf("-SHA1");
              if ((finger_start >= 0) && (finger_end >= 0))
              {
                String certFingerprint = signedXML_NoSignature.substring(finger_start, finger_end);
                verifierCert = licenseValidator.getCodingSignCert(certFingerprint);
                // A value the license validator does not know stops verification before any
                // signature check.
                if (verifierCert == null) {
                  throw new SecLibSecurityException(SecLibErrorCodes.INVALID_VERIFIER_CERTIFICATE_FINGERPRINT_FOUND_UNABLE_TO_VERIFY_SIGNATURE, new Object[] { certFingerprint });
                }
                si_start = signedXML_NoSignature.indexOf("<SignatureMethod Algorithm=\"") + "<SignatureMethod Algorithm=\"".length();
                si_end = signedXML_NoSignature.indexOf("\"></SignatureMethod>");
                if ((si_start >= 0) && (si_end >= 0))
                {
                  signAlgorithmOID = signedXML_NoSignature.substring(si_start, si_end);
                  si_start = signedXML_NoSignature.indexOf("<SignedInfo");
                  si_end = signedXML_NoSignature.indexOf("</SignedInfo>") + "</SignedInfo>".length();
                  if ((si_start >= 0) && (si_end >= "</SignedInfo>".length()))
                  {
                    // SignedInfo is taken as raw text from <SignedInfo through </SignedInfo>,
                    // inclusive, and its UTF-8 bytes are what the signature is checked over.
                    signedInfo = signedXML_NoSignature.substring(si_start, si_end);
                    byte[] signedInfoBytes;
                    try
                    {
                      signedInfoBytes = signedInfo.getBytes("UTF8");
                    }
                    catch (UnsupportedEncodingException uEE)
                    {
                      throw new SecLibSecurityException(SecLibErrorCodes.COULD_NOT_ENCODE_STRING_TO_BINARY, uEE);
                    }
                    si_start = signedXML_NoSignature.indexOf("<SignatureValue>") + "<SignatureValue>".length();
                    si_end = signedXML_NoSignature.indexOf("</SignatureValue>");
                    if ((si_start >= 0) && (si_end >= 0))
                    {
                      signValue_base64Encoded = signedXML_NoSignature.substring(si_start, si_end);
                      if (logger.isEnabledFor(Level.DEBUG)) {
                        logger.debug("Signature Value in XML DOC (BASE64 encoded): " + signValue_base64Encoded);
                      }
                      try
                      {
                        // adata is reused here for the decoded signature bytes; the digested data
                        // is not needed after this point.
                        adata = Util.Base64Decode(signValue_base64Encoded.getBytes("UTF8"));
                      }
                      catch (UnsupportedEncodingException uEE)
                      {
                        throw new SecLibSecurityException(SecLibErrorCodes.COULD_NOT_ENCODE_STRING_TO_BINARY, uEE);
                      }
                      catch (Exception e)
                      {
                        throw new SecLibSecurityException(SecLibErrorCodes.COULD_NOT_DECODE_BASE64_ENCODED_SIGNATURE_WITH_DATA_TO_BE_VERIFIED, e);
                      }
                      // The SignatureMethod URI is mapped through _signAlg to a JCA name. A false
                      // result is turned into a SIGNATURE_IS_NOT_VALID exception instead of being
                      // returned.
                      isSignatureVerified = verifySignature(signedInfoBytes, adata, verifierCert, (String)_signAlg.get(signAlgorithmOID));
                      if (isSignatureVerified) {
                        return isSignatureVerified;
                      }
                      throw new SecLibSecurityException(SecLibErrorCodes.SIGNATURE_IS_NOT_VALID);
                    }
                    // The throws from here down pair with the nested ifs above, innermost first,
                    // and each names the tag whose search failed.
                    throw new SecLibSecurityException(SecLibErrorCodes.GENERAL_ERROR, new Object[] { sigVerErrorMessage_NoElemAvbl_1 + "<SignatureValue>" });
                  }
                  throw new SecLibSecurityException(SecLibErrorCodes.GENERAL_ERROR, new Object[] { sigVerErrorMessage_NoElemAvbl_1 + "<SignedInfo" });
                }
                throw new SecLibSecurityException(SecLibErrorCodes.GENERAL_ERROR, new Object[] { sigVerErrorMessage_NoElemAvbl_1 + "<SignatureMethod Algorithm=\"" });
              }
              throw new SecLibSecurityException(SecLibErrorCodes.COULD_NOT_READ_FINGER_PRINT_OF_CERTIFICATE);
            }
            logger.warn("Could not find tag element <DigestMethod Algorithm=\" !");
            throw new SecLibSecurityException(SecLibErrorCodes.GENERAL_ERROR, new Object[] { sigVerErrorMessage_NoElemAvbl_1 + "<DigestMethod Algorithm=\" !" });
          }
          throw new SecLibSecurityException(SecLibErrorCodes.GENERAL_ERROR, new Object[] { sigVerErrorMessage_NoElemAvbl_1 + "</Signature> !" });
        }
        throw new SecLibSecurityException(SecLibErrorCodes.GENERAL_ERROR, new Object[] { sigVerErrorMessage_NoElemAvbl_1 + "</Signature> !" });
      }
      throw new SecLibSecurityException(SecLibErrorCodes.GENERAL_ERROR, new Object[] { sigVerErrorMessage_NoElemAvbl_1 + "</Signature> !" });
    }
    throw new SecLibSecurityException(SecLibErrorCodes.GENERAL_ERROR, new Object[] { sigVerErrorMessage_NoElemAvbl_1 + "<Signature !" });
  }
  
  /**
   * Finds each comment="..." value that has &gt; with at least one other character on each side of
   * it. Every &gt; inside such a match is replaced with '>'. For example, comment="a&gt;b" becomes
   * comment="a>b", while comment="&gt;b" is left alone because the pattern needs text before the
   * &gt;. Used only for the second digest attempt.
   */
  private String unescapeComments(String org)
  {
    logger.warn("CAF ruecko must be done; huge time and memory consumption!");
    
    String exp = "(comment=\")([^\"]+)(&gt;)([^\"]+)(\")";
    String sub = "&gt;";
    StringBuffer result = new StringBuffer();
    Pattern p = Pattern.compile(exp);
    Matcher m = p.matcher(org);
    Pattern ps = Pattern.compile(sub);
    while (m.find())
    {
      Matcher ms = ps.matcher(m.group());
      // quoteReplacement keeps any '$' or '\' in the attribute text literal; appendReplacement
      // would otherwise read them as group references or escapes.
      m.appendReplacement(result, Matcher.quoteReplacement(ms.replaceAll(">")));
    }
    m.appendTail(result);
    return result.toString();
  }
  
  /**
   * Only forwards to the shared validator. The field is not reset to null, so the null checks in
   * other methods still pass afterwards.
   */
  @Override
  public void clear()
  {
    logger.info("Try to clear all XML instance variables...");
    if (licenseValidator != null) {
      licenseValidator.clear();
    }
  }
  
  /**
   * Gets the validator from LicenseValidatorManager and stores it in the static field for all
   * instances. The field is assigned before the checks run. On a null result it stays null, and on
   * an invalid license the invalid validator stays stored.
   */
  @Override
  public void init(File license, File key_dir, Properties prop)
  {
    licenseValidator = LicenseValidatorManager.getLicenseValidator(license, key_dir, prop);
    if (licenseValidator == null) {
      throw new SecLibStateException(SecLibErrorCodes.COULD_NOT_INSTANTIATE_CLASS_LICENSE_VALIDATOR_PLEASE_CHECK_IF_ALL_SECURITY_FILES_ARE_ACCESSIBLE);
    }
    if (!licenseValidator.isLicenseValid()) {
      throw new SecLibSecurityException(SecLibErrorCodes.LICENSE_IS_INVALID);
    }
  }
  
  /**
   * Serializes the document, canonicalized unless the root says isNormalized="true". It then
   * decrypts if needed and verifies the result, and returns a newly built DOM.
   */
  @Override
  public Document decryptVerifyXML(Document xmlDoc)
  {
    boolean isNormalized = isNormalized(xmlDoc);
    Document xmldoc = null;
    if (isNormalized) {
      xmldoc = verifyAndBuildDocument(BasicUtils.serialize2UTFString(xmlDoc));
    } else {
      xmldoc = verifyAndBuildDocument(BasicUtils.serializeToUTFStringUseCn14(xmlDoc));
    }
    return xmldoc;
  }
  
  /**
   * Only an attribute named exactly isNormalized on the root counts, compared case-insensitively
   * with "true". A document with no root element counts as not normalized.
   */
  private static boolean isNormalized(Document xmlDoc)
  {
    boolean isNormalized = false;
    Element docElem = xmlDoc.getDocumentElement();
    if (docElem != null)
    {
      Node attrs = docElem.getAttributes().getNamedItem("isNormalized");
      String isNormalizedS = attrs != null ? attrs.getNodeValue() : null;
      if ((isNormalizedS != null) && (isNormalizedS.equalsIgnoreCase("true"))) {
        isNormalized = true;
      }
    }
    return isNormalized;
  }
  
  /**
   * Uses the same serialization as decryptVerifyXML but only decrypts; no signature check is made
   * on the result.
   */
  @Override
  public Document decryptXML(Document xmlDoc)
  {
    boolean isNormalized = isNormalized(xmlDoc);
    Document xmldoc = null;
    DecryptParams params = null;
    if (isNormalized) {
      params = parseDecryptParams(BasicUtils.serialize2UTFString(xmlDoc));
    } else {
      params = parseDecryptParams(BasicUtils.serializeToUTFStringUseCn14(xmlDoc));
    }
    // getBXml holds either the decrypted bytes or the serialized input when no isEncrypted marker
    // was found.
    xmldoc = BasicUtils.buildDOMfromByte(params.getBXml(), null);
    return xmldoc;
  }
  
  /**
   * Reads the file as UTF-8 text with no canonicalization and no look at the root attribute.
   * Normalization comes only from the isNormalized marker that parseDecryptParams finds.
   */
  @Override
  public Document decryptVerifyXML(File xmlFile)
  {
    // These checks repeat those in parseDecryptParams, so a missing init is reported before the
    // file is read.
    if (licenseValidator == null) {
      throw new SecLibStateException(SecLibErrorCodes.INVALID_CALL_FOR_DECRYPT_VERIFY_XML_PLEASE_CALL_INIT_METHOD_OF_FIRST, new Object[] { getClass().getName() });
    }
    if (!licenseValidator.isLicenseValid()) {
      throw new SecLibStateException(SecLibErrorCodes.NO_VALID_LICENSE_GIVEN);
    }
    if (logger.isEnabledFor(Level.DEBUG)) {
      logger.debug("Try to open XML file: " + xmlFile.getAbsolutePath());
    }
    try
    {
      return verifyAndBuildDocument(FileUtils.readFileToString(xmlFile, "UTF8"));
    }
    catch (FileNotFoundException fnfe)
    {
      throw new SecLibArgumentException(SecLibErrorCodes.XML_FILE_WAS_NOT_FOUND, fnfe, new Object[] { String.valueOf(xmlFile) });
    }
    catch (IOException e)
    {
      throw new SecLibArgumentException(SecLibErrorCodes.COULD_NOT_READ_XML_FILE, e, new Object[] { String.valueOf(xmlFile) });
    }
  }
  
  /**
   * Works on raw text. An isEncrypted="true" marker marks the input as encrypted, and the
   * isNormalized and isCompressed markers are looked up the same way. The Base64 text between the
   * first <encryptedData> and </encryptedData> is decoded and decrypted. Unencrypted input passes
   * through as UTF-8 bytes with isNormalized set to false.
   */
  private DecryptParams parseDecryptParams(String bXml)
  {
    int encryptedDataStart = 0;
    int encryptedDataEnd = 0;
    boolean isNormalized = false;
    
    String trueS = "\"true\"";
    String isEncrytedS = "isEncrypted=" + trueS;
    String isNormalizedS = "isNormalized=" + trueS;
    String isCompressedS = "isCompressed=" + trueS;
    boolean isCompressed = false;
    
    String encryptedDataStart_S = "<encryptedData>";
    String encryptedDataEnd_S = "</encryptedData>";

    byte[] resultXML = null;
    byte[] tmp_encryptedXML = null;
    if (licenseValidator == null) {
      throw new SecLibStateException(SecLibErrorCodes.INVALID_CALL_FOR_DECRYPT_VERIFY_XML_PLEASE_CALL_INIT_METHOD_OF_FIRST, new Object[] { getClass().getName() });
    }
    if (!licenseValidator.isLicenseValid()) {
      throw new SecLibSecurityException(SecLibErrorCodes.NO_VALID_LICENSE_GIVEN, new Object[] { "Invalid call for XML decryption and signature validation. " });
    }
    // This is a substring search over the whole text, so a matching marker anywhere, not only on
    // the root element, sets the flag.
    if (bXml.indexOf(isEncrytedS) > 0)
    {
      // This flag is read from the outer wrapper, yet it later decides how verifySignedXml treats
      // the decrypted content.
      isNormalized = bXml.indexOf(isNormalizedS) > 0;
      isCompressed = bXml.indexOf(isCompressedS) > 0;
      encryptedDataStart = bXml.indexOf(encryptedDataStart_S) + encryptedDataStart_S.length();
      encryptedDataEnd = bXml.indexOf(encryptedDataEnd_S);
      // <encryptedData> is 15 characters long, so a missing start tag gives 14 and fails this
      // test.
      if ((encryptedDataStart >= encryptedDataStart_S.length()) && (encryptedDataEnd >= 0))
      {
        String encryptedXML = bXml.substring(encryptedDataStart, encryptedDataEnd);
        try
        {
          byte[] encryptedBytes = encryptedXML.getBytes("UTF8");
          tmp_encryptedXML = Util.Base64Decode(encryptedBytes);
        }
        catch (UnsupportedEncodingException uEE)
        {
          throw new SecLibSecurityException(SecLibErrorCodes.COULD_NOT_ENCODE_STRING_TO_BINARY, uEE);
        }
        catch (Base64Exception b64Ex)
        {
          throw new SecLibSecurityException(SecLibErrorCodes.COULD_NOT_DECODE_BASE64_ENCODEC_XML, b64Ex);
        }
        resultXML = decryptAndDecompress(tmp_encryptedXML, isCompressed);
      }
      else
      {
        throw new SecLibSecurityException(SecLibErrorCodes.COULD_NOT_FIND_ELEMENT, new Object[] { " <encryptedData> !" });
      }
    }
    else
    {
      try
      {
        resultXML = bXml.getBytes("UTF8");
      }
      catch (UnsupportedEncodingException uEE)
      {
        throw new SecLibSecurityException(SecLibErrorCodes.COULD_NOT_ENCODE_STRING_TO_BINARY, uEE);
      }
      if (logger.isEnabledFor(Level.DEBUG)) {
        logger.debug("XML is not encrypted; ");
      }
    }
    // For unencrypted input isNormalized stays false, so verifySignedXml canonicalizes the text
    // again before checking it.
    DecryptParams params = new DecryptParams(isNormalized, resultXML);
    return params;
  }
  
  /**
   * Decrypts through parseDecryptParams, verifies the plaintext using its isNormalized flag, and
   * only then parses it into a DOM.
   */
  private Document verifyAndBuildDocument(String xml)
  {
    Document xmldoc = null;
    DecryptParams params = parseDecryptParams(xml);
    if (verifySignedXml(params.getBXml(), params.isNormalized())) {
      xmldoc = BasicUtils.buildDOMfromByte(params.getBXml(), null);
    } else {
      throw new SecLibSecurityException(SecLibErrorCodes.SIGNATURE_NOT_VALID);
    }
    return xmldoc;
  }
}
