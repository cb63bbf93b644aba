/*
 * Holds what a read of certificate memory objects produced: the certificates found and the failure
 * responses. Both sets start empty and can be replaced by reference through the constructor or the
 * setters; equality and hashing cover both.
 */
package com.torvatec.psdz.certificate.management.data;

import java.util.HashSet;
import java.util.Set;

/**
 * Träger-Klasse für die Ausgabedaten der readCertMemoryObjects()-Methode.
 */
public class ReadCertMemoryObjectResult
{
	private Set<CertMemoryObject> mCertificates = new HashSet<CertMemoryObject>();
	private Set<EcuFailureResponse> mFailedEcus = new HashSet<EcuFailureResponse>();

	public ReadCertMemoryObjectResult()
	{

	}

	/**
	 * Keeps the caller's sets, not copies, so changes the caller makes to them later show in this
	 * result.
	 */
	public ReadCertMemoryObjectResult(Set<CertMemoryObject> pCertificates, Set<EcuFailureResponse> pFailedEcus)
	{
		mCertificates = pCertificates;
		mFailedEcus = pFailedEcus;
	}

	/**
	 * Returns the live set, so adding to it changes this result and therefore its hashCode.
	 */
	public Set<CertMemoryObject> getCertificates()
	{
		return mCertificates;
	}

	public Set<EcuFailureResponse> getFailedEcus()
	{
		return mFailedEcus;
	}
	
	public void setCertificates(Set<CertMemoryObject> pCertificates)
	{
		mCertificates = pCertificates;
	}
	
	public void setFailedEcus(Set<EcuFailureResponse> pFailedEcu)
	{
		mFailedEcus = pFailedEcu;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// Certificates are hashed before failures; with two empty sets the result is 31*(31*1+0)+0
		// = 961.
		result = prime * result + ((mCertificates == null) ? 0 : mCertificates.hashCode());
		result = prime * result + ((mFailedEcus == null) ? 0 : mFailedEcus.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ReadCertMemoryObjectResult other = (ReadCertMemoryObjectResult) obj;
		// A null set equals only another null set; otherwise set equality by membership decides.
		if (mCertificates == null)
		{
			if (other.mCertificates != null)
				return false;
		}
		else if (!mCertificates.equals(other.mCertificates))
			return false;
		if (mFailedEcus == null)
		{
			if (other.mFailedEcus != null)
				return false;
		}
		else if (!mFailedEcus.equals(other.mFailedEcus))
			return false;
		return true;
	}

}
