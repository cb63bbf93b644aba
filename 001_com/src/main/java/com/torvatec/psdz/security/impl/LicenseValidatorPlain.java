/*
 * Provides the license validator for directories that hold only the authentication and transport
 * key files. It reports itself valid and turns plain hex key data into keys. Its signing,
 * certificate and key-store calls throw an INVALID_METHOD_CALL security exception, except
 * getKISsignCert, which returns null. The provider builds it with empty directories and caches it,
 * and clear hands control back to the provider so that the next lookup picks a validator afresh.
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

import javax.crypto.SecretKey;

final class LicenseValidatorPlain implements LicenseValidator {
   private final String invalidLicenseMessage = "No valid tester license file given.";

   @Override
   public byte[] routeSign4FZGsec(int bytCatNo, byte[] buffer, String keyRef) {
      throw new SecLibSecurityException(SecLibErrorCodes.INVALID_METHOD_CALL, new Object[]{"LicenseValidatorPlain.routeSign4FZGsec()"});
   }

   @Override
   public byte[] getCertSerNo4TD_ID() {
      throw new SecLibSecurityException(SecLibErrorCodes.INVALID_METHOD_CALL, new Object[]{"LicenseValidatorPlain.getCertSerNo4TD_ID()"});
   }

   @Override
   public ValidatorType getType() {
      // Tells callers that this validator only serves transport keys and not the crypto license
      // path.
      return ValidatorType.TRANS_KEYS_ONLY;
   }

   @Override
   public SecretKey routeEncKey4XML(RecipientInfo recipientInfo, String keyRef) {
      throw new SecLibSecurityException(SecLibErrorCodes.INVALID_METHOD_CALL, new Object[]{"LicenseValidatorPlain.routeEncKey4XML()"});
   }

   @Override
   public String getEncCertSubject(IssuerAndSerialNumber issuerAndSerialNumber) {
      throw new SecLibSecurityException(SecLibErrorCodes.INVALID_METHOD_CALL, new Object[]{"LicenseValidatorPlain.getEncCertSubject()"});
   }

   @Override
   public String getJKSPW() {
      throw new SecLibSecurityException(SecLibErrorCodes.INVALID_METHOD_CALL, new Object[]{"LicenseValidatorPlain.getJKSPW()"});
   }

   @Override
   public boolean isLicenseValid() {
      // No license file is read in this mode, so validity is reported unconditionally;
      // routeDecryptKeyWithSessionKey depends on this check.
      return true;
   }

   @Override
   public Key routeDecryptKeyWithSessionKey(PdxKey key, String encKeyRef) {
      if (!this.isLicenseValid()) {
         throw new SecLibSecurityException(SecLibErrorCodes.INVALID_CALL_FOR_DECRYPT_WITH_SESSION_KEY, new Object[]{"No valid tester license file given."});
      } else if (key != null && key.getHexKeyData() != null && key.getBtldSgbmNo() != null && encKeyRef != null) {
         // The key, its hex data, its SGBM number and encKeyRef must all be non-null, but only the
         // hex data and the key type id are passed to BasicCrypto.toKey; the SGBM number and
         // encKeyRef just gate the call.
         return BasicCrypto.toKey(key.getHexKeyData(), key.getKeyTypeId());
      } else {
         throw new SecLibArgumentException(SecLibErrorCodes.NULL_ARGUMENTS_AREN_T_ALLOWED_PLEASE_CALL_WITH_CORRECT_PARAMETERS);
      }
   }

   @Override
   public X509Certificate getTLDcert() {
      throw new SecLibSecurityException(SecLibErrorCodes.INVALID_METHOD_CALL, new Object[]{"LicenseValidatorPlain.getTLDcert()"});
   }

   @Override
   public X509Certificate getMfscsCert(long l) {
      throw new SecLibSecurityException(SecLibErrorCodes.INVALID_METHOD_CALL, new Object[]{"LicenseValidatorPlain.getMfscsCert()"});
   }

   @Override
   public X509Certificate getFZGsecCert() {
      throw new SecLibSecurityException(SecLibErrorCodes.INVALID_METHOD_CALL, new Object[]{"LicenseValidatorPlain.getFZGsecCert()"});
   }

   @Override
   public X509Certificate getFzgRootCert() {
      throw new SecLibSecurityException(SecLibErrorCodes.INVALID_METHOD_CALL, new Object[]{"LicenseValidatorPlain.getFzgRootCert()"});
   }

   @Override
   public X509Certificate getCodingSignCert(String type) {
      throw new SecLibSecurityException(SecLibErrorCodes.INVALID_METHOD_CALL, new Object[]{"LicenseValidatorPlain.getCodingSignCert()"});
   }

   @Override
   public X509Certificate getKISsignCert() {
      // Returns null instead of throwing, so callers must cope with a missing KIS signing
      // certificate.
      return null;
   }

   @Override
   public boolean isSessionKeyRefValid(String encKeyRef) {
      // Any key reference is accepted, including null.
      return true;
   }

   @Override
   public void clear() {
      // Drops the provider's cached validator and mode, so the next getLicenseValidator call
      // detects the mode again and builds a new instance.
      LicenseValidatorProvider.reset();
   }

   /**
    * Nothing to load: this validator keeps no per-directory state, and the provider passes empty
    * File objects.
    */
   @Override
   public void init(File mainDir, File sessDir) {
   }
}
