/*
 * Holds one signature entry: the key subject, the hash algorithm name, the signature kept as a
 * string and an X509 certificate. The constructor sets only the three strings, so the certificate
 * stays null until setCertificate is called. Each setter replaces its field with no checks, and
 * each getter returns the field as stored.
 */
package com.torvatec.psdz.security.data;

import java.security.cert.X509Certificate;

public class KISSignatureEntry
{
	private String keySubject;
	private String hashAlgorithm;
	private String signature;
	private X509Certificate certificate;
	
	public KISSignatureEntry(String keySubject, String hashAlgorithm, String signature)
	{
		this.keySubject = keySubject;
		this.hashAlgorithm = hashAlgorithm;
		this.signature = signature;
	}
	
	public String getKeySubject()
	{
		return keySubject;
	}
	public String getHashAlgorithm()
	{
		return hashAlgorithm;
	}
	public String getSignature()
	{
		return signature;
	}
	public X509Certificate getCertificate()
	{
		return certificate;
	}
	public void setKeySubject(String keySubject)
	{
		this.keySubject = keySubject;
	}
	public void setHashAlgorithm(String hashAlgorithm)
	{
		this.hashAlgorithm = hashAlgorithm;
	}
	public void setSignature(String signature)
	{
		this.signature = signature;
	}
	public void setCertificate(X509Certificate certificate)
	{
		this.certificate = certificate;
	}
	
}
