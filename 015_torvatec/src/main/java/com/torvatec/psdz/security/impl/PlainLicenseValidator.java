/*
 * Acts as the license validator for transport-key-only mode, where no license or certificate files
 * are present. isLicenseValid and isSessionKeyRefValid always report true, and
 * routeDecryptKeyWithSessionKey turns a session key's hex data into a Key. Most signing,
 * encryption-key and certificate operations throw INVALID_METHOD_CALL, while getKISsignCert and
 * getAllCerts return null. clear resets the manager's shared cache, since this class holds no
 * state of its own.
 */
package com.torvatec.psdz.security.impl;

import com.torvatec.psdz.security.api.exception.SecLibArgumentException;
import com.torvatec.psdz.security.api.exception.SecLibSecurityException;
import com.torvatec.psdz.security.api.exception.codes.SecLibErrorCodes;
import com.torvatec.psdz.security.data.PdxKey;
import com.torvatec.psdz.security.utils.BasicCrypto;

import iaik.pkcs.pkcs7.IssuerAndSerialNumber;
import iaik.pkcs.pkcs7.RecipientInfo;

import java.io.File;
import java.security.Key;
import java.security.cert.X509Certificate;
import java.util.Hashtable;
import java.util.Properties;

import javax.crypto.SecretKey;

final class PlainLicenseValidator implements LicenseValidator {
   private final String noLicenseMessage = "No valid tester license file given.";

   public boolean isLicenseValid() {
      return true;
   }

   public byte[] routeSign4FZGsec(int algoId, byte[] input, String keyRef) {
      throw new SecLibSecurityException(SecLibErrorCodes.INVALID_METHOD_CALL, new Object[]{"LicenseValidatorPlain.routeSign4FZGsec()"});
   }

   public SecretKey routeEncKey4XML(RecipientInfo recipient, String keyRef) {
      throw new SecLibSecurityException(SecLibErrorCodes.INVALID_METHOD_CALL, new Object[]{"LicenseValidatorPlain.routeEncKey4XML()"});
   }

   /**
    * Needs a non-null key with hex data and a bootloader number, plus a non-null keyRef; any
    * missing piece gives the NULL_ARGUMENTS error. Only the hex data and key type id feed the
    * conversion.
    */
   public Key routeDecryptKeyWithSessionKey(PdxKey sessionKey, String keyRef) {
      if (!isLicenseValid()) {
         throw new SecLibSecurityException(SecLibErrorCodes.INVALID_CALL_FOR_DECRYPT_WITH_SESSION_KEY, new Object[]{"No valid tester license file given."});
      } else if (sessionKey != null && sessionKey.getHexKeyData() != null && sessionKey.getBtldSgbmNo() != null && keyRef != null) {
         Key sessionkey = BasicCrypto.toKey(sessionKey.getHexKeyData(), sessionKey.getKeyTypeId());
         return sessionkey;
      } else {
         throw new SecLibArgumentException(SecLibErrorCodes.NULL_ARGUMENTS_AREN_T_ALLOWED_PLEASE_CALL_WITH_CORRECT_PARAMETERS);
      }
   }

   public X509Certificate getTLDcert() {
      throw new SecLibSecurityException(SecLibErrorCodes.INVALID_METHOD_CALL, new Object[]{"LicenseValidatorPlain.getTLDcert()"});
   }

   public X509Certificate getMfscsCert(long serial) {
      throw new SecLibSecurityException(SecLibErrorCodes.INVALID_METHOD_CALL, new Object[]{"LicenseValidatorPlain.getMfscsCert()"});
   }

   public X509Certificate getFZGsecCert() {
      throw new SecLibSecurityException(SecLibErrorCodes.INVALID_METHOD_CALL, new Object[]{"LicenseValidatorPlain.getFZGsecCert()"});
   }

   public X509Certificate getFzgRootCert() {
      throw new SecLibSecurityException(SecLibErrorCodes.INVALID_METHOD_CALL, new Object[]{"LicenseValidatorPlain.getFzgRootCert()"});
   }

   public X509Certificate getCodingSignCert(String sessionKeyRef) {
      throw new SecLibSecurityException(SecLibErrorCodes.INVALID_METHOD_CALL, new Object[]{"LicenseValidatorPlain.getCodingSignCert()"});
   }

   /**
    * Returns null instead of throwing, so callers get no KIS certificate in this mode.
    */
   public X509Certificate getKISsignCert() {
      return null;
   }

   public boolean isSessionKeyRefValid(String sessionKeyRef) {
      return true;
   }

   /**
    * Clears the manager's static validator and mode, so the next getLicenseValidator call
    * re-detects the directory and may return a different validator.
    */
   public void clear() {
      LicenseValidatorManager.reset();
   }

   /**
    * There is nothing to load; the manager passes empty Files and Properties here.
    */
   public void init(File pdxPath, File sec_keyRefPath, Properties props) {
   }

   public byte[] getCertSerNo4TD_ID() {
      throw new SecLibSecurityException(SecLibErrorCodes.INVALID_METHOD_CALL, new Object[]{"LicenseValidatorPlain.getCertSerNo4TD_ID()"});
   }

   public String getEncCertSubject(IssuerAndSerialNumber issuerAndSN) {
      throw new SecLibSecurityException(SecLibErrorCodes.INVALID_METHOD_CALL, new Object[]{"LicenseValidatorPlain.getEncCertSubject()"});
   }

   public String getJKSPW() {
      throw new SecLibSecurityException(SecLibErrorCodes.INVALID_METHOD_CALL, new Object[]{"LicenseValidatorPlain.getJKSPW()"});
   }

   /**
    * Always TRANS_KEYS_ONLY, matching the mode the manager detected when it created this
    * validator.
    */
   public LicenseType getType() {
      return LicenseType.TRANS_KEYS_ONLY;
   }

   public Hashtable getAllCerts() {
      return null;
   }
}
