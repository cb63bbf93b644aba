package com.torvatec.psdz.api.data.certificate;

import java.io.Serializable;
import java.util.Set;

/**
 * Server transferable object for splitting request and response content for the certMgmtService
 * 
 * @param <T> This describes the generic type request which is expected at the server
 */
public class SecurityOverallResultCto<T> implements Serializable {

	private static final long serialVersionUID = -3517401203183529305L;

	private final Set<SecurityMgmtGenericCto<T> > mResultObjects;

	/**
	 * All attributes constructor
	 * 
	 * @param pResultObjects The set of results which are generic
	 */
	public SecurityOverallResultCto(final Set<SecurityMgmtGenericCto<T> > pResultObjects) {
		// The set is kept by reference. If it is hash-based, wrapped objects must not change once
		// added, since a changed hash code hides the element from lookups.
		mResultObjects = pResultObjects;
	}

	/**
	 * @return The generated results
	 */
	public Set<SecurityMgmtGenericCto<T>> getResultObjects() {
		return mResultObjects;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		String resultString = "SecurityOverallResultCto [mResultObjects=";
		// Elements are joined with no separator, in the set's iteration order. An empty set gives
		// "SecurityOverallResultCto [mResultObjects=]". The set must be non-null here, though
		// hashCode and equals accept null.
		for (SecurityMgmtGenericCto<T> securityMgmtGeneric : getResultObjects()) {
			resultString += securityMgmtGeneric.toString();
		}

		return resultString += "]";
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// This delegates to the set, so the result is the sum of the element hash codes and does
		// not depend on iteration order.
		result = prime * result + ((getResultObjects() == null) ? 0 : getResultObjects().hashCode());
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
		if (getClass() != obj.getClass()) {
			return false;
		}
		@SuppressWarnings("unchecked")
		SecurityOverallResultCto<T> other = (SecurityOverallResultCto<T>) obj;
		if (getResultObjects() == null) {
			if (other.getResultObjects() != null) {
				return false;
			}
		} else if (!getResultObjects().equals(other.getResultObjects())) {
			return false;
		}
		return true;
	}

}
