package com.torvatec.psdz.certificate.management.data;

import com.torvatec.psdz.core.common.data.EcuFailureResponse;

import java.util.Set;

/**
 * Result object for getSecOcCounter. Contains a possible null counter if the
 * read on the secocec fails.
 */
public class GetSecOcCounterResult {
	/**
	 * Null when the counter read failed; check for null before unboxing to a long, since unboxing
	 * null throws a NullPointerException.
	 */
	private final Long mCurrentCounterValue;
	/**
	 * Stored as given. Its hashCode and equals follow the contents of the set the caller passed
	 * in.
	 */
	private final Set<EcuFailureResponse> mFailures;

	/**
	 * Constructor.
	 * 
	 * @param pCurrentCounterValue the current counter value of the secocec or null
	 *                             if the read fails
	 * @param pFailures            the possible failures when reading the secocec
	 */
	public GetSecOcCounterResult(final Long pCurrentCounterValue, final Set<EcuFailureResponse> pFailures) {
		mCurrentCounterValue = pCurrentCounterValue;
		mFailures = pFailures;
	}

	/**
	 * Gets the current counter value of the secocec or null if the read fails.
	 * 
	 * @return the current counter value of the secocec or null if the read fails
	 */
	public Long getCurrentCounterValue() {
		return mCurrentCounterValue;
	}

	/**
	 * Gets the possible failures when reading the secocec.
	 * 
	 * @return the possible failures when reading the secocec
	 */
	public Set<EcuFailureResponse> getFailures() {
		return mFailures;
	}

	/**
	 * Formats the value to string.
	 * 
	 * @return the formated value string
	 */
	@Override
	public String toString() {
		return "GetSecOcCounter [mCurrentCounterValue=" + mCurrentCounterValue + ", mFailures=" + mFailures + "]";
	}

	/**
	 * Creates the hashcode of the object.
	 * 
	 * @return the hashcode of the object
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// A null counter hashes as 0. This matches equals, which treats two null counters as
		// equal.
		result = prime * result + ((mCurrentCounterValue == null) ? 0 : mCurrentCounterValue.hashCode());
		result = prime * result + ((mFailures == null) ? 0 : mFailures.hashCode());
		return result;
	}

	/**
	 * Compares this object with another object.
	 * 
	 * @param pObject the other object to compare
	 * 
	 * @return true if the two objects are equal, otherwise false
	 */
	@Override
	public boolean equals(final Object pObject) {
		if (this == pObject) {
			return true;
		}
		if (pObject == null) {
			return false;
		}
		// The exact class is compared, so an instance of a subclass never equals an instance of
		// this class.
		if (getClass() != pObject.getClass()) {
			return false;
		}
		final GetSecOcCounterResult other = (GetSecOcCounterResult) pObject;
		if (mCurrentCounterValue == null) {
			if (other.mCurrentCounterValue != null) {
				return false;
			}
		} else if (!mCurrentCounterValue.equals(other.mCurrentCounterValue)) {
			return false;
		}
		if (mFailures == null) {
			if (other.mFailures != null) {
				return false;
			}
		} else if (!mFailures.equals(other.mFailures)) {
			return false;
		}
		return true;
	}

}
