package com.torvatec.psdz.api.data.certificate;

import java.io.Serializable;

/**
 * Server transferable object for splitting request and response content for the certMgmtService
 * 
 * @param <T> This describes the generic type request which is expected at the server
 */
public class SecurityMgmtGenericCto<T> implements Serializable {

	private static final long serialVersionUID = -7332229649037496098L;

	/**
	 * This is set once. Serializing succeeds only if the wrapped value is itself Serializable.
	 */
	private final T mSecurityMgmtTo;

	/**
	 * All attributes constructor
	 * @param pCertMgmtTo The wrapped transfer object
	 */
	public SecurityMgmtGenericCto(final T pCertMgmtTo) {
		mSecurityMgmtTo = pCertMgmtTo;
	}

	/**
	 * @return the mSecurityMgmtTo
	 */
	public T getSecurityMgmtTo() {
		return mSecurityMgmtTo;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((getSecurityMgmtTo() == null) ? 0 : getSecurityMgmtTo().hashCode());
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
		// Because of type erasure, instances with different type arguments share one class, so two
		// wrappers holding equal values compare equal whatever T was declared.
		if (getClass() != obj.getClass()) {
			return false;
		}
		@SuppressWarnings("rawtypes")
		SecurityMgmtGenericCto other = (SecurityMgmtGenericCto) obj;
		if (getSecurityMgmtTo() == null) {
			if (other.getSecurityMgmtTo() != null) {
				return false;
			}
		} else if (!getSecurityMgmtTo().equals(other.getSecurityMgmtTo())) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "CertMgmtGenericCto [mCertMgmtTo=" + getSecurityMgmtTo() + "]";
	}

}
