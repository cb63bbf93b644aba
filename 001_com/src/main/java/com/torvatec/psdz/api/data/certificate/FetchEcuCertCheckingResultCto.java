/*
 * Bundles the results of a certificate check across many ECUs. One set holds the per-ECU check
 * responses and another holds the per-ECU failures. equals and hashCode compare the two sets by
 * content. toString prints at most one element of each set.
 */
package com.torvatec.psdz.api.data.certificate;

import java.util.HashSet;
import java.util.Set;

public class FetchEcuCertCheckingResultCto {

	/**
	 * Both sets start empty, so a default-constructed instance prints as "[]" for each set. The
	 * constructor and setters can replace them with null, and equals and hashCode cope with that.
	 */
	private Set<EcuCertCheckingResponseEto> mResults = new HashSet<>();
	private Set<EcuFailureResponseCto> mFailedEcus = new HashSet<>();
	
	/**
	 * default constructor
	 */
	public FetchEcuCertCheckingResultCto() {
		
	}
	
	/**
	 * Stores the caller's sets themselves, not copies, so later additions by the caller change
	 * this object's hash.
	 */
	public FetchEcuCertCheckingResultCto(Set<EcuCertCheckingResponseEto> pResults, Set<EcuFailureResponseCto> pFailedEcus) {
		mResults = pResults;
		mFailedEcus = pFailedEcus;
	}

	/**
	 * @return the results
	 */
	public Set<EcuCertCheckingResponseEto> getResults() {
		return mResults;
	}

	/**
	 * @return the failedEcus
	 */
	public Set<EcuFailureResponseCto> getFailedEcus() {
		return mFailedEcus;
	}

	/**
	 * @param pResults the results to set
	 */
	public void setResults(Set<EcuCertCheckingResponseEto> pResults) {
		this.mResults = pResults;
	}

	/**
	 * @param pFailedEcus the failedEcus to set
	 */
	public void setFailedEcus(Set<EcuFailureResponseCto> pFailedEcus) {
		this.mFailedEcus = pFailedEcus;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((mFailedEcus == null) ? 0 : mFailedEcus.hashCode());
		result = prime * result + ((mResults == null) ? 0 : mResults.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		FetchEcuCertCheckingResultCto other = (FetchEcuCertCheckingResultCto) obj;
		if (mFailedEcus == null) {
			if (other.mFailedEcus != null)
				return false;
		} else if (!mFailedEcus.equals(other.mFailedEcus))
			return false;
		if (mResults == null) {
			if (other.mResults != null)
				return false;
		} else if (!mResults.equals(other.mResults))
			return false;
		return true;
	}

	@Override
	public String toString() {
		// Nests the one-element views. The single response shown prints its own detail sets
		// through the same at-most-one-element helpers.
		return "FetchEcuCertCheckingResultCto [mResults=" + setEcuCertCheckingToString(mResults) + ", mFailedEcus=" + setEcuFailureToString(mFailedEcus) + "]";
	}
	
	/**
	 * Requires a non-null set, since size() is called directly. An empty set gives "[]", and
	 * otherwise the first element the iterator yields is printed followed by ", ]".
	 */
	private static String setEcuCertCheckingToString(Set<EcuCertCheckingResponseEto> pEcuCertCheckingSet) {
		String stringFromSet = "[";
		if (pEcuCertCheckingSet.size() > 0) {
			stringFromSet += pEcuCertCheckingSet.iterator().next().toString() + ", ";
		}
		stringFromSet += "]";
		return stringFromSet;
	}
	
	/**
	 * Same scheme for failures. A failure whose cause and ECU are null still prints, as
	 * "EcuFailureResponseCto [mEcu=null, mCause=null]".
	 */
	private static String setEcuFailureToString(Set<EcuFailureResponseCto> pEcuFailureSet) {
		String stringFromSet = "[";
		if (pEcuFailureSet.size() > 0) {
			stringFromSet += pEcuFailureSet.iterator().next().toString() + ", ";
		}
		stringFromSet += "]";
		return stringFromSet;
	}
}
