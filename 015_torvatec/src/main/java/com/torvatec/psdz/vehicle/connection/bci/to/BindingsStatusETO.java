/*
 * Mutable holder pairing a role name with two int status codes; setters store values unchecked, so
 * a null name or any int is kept as given.
 */
package com.torvatec.psdz.vehicle.connection.bci.to;

/**
 * <p>
 * Entity-Transfer-Object of a roles CertificateStatus and BindingStatus
 * </p>
 */
public class BindingsStatusETO {
	private String mRoleName;
	/**
	 * Both status codes start at 0 until a setter runs.
	 */
	private int mCertificateStatus;
	private int mBindingStatus;

	public String getRoleName() {
		return mRoleName;
	}

	public void setRoleName(final String pRoleName) {
		this.mRoleName = pRoleName;
	}

	public int getCertificateStatus() {
		return mCertificateStatus;
	}

	public void setCertificateStatus(int pCertificateStatus) {
		this.mCertificateStatus = pCertificateStatus;
	}

	public int getBindingStatus() {
		return mBindingStatus;
	}

	public void setBindingStatus(int pBindingStatus) {
		this.mBindingStatus = pBindingStatus;
	}
}
