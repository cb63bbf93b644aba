/*
 * Bundles the check responses and the failure responses returned together for certificate checking
 * of ECUs. Both sets start empty and can be replaced by reference through the constructor or the
 * setters. Equality and hashing cover both sets.
 */
package com.torvatec.psdz.certificate.management.data;

import java.util.HashSet;
import java.util.Set;

/**
 * Träger-Klasse für Ausgabedaten der fetchEcuCheckingResult()-Methode.
 */
public class FetchEcuCertCheckingResult
{
	private Set<EcuCertCheckingResponse> mResults = new HashSet<EcuCertCheckingResponse>();
	private Set<EcuFailureResponse> mFailedEcus = new HashSet<EcuFailureResponse>();

	public FetchEcuCertCheckingResult()
	{

	}

	/**
	 * Stores the given sets as they are, not copies; null is accepted and, in equals, matches only
	 * another null.
	 */
	public FetchEcuCertCheckingResult(Set<EcuCertCheckingResponse> pResults, Set<EcuFailureResponse> pFailedEcus)
	{
		mResults = pResults;
		mFailedEcus = pFailedEcus;
	}

	public Set<EcuCertCheckingResponse> getResults()
	{
		return mResults;
	}

	public Set<EcuFailureResponse> getFailedEcus()
	{
		return mFailedEcus;
	}
	
	public void setResults(Set<EcuCertCheckingResponse> pResults)
	{
		mResults = pResults;
	}
	
	public void setFailedEcus(Set<EcuFailureResponse> pFaieldEcus)
	{
		mFailedEcus = pFaieldEcus;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// Failures are hashed first, then results, so two empty sets give 31*(31*1+0)+0 = 961.
		result = prime * result + ((mFailedEcus == null) ? 0 : mFailedEcus.hashCode());
		result = prime * result + ((mResults == null) ? 0 : mResults.hashCode());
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
		// Each set is compared with its own equals, so only membership counts, not the order in
		// which elements were added.
		FetchEcuCertCheckingResult other = (FetchEcuCertCheckingResult) obj;
		if (mFailedEcus == null)
		{
			if (other.mFailedEcus != null)
				return false;
		}
		else if (!mFailedEcus.equals(other.mFailedEcus))
			return false;
		if (mResults == null)
		{
			if (other.mResults != null)
				return false;
		}
		else if (!mResults.equals(other.mResults))
			return false;
		return true;
	}
}
