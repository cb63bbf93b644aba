/*
 * Decrypts and verifies signed XML documents, and only works while a valid license is loaded. init
 * stores a shared license validator, and every entry point checks it before doing any work.
 * decryptVerifyXML serializes a DOM or reads a file into a string, then decryptVerifyString runs
 * the core steps. It Base64-decodes any encryptedData payload, and decryptEnvelope opens that
 * PKCS#7 envelope with a session key the validator recovers, gunzipping it on request.
 * verifyXmlSignature then checks the digest and the SignedInfo signature by searching the text,
 * and the bytes are parsed into a DOM only after that check passes.
 */
package com.torvatec.psdz.security.impl;

import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZSecurityException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCode;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.security.api.XMLSecurity;
import com.torvatec.psdz.security.utils.BasicCrypto;
import com.torvatec.psdz.security.utils.BasicUtils;

import iaik.asn1.CodingException;
import iaik.asn1.DerCoder;
import iaik.asn1.ObjectID;
import iaik.pkcs.PKCSException;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import javax.crypto.SecretKey;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Holds no instance state of its own: the validator and the algorithm table are static, so every
 * instance shares them and init on one instance affects all.
 */
public final class XMLCrypto implements XMLSecurity
{
  
  /**
   * Stays null until init runs. The private helpers read it without a null check; they are only
   * reached through decryptVerifyString, which checks for null first.
   */
  private static TesterLicenseValidator validator = null;
  /**
   * Maps XML-DSig algorithm URIs to JCA algorithm names. It serves both the DigestMethod lookup
   * (hash name) and the SignatureMethod lookup (signature name). A URI not in the table yields
   * null.
   */
  public static final Hashtable _signAlg = new Hashtable(4);
  
  static
  {
    _signAlg.put("http://www.w3.org/2000/09/xmldsig#dsa-sha1", "SHA1withDSA");
    _signAlg.put("http://www.w3.org/2000/09/xmldsig#rsa-sha1", "SHA1withRSA");
    _signAlg.put("http://www.w3.org/2000/09/xmldsig#md5", "MD5");
    _signAlg.put("http://www.w3.org/2000/09/xmldsig#sha1", "SHA1");
  }
  private static final Logger logger = LoggerFactory.create();
  /**
   * Passed as the error code when gzip decompression of decrypted content fails.
   */
  private static final PSdZErrorCode decompressErrorCode = null;

  /**
   * Passed as the error code when decryptEnvelope receives null or zero-length data.
   */
  private static final PSdZErrorCode emptyInputErrorCode = null;
  
  /**
   * Resets the validator but keeps the reference, so later calls still see a non-null validator.
   * Calling clear before init finds a null validator and only logs.
   */
  public void clear()
  {
    logger.info("Try to clear all XML instance variables...");
    

    if (validator != null) {
      validator.reset();
    }
  }
  




  /**
   * The field is assigned before the checks. After an invalid-license failure, the shared
   * validator is still set, and later calls are refused by their own isValid checks instead of the
   * null check.
   */
  public void init(File licenseDir, File certificatesDir)
  {
    validator = TesterLicenseValidator.getInstance(licenseDir, certificatesDir);
    
    if (validator == null) {
      throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.COULD_NOT_INSTANTIATE_CLASS_LICENSE_VALIDATOR_PLEASE_CHECK_IF_ALL_SECURITY_FILES_ARE_ACCESSIBLE);
    }
    
    if (!validator.isValid()) {
      throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.LICENSE_IS_INVALID);
    }
  }
  



  /**
   * Decrypts a DER-encoded PKCS#7 EnvelopedData blob and returns the plain content, gunzipped when
   * decompress is true. The validator must be non-null. Failures are mapped to PSdZ exceptions and
   * never returned as null.
   */
  private byte[] decryptEnvelope(byte[] envelopedData, boolean decompress)
  {
    
    byte[] content = null;
    
    int nRec = 0;
    EnvelopedData envDataObj = null;
    ContentInfo objContentInfo = null;
    EncryptedContentInfo encContentInfo = null;
    SecretKey key = null;
    RecipientInfo[] list = null;
    if (!validator.isValid()) {
      throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.__, new Object[] { "Invalid call for XML decryption and signature validation. Please initialize LicenseValidator first!" });
    }
    
    // Empty input is rejected before any ASN.1 decoding is attempted.
    if ((envelopedData == null) || (envelopedData.length == 0)) {
      throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, emptyInputErrorCode);
    }
    
    try
    {
      // Decodes the raw DER bytes into an ASN.1 object and wraps it in ContentInfo. Any content
      // type other than envelopedData falls to the else branch and is rejected.
      objContentInfo = new ContentInfo(DerCoder.decode(envelopedData));
      
      if (objContentInfo.getContentType().equals(ObjectID.pkcs7_envelopedData))
      {
        
        envDataObj = (EnvelopedData)objContentInfo.getContent();
        
        list = envDataObj.getRecipientInfos();
        
        String alias = "";
        
        // Walks the recipient list in order; the first recipient whose issuer and serial number
        // map to a local alias is used, and the loop breaks after it.
        for (int i = 0; i < list.length; i++)
        {
          alias = validator.findAliasForIssuer(list[i].getIssuerAndSerialNumber());
          
          // An empty alias means the validator holds no private key for that recipient's
          // certificate, so the loop moves on to the next entry.
          if (alias.length() > 0)
          {
            encContentInfo = (EncryptedContentInfo)envDataObj.getEncryptedContentInfo();
            try
            {
              // The validator unwraps the session key with the aliased private key, and
              // setupCipher must run before getContent so that the content comes back decrypted.
              key = validator.decryptSessionKey(list[i], alias);
              encContentInfo.setupCipher(key);
              content = encContentInfo.getContent();
              nRec = 1;
            }
            catch (InvalidKeyException e) {
              throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.DECRYPTION_KEY__NOT_VALID, e, new Object[] { key.getAlgorithm() });
            }
            catch (PKCSException e) {
              throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.GENERAL_PKCS_7_EXCEPTION_COULD_NOT_GET_DECRYPTION_KEY, e);
            }
            catch (NoSuchAlgorithmException e) {
              throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.CRYPTO_ALGORITHM__NOT_SUPPORTED, e, new Object[] { key.getAlgorithm() });
            }
            break;
          }
        }
        
        // nRec is set only after a successful decryption, so a zero here means no recipient
        // matched this tester.
        if (nRec == 0) {
          throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.TESTER_IS_NOT_IN_XML_RECEIVER_LIST_XML_DECRYPT_FAILED);
        }
        
        // Decompression runs only when decrypted content exists and the caller asked for it, which
        // decryptVerifyString does when the document carries isCompressed="true".
        if ((content != null) && (decompress))
        {
          logger.info("Decompress CAF: start");
          
          ByteArrayOutputStream bosTarget = new ByteArrayOutputStream();
          
          GZIPInputStream gzipin = null;
          try {
            gzipin = new GZIPInputStream(new BufferedInputStream(new ByteArrayInputStream(content)));
            
            // Copies the gzip stream to the end into the in-memory buffer, so the whole
            // decompressed document is held in memory.
            IOUtils.copy(gzipin, bosTarget);
          } catch (IOException e) {
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, decompressErrorCode);
          } finally {
            // A failure while closing the stream is ignored; the data was already copied, or the
            // copy's own exception is already on its way out.
            if (gzipin != null) {
              try {
                gzipin.close();
              }
              catch (IOException localIOException1) {}
            }
          }
          
          content = bosTarget.toByteArray();
          
          logger.info("Decompress CAF: end");
        }
        


      }
      else
      {


        throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.THERE_WAS_NO_CONTENT_IN_THE_ENCRYPTED_XML_FILE);
      }
      



    }
    catch (CodingException e)
    {

      throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.COULD_NOT_DECODE_ASN1_OBJECT_FROM_ENCRYPTED_DATA, e);

    }
    catch (PKCSParsingException e)
    {

      throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.COULD_NOT_PARSE_PKCS_7_STRUCTURE_FROM_DECODED_ASN1_OBJECT, e);

    }
    finally
    {

      objContentInfo = null;
    }
    
    // Holds the decrypted bytes, decompressed if requested.
    return content;
  }
  









  /**
   * Verifies a raw signature over toVerify with the certificate's public key, using signAlg as the
   * JCA name from the IAIK provider. A mismatch returns false instead of throwing, while
   * algorithm, provider, key or processing errors become PSdZSecurityException.
   */
  private boolean verifySignature(byte[] toVerify, byte[] signature, X509Certificate certX509, String signAlg)
  {
    boolean retVal = false;
    
    try
    {
      Signature sig;
      

      try
      {
        sig = Signature.getInstance(signAlg, "IAIK");

      }
      catch (NoSuchAlgorithmException e)
      {
        throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.CRYPTO_ALGORITHM_SHA1WITH_RSA_NOT_SUPPORTED, e);
      }
      catch (NoSuchProviderException e) {
        throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.CRYPTO_PROVIDER_IAIK_NOT_SUPPORTED, e);
      }
      

      // initVerify must come before update and verify; the Signature object is created fresh on
      // each call, so no state carries over between verifications.
      sig.initVerify(certX509.getPublicKey());
      


      sig.update(toVerify);
      


      retVal = sig.verify(signature);
      
      if (retVal) {
        logger.info("Valid signature.");
      } else {
        logger.warn("INVALID signature.");
        
        // Dumps the rejected signature as hex only at DEBUG level. A newline comes before every
        // 15th byte, so 30 bytes print as a leading newline and then two rows of 15.
        if (logger.isEnabledFor(Level.DEBUG)) {
          String dump = "";
          for (int i = 0; i < signature.length; i++) {
            if (i % 15 == 0)
            {
              dump = dump + "\n";
            }
            dump = dump + BasicUtils.toHexString(signature[i]) + " ";
          }
          logger.debug("Signature (HEX): " + dump);
        }
      }
    } catch (InvalidKeyException e) {
      throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.INVALID_KEY_ALGORITHM__NOT_SUPPORTED, e, new Object[] { certX509.getPublicKey().getAlgorithm() });
    } catch (SignatureException e)
    {
      throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.COULD_NOT_INIT_SIGNATURE_VERIFICATION_SESSION_WITH_DATA_TO_BE_VERIFIED, e);
    }
    
    return retVal;
  }
  









  /**
   * Checks an enveloped XML signature by searching the normalized text rather than a DOM. The
   * digest input is the whole document with the single Signature element cut out. That digest is
   * compared with DigestValue, and the SignedInfo text is verified against SignatureValue using
   * the certificate found by fingerprint. The method returns true or throws.
   */
  private boolean verifyXmlSignature(byte[] src, boolean isNormalized)
  {
    boolean retVal = false;
    
    String digestValue_XML = "";
    String digestAlg_D = "";
    String digestValue_D = "";
    String sigAlg_SM = "";
    String id_SI = "";
    String signatureValue = "";
    int idx_sigStart = 0;int idx_sigEnd = 0;
    byte[] signedInfo = null;
    X509Certificate certX509 = null;
    String sErr = "Unable to find tag element ";
    if (!validator.isValid()) {
      throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.__NO_VALID_LICENSE_GIVEN, new Object[] { "Invalid call for XML decryption and signature validation. " });
    }
    
    ByteArrayOutputStream byteStream = null;
    String sNormalisedXML = "";
    
    // Pre-normalized input is used byte for byte. If a newline appears after the first character,
    // everything before the first "<caf " is cut off so that only the root element is hashed.
    if (isNormalized) {
      try { sNormalisedXML = new String(src, "UTF8");
      } catch (UnsupportedEncodingException e) {
        throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.COULD_NOT_ENCODE_STRING_TO_BINARY, e);
      }
      
      if (sNormalisedXML.indexOf("\n") > 0)
      {
        logger.warn("Found a CAF containing QC defect 3196; using workaround.");
        
        sNormalisedXML = sNormalisedXML.substring(sNormalisedXML.indexOf("<caf "));
      }
    }
    else {
      // Input that is not normalized is canonicalized with comments omitted, so that the hashed
      // text matches the canonical form.
      try { sNormalisedXML = new String(BasicUtils.doCN14XMLomitComments(new String(src, "UTF8")), "UTF8");
      }
      catch (UnsupportedEncodingException e)
      {
        throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.COULD_NOT_ENCODE_STRING_TO_BINARY, e);
      }
      
    }
    
    int idxSign = 0;
    

    // Strips a namespace prefix on Signature. For "<ds:Signature", the prefix is the text between
    // the preceding '<' and the colon ("ds"). Every "ds:" and ":ds" is then removed, so the plain
    // tag searches below match. The prefix is used as a regular expression in replaceAll.
    if ((idxSign = sNormalisedXML.indexOf(":Signature")) > 0) {
      String sPrefix = sNormalisedXML.substring(sNormalisedXML.lastIndexOf('<', idxSign) + 1, idxSign);
      
      sNormalisedXML = sNormalisedXML.replaceAll(sPrefix + ":", "").replaceAll(":" + sPrefix, "");
    }
    



    int idx_doc_sig_start = 0;
    // The text from the document start up to "<Signature" is the first part of the digest input.
    int idx_doc_sig_end = sNormalisedXML.indexOf("<Signature");
    



    // The start index is zero here, so only a missing "<Signature" makes this test fail, which
    // ends at the final else.
    if ((idx_doc_sig_start >= 0) && (idx_doc_sig_end >= 0))
    {

      byteStream = new ByteArrayOutputStream();
      try
      {
        byteStream.write(sNormalisedXML.substring(idx_doc_sig_start, idx_doc_sig_end).getBytes("UTF8"));
      }
      catch (IOException e)
      {
        throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.COULD_NOT_ENCODE_STRING_TO_BINARY, e);
      }
      
      idx_doc_sig_start = idx_doc_sig_end;
      idx_doc_sig_end = sNormalisedXML.indexOf("</Signature>");
      


      if ((idx_doc_sig_start < 0) || (idx_doc_sig_end < 0)) {
        throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.__, new Object[] { sErr + "</Signature>" + " !" });
      }
      // Moves the end index past the closing tag so that the extracted signature includes
      // "</Signature>".
      idx_doc_sig_end += "</Signature>".length();
      




      // The first and last "</Signature>" must be the same occurrence; a second closing tag
      // anywhere in the text is rejected.
      if (idx_doc_sig_end != sNormalisedXML.lastIndexOf("</Signature>") + "</Signature>".length())
      {

        throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.XML_IS_NOT_VALID_THERE_IS_MORE_THAN_ONE_SIGNATURE_ELEMENT_IN_XML);
      }
      



      String sSignatureXML = sNormalisedXML.substring(idx_doc_sig_start, idx_doc_sig_end);
      


      // Appends the text after "</Signature>", so the digest input is the document minus the
      // signature element. For example, "<a>x<Signature>..</Signature></a>" becomes "<a>x</a>".
      idx_doc_sig_start = sNormalisedXML.indexOf("</Signature>") + "</Signature>".length();
      
      idx_doc_sig_end = sNormalisedXML.length();
      

      if ((idx_doc_sig_start >= 0) && (idx_doc_sig_end >= 0)) {
        try {
          byteStream.write(sNormalisedXML.substring(idx_doc_sig_start, idx_doc_sig_end).getBytes("UTF8"));
        } catch (IOException e) {
          throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.COULD_NOT_ENCODE_STRING_TO_BINARY, e);
        }
      }
      else {
        throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.__, new Object[] { sErr + "</Signature>" + " !" });
      }
      


      // Takes the text between the first DigestValue tags as the expected Base64 digest.
      idx_sigStart = sSignatureXML.indexOf("<DigestValue>") + "<DigestValue>".length();
      
      idx_sigEnd = sSignatureXML.indexOf("</DigestValue>");
      
      if ((idx_sigStart >= 0) && (idx_sigEnd >= 0)) {
        digestValue_XML = sSignatureXML.substring(idx_sigStart, idx_sigEnd);
      }
      else {
        throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.__, new Object[] { sErr + "</Signature>" + " !" });
      }
      










      byte[] fullXML = byteStream.toByteArray();
      

      // Reads the DigestMethod Algorithm URI; _signAlg turns it into the hash name given to
      // BasicCrypto.hash.
      idx_sigStart = sSignatureXML.indexOf("<DigestMethod Algorithm=\"") + "<DigestMethod Algorithm=\"".length();
      
      idx_sigEnd = sSignatureXML.indexOf("\"></DigestMethod>");
      if ((idx_sigStart >= 0) && (idx_sigEnd >= 0)) {
        digestAlg_D = sSignatureXML.substring(idx_sigStart, idx_sigEnd);
      }
      else {
        logger.warn("Could not find tag element <DigestMethod Algorithm=\" !");
        
        throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.__, new Object[] { sErr + "<DigestMethod Algorithm=\"" + " !" });
      }
      

      if (logger.isEnabledFor(Level.DEBUG)) {
        logger.debug("Digest Value in XML: " + digestValue_XML);
      }
      
      String calculatedDigest = "";
      
      try
      {
        // The hash is Base64-encoded and compared as a string with the stored value, so both sides
        // must use the same Base64 form with no whitespace differences.
        calculatedDigest = new String(Util.Base64Encode(BasicCrypto.hash(fullXML, (String)_signAlg.get(digestAlg_D))), "UTF8");
      }
      catch (UnsupportedEncodingException e)
      {
        throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.COULD_NOT_ENCODE_STRING_TO_BINARY, e);
      }
      

      // On a mismatch, the digest is recomputed once after turning "&gt;" back into ">" inside
      // comment attributes. The error reports the first calculated digest, not the recomputed one.
      if (calculatedDigest.compareTo(digestValue_XML) != 0)
      {
        logger.debug("Do an RueKo hash verifing check in case of using an old CAF with bug QC: Defekt 300060234; replace all '&gt;' with '>' in comment attributes");
        


        try
        {
          String recoveredXMLString = fixCommentEscapes(new String(fullXML, "UTF8")); String recalculatedDigest = new String(Util.Base64Encode(BasicCrypto.hash(recoveredXMLString.getBytes("UTF8"), (String)_signAlg.get(digestAlg_D))), "UTF8");
          
          if (recalculatedDigest.compareTo(digestValue_XML) != 0)
          {
            logger.warn("Invalid digest. Calculated digest=" + calculatedDigest);
            throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.INVALID_DIGEST_CALCULATED_DIGEST__DIGEST_VALUE_IN_XML__, new Object[] { calculatedDigest, digestValue_XML });
          }
          




        }
        catch (UnsupportedEncodingException e)
        {




          throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.COULD_NOT_ENCODE_STRING_TO_BINARY, e);
        }
      }
      




      // The certificate fingerprint is embedded in the SignedInfo Id as SHA1-<fingerprint>-SHA1.
      // For example, Id="SHA1-ab12-SHA1" yields "ab12", taken from the first "-SHA1" found.
      String fingerprint = "";
      idx_sigStart = sSignatureXML.indexOf("<SignedInfo Id=\"SHA1-");
      idx_sigEnd = sSignatureXML.indexOf("-SHA1");
      if ((idx_sigStart >= 0) && (idx_sigEnd >= 0)) {
        fingerprint = sSignatureXML.substring(idx_sigStart + "<SignedInfo Id=\"SHA1-".length(), idx_sigEnd);
        

        // The validator resolves the fingerprint to a certificate; an unknown fingerprint stops
        // verification.
        certX509 = validator.getCertificateByFingerprint(fingerprint);
        if (certX509 == null) {
          throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.INVALID_VERIFIER_CERTIFICATE_FINGERPRINT_FOUND__UNABLE_TO_VERIFY_SIGNATURE, new Object[] { fingerprint });
        }
      }
      else
      {
        throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.COULD_NOT_READ_FINGER_PRINT_OF_CERTIFICATE);
      }
      
      // The SignatureMethod Algorithm URI is later mapped through _signAlg to the JCA signature
      // name.
      idx_sigStart = sSignatureXML.indexOf("<SignatureMethod Algorithm=\"") + "<SignatureMethod Algorithm=\"".length();
      idx_sigEnd = sSignatureXML.indexOf("\"></SignatureMethod>");
      if ((idx_sigStart >= 0) && (idx_sigEnd >= 0)) {
        sigAlg_SM = sSignatureXML.substring(idx_sigStart, idx_sigEnd);
      }
      else {
        throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.__, new Object[] { sErr + "<SignatureMethod Algorithm=\"" });
      }
      


      // The signed bytes are the full SignedInfo element, from "<SignedInfo" through its closing
      // tag, encoded as UTF-8.
      idx_sigStart = sSignatureXML.indexOf("<SignedInfo");
      idx_sigEnd = sSignatureXML.indexOf("</SignedInfo>") + "</SignedInfo>".length();
      if ((idx_sigStart >= 0) && (idx_sigEnd >= 0)) {
        String sSignedInfo = sSignatureXML.substring(idx_sigStart, idx_sigEnd);
        try {
          signedInfo = sSignedInfo.getBytes("UTF8");
        }
        catch (UnsupportedEncodingException e)
        {

          throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.COULD_NOT_ENCODE_STRING_TO_BINARY, e);
        }
        
      }
      else
      {
        throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.__, new Object[] { sErr + "<SignedInfo" });
      }
      



      // The SignatureValue text is Base64-decoded; any decoding failure is reported as an
      // undecodable signature.
      idx_sigStart = sSignatureXML.indexOf("<SignatureValue>") + "<SignatureValue>".length();
      idx_sigEnd = sSignatureXML.indexOf("</SignatureValue>");
      if ((idx_sigStart >= 0) && (idx_sigEnd >= 0)) {
        signatureValue = sSignatureXML.substring(idx_sigStart, idx_sigEnd);
        if (logger.isEnabledFor(Level.DEBUG)) {
          logger.debug("Signature Value in XML DOC (BASE64 encoded): " + signatureValue);
        }
        byte[] signValueRaw;
        try {
          signValueRaw = Util.Base64Decode(signatureValue.getBytes("UTF8"));
        } catch (UnsupportedEncodingException e) {
          throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.COULD_NOT_ENCODE_STRING_TO_BINARY, e);
        } catch (Exception e) {
          throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.COULD_NOT_DECODE_BASE64_ENCODED_SIGNATURE_WITH_DATA_TO_BE_VERIFIED, e);
        }
        
        // A false result is turned into an exception right away, so a successful return from this
        // method always means true.
        retVal = verifySignature(signedInfo, signValueRaw, certX509, (String)_signAlg.get(sigAlg_SM));
        
        if (!retVal) {
          throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.SIGNATURE_IS_NOT_VALID);
        }
      }
      else
      {
        throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.__, new Object[] { sErr + "<SignatureValue>" });
      }
      

      certX509 = null;
    }
    else
    {
      throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.__, new Object[] { sErr + "<Signature" + " !" });
    }
    signedInfo = null;
    
    return retVal;
  }
  





  /**
   * Rewrites comment="..." attributes, turning every "&gt;" in them into ">", and leaves the rest
   * of the text as it is. The pattern needs at least one non-quote character on each side of an
   * "&gt;". For example, comment="a&gt;b" becomes comment="a>b", while comment="&gt;b" is left
   * unchanged. The regex runs over the whole document.
   */
  private String fixCommentEscapes(String document)
  {
    logger.warn("CAF ruecko must be done; huge time and memory consumption!");
    
    StringBuffer newString = null;
    Matcher baseMatcher = null;
    Matcher rueKoMatcher = null;
    Pattern basePattern = null;
    Pattern rueKoPattern = null;
    String baseString = "&gt;";
    String rueKoString = ">";
    
    newString = new StringBuffer();
    
    basePattern = Pattern.compile("(comment=\")([^\"]+)(" + baseString + ")([^\"]+)(\")");
    
    rueKoPattern = Pattern.compile(baseString);
    
    baseMatcher = basePattern.matcher(document);
    
    while (baseMatcher.find())
    {
      // Replaces every "&gt;" inside the matched attribute, not just the one the outer pattern's
      // middle group captured.
      rueKoMatcher = rueKoPattern.matcher(baseMatcher.group());
      // quoteReplacement stops '$' or '\' in the attribute text from being read as group
      // references by appendReplacement.
      baseMatcher.appendReplacement(newString, Matcher.quoteReplacement(rueKoMatcher.replaceAll(rueKoString)));
    }
    
    baseMatcher.appendTail(newString);
    
    return newString.toString();
  }
  



  /**
   * Picks the serialization from the root's isNormalized attribute, compared case-insensitively
   * with "true". A normalized document is serialized as it is; otherwise a canonicalized
   * serialization is used. A document with no root element counts as not normalized.
   * decryptVerifyString then makes its own checks on the resulting text.
   */
  public Document decryptVerifyXML(Document xml)
  {
    Element root = xml.getDocumentElement();
    boolean isNormalized = false;
    
    String sIsNormalisedNodeValue = null;
    

    if (root != null) {
      Node isNormalizedNode = root.getAttributes().getNamedItem("isNormalized");
      

      if (isNormalizedNode != null) {
        sIsNormalisedNodeValue = isNormalizedNode.getNodeValue();
      }
      if ((sIsNormalisedNodeValue != null) && (sIsNormalisedNodeValue.equalsIgnoreCase("true")))
      {
        isNormalized = true;
      }
    }
    
    Document retval = null;
    
    if (isNormalized) {
      retval = decryptVerifyString(BasicUtils.serialize2UTFString(xml));
    } else {
      retval = decryptVerifyString(BasicUtils.serializeToUTFStringUseCn14(xml));
    }
    
    return retval;
  }
  



  /**
   * Checks the validator before touching the file, then reads the entire file as UTF-8 and hands
   * the text to decryptVerifyString.
   */
  public Document decryptVerifyXML(File xmlFile)
  {
    if (validator == null) {
      throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.INVALID_CALL_FOR_DECRYPT_VERIFY_XML_PLEASE_CALL_INIT_METHOD_OF__FIRST, new Object[] { getClass().getName() });
    }
    
    Document retval = null;
    
    if (!validator.isValid()) {
      throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.__NO_VALID_LICENSE_GIVEN);
    }
    

    try
    {
      if (logger.isEnabledFor(Level.DEBUG)) {
        logger.debug("Try to open XML file: " + xmlFile.getAbsolutePath());
      }
      
      retval = decryptVerifyString(FileUtils.readFileToString(xmlFile, "UTF8"));
    }
    catch (FileNotFoundException e)
    {
      throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.XML_FILE__WAS_NOT_FOUND, e, new Object[] { String.valueOf(xmlFile) });
    }
    catch (IOException e) {
      throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.COULD_NOT_READ_XML_FILE__, e, new Object[] { String.valueOf(xmlFile) });
    }
    
    return retval;
  }
  






  /**
   * Decides from literal attribute text whether the document is encrypted, normalized and
   * compressed. An encrypted document has the Base64 payload between the first encryptedData tags
   * decoded, decrypted and optionally gunzipped, and its signature is checked on the result. Plain
   * text is checked directly, with isNormalized left false so it gets canonicalized. A DOM is
   * built only after the signature check passes.
   */
  private Document decryptVerifyString(String sXmlContent)
  {
    boolean isNormalized = false;boolean isCompressed = false;boolean isEncrypted = false;
    

    String sTagStartEncryptedXml = "<encryptedData>";
    String sTagEndEncryptedXml = "</encryptedData>";
    String sIsEncrypted = "isEncrypted=" + "\"true\"";
    String sIsNormalized = "isNormalized=" + "\"true\"";
    String sIsCompressed = "isCompressed=" + "\"true\"";
    
    byte[] encryptedData = null;
    byte[] xmlData = null;
    
    if (validator == null) {
      throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.INVALID_CALL_FOR_DECRYPT_VERIFY_XML_PLEASE_CALL_INIT_METHOD_OF__FIRST, new Object[] { getClass().getName() });
    }
    
    if (!validator.isValid()) {
      throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.__NO_VALID_LICENSE_GIVEN, new Object[] { "Invalid call for XML decryption and signature validation. " });
    }
    

    // The flags are found by plain substring search for the exact double-quoted form, so
    // isEncrypted='true' or extra spaces around '=' are not recognized.
    if (sXmlContent.indexOf(sIsEncrypted) > 0) {
      isNormalized = sXmlContent.indexOf(sIsNormalized) > 0;
      isCompressed = sXmlContent.indexOf(sIsCompressed) > 0;
      
      int idx_encryptedStart = sXmlContent.indexOf(sTagStartEncryptedXml);
      
      int idx_encryptedEnd = sXmlContent.indexOf(sTagEndEncryptedXml);
      if ((idx_encryptedStart >= 0) && (idx_encryptedEnd >= 0))
      {
        // Takes the text between the first opening tag and the first closing tag, so only one
        // encryptedData block is used.
        String encryptedXML = sXmlContent.substring(idx_encryptedStart + sTagStartEncryptedXml.length(), idx_encryptedEnd);
        try
        {
          byte[] sourceContent = encryptedXML.getBytes("UTF8");
          xmlData = null;
          xmlData = Util.Base64Decode(sourceContent);
        } catch (UnsupportedEncodingException e) {
          throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.COULD_NOT_ENCODE_STRING_TO_BINARY, e);
        } catch (Base64Exception e) {
          throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.COULD_NOT_DECODE_BASE64_ENCODEC_XML, e);
        }
      }
      else
      {
        throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.COULD_NOT_FIND_ELEMENT__, new Object[] { " " + sTagStartEncryptedXml + " !" });
      }
      
      // The decrypted bytes replace the decoded envelope. Signature verification and DOM parsing
      // then run on this inner document, not on the outer wrapper.
      xmlData = decryptEnvelope(xmlData, isCompressed);
    }
    else
    {
      try
      {
        xmlData = sXmlContent.getBytes("UTF8");
      } catch (UnsupportedEncodingException e) {
        throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.COULD_NOT_ENCODE_STRING_TO_BINARY, e);
      }
      
      if (logger.isEnabledFor(Level.DEBUG)) {
        logger.debug("XML is not encrypted; so only XML Signatur validation with normalization is needed!");
      }
    }
    

    if (verifyXmlSignature(xmlData, isNormalized))
    {
      // Parses the verified bytes, which are the decrypted inner document when the input was
      // encrypted.
      Document decryptedXML = BasicUtils.buildDOMfromByte(xmlData, null);
      
      return decryptedXML;
    }
    
    throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.SIGNATURE_NOT_VALID);
  }
}
