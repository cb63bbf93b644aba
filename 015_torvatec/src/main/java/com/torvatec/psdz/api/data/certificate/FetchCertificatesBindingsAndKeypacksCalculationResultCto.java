/*
 * Carries the progress status of a fetch-and-calculate request together with its calculated
 * bindings, certificates and keypacks, an int duration and a set of failures. The no-arg
 * constructor starts all four sets empty. The full constructor and the setters store whatever
 * reference they receive, null included, so a getter can return null. The class is Serializable
 * and pins its serialVersionUID. equals and hashCode cover all six fields, and toString renders
 * the sets through SetUtil.setToString.
 */
package com.torvatec.psdz.api.data.certificate;

import com.torvatec.psdz.common.base.SetUtil;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * 
 * This class contains the current progress status and - if available - the result
 * of a fetch and calculate request.
 *
 */

public class FetchCertificatesBindingsAndKeypacksCalculationResultCto implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable as long as this value stays
	 * unchanged. Altering it makes instances written earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 2516263858713314219L;
	
	private SecurityBackendRequestProgressStatusTo 		mProgressStatus;
	/**
	 * These empty defaults apply only on the no-arg constructor path, because the full constructor
	 * overwrites each field unconditionally.
	 */
	private Set<SecurityCalculatedObjectCto> 			mCalculatedBindings = new HashSet<>();
	private Set<SecurityCalculatedObjectCto> 			mCalculatedCertificates = new HashSet<>();
	private Set<SecurityCalculatedObjectCto> 			mCalculatedKeypacks = new HashSet<>();

	/**
	 * Duration of the last request.
	 */
	private int 										mDurationOfLastRequest;
	
	private Set<SecurityBackendRequestFailureCto>		mFailures = new HashSet<SecurityBackendRequestFailureCto>();

	public FetchCertificatesBindingsAndKeypacksCalculationResultCto() {}
	
	/**
	 * 
	 * Create an instance of this result class.
	 * 
	 * @param pDurationOfLastRequest duration of the last request
	 * 
	 * @param pFailures set with errors during the fetch and calculate process
	 */
	public FetchCertificatesBindingsAndKeypacksCalculationResultCto(
			SecurityBackendRequestProgressStatusTo pProgressStatus,
			Set<SecurityCalculatedObjectCto> pCalculatedBindings,
			Set<SecurityCalculatedObjectCto> pCalculatedCertificates,
			Set<SecurityCalculatedObjectCto> pCalculatedKeypacks,
			int                              pDurationOfLastRequest,
			Set<SecurityBackendRequestFailureCto>        pFailures) {
		// Unlike the constructor of EcuSecCheckingResponseEto, this one has no null checks. Each
		// set argument replaces its empty default by reference, even when the argument is null.
		super();
		this.mProgressStatus = pProgressStatus;
		this.mCalculatedBindings = pCalculatedBindings;
		this.mCalculatedCertificates = pCalculatedCertificates;
		this.mCalculatedKeypacks = pCalculatedKeypacks;
		this.mDurationOfLastRequest = pDurationOfLastRequest;
		this.mFailures = pFailures;
	}

	public SecurityBackendRequestProgressStatusTo getProgressStatus() {
		return mProgressStatus;
	}

	public Set<SecurityCalculatedObjectCto> getCalculatedBindings() {
		return mCalculatedBindings;
	}

	public Set<SecurityCalculatedObjectCto> getCalculatedCertificates() {
		return mCalculatedCertificates;
	}
	
	public Set<SecurityCalculatedObjectCto> getCalculatedKeypacks() {
		return mCalculatedKeypacks;
	}

	public Set<SecurityBackendRequestFailureCto> getFailures() {
		return mFailures;
	}

	public int getDurationOfLastRequest() {
		return mDurationOfLastRequest;
	}

	public void setProgressStatus(SecurityBackendRequestProgressStatusTo pProgressStatus) {
		this.mProgressStatus = pProgressStatus;
	}

	public void setCalculatedBindings(Set<SecurityCalculatedObjectCto> pCalculatedBindings) {
		this.mCalculatedBindings = pCalculatedBindings;
	}

	public void setCalculatedCertificates(
			Set<SecurityCalculatedObjectCto> pCalculatedCertificates) {
		this.mCalculatedCertificates = pCalculatedCertificates;
	}

	public void setCalculatedKeypacks(Set<SecurityCalculatedObjectCto> pCalculatedKeypacks) {
		this.mCalculatedKeypacks = pCalculatedKeypacks;
	}

	public void setFailures(Set<SecurityBackendRequestFailureCto> pFailures) {
		this.mFailures = pFailures;
	}

	public void setDurationOfLastRequest(int pDurationOfLastRequest) {
		this.mDurationOfLastRequest = pDurationOfLastRequest;
	}
	 
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime
				* result
				+ ((mCalculatedBindings == null) ? 0 : mCalculatedBindings
						.hashCode());
		result = prime
				* result
				+ ((mCalculatedCertificates == null) ? 0
						: mCalculatedCertificates.hashCode());
		result = prime
				* result
				+ ((mCalculatedKeypacks == null) ? 0
						: mCalculatedKeypacks.hashCode());
		// The duration is added directly, and two more fields follow it, each step multiplying the
		// running value by 31. Two results that differ only by a duration of 1 therefore get
		// hashes that differ by 31 * 31 = 961.
		result = prime * result + mDurationOfLastRequest;
		result = prime * result
				+ ((mFailures == null) ? 0 : mFailures.hashCode());
		result = prime * result
				+ ((mProgressStatus == null) ? 0 : mProgressStatus.hashCode());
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
		FetchCertificatesBindingsAndKeypacksCalculationResultCto other = (FetchCertificatesBindingsAndKeypacksCalculationResultCto) obj;
		if (mCalculatedBindings == null) {
			if (other.mCalculatedBindings != null)
				return false;
		} else if (!mCalculatedBindings.equals(other.mCalculatedBindings))
			return false;
		if (mCalculatedCertificates == null) {
			if (other.mCalculatedCertificates != null)
				return false;
		} else if (!mCalculatedCertificates.equals(other.mCalculatedCertificates))
			return false;
		if (mCalculatedKeypacks == null) {
			if (other.mCalculatedKeypacks != null)
				return false;
		} else if (!mCalculatedKeypacks.equals(other.mCalculatedKeypacks))
			return false;
		if (mDurationOfLastRequest != other.mDurationOfLastRequest)
			return false;
		if (mFailures == null) {
			if (other.mFailures != null)
				return false;
		} else if (!mFailures.equals(other.mFailures))
			return false;
		// The progress status is compared by reference with != rather than through equals(), so
		// only the same instance or two nulls match.
		if (mProgressStatus != other.mProgressStatus)
			return false;
		return true;
	}

	@Override
	public String toString() {
		// A null set is passed to SetUtil.setToString unchanged.
		return "FetchCertificatesBindingsAndKeypacksCalculationResultCto [mProgressStatus="
				+ mProgressStatus
				+ ", mCalculatedBindings="
				+ SetUtil.setToString(mCalculatedBindings)
				+ ", mCalculatedCertificates="
				+ SetUtil.setToString(mCalculatedCertificates)
				+ ", mCalculatedKeypacks="
				+ SetUtil.setToString(mCalculatedKeypacks)
				+ ", mDurationOfLastRequest="
				+ mDurationOfLastRequest
				+ ", mFailures="
				+ SetUtil.setToString(mFailures)
				+ "]";
	}


}
