/*
 * Declares the contract for a license-backed provider of keys and certificates. An implementation
 * is set up from two files and a Properties set, and reports its LicenseType and whether the
 * license is valid. It carries out key recovery and signing on request, and hands out X.509
 * certificates and a password string.
 */
package com.torvatec.psdz.security.impl;

import com.torvatec.psdz.security.data.PdxKey;

import iaik.pkcs.pkcs7.IssuerAndSerialNumber;
import iaik.pkcs.pkcs7.RecipientInfo;

import java.io.File;
import java.security.Key;
import java.security.cert.X509Certificate;
import java.util.Hashtable;
import java.util.Properties;

import javax.crypto.SecretKey;

public abstract interface LicenseValidator
{
  public abstract LicenseType getType();

  /**
   * The interface itself fixes no order between this call, clear() and the other methods.
   */
  public abstract void init(File paramFile1, File paramFile2, Properties paramProperties);

  public abstract void clear();

  public abstract boolean isLicenseValid();

  public abstract boolean isSessionKeyRefValid(String paramString);

  /**
   * The RecipientInfo is a PKCS#7 structure that names a recipient and holds an encrypted content
   * key; the result is returned as a SecretKey.
   */
  public abstract SecretKey routeEncKey4XML(RecipientInfo paramRecipientInfo, String paramString);

  /**
   * Takes an int, a byte array and a String, and returns the signature bytes.
   */
  public abstract byte[] routeSign4FZGsec(int paramInt, byte[] paramArrayOfByte, String paramString);

  public abstract Key routeDecryptKeyWithSessionKey(PdxKey paramPdxKey, String paramString);

  public abstract X509Certificate getTLDcert();

  public abstract X509Certificate getFZGsecCert();

  public abstract X509Certificate getFzgRootCert();

  public abstract X509Certificate getKISsignCert();

  public abstract byte[] getCertSerNo4TD_ID();

  public abstract String getEncCertSubject(IssuerAndSerialNumber paramIssuerAndSerialNumber);

  /**
   * A raw Hashtable is returned, so callers must cast its keys and values themselves.
   */
  public abstract Hashtable getAllCerts();

  public abstract String getJKSPW();

  /**
   * This lookup takes a long value, while getCodingSignCert takes a String.
   */
  public abstract X509Certificate getMfscsCert(long paramLong);

  public abstract X509Certificate getCodingSignCert(String paramString);
}
