/*
 * Holds the result of a security backend request: a result status, a request id, the duration of
 * the last request, a set of failures and a progress status. Result status and progress status can
 * be replaced through two deprecated setters, while the other three fields are final. The
 * constructor checks the four reference arguments with Precondition.notNull, and equals and
 * hashCode both read all five fields.
 */
package com.torvatec.psdz.api.data.securecoding;

import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestFailureCto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestProgressStatusTo;
import com.torvatec.psdz.common.base.Precondition;

import java.util.HashSet;

import javax.annotation.Nonnull;

public class ScbResultCto {

	/**
	 * Not final because setScbResultStatus reassigns it after construction.
	 */
	private ScbResultStatusCto scbResultStatus;
	private final NcdCalculationRequestIdEto scbRequestId;
	private final int scbDurationOfLastRequest;
	/**
	 * Declared as the concrete HashSet, so the constructor and the getter accept and return only
	 * that class, and the set is kept by reference.
	 */
	private final HashSet<SecurityBackendRequestFailureCto> scbFailures;
	private SecurityBackendRequestProgressStatusTo scbProgressStatus;

	public ScbResultCto(@Nonnull ScbResultStatusCto scbResultStatus, @Nonnull NcdCalculationRequestIdEto scbRequestId,
			int scbDurationOfLastRequest, @Nonnull HashSet<SecurityBackendRequestFailureCto> scbFailures,
			@Nonnull SecurityBackendRequestProgressStatusTo scbProgressStatus) {
		Precondition.notNull(scbResultStatus, "scbResultStatus");
		Precondition.notNull(scbRequestId, "scbRequestId");
		Precondition.notNull(scbFailures, "scbFailures");
		Precondition.notNull(scbProgressStatus, "scbProgressStatus");
		this.scbResultStatus = scbResultStatus;
		this.scbRequestId = scbRequestId;
		this.scbDurationOfLastRequest = scbDurationOfLastRequest;
		this.scbFailures = scbFailures;
		this.scbProgressStatus = scbProgressStatus;
	}

	public ScbResultStatusCto getScbResultStatus() {
		return scbResultStatus;
	}

	public NcdCalculationRequestIdEto getScbRequestId() {
		return scbRequestId;
	}

	public int getScbDurationOfLastRequest() {
		return scbDurationOfLastRequest;
	}

	public HashSet<SecurityBackendRequestFailureCto> getScbFailures() {
		return scbFailures;
	}

	public SecurityBackendRequestProgressStatusTo getScbProgressStatus() {
		return scbProgressStatus;
	}

	/**
	 * Neither setter checks for null, so the null branches in hashCode and equals can still be
	 * reached after construction.
	 */
	@Deprecated
	public void setScbResultStatus(ScbResultStatusCto pScbResultStatusCto) {
		this.scbResultStatus = pScbResultStatusCto;
	}

	@Deprecated
	public void setScbProgressStatus(SecurityBackendRequestProgressStatusTo pStatus) {
		this.scbProgressStatus = pStatus;
	}

	/**
	 * The hash covers the two fields the setters change, so an instance held in a hash-based
	 * collection must not be changed through them while it is stored.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The duration enters first as a plain int: with a duration of 5, result becomes 31 * 1 +
		// 5 = 36 before the hash of the failures is mixed in.
		result = prime * result + scbDurationOfLastRequest;
		result = prime * result + ((scbFailures == null) ? 0 : scbFailures.hashCode());
		result = prime * result + ((scbProgressStatus == null) ? 0 : scbProgressStatus.hashCode());
		result = prime * result + ((scbRequestId == null) ? 0 : scbRequestId.hashCode());
		result = prime * result + ((scbResultStatus == null) ? 0 : scbResultStatus.hashCode());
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
		ScbResultCto other = (ScbResultCto) obj;
		if (scbDurationOfLastRequest != other.scbDurationOfLastRequest) {
			return false;
		}
		if (scbFailures == null) {
			if (other.scbFailures != null) {
				return false;
			}
		} else if (!scbFailures.equals(other.scbFailures)) {
			return false;
		}
		// Progress status is compared with != rather than equals, so two results match here only
		// when they hold the same instance.
		if (scbProgressStatus != other.scbProgressStatus) {
			return false;
		}
		if (scbRequestId == null) {
			if (other.scbRequestId != null) {
				return false;
			}
		} else if (!scbRequestId.equals(other.scbRequestId)) {
			return false;
		}
		if (scbResultStatus == null) {
			if (other.scbResultStatus != null) {
				return false;
			}
		} else if (!scbResultStatus.equals(other.scbResultStatus)) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "ScbResultCto [scbResultStatus=" + scbResultStatus + ", scbRequestId=" + scbRequestId
				+ ", scbDurationOfLastRequest=" + scbDurationOfLastRequest + ", scbFailures=" + scbFailures
				+ ", scbProgressStatus=" + scbProgressStatus + "]";
	}

}
