/*
 * Carries a security backend's reply: a progress status, the raw response bytes and the set of
 * backend-side failures. The constructor copies the byte array and the failure set, so later
 * changes to the caller's array or set do not reach this instance. equals and hashCode compare the
 * bytes by content, the failures as sets and the status by reference, and toString prints the
 * bytes element by element.
 */
package com.torvatec.psdz.api.data;

import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestFailureCto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestProgressStatusTo;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public class BackendResponseCto {
	private final SecurityBackendRequestProgressStatusTo mProgressStatus;
	private final byte[] mResponse;
	private final Set<SecurityBackendRequestFailureCto> mFailures;
	
	/**
	 * Constructor
	 * 
	 * @param pProgressStatus transaction status of request
	 * @param pResponse backend response
	 * @param pFailures set of errors on backend side
	 */
	public BackendResponseCto(SecurityBackendRequestProgressStatusTo pProgressStatus, 
			byte[] pResponse, Set<SecurityBackendRequestFailureCto> pFailures) {
		mProgressStatus = pProgressStatus;
		// Both inputs must be non-null, since clone on a null array and the HashSet copy of a null
		// set throw NullPointerException.
		mResponse = pResponse.clone();

		mFailures = new HashSet<SecurityBackendRequestFailureCto>(pFailures);
	}
	
	/**
	 * Returns progress status.
	 * @return progress status
	 */
	public SecurityBackendRequestProgressStatusTo getProgressStatus() {
		return	mProgressStatus;
	}
	
	/**
	 * Returns backend response.
	 * @return backend response
	 */
	public byte[] getResponse() {
		return	mResponse;
	}

	/**
	 * Returns set of errors on backend side.
	 * @return failures on backend side
	 */
	public Set<SecurityBackendRequestFailureCto> getFailures() {
		return mFailures;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Arrays.hashCode hashes the bytes by content, which matches the Arrays.equals used in
		// equals; the array's own hashCode would be identity-based.
		result = prime * result + Arrays.hashCode(mResponse);
		result = prime * result + Objects.hash(mFailures, mProgressStatus);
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
		BackendResponseCto other = (BackendResponseCto) obj;
		// The progress status is compared with ==, by reference, while the failures use set
		// equality, where order does not matter.
		return Objects.equals(mFailures, other.mFailures) && mProgressStatus == other.mProgressStatus
				&& Arrays.equals(mResponse, other.mResponse);
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("BackendResponseCto [ProgressStatus=");
		builder.append(mProgressStatus);
		builder.append(", Response=");
		builder.append(Arrays.toString(mResponse));
		builder.append(", Failures=");
		builder.append(mFailures);
		builder.append("]");
		return builder.toString();
	}
	
}
