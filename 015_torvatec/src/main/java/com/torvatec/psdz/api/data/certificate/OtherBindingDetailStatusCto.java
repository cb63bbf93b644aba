/*
 * Mutable record of an ECU name, a Rollen name and an EcuSecCheckingStatusEto status for one
 * binding check; any field may be null and each has a setter. equals and hashCode cover all three
 * fields, and toString prints them in declaration order.
 */
package com.torvatec.psdz.api.data.certificate;

public class OtherBindingDetailStatusCto {
	private String mEcuName;
	private String mRollenName;
	private EcuSecCheckingStatusEto mOtherBindingStatus;

	public OtherBindingDetailStatusCto() {
		super();
	}

	/**
	 * Stores all three values as given, without null checks.
	 */
	public OtherBindingDetailStatusCto(String pEcuName, String pRollenName,
			EcuSecCheckingStatusEto pOtherBindingsStatus) {
		super();
		this.mEcuName = pEcuName;
		this.mRollenName = pRollenName;
		this.mOtherBindingStatus = pOtherBindingsStatus;
	}

	public String getEcuName() {
		return this.mEcuName;
	}

	public String getRollenName() {
		return this.mRollenName;
	}

	public EcuSecCheckingStatusEto getOtherBindingStatus() {
		return this.mOtherBindingStatus;
	}

	public void setEcuName(String pEcuName) {
		this.mEcuName = pEcuName;
	}

	public void setRollenName(String pRollenName) {
		this.mRollenName = pRollenName;
	}

	public void setOtherBindingStatus(EcuSecCheckingStatusEto pOtherBindingStatus) {
		this.mOtherBindingStatus = pOtherBindingStatus;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((this.mEcuName == null) ? 0 : this.mEcuName.hashCode());
		// Mixes the ECU name, the status, then the Rollen name; with all three null the result is
		// 31 * (31 * (31 * 1 + 0) + 0) + 0 = 29791.
		result = prime * result + ((this.mOtherBindingStatus == null) ? 0 : this.mOtherBindingStatus.hashCode());
		result = prime * result + ((this.mRollenName == null) ? 0 : this.mRollenName.hashCode());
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
		OtherBindingDetailStatusCto other = (OtherBindingDetailStatusCto) obj;
		// Null-safe comparison: a null name matches only another null name, otherwise
		// String.equals decides.
		if (this.mEcuName == null) {
			if (other.mEcuName != null) {
				return false;
			}
		} else if (!this.mEcuName.equals(other.mEcuName)) {
			return false;
		}
		// Identity check on the status, so only the same instance, or two nulls, match.
		if (this.mOtherBindingStatus != other.mOtherBindingStatus) {
			return false;
		}
		if (this.mRollenName == null) {
			if (other.mRollenName != null) {
				return false;
			}
		} else if (!this.mRollenName.equals(other.mRollenName)) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "OtherBindingDetailStatusCto [mEcuName=" + this.mEcuName + ", mRollenName=" + this.mRollenName
				+ ", mOtherBindingStatus=" + this.mOtherBindingStatus + "]";
	}
}
