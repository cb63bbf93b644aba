/*
 * Holds the outcome of one poll of a binding calculation: a progress status, the set of calculated
 * bindings, an int duration of the last request and a set of failures. A new instance starts as
 * RUNNING with two empty HashSets, so it reports no bindings and no failures until filled. The
 * full constructor and the setters replace these values by reference. Value equality over all four
 * fields lets instances be compared or kept in hash collections.
 */
package com.torvatec.psdz.certificate.management.data;

import java.util.HashSet;
import java.util.Set;

/**
 * Träger-Klasse, um alle Ausgabe-Daten der fetchBindingCalculationResult()-Methode zu kapseln.
 */
public class FetchBindingCalculationResult
{

	private static final long serialVersionUID = 5757026567182332618L;

	/**
	 * Defaults to RUNNING, so a no-arg instance reads as still in progress until a caller sets
	 * another status.
	 */
	private BindingCalculationProgressStatus mProgressStatus = BindingCalculationProgressStatus.RUNNING;
	private Set<CertCalculatedObject> mCalculatedBindings = new HashSet<>();
	private int mDurationOfLastRequest;
	private Set<BindingCalculationFailure> mFailures = new HashSet<>();


	public FetchBindingCalculationResult()
	{

	}

	/**
	 * Keeps the caller's sets rather than copies, so later changes the caller makes show through
	 * the getters; if the failure set passed here is null, addFailure throws a
	 * NullPointerException.
	 */
	public FetchBindingCalculationResult(BindingCalculationProgressStatus pProgressStatus,
		Set<CertCalculatedObject> pCalculatedBindings, int pDurationOfLastRequest,
		Set<BindingCalculationFailure> pFailures)
	{
		mProgressStatus = pProgressStatus;
		mCalculatedBindings = pCalculatedBindings;
		mDurationOfLastRequest = pDurationOfLastRequest;
		mFailures = pFailures;
	}

	public BindingCalculationProgressStatus getProgressStatus()
	{
		return mProgressStatus;
	}

	public Set<CertCalculatedObject> getCalculatedBindings()
	{
		return mCalculatedBindings;
	}

	public Set<BindingCalculationFailure> getFailures()
	{
		return mFailures;
	}

	/**
	 * Adds to whichever set the field holds at the time, including one handed in by a caller; a
	 * failure that equals one already present is ignored by the set.
	 */
	public void addFailure(BindingCalculationFailure pFailure)
	{
		mFailures.add(pFailure);
	}

	public int getDurationOfLastRequest()
	{
		return mDurationOfLastRequest;
	}

	public void setProgressStatus(BindingCalculationProgressStatus pProgressStatus)
	{
		mProgressStatus = pProgressStatus;
	}

	public void setCalculatedBindings(Set<CertCalculatedObject> pCalculatedCertificates)
	{
		mCalculatedBindings = pCalculatedCertificates;
	}

	public void setDurationOfLastRequest(int pDurationOfLastRequest)
	{
		mDurationOfLastRequest = pDurationOfLastRequest;
	}

	public void setFailures(Set<BindingCalculationFailure> pFailures)
	{
		mFailures = pFailures;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// Empty HashSets hash to 0, so with empty sets and a duration of 5 the first three steps
		// give 31, then 31*31+5 = 966, then 966*31 = 29946, before the status hash is mixed in.
		result = prime * result + ((mCalculatedBindings == null) ? 0 : mCalculatedBindings.hashCode());
		result = prime * result + mDurationOfLastRequest;
		result = prime * result + ((mFailures == null) ? 0 : mFailures.hashCode());
		result = prime * result + ((mProgressStatus == null) ? 0 : mProgressStatus.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (obj == null)
		{
			return false;
		}
		if (getClass() != obj.getClass())
		{
			return false;
		}
		FetchBindingCalculationResult other = (FetchBindingCalculationResult) obj;
		if (mCalculatedBindings == null)
		{
			if (other.mCalculatedBindings != null)
			{
				return false;
			}
		}
		else if (!mCalculatedBindings.equals(other.mCalculatedBindings))
		{
			return false;
		}
		if (mDurationOfLastRequest != other.mDurationOfLastRequest)
		{
			return false;
		}
		if (mFailures == null)
		{
			if (other.mFailures != null)
			{
				return false;
			}
		}
		else if (!mFailures.equals(other.mFailures))
		{
			return false;
		}
		// The status is compared by reference with != rather than with equals.
		if (mProgressStatus != other.mProgressStatus)
		{
			return false;
		}
		return true;
	}

}
