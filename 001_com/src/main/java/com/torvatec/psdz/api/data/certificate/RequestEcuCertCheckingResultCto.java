/*
 * Carries the outcome of requesting certificate checks on ECUs: a map from each ECUIdentifier to
 * an Integer maximum waiting time, plus a set of EcuFailureResponseCto entries for ECUs that
 * failed. The no-argument constructor starts with an empty HashMap and HashSet. The two-argument
 * constructor and the setters store the given references directly, so null fields are possible.
 * hashCode and equals treat a null field as equal only to another null.
 */
package com.torvatec.psdz.api.data.certificate;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class RequestEcuCertCheckingResultCto {

	/** See getter. **/
	private Map<ECUIdentifier,Integer> mEcuCertCheckingMaxWaitingTimes = new HashMap<>();
	/** See getter. **/
	private Set<EcuFailureResponseCto> mFailedEcus                       = new HashSet<>();

	public RequestEcuCertCheckingResultCto() {
	}

	public RequestEcuCertCheckingResultCto(Map<ECUIdentifier,Integer> pEcuCertCheckingMaxWaitingTimes, Set<EcuFailureResponseCto> pFailedEcus) {
		mEcuCertCheckingMaxWaitingTimes = pEcuCertCheckingMaxWaitingTimes;
		mFailedEcus                     = pFailedEcus;
	}

	/**
	 * @return the EcuCertCheckingMaxWaitingTimes
	 */
	public Map<ECUIdentifier,Integer> getEcuCertCheckingMaxWaitingTimes() {
		return mEcuCertCheckingMaxWaitingTimes;
	}

	/**
	 * @return the failedEcus
	 */
	public Set<EcuFailureResponseCto> getFailedEcus() {
		return mFailedEcus;
	}

	/** 
	 * @param pEcuCertCheckingMaxWaitingTimes the EcuCertCheckingMaxWaitingTimes to set
	 */
	public void setEcuCertCheckingMaxWaitingTimes(Map<ECUIdentifier,Integer> pEcuCertCheckingMaxWaitingTimes) {
		mEcuCertCheckingMaxWaitingTimes = pEcuCertCheckingMaxWaitingTimes;
	}

	/**
	 * @param pFailedEcus the pFailedEcus to set
	 */
	public void setFailedEcus(Set<EcuFailureResponseCto> pFailedEcus) {
		mFailedEcus = pFailedEcus;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The hash combines the same two fields that equals compares, using the usual 31
		// multiplier, so equal objects get equal hashes.
		result = prime * result + ((mEcuCertCheckingMaxWaitingTimes == null) ? 0 : mEcuCertCheckingMaxWaitingTimes.hashCode());
		result = prime * result + ((mFailedEcus == null) ? 0 : mFailedEcus.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Comparing getClass means an instance of any subclass is never equal to an instance of
		// this class.
		if (getClass() != obj.getClass()) {
			return false;
		}
		RequestEcuCertCheckingResultCto other = (RequestEcuCertCheckingResultCto) obj;
		if (mEcuCertCheckingMaxWaitingTimes == null) {
			if (other.mEcuCertCheckingMaxWaitingTimes != null) {
				return false;
			}
		} else if (!mEcuCertCheckingMaxWaitingTimes.equals(other.mEcuCertCheckingMaxWaitingTimes)) {
			return false;
		}
		if (mFailedEcus == null) {
			if (other.mFailedEcus != null) {
				return false;
			}
		} else if (!mFailedEcus.equals(other.mFailedEcus)) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "RequestEcuCertCheckingResultCto [mEcuCertCheckingMaxWaitingTimes=" + mEcuCertCheckingMaxWaitingTimes.toString() +
				", mFailedEcus=" + setEcuFailureToString(mFailedEcus) +
				"]";
	}

	/**
	 * Return the ecufailure response as a string
	 * @param pBindingCalcFailureSet
	 * @return the string representation
	 */
	private static String setEcuFailureToString(Set<EcuFailureResponseCto> pBindingCalcFailureSet) {
		String stringFromSet = "[";
		// Only the first element the set's iterator yields is written, followed by ", ". An empty
		// set gives "[]" and a set of three gives "[<first>, ]". For a HashSet, which element
		// comes first is not fixed.
		if (pBindingCalcFailureSet.size() > 0) {
			stringFromSet = stringFromSet + pBindingCalcFailureSet.iterator().next().toString() + ", ";
		}
		stringFromSet = stringFromSet + "]";
		return stringFromSet;
	}
}
