/*
 * Decrypts and checks signed XML documents. A public entry point turns a DOM document or a file
 * into a UTF-8 string, and decryptVerifyXmlString uses plain text search to decide whether the
 * string carries an encryptedData block. If it does, that block is Base64-decoded, unwrapped as
 * PKCS#7 enveloped data with a key obtained for a matching recipient, and optionally gunzipped;
 * otherwise the string's bytes are used directly. Those bytes go through verifyXmlSignature, which
 * locates the single Signature element by string indexes, compares a recomputed digest and
 * verifies the SignedInfo signature, and only then is a DOM built. Every path needs init to have
 * stored a validator with a valid license in a static field shared by all instances.
 */
package com.torvatec.psdz.security.impl;

import com.torvatec.psdz.security.api.XMLSecurity;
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
 * Abstract base for XMLSecurity. Subclasses inherit the whole decrypt-and-verify path and share
 * the static validator, so a call to init on any instance replaces the validator for all of them.
 */
public abstract class XMLLogic implements XMLSecurity {

	/**
	 * Instance of LicenseValidator
	 */
	private static LicenseValidator licenseValidator = null;

	/**
	 * Maps XML algorithm URIs to the names passed to Signature.getInstance and BasicCrypto.hash. A
	 * URI that is not in the table yields null, and that null is passed on unchanged to those
	 * calls.
	 */
	public static final Hashtable _signAlg;

	private static final Logger logger;

	/**
	 * Initialize the hash table with the strings (as defined in the XML standard) for signature algorithms.
	 */
	static {
		_signAlg = new Hashtable(4);

		_signAlg.put("http://www.w3.org/2000/09/xmldsig#dsa-sha1", "SHA1withDSA");

		_signAlg.put("http://www.w3.org/2000/09/xmldsig#rsa-sha1", "SHA1withRSA");

		// The md5 and sha1 keys resolve to plain hash names for BasicCrypto.hash. The dsa-sha1 and
		// rsa-sha1 keys resolve to combined signature algorithm names.
		_signAlg.put("http://www.w3.org/2000/09/xmldsig#md5", "MD5");

		_signAlg.put("http://www.w3.org/2000/09/xmldsig#sha1", "SHA1");
	}

	static {
		logger = LoggerFactory.create();
	}

	/**
	 * Any IOException raised while gunzipping decrypted content is reported with this general
	 * code.
	 */
	private static final SecLibErrorCode decompressFailedCode = SecLibErrorCodes.GENERAL_ERROR;

	/**
	 * Reported when decryptContent receives null or zero-length bytes.
	 */
	private static final SecLibErrorCode emptyContentCode = SecLibErrorCodes.THERE_WAS_NO_CONTENT_IN_THE_ENCRYPTED_XML_FILE;

	/**
	 * Decrypts PKCS#7 enveloped content for the current tester and decompresses
	 * it if requested.
	 * 
	 * @param _content       Encrypted content to be decrypted.
	 * @param isAttrCompress Indicates that the content is compressed.
	 * @return <code>byte[]</code> with the decrypted content.
	 */
	private byte[] decryptContent(byte[] _content, boolean isAttrCompress) {
		byte[] data = null;
		ContentInfo inCI = null;
		EnvelopedData envelopedData;

		// The license is checked before any parsing, so an invalid license stops the call even
		// when the input is well formed.
		if (!licenseValidator.isLicenseValid()) {
			throw new SecLibSecurityException(
					SecLibErrorCodes.GENERIC_ERROR, 
					"Invalid call for XML decryption and signature validation. " + "Please initialize LicenseValidator first!");
		}

		if ((_content == null) || (_content.length == 0))
			throw new SecLibArgumentException(emptyContentCode);

		try {
			// DER-decodes the bytes to an ASN.1 object and wraps it as PKCS#7 ContentInfo. Each of
			// the two library exceptions maps to its own error code.
			inCI = new ContentInfo(DerCoder.decode(_content));

		} catch (CodingException iaikCEx) {

			throw new SecLibSecurityException(
					SecLibErrorCodes.COULD_NOT_DECODE_ASN1_OBJECT_FROM_ENCRYPTED_DATA, iaikCEx);

		} catch (PKCSParsingException iaikPPEx) {

			throw new SecLibSecurityException(
					SecLibErrorCodes.COULD_NOT_PARSE_PKCS_7_STRUCTURE_FROM_DECODED_ASN1_OBJECT, iaikPPEx);
			
		} finally {
			// Both catch branches throw, so execution continues past this block only when inCI has
			// been set.
			envelopedData = null;
		}

		// Only enveloped data is accepted; any other content type ends in the no-content error
		// below.
		if (inCI.getContentType().equals(ObjectID.pkcs7_envelopedData)) {

			String encCertFingerprint = "";

			EncryptedContentInfo encryptedContentInfo;
			boolean tester_in_receiver_list = false;
			envelopedData = (EnvelopedData) inCI.getContent();

			// Get RecipientInfo object
			RecipientInfo recInfo[] = envelopedData.getRecipientInfos();

			// use the first recipient info that belongs to this tester
			for (int i = 0; i < recInfo.length; i++) {
				// The code treats a non-empty result as "this recipient belongs to the tester".
				// That value is then passed on to obtain the key.
				encCertFingerprint = licenseValidator.getEncCertSubject(recInfo[i].getIssuerAndSerialNumber());

				if (encCertFingerprint.length() > 0) {
					tester_in_receiver_list = true;

					encryptedContentInfo = (EncryptedContentInfo) envelopedData.getEncryptedContentInfo();

					try {
						// routeEncKey4XML supplies the key that setupCipher uses for this
						// recipient. Any failure in either call is reported as a single key error.
						encryptedContentInfo.setupCipher(licenseValidator.routeEncKey4XML(recInfo[i], encCertFingerprint));
						data = encryptedContentInfo.getContent();
					} catch (Exception e) {
						throw new SecLibSecurityException(
								SecLibErrorCodes.GENERAL_PKCS_7_EXCEPTION_COULD_NOT_GET_DECRYPTION_KEY, e);
					}

					// Only the first matching recipient is used, and later entries are never
					// examined.
					break;
				}

			}

			// The flag is still false when no recipient matched, and that includes an empty
			// recipient list.
			if (tester_in_receiver_list == false) {
				envelopedData = null;
				throw new SecLibSecurityException(SecLibErrorCodes.TESTER_IS_NOT_IN_XML_RECEIVER_LIST_XML_DECRYPT_FAILED);
			}

			// Gunzip runs only when the caller asked for decompression and decryption produced
			// data. The whole decompressed stream is copied into memory.
			if ((data != null) && (isAttrCompress)) {
				logger.info("Decompress CAF: start");
				ByteArrayOutputStream bOS = new ByteArrayOutputStream();
				GZIPInputStream inStream = null;
				try {
					inStream = new GZIPInputStream(new BufferedInputStream(new ByteArrayInputStream(data)));
					IOUtils.copy(inStream, bOS);
				} catch (IOException e) {
					throw new SecLibArgumentException(decompressFailedCode);
				} finally {
					if (inStream != null) {
						try {
							inStream.close();
						} catch (IOException e) {
							// A failed close is ignored, and the bytes already copied into bOS are
							// still used.
							inStream = null;
						}
					}
				}

				data = bOS.toByteArray();
				logger.info("Decompress CAF: end");
			}

		} else {

			envelopedData = null;
			throw new SecLibSecurityException(SecLibErrorCodes.THERE_WAS_NO_CONTENT_IN_THE_ENCRYPTED_XML_FILE);
		}

		envelopedData = null;
		return data;
	}

	/**
	 * Verifies the validity of the signature value
	 * 
	 * @param _data  data that was used to create the signature value.
	 * @param _sigval signature value of the signature that should be verified.
	 * @param _cert  x509 certificate which contains the public key of which the
	 *               private key was used to create the signature.
	 * @param _sigAlg algorithm that should be used to verify the signature value.
	 * @return <code>boolean</code> indicating if the signature value is valid or
	 *         invalid.
	 */
	private boolean verifySignatureValue(byte[] _data, byte[] _sigval, X509Certificate _cert, String _sigAlg) {

		Signature signatureVer = null;

		try {
			// The IAIK provider is requested by name, so a missing provider raises its own error
			// code instead of falling back to another provider.
			signatureVer = Signature.getInstance(_sigAlg, "IAIK");
			signatureVer.initVerify(_cert.getPublicKey());
			signatureVer.update(_data);

			// An invalid signature is returned as false rather than thrown. Its bytes are
			// hex-logged only at debug level.
			if (signatureVer.verify(_sigval)) {
				logger.info("Valid signature.");
				return true;
			} else {
				logger.warn("INVALID signature.");
				if (logger.isEnabledFor(Level.DEBUG)) {
					logger.debug("Signature (HEX): " + BasicUtils.toHexString(_sigval));
				}

				return false;
			}

		} catch (NoSuchAlgorithmException iaikNSAEx) {

			throw new SecLibSecurityException(
					SecLibErrorCodes.CRYPTO_ALGORITHM_SHA1WITH_RSA_NOT_SUPPORTED,
					iaikNSAEx);

		} catch (NoSuchProviderException iaikNSPEx) {

			throw new SecLibSecurityException(
					SecLibErrorCodes.CRYPTO_PROVIDER_IAIK_NOT_SUPPORTED,
					iaikNSPEx);

		} catch (InvalidKeyException iaikTKEx) {

			throw new SecLibSecurityException(
					SecLibErrorCodes.INVALID_KEY_ALGORITHM_NOT_SUPPORTED, iaikTKEx,
					_cert.getPublicKey().getAlgorithm());

		} catch (SignatureException iaikSEx) {

			throw new SecLibSecurityException(
					SecLibErrorCodes.COULD_NOT_INIT_SIGNATURE_VERIFICATION_SESSION_WITH_DATA_TO_BE_VERIFIED, iaikSEx);

		}

	}

	/**
	 * Checks a signature embedded in the XML text by string searching, not by DOM parsing. The
	 * signed content is the text outside the single Signature element, and its digest must equal
	 * DigestValue. The SignedInfo text must then carry a valid SignatureValue under the
	 * certificate named by the fingerprint in its Id. The method returns true on success and
	 * throws on every failure, so false never reaches the caller.
	 */
	private boolean verifyXmlSignature(byte[] _content, boolean _hasC14nAlg) {
		int _actIndex = 0;
		int _docStartTag = 0;
		int _docEndTag = 0;
		int _signedInfoStartTag = 0;
		int _signedInfoEndTag = 0;
		String _digestValue = "";
		String _digestAlg = "";
		String _sigValue = "";
		String _sigAlg = "";
		String _fngp = "";
		String _dig = null;

		if (!licenseValidator.isLicenseValid()) {
			throw new SecLibSecurityException(
					SecLibErrorCodes.NO_VALID_LICENSE_GIVEN, 
					"Invalid call for XML decryption and signature validation. ");
		}

		byte[] decodedSigValue = null;

		byte[] xml = null;
		String XMLstring = null;

		try {
			// The content is read as UTF-8. All later indexes refer to this string or to the
			// string that replaces it.
			XMLstring = new String(_content, "UTF8");
		} catch (UnsupportedEncodingException e1) {
			throw new SecLibSecurityException(SecLibErrorCodes.COULD_NOT_ENCODE_STRING_TO_BINARY, e1);
		}

		// cut off anything in front of the <caf element (workaround for CAF defect 3196)
		if (_hasC14nAlg) {
			// When the text contains "<caf " and a newline anywhere except at position zero,
			// everything before that element is dropped, for example a leading XML declaration.
			if (XMLstring.indexOf("\n") > 0 && XMLstring.indexOf("<caf ") >= 0) {
				logger.warn("Found a CAF containing QC defect 3196; using workaround.");
				XMLstring = XMLstring.substring(XMLstring.indexOf("<caf "));
			}
		} else {
			// omit the comments manually
			try {
				// The canonical form built from the original bytes replaces the string, so all
				// later indexes refer to that form and not to _content.
				xml = BasicUtils.doCN14XMLomitComments(new String(_content, "UTF8"));
			} catch (UnsupportedEncodingException e) {
				throw new SecLibSecurityException(
						SecLibErrorCodes.COULD_NOT_ENCODE_STRING_TO_BINARY, e);
			}
			try {
				XMLstring = new String(xml, "UTF8");
			} catch (UnsupportedEncodingException e) {
				throw new SecLibSecurityException(SecLibErrorCodes.COULD_NOT_ENCODE_STRING_TO_BINARY, e);
			}
		}
		// remove the namespace prefix of the signature elements
		int _indexNamespace = 0;
		// For "<ds:Signature", the text between the preceding '<' and the colon is "ds". Every
		// "ds:" and ":ds" in the whole text is then removed, so later searches can use unprefixed
		// tag names. The check is > 0, so a match at index zero is ignored.
		_indexNamespace = XMLstring.indexOf(":Signature");
		if (_indexNamespace > 0) {
			String _namespace = XMLstring.substring(XMLstring.lastIndexOf("<", _indexNamespace) + 1, _indexNamespace);
			XMLstring = XMLstring.replaceAll(_namespace + ":", "");
			XMLstring = XMLstring.replaceAll(":" + _namespace, "");
		}

		// _actIndex stays 0 throughout, so the content before the signature always starts at the
		// beginning of the string.
		_docStartTag = XMLstring.indexOf("<Signature");

		if ((_actIndex < 0) || (_docStartTag < 0)) {
			throw new SecLibSecurityException(SecLibErrorCodes.GENERIC_ERROR, "Unable to find tag element <Signature !");
		}

		// remove the signature from the xml text; the rest is the signed content
		ByteArrayOutputStream buffOutStr = new ByteArrayOutputStream();

		try {
			// The text before <Signature forms the first part of the signed content.
			buffOutStr.write(XMLstring.substring(_actIndex, _docStartTag).getBytes("UTF8"));
		} catch (IOException e) {
			throw new SecLibSecurityException(
					SecLibErrorCodes.COULD_NOT_ENCODE_STRING_TO_BINARY, e);
		}
		// indexOf returns -1 when the tag is absent, which makes the end index 11 and fails the
		// check below. If "</Signature>" is found at index 100, the end index is 112.
		_docEndTag = XMLstring.indexOf("</Signature>") + "</Signature>".length();

		if ((_docStartTag < 0) || (_docEndTag < "</Signature>".length())) {
			throw new SecLibSecurityException(SecLibErrorCodes.GENERIC_ERROR, "Unable to find tag element </Signature> !");
		}

		// check if there is only one signature element
		if ((XMLstring.lastIndexOf("</Signature>") + "</Signature>".length()) != _docEndTag) {
			throw new SecLibSecurityException(
					SecLibErrorCodes.XML_IS_NOT_VALID_THERE_IS_MORE_THAN_ONE_SIGNATURE_ELEMENT_IN_XML);
		}

		// xmlDocTemp holds only the Signature element, and every later lookup searches within it.
		String xmlDocTemp = XMLstring.substring(_docStartTag, _docEndTag);

		// The text after </Signature> up to the end is appended, so the digest covers everything
		// except the Signature element.
		_docStartTag = XMLstring.indexOf("</Signature>") + "</Signature>".length();
		_docEndTag = XMLstring.length();
		if ((_docStartTag < 0) || (_docEndTag < 0)) {
			throw new SecLibSecurityException(SecLibErrorCodes.GENERIC_ERROR, "Unable to find tag element </Signature> !");
		}

		try {
			buffOutStr.write(XMLstring.substring(_docStartTag, _docEndTag).getBytes("UTF8"));
		} catch (IOException e) {

			throw new SecLibSecurityException(SecLibErrorCodes.COULD_NOT_ENCODE_STRING_TO_BINARY, e);
		}

		// hash the signed content and compare it with the value of the DigestValue tag
		_docStartTag = xmlDocTemp.indexOf("<DigestValue>") + "<DigestValue>".length();
		_docEndTag = xmlDocTemp.indexOf("</DigestValue>");

		if ((_docStartTag >= "<DigestValue>".length()) && (_docEndTag >= 0)) {

			_digestValue = xmlDocTemp.substring(_docStartTag, _docEndTag);
			byte[] signedContent = buffOutStr.toByteArray();

			// The value must end exactly at "\"></DigestMethod>". A self-closing DigestMethod tag
			// makes the end index -1, and that ends in the error branch.
			_docStartTag = xmlDocTemp.indexOf("<DigestMethod Algorithm=\"") + "<DigestMethod Algorithm=\"".length();
			_docEndTag = xmlDocTemp.indexOf("\"></DigestMethod>");

			if ((_docStartTag >= 0) && (_docEndTag >= 0)) {
				_digestAlg = xmlDocTemp.substring(_docStartTag, _docEndTag);

				if (logger.isEnabledFor(Level.DEBUG)) {
					logger.debug("Digest Value in XML: " + _digestValue);
				}

				try {
					// The URI is mapped through _signAlg to a hash name, the signed content is
					// hashed with BasicCrypto, and the result is Base64-encoded so it can be
					// compared with DigestValue as a string.
					_dig = new String(Util.Base64Encode(BasicCrypto.hash(signedContent,
							(String) _signAlg.get(_digestAlg))), "UTF8");
				} catch (UnsupportedEncodingException iaikUEEx) {
					throw new SecLibSecurityException(
							SecLibErrorCodes.COULD_NOT_ENCODE_STRING_TO_BINARY, iaikUEEx);
				}

				// On a mismatch there is exactly one retry: &gt; inside comment attributes is
				// turned back into > and the digest is recomputed. The digest is rejected only if
				// that value also differs.
				if (_dig.compareTo(_digestValue) != 0) { // try to check an old CAF
					logger.debug(
							"Do an RueKo hash verifing check in case of using an old CAF with bug QC: Defekt 300060234;"
									+ " replace all '&gt;' with '>' in comment attributes");

					String newXmlString;
					try {

						newXmlString = fixCafCommentEntities(new String(signedContent, "UTF8"));
						if (new String(Util.Base64Encode(
								BasicCrypto.hash(newXmlString.getBytes("UTF8"), (String) _signAlg.get(_digestAlg))), "UTF8")
								.compareTo(_digestValue) != 0) {
							logger.warn("Invalid digest. Calculated digest=" + _dig);
							throw new SecLibSecurityException(
									SecLibErrorCodes.INVALID_DIGEST_CALCULATED_DIGEST_DIGEST_VALUE_IN_XML, _dig, _digestValue);
						}

					} catch (UnsupportedEncodingException e) {

						throw new SecLibSecurityException(SecLibErrorCodes.COULD_NOT_ENCODE_STRING_TO_BINARY, e);
					}
				}
			} else {
				logger.warn("Could not find tag element <DigestMethod Algorithm=\" !");
				throw new SecLibSecurityException(SecLibErrorCodes.GENERIC_ERROR, "Unable to find tag element <DigestMethod Algorithm=\" !");
			}
		} else {
			throw new SecLibSecurityException(SecLibErrorCodes.GENERIC_ERROR, "Unable to find tag element </Signature> !");
		}

		// Find out which key (finger print) is used: in the SignedInfo element
		// the Id attribute looks like Id="SHA1-<fingerprint>-SHA1";
		// the key between "SHA1-" and "-SHA1" is the fingerprint
		_docStartTag = xmlDocTemp.indexOf("<SignedInfo Id=\"SHA1-") + "<SignedInfo Id=\"SHA1-".length();
		_docEndTag = xmlDocTemp.indexOf("-SHA1");
		if ((_docStartTag >= 0) && (_docEndTag >= 0)) {
			_fngp = xmlDocTemp.substring(_docStartTag, _docEndTag);
		} else {
			throw new SecLibSecurityException(SecLibErrorCodes.COULD_NOT_READ_FINGER_PRINT_OF_CERTIFICATE);
		}
		// Get the Certificate for this fingerprint
		X509Certificate _certificate = licenseValidator.getCodingSignCert(_fngp);
		if (_certificate == null)
			throw new SecLibSecurityException(SecLibErrorCodes.INVALID_VERIFIER_CERTIFICATE_FINGERPRINT_FOUND_UNABLE_TO_VERIFY_SIGNATURE,
					_fngp);
		// Search for the algorithm and value of the Signature value
		_docStartTag = xmlDocTemp.indexOf("<SignatureMethod Algorithm=\"") + "<SignatureMethod Algorithm=\"".length();
		_docEndTag = xmlDocTemp.indexOf("\"></SignatureMethod>");

		if ((_docStartTag >= 0) && (_docEndTag >= 0)) {
			_sigAlg = xmlDocTemp.substring(_docStartTag, _docEndTag);
		} else {
			throw new SecLibSecurityException(SecLibErrorCodes.GENERIC_ERROR, "Unable to find tag element <SignatureMethod Algorithm=\"");
		}

		// The bytes that are verified are the SignedInfo element text from its opening tag through
		// its closing tag. This is the text as it stands after prefix removal and any
		// canonicalization above.
		_signedInfoStartTag = xmlDocTemp.indexOf("<SignedInfo");
		_signedInfoEndTag = xmlDocTemp.indexOf("</SignedInfo>") + "</SignedInfo>".length();
		if ((_signedInfoStartTag >= 0) && (_signedInfoEndTag >= "</SignedInfo>".length())) {
			String signedInfo = xmlDocTemp.substring(_signedInfoStartTag, _signedInfoEndTag);

			byte[] data = null;
			try {
				data = signedInfo.getBytes("UTF8");
			} catch (UnsupportedEncodingException e) {
				throw new SecLibSecurityException(SecLibErrorCodes.COULD_NOT_ENCODE_STRING_TO_BINARY, e);
			}

			/*
			 * Verify the signature value..
			 */

			// get the signature value in the XML
			_docStartTag = xmlDocTemp.indexOf("<SignatureValue>") + "<SignatureValue>".length();
			_docEndTag = xmlDocTemp.indexOf("</SignatureValue>");
			if ((_docStartTag >= 0) && (_docEndTag >= 0)) {
				_sigValue = xmlDocTemp.substring(_docStartTag, _docEndTag);

				if (logger.isEnabledFor(Level.DEBUG)) {
					logger.debug("Signature Value in XML DOC (BASE64 encoded): " + _sigValue);
				}

				try {
					// Any decoding failure other than the encoding exception maps to the Base64
					// decode error code.
					decodedSigValue = Util.Base64Decode(_sigValue.getBytes("UTF8"));
				} catch (UnsupportedEncodingException e) {
					throw new SecLibSecurityException(SecLibErrorCodes.COULD_NOT_ENCODE_STRING_TO_BINARY,
							e);
				} catch (Exception e) {
					throw new SecLibSecurityException(
							SecLibErrorCodes.COULD_NOT_DECODE_BASE64_ENCODED_SIGNATURE_WITH_DATA_TO_BE_VERIFIED, e);
				}

				// now use the certificate to verify the signature
				boolean verStatus = verifySignatureValue(data, decodedSigValue, _certificate,
						(String) _signAlg.get(_sigAlg));
				if (verStatus == false)
					throw new SecLibSecurityException(SecLibErrorCodes.SIGNATURE_IS_NOT_VALID);
				else
					return verStatus;
			} else {
				throw new SecLibSecurityException(SecLibErrorCodes.GENERIC_ERROR, "Unable to find tag element <SignatureValue>");
			}

		} else {
			throw new SecLibSecurityException(SecLibErrorCodes.GENERIC_ERROR, "Unable to find tag element <SignedInfo");
		}
	}

	/**
	 * Rewrites &gt; to > inside comment="..." attribute values so the digest can be recomputed
	 * over that form. The regex matches a comment attribute with at least one character before and
	 * after an &gt;, and every &gt; in the match is replaced. For example, comment="a&gt;b&gt;c"
	 * becomes comment="a>b>c", while comment="&gt;x" does not match and stays unchanged.
	 */
	private String fixCafCommentEntities(String _xmlString) {
		logger.warn("CAF ruecko must be done; huge time and memory consumption!");

		String patternString = "&gt;";
		String replaceString = ">";
		StringBuffer strBuff = new StringBuffer();
		Pattern patAll = Pattern.compile("(comment=\")([^\"]+)(&gt;)([^\"]+)(\")");
		Matcher matcher = patAll.matcher(_xmlString);
		Pattern pattern = Pattern.compile(patternString);
		while (matcher.find()) {
			String text = matcher.group();
			Matcher matcherRule2 = pattern.matcher(text);

			String textFixed = matcherRule2.replaceAll(replaceString);

			// quoteReplacement keeps any $ or backslash in the fixed text literal. Text between
			// matches, and after the last match, is copied unchanged.
			matcher.appendReplacement(strBuff, Matcher.quoteReplacement(textFixed));
		}
		matcher.appendTail(strBuff);

		return strBuff.toString();
	}

	// interface implementation

	@Override
	public void clear() {
		// Only the validator's own state is cleared. The static reference stays non-null, so later
		// calls pass the null check and rely on isLicenseValid.
		logger.info("Try to clear all XML instance variables...");

		if (licenseValidator != null) {
			licenseValidator.clear();
		}
	}

	@Override
	public void init(File licenseRepository, File codingCertificateRepository) {

		// Replaces the shared static validator. A null result and an invalid license are reported
		// with different exception types.
		licenseValidator = LicenseValidatorFactory.create(licenseRepository, codingCertificateRepository);
		if (licenseValidator == null) {
			throw new SecLibStateException(SecLibErrorCodes.COULD_NOT_INSTANTIATE_CLASS_LICENSE_VALIDATOR_PLEASE_CHECK_IF_ALL_SECURITY_FILES_ARE_ACCESSIBLE);
		}
		if (!licenseValidator.isLicenseValid()) {
			throw new SecLibSecurityException(SecLibErrorCodes.LICENSE_IS_INVALID);
		}
	}

	@Override
	public Document decryptVerifyXML(org.w3c.dom.Document doc) {
		String xmlString = null;

		// A root attribute isNormalized equal to "true", compared case-insensitively, selects
		// plain serialization; otherwise the document is serialized in canonical form. A null root
		// element counts as not normalized.
		Element element = doc.getDocumentElement();
		boolean isNormalized = false;
		if (element != null) {
			Node node = element.getAttributes().getNamedItem("isNormalized");
			String attributeValue = (node != null) ? node.getNodeValue() : null;
			isNormalized = (attributeValue != null) && attributeValue.equalsIgnoreCase("true");
		}
		if (isNormalized) {
			xmlString = BasicUtils.serialize2UTFString(doc);
		} else {
			xmlString = BasicUtils.serializeToUTFStringUseCn14(doc);
		}

		// The validator and license checks for this path happen inside decryptVerifyXmlString.
		return decryptVerifyXmlString(xmlString);
	}

	@Override
	public org.w3c.dom.Document decryptVerifyXML(java.io.File sourceFile) {

		String xmlString = null;

		// These checks run before the file is read, so no I/O happens without an initialized
		// validator and a valid license.
		if (licenseValidator == null) {
			throw new SecLibStateException(SecLibErrorCodes.INVALID_CALL_FOR_DECRYPT_VERIFY_XML_PLEASE_CALL_INIT_METHOD_OF_FIRST,
					this.getClass().getName());
		}
		if (!licenseValidator.isLicenseValid()) {
			throw new SecLibStateException(SecLibErrorCodes.NO_VALID_LICENSE_GIVEN);
		}
		try {

			// read the file into a string
			if (logger.isEnabledFor(Level.DEBUG)) {
				logger.debug("Try to open XML file: " + sourceFile.getAbsolutePath());
			}
			// FileNotFoundException is caught before IOException because it is a subclass of it;
			// in the other order it would never receive its own error code.
			xmlString = FileUtils.readFileToString(sourceFile, "UTF8");
		} catch (FileNotFoundException e) {
			throw new SecLibArgumentException(
					SecLibErrorCodes.XML_FILE_WAS_NOT_FOUND, e, String.valueOf(sourceFile));
		} catch (IOException e) {
			throw new SecLibArgumentException(
					SecLibErrorCodes.COULD_NOT_READ_XML_FILE, e, String.valueOf(sourceFile));
		}

		return decryptVerifyXmlString(xmlString);
	}

	/**
	 * Decrypt and validate the given xml string
	 * 
	 * @param _xmlDoc xml document to verify and decrypt
	 * @return decrypted document
	 */
	private Document decryptVerifyXmlString(String _xmlDoc) {
		Document doc = null;

		String xmlContent = _xmlDoc;
		String encTagIsEncrypted = "isEncrypted=\"true\"";
		String tagIsNormalized = "isNormalized=\"true\"";
		String tagIsCompressed = "isCompressed=\"true\"";
		int docStartTag = 0;
		int docEndTag = 0;
		byte[] xmlData = null;
		boolean isNormalized;

		if (licenseValidator == null) {
			throw new SecLibStateException(SecLibErrorCodes.INVALID_CALL_FOR_DECRYPT_VERIFY_XML_PLEASE_CALL_INIT_METHOD_OF_FIRST,
					this.getClass().getName());
		}
		if (!licenseValidator.isLicenseValid()) {
			throw new SecLibSecurityException(
					SecLibErrorCodes.NO_VALID_LICENSE_GIVEN, 
					"Invalid call for XML decryption and signature validation. ");
		}

		// Encryption is detected by the literal text isEncrypted="true" appearing after position
		// zero, not by parsing. The isNormalized and isCompressed flags are read the same way.
		if (xmlContent.indexOf(encTagIsEncrypted) > 0) {

			isNormalized = xmlContent.indexOf(tagIsNormalized) > 0;
			boolean isCompressed = xmlContent.indexOf(tagIsCompressed) > 0;

			String startTag = "<encryptedData>";

			String endTag = "</encryptedData>";

			// "<encryptedData>" is 15 characters long, so a missing tag gives a start index of 14
			// and fails the check below.
			docStartTag = xmlContent.indexOf(startTag) + startTag.length();
			docEndTag = xmlContent.indexOf(endTag);

			if ((docStartTag < startTag.length()) || (docEndTag < 0))
				throw new SecLibSecurityException(
						SecLibErrorCodes.COULD_NOT_FIND_ELEMENT, " <encryptedData> !");

			String encryptedXmlDoc = xmlContent.substring(docStartTag, docEndTag);

			/*
			 * Base64-decode the content of the encryptedData element
			 */
			byte[] xmlDoc2Parse = null;

			try {
				xmlDoc2Parse = encryptedXmlDoc.getBytes("UTF8");
				encryptedXmlDoc = null;
				xmlDoc2Parse = Util.Base64Decode(xmlDoc2Parse);

			} catch (UnsupportedEncodingException e) {
				throw new SecLibSecurityException(SecLibErrorCodes.COULD_NOT_ENCODE_STRING_TO_BINARY, e);
			} catch (Base64Exception e) {
				throw new SecLibSecurityException(SecLibErrorCodes.COULD_NOT_DECODE_BASE64_ENCODEC_XML, e);
			}

			// The decrypted, and possibly gunzipped, bytes replace the whole outer document, and
			// the signature is then checked on this inner XML.
			xmlData = decryptContent(xmlDoc2Parse, isCompressed);

		} else {

			try {
				xmlData = xmlContent.getBytes("UTF8");
			} catch (UnsupportedEncodingException e) {
				throw new SecLibSecurityException(
						SecLibErrorCodes.COULD_NOT_ENCODE_STRING_TO_BINARY,
						e);
			}
			// Unencrypted input is always verified with isNormalized set to false, so
			// verifyXmlSignature canonicalizes it.
			isNormalized = false;
			if (logger.isEnabledFor(Level.DEBUG)) {
				logger.debug("XML is not encrypted; so only XML Signatur validation with normalization is needed!");
			}
		}

		// verifyXmlSignature already throws on failure, so this false branch is a second guard. On
		// success the DOM is built from the same bytes that were verified.
		boolean verStatus = verifyXmlSignature(xmlData, isNormalized);
		if (!verStatus) {
			throw new SecLibSecurityException(SecLibErrorCodes.SIGNATURE_NOT_VALID);
		} else {
			doc = BasicUtils.buildDOMfromByte(xmlData, null);
		}

		return doc;
	}

}
