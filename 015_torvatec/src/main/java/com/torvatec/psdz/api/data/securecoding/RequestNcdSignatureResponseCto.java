/*
 * Carries the outcome of an NCD signature request: the list of signature results, the duration of
 * the last request, the set of failures and a progress status. The constructor checks the three
 * reference arguments with Precondition.notNull before assigning any field. Every getter hands
 * back the stored object itself, so the caller's list and set stay shared with this instance.
 */
package com.torvatec.psdz.api.data.securecoding;

import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestFailureCto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestProgressStatusTo;
import com.torvatec.psdz.common.base.Precondition;

import java.util.List;
import java.util.Set;

import javax.annotation.Nonnull;

/**
 * There is no equals or hashCode here, so two responses are equal only when they are the same
 * object.
 */
public class RequestNcdSignatureResponseCto {

	private final List<SignatureResultCto> ncdSignatureList;
	private final int durationOfLastRequest;
	private final Set<SecurityBackendRequestFailureCto> failures;
	private final SecurityBackendRequestProgressStatusTo progressStatus;

	public RequestNcdSignatureResponseCto(@Nonnull List<SignatureResultCto> ncdSignatureList, int durationOfLastRequest,
			@Nonnull Set<SecurityBackendRequestFailureCto> failures,
			@Nonnull SecurityBackendRequestProgressStatusTo progressStatus) {
		Precondition.notNull(ncdSignatureList, "ncdSignatureList");
		Precondition.notNull(failures, "failures");
		Precondition.notNull(progressStatus, "progressStatus");
		// The collections are stored as given, so later changes the caller makes to them show
		// through the getters.
		this.ncdSignatureList = ncdSignatureList;
		this.durationOfLastRequest = durationOfLastRequest;
		this.failures = failures;
		this.progressStatus = progressStatus;
	}

	public List<SignatureResultCto> getNcdSignatureList() {
		return ncdSignatureList;
	}

	public int getDurationOfLastRequest() {
		return durationOfLastRequest;
	}

	public Set<SecurityBackendRequestFailureCto> getFailures() {
		return failures;
	}

	public SecurityBackendRequestProgressStatusTo getProgressStatus() {
		return progressStatus;
	}

	@Override
	public String toString() {
		return "RequestNcdSignatureResponseCto [ncdSignatureList=" + ncdSignatureList + ", durationOfLastRequest="
				+ durationOfLastRequest + ", failures=" + failures + ", progressStatus=" + progressStatus + "]";
	}

}
