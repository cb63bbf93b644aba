/*
 * Reports the state of a binding calculation: a progress status, the bindings calculated so far,
 * the failures found, and an integer duration for the last request. equals and hashCode use all
 * four fields. toString prints each set with a helper that shows at most one of its elements.
 */
package com.torvatec.psdz.api.data.certificate;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class FetchBindingCalculationResultCto implements Serializable {
		
	private static final long serialVersionUID = 2516263858713314219L;
	private BindingCalculationProgessStatusTo mProgressStatus;
	/**
	 * Both sets start empty. The constructor and setters can replace them with null, and equals
	 * and hashCode handle that case.
	 */
	private Set<CertCalculatedObjectCto> mCalculatedBindings = new HashSet<>();
	/**
	 * Held as a plain int. It is compared with != in equals and added directly to the hash.
	 */
	private int mDurationOfLastRequest;
	private Set<BindingCalculationFailureCto> mFailures = new HashSet<>();
	
	public FetchBindingCalculationResultCto() {		
	}
	
	/**
	 * Keeps the passed sets by reference, so later changes by the caller show through and shift
	 * the hash.
	 */
	public FetchBindingCalculationResultCto(BindingCalculationProgessStatusTo pProgressStatus, Set<CertCalculatedObjectCto> pCalculatedBindings
			, int pDurationOfLastRequest, Set<BindingCalculationFailureCto> pFailures) {		
		this.mProgressStatus = pProgressStatus;
		this.mCalculatedBindings = pCalculatedBindings;
		this.mDurationOfLastRequest = pDurationOfLastRequest;
		this.mFailures = pFailures;
	}

	/**
	 * @return the progressStatus
	 */
	public BindingCalculationProgessStatusTo getProgressStatus() {
		return mProgressStatus;
	}
	
	/**
	 * @return the calculatedBindings
	 */
	public Set<CertCalculatedObjectCto> getCalculatedBindings() {
		return mCalculatedBindings;
	}
	
	/**
	 * @return the failures
	 */
	public Set<BindingCalculationFailureCto> getFailures() {
		return mFailures;
	}
	
	/**
	 * @return the durationOfLastRequest
	 */
	public int getDurationOfLastRequest() {
		return mDurationOfLastRequest;
	}
	
	/**
	 * @param pProgressStatus the progressStatus to set
	 */
	public void setProgressStatus(BindingCalculationProgessStatusTo pProgressStatus) {
		this.mProgressStatus = pProgressStatus;
	}
	
	/**
	 * @param pCalculatedBindings the calculatedBindings to set
	 */
	public void setCalculatedBindings(Set<CertCalculatedObjectCto> pCalculatedBindings) {
		this.mCalculatedBindings = pCalculatedBindings;
	}
	
	/**
	 * @param pFailures the failures to set
	 */
	public void setFailures(Set<BindingCalculationFailureCto> pFailures) {
		this.mFailures = pFailures;
	}
	
	/**
	 * @param pDurationOfLastRequest the durationOfLastRequest to set
	 */
	public void setDurationOfLastRequest(int pDurationOfLastRequest) {
		this.mDurationOfLastRequest = pDurationOfLastRequest;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((mCalculatedBindings == null) ? 0 : mCalculatedBindings.hashCode());
		// An int needs no null check, so it enters the hash directly. For example, with a
		// calculated-bindings hash of 0, the running result becomes 31*(31*1+0)+duration.
		result = prime * result + mDurationOfLastRequest;
		result = prime * result + ((mFailures == null) ? 0 : mFailures.hashCode());
		result = prime * result + ((mProgressStatus == null) ? 0 : mProgressStatus.hashCode());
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
		FetchBindingCalculationResultCto other = (FetchBindingCalculationResultCto) obj;
		if (mCalculatedBindings == null) {
			if (other.mCalculatedBindings != null)
				return false;
		} else if (!mCalculatedBindings.equals(other.mCalculatedBindings)){
			return false;
		}
		if (mDurationOfLastRequest != other.mDurationOfLastRequest){
			return false;
		}
		if (mFailures == null) {
			if (other.mFailures != null)
				return false;
		} else if (!mFailures.equals(other.mFailures)){
			return false;
		}
		// The progress status is compared by reference, which handles null on either side and
		// treats it as an enum value.
		if (mProgressStatus != other.mProgressStatus)
			return false;
		return true;
	}

	/**
	 * Requires both sets to be non-null, because the helpers call size() on them without a null
	 * check.
	 */
	@Override
	public String toString() {
		return "FetchBindingCalculationResultCto [mProgressStatus=" + mProgressStatus + ", mCalculatedBindings=" + setCertCalcObjToString(mCalculatedBindings)
				+ ", mDurationOfLastRequest=" + mDurationOfLastRequest + ", mFailures=" + setBindingCalcFailureToString(mFailures) + "]";
	}
	
	/**
	 * Shows at most one failure. An empty set gives "[]", and one element f gives "[" + f + ", ]".
	 * With several elements, which one appears depends on the HashSet iteration order.
	 */
	private static String setBindingCalcFailureToString(Set<BindingCalculationFailureCto> pBindingCalcFailureSet) {
		String stringFromSet = "[";
		if (pBindingCalcFailureSet.size() > 0) {
			stringFromSet += pBindingCalcFailureSet.iterator().next().toString() + ", ";
		}
		stringFromSet += "]";
		return stringFromSet;
	}
	
	/**
	 * Same one-element scheme for calculated bindings. A set of five objects still prints just one
	 * of them, followed by ", ]".
	 */
	private static String setCertCalcObjToString(Set<CertCalculatedObjectCto> pCertCalcObjSet) {
		String stringFromSet = "[";
		if (pCertCalcObjSet.size() > 0) {
			stringFromSet += pCertCalcObjSet.iterator().next().toString() + ", ";
		}
		stringFromSet += "]";
		return stringFromSet;
	}
}
