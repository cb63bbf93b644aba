/*
 * Groups the security check responses of several ECUs with a set of failure entries for ECUs. The
 * two-argument constructor runs Precondition.notNull on both sets before storing them by
 * reference. The no-arg constructor starts both sets empty, and the setters accept any value, null
 * included. equals and hashCode compare both sets by content.
 */
package com.torvatec.psdz.api.data.certificate;

import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.SetUtil;

import java.util.HashSet;
import java.util.Set;

/**
 *
 * This class describes the result of one security check each for multiple ECUs.
 *
 */
public class FetchEcuSecCheckingResultCto {
	private Set<EcuSecCheckingResponseEto>  mResults = new HashSet<EcuSecCheckingResponseEto>();
	private Set<EcuFailureResponseCto>  mFailedEcus = new HashSet<EcuFailureResponseCto>();
	
	public FetchEcuSecCheckingResultCto(){}

	public FetchEcuSecCheckingResultCto(Set<EcuSecCheckingResponseEto> pResults,
			Set<EcuFailureResponseCto> pFailedEcus) {
		// Both arguments are checked before either field is assigned.
		Precondition.notNull(pResults, "pResults");
		Precondition.notNull(pFailedEcus, "pFailedEcus");
		
		this.mResults = pResults;
		this.mFailedEcus = pFailedEcus;
	}

	public Set<EcuSecCheckingResponseEto> getResults() {
		return mResults;
	}

	public Set<EcuFailureResponseCto> getFailedEcus() {
		return mFailedEcus;
	}

	public void setResults(Set<EcuSecCheckingResponseEto> pResults) {
		this.mResults = pResults;
	}

	public void setFailedEcus(Set<EcuFailureResponseCto> pFailedEcus) {
		this.mFailedEcus = pFailedEcus;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((mFailedEcus == null) ? 0 : mFailedEcus.hashCode());
		// Each response's hashCode covers all of its fields, so the hash of mResults changes
		// whenever any stored response is modified.
		result = prime * result
				+ ((mResults == null) ? 0 : mResults.hashCode());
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
		FetchEcuSecCheckingResultCto other = (FetchEcuSecCheckingResultCto) obj;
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
		return "FetchEcuSecCheckingResultCto [mResults=" + SetUtil.setToString(mResults)
				+ ", mFailedEcus=" + SetUtil.setToString(mFailedEcus) + "]";
	}
	
}
