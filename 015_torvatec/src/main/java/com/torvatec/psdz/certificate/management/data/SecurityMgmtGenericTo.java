/*
 * Wraps one optional value of any type so it can be kept in sets and compared by value: equality
 * and hash code follow only the wrapped value, and a null value counts as a value of its own.
 */
package com.torvatec.psdz.certificate.management.data;

public class SecurityMgmtGenericTo<T> {

    /** A optional SecurityMgmtTo */
	private final T mSecurityMgmtTo;
	
	/**
	 * Constructor.
	 * A SecurityMgmtTo is optional.
	 * {@link SecurityMgmtGenericTo#mSecurityMgmtTo}
	 * @param pCertMgmtTo A SecurityMgmtTo
	 */
	public SecurityMgmtGenericTo(
			final T pCertMgmtTo) {
		
		mSecurityMgmtTo = pCertMgmtTo;
	}
	
	public T getSecurityMgmtTo() {
		
		return mSecurityMgmtTo;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// An empty wrapper hashes to 31 (31 * 1 + 0), and two empty wrappers are equal.
		result = prime * result + ((mSecurityMgmtTo == null) ? 0 : mSecurityMgmtTo.hashCode());
		return result;
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;

		SecurityMgmtGenericTo<T> other = (SecurityMgmtGenericTo<T>) obj;

		if (mSecurityMgmtTo == null) {
			if (other.getSecurityMgmtTo() != null) {
				return false;
			}
		} else if (!mSecurityMgmtTo.equals(other.getSecurityMgmtTo())) {
			
			return false;
		}
		
		return true;
	}
}
