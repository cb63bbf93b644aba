/*
 * Pairs a role name with two checking statuses, one for the certificate and one for the binding,
 * as a mutable value object. Equality and hashing cover all three fields, so a hash set folds
 * matching instances into one.
 */
package com.torvatec.psdz.certificate.management.data;

public class BindingDetailStatus {

	private String mRollenName;

	private EcuCertCheckingStatus mCertificateStatus;

	private EcuCertCheckingStatus mBindingStatus;

	public BindingDetailStatus() {

	}

	/**
	 * Constructor of BindingDetailStatus.
	 * 
	 * @param pRollenName        not <code>null</code>
	 * @param pCertificateStatus not <code>null</code>
	 * @param pBindingStatus     not <code>null</code>
	 */
	public BindingDetailStatus(String pRollenName, EcuCertCheckingStatus pCertificateStatus,
			EcuCertCheckingStatus pBindingStatus) {
		mRollenName = pRollenName;
		mCertificateStatus = pCertificateStatus;
		mBindingStatus = pBindingStatus;
	}

	public String getRollenName() {
		return mRollenName;
	}

	public EcuCertCheckingStatus getCertificateStatus() {
		return mCertificateStatus;
	}

	public EcuCertCheckingStatus getBindingStatus() {
		return mBindingStatus;
	}

	public void setRollenName(String pRollenName) {
		this.mRollenName = pRollenName;
	}

	public void setCertificateStatus(EcuCertCheckingStatus pCertificateStatus) {
		this.mCertificateStatus = pCertificateStatus;
	}

	public void setBindingStatus(EcuCertCheckingStatus pBindingStatus) {
		this.mBindingStatus = pBindingStatus;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Enum hash codes are identity-based, so this result differs between JVM runs and is only
		// comparable within one process.
		result = prime * result + ((mBindingStatus == null) ? 0 : mBindingStatus.hashCode());
		result = prime * result + ((mCertificateStatus == null) ? 0 : mCertificateStatus.hashCode());
		result = prime * result + ((mRollenName == null) ? 0 : mRollenName.hashCode());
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
		BindingDetailStatus other = (BindingDetailStatus) obj;
		// Identity comparison is exact for enum constants, and two null statuses also match, in
		// line with the null-to-zero terms in hashCode.
		if (mBindingStatus != other.mBindingStatus) {
			return false;
		}
		if (mCertificateStatus != other.mCertificateStatus) {
			return false;
		}
		// The role name is the only field that needs a null guard, because String.equals is called
		// on it.
		if (mRollenName == null) {
			if (other.mRollenName != null) {
				return false;
			}
		} else if (!mRollenName.equals(other.mRollenName)) {
			return false;
		}

		return true;
	}

}
