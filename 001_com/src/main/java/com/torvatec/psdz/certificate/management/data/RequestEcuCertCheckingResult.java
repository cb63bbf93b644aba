/*
 * Carries one maximum waiting time per ECU, keyed by ECUIdentifier, for a requested certificate
 * check, together with a set of failure responses. Unlike the other result classes here, the
 * no-arg constructor creates only the map and leaves the failure set null. Both fields can be
 * replaced by reference, and equality and hashing cover both.
 */
package com.torvatec.psdz.certificate.management.data;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Träger-Klasse von Ausgabedaten der requestEcuCertCheckings()-Methode.
 */
public class RequestEcuCertCheckingResult
{
	/**
	 * Keyed through a HashMap, so putting the same ECUIdentifier twice replaces the earlier
	 * waiting time.
	 */
	private Map<ECUIdentifier, Integer> mEcuCertCheckingMaxWaitingTimes;
	private Set<EcuFailureResponse> mFailedEcus;
	
	/**
	 * mFailedEcus stays null here, so getFailedEcus returns null until setFailedEcus or the full
	 * constructor supplies a set.
	 */
	public RequestEcuCertCheckingResult()
	{
		mEcuCertCheckingMaxWaitingTimes = new HashMap<ECUIdentifier, Integer>();
	}
	
	public RequestEcuCertCheckingResult(Map<ECUIdentifier, Integer> pEcuCertCheckingMaxWaitingTimes, Set<EcuFailureResponse> pFailedEcus)
	{
		mEcuCertCheckingMaxWaitingTimes = pEcuCertCheckingMaxWaitingTimes;
		mFailedEcus = pFailedEcus;
	}
	
	public Map<ECUIdentifier, Integer> getEcuCertCheckingMaxWaitingTimes()
	{
		return mEcuCertCheckingMaxWaitingTimes;
	}
	
	public Set<EcuFailureResponse> getFailedEcus()
	{
		return mFailedEcus;
	}
	
	public void setEcuCertCheckingMaxWaitingTimes(Map<ECUIdentifier, Integer> pEcuCertCheckingMaxWaitingTImes)
	{
		mEcuCertCheckingMaxWaitingTimes = pEcuCertCheckingMaxWaitingTImes;
	}
	
	public void setFailedEcus(Set<EcuFailureResponse> pFailedEcus)
	{
		mFailedEcus = pFailedEcus;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// A map's hashCode is the sum of its entries' hashes, so the order of insertion does not
		// change this result.
		result = prime *
			result + ((mEcuCertCheckingMaxWaitingTimes == null) ? 0 : mEcuCertCheckingMaxWaitingTimes.hashCode());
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
		RequestEcuCertCheckingResult other = (RequestEcuCertCheckingResult) obj;
		// Two maps are equal when they hold the same keys mapped to equal values, regardless of
		// insertion order.
		if (mEcuCertCheckingMaxWaitingTimes == null)
		{
			if (other.mEcuCertCheckingMaxWaitingTimes != null)
				return false;
		}
		else if (!mEcuCertCheckingMaxWaitingTimes.equals(other.mEcuCertCheckingMaxWaitingTimes))
			return false;
		// A null failure set, as left by the no-arg constructor, equals only another null set.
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
