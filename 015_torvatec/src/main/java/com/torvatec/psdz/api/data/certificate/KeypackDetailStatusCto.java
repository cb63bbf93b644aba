/*
 * Mutable pairing of a key id string with an EcuSecCheckingStatusEto status; either may be null,
 * and both can be changed after construction. equals compares the id with String.equals and the
 * status by identity, and hashCode mixes the same two fields.
 */
package com.torvatec.psdz.api.data.certificate;

public class KeypackDetailStatusCto {

	private String mKeyId;
	private EcuSecCheckingStatusEto mKeypackStatus;

	public KeypackDetailStatusCto() {
		super();
	}

	public KeypackDetailStatusCto(String pKeyId, EcuSecCheckingStatusEto pKeypackStatus) {
		super();
		this.mKeyId = pKeyId;
		this.mKeypackStatus = pKeypackStatus;
	}

	public String getKeyId() {
		return this.mKeyId;
	}

	public EcuSecCheckingStatusEto getKeypackStatus() {
		return this.mKeypackStatus;
	}

	public void setKeypackStatus(EcuSecCheckingStatusEto pKeypackStatus) {
		this.mKeypackStatus = pKeypackStatus;
	}

	public void setKeyId(String pKeyId) {
		this.mKeyId = pKeyId;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Mixes the status first, then the key id; with both null the result is 31 * (31 * 1 + 0)
		// + 0 = 961.
		result = prime * result + ((this.mKeypackStatus == null) ? 0 : this.mKeypackStatus.hashCode());
		result = prime * result + ((this.mKeyId == null) ? 0 : this.mKeyId.hashCode());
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
		if (this.getClass() != obj.getClass()) {
			return false;
		}
		KeypackDetailStatusCto other = (KeypackDetailStatusCto) obj;
		if (this.mKeyId == null) {
			if (other.mKeyId != null) {
				return false;
			}
		} else if (!this.mKeyId.equals(other.mKeyId)) {
			return false;
		}
		// The status uses != rather than equals, so only the same instance, or two nulls, count as
		// a match.
		if (this.mKeypackStatus != other.mKeypackStatus) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "KeypackStatusStatusCto [mKeyId=" + this.mKeyId + ", mKeypackStatus=" + this.mKeypackStatus + "]";
	}
}
