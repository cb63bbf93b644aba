/*
 * Declares the license check, signing and key-unwrapping operations selected by a key reference,
 * lookups of certificates held by the license data, and an init/clear lifecycle.
 */
package com.torvatec.psdz.security.impl;

import com.torvatec.psdz.security.data.PdxKey;

import iaik.pkcs.PKCSException;
import iaik.pkcs.pkcs7.IssuerAndSerialNumber;
import iaik.pkcs.pkcs7.RecipientInfo;

import java.io.File;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.cert.X509Certificate;

import javax.crypto.SecretKey;

public interface LicenseValidator {

	/**
	 * KISLogic calls this in init and in both verifyKIS methods, and throws a state exception
	 * whenever it returns false.
	 */
	boolean isLicenseValid();

	byte[] routeSign4FZGsec(int index, byte[] data, String keyRef);
	
	SecretKey routeEncKey4XML(RecipientInfo recipientInfo, String keyRef) throws PKCSException, InvalidKeyException;

	Key routeDecryptKeyWithSessionKey(PdxKey pdxKey, String keyRef);

	X509Certificate getTLDcert();

	X509Certificate getMfscsCert(long id);

	X509Certificate getFZGsecCert();

	X509Certificate getFzgRootCert();

	X509Certificate getCodingSignCert(String name);

	/**
	 * KISLogic.init keeps this as the only accepted signer of KIS entries; a null result leaves
	 * KIS disabled.
	 */
	X509Certificate getKISsignCert();

	boolean isSessionKeyRefValid(String sessionKeyRef);

	/**
	 * KISLogic.clear calls this after resetting its enabled flag.
	 */
	void clear();

	void init(File licenseFile, File pemFile);

	byte[] getCertSerNo4TD_ID();

	String getEncCertSubject(IssuerAndSerialNumber issuerAndSerialNumber);

	String getJKSPW();

	ValidatorType getType();

}
