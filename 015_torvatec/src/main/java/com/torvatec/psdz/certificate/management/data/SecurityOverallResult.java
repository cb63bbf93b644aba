/*
 * Groups a set of wrapped results and compares two results by that set alone, so equality depends
 * on the wrapper's value-based equals and hash code.
 */
package com.torvatec.psdz.certificate.management.data;

import java.util.Set;

public class SecurityOverallResult<T> {

    /** A set of SecurityMgmtTo objects */
	private final Set<SecurityMgmtGenericTo<T>> mResultObjects;
	
	/**
	 * Constructor.
	 * A SecurityMgmtTo is optional.
	 * {@link SecurityOverallResult#mResultObjects}
	 * 
	 * @param pResultObjects A set of SecurityMgmtTo
	 */
	public SecurityOverallResult(
			final Set<SecurityMgmtGenericTo<T>> pResultObjects) {
		
		super();
		
		mResultObjects = pResultObjects;
	}

	/** Getter for result objects. */
	public Set<SecurityMgmtGenericTo<T>> getResultObjects() {
		
		return mResultObjects;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((mResultObjects == null) ? 0 : mResultObjects.hashCode());
		return result;
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing classes instead of using instanceof keeps a subclass instance from ever
		// equaling this class, which keeps equals symmetric.
		if (getClass() != obj.getClass())
			return false;

		
		// Erasure stops the cast from checking T, so results with different type arguments but
		// equal sets compare equal.
		SecurityOverallResult<T> other = (SecurityOverallResult<T>) obj;
		
		if (mResultObjects == null) {
			
			if (other.getResultObjects() != null) {
				return false;
			}
		} else if (!mResultObjects.equals(other.getResultObjects())) {
			
			return false;
		}
		
		return true;
	}
}
