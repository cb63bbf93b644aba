/*
 * Pairs a security counter value, which may be null, with a set of failure entries. Both fields
 * are final and there are no setters. The failure set itself is returned by reference, so it can
 * still change. equals and hashCode are null-safe over both fields.
 */
package com.torvatec.psdz.api.data.certificate;

import java.util.Set;

public class GetSecOcCounterCto {
	
	private final Long mCurrentCounterValue;
	
	private final Set<EcuFailureResponseCto> mFailures;

	public GetSecOcCounterCto(Long pCurrentCounterValue, Set<EcuFailureResponseCto> pFailures) {
		this.mCurrentCounterValue = pCurrentCounterValue;
		this.mFailures = pFailures;
	}
	
	public Long getCurrentCounterValue() {
		return mCurrentCounterValue;
	}

	public Set<EcuFailureResponseCto> getFailures() {
		return mFailures;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime
				* result
				+ ((mCurrentCounterValue == null) ? 0 : mCurrentCounterValue
						.hashCode());
		result = prime * result
				+ ((mFailures == null) ? 0 : mFailures.hashCode());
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
		GetSecOcCounterCto other = (GetSecOcCounterCto) obj;
		if (mCurrentCounterValue == null) {
			if (other.mCurrentCounterValue != null)
				return false;
		} else if (!mCurrentCounterValue.equals(other.mCurrentCounterValue))
			return false;
		if (mFailures == null) {
			if (other.mFailures != null)
				return false;
		} else if (!mFailures.equals(other.mFailures))
			return false;
		return true;
	}

	@Override
	public String toString() {
		// Prints mFailures through the set's own toString rather than SetUtil.setToString, so a
		// null set appears as "null".
		return "GetSecOcCounterCto [mCurrentCounterValue="
				+ mCurrentCounterValue + ", mFailures=" + mFailures + "]";
	}
	
}
