package com.torvatec.psdz.api.data.certificate;

/**
 * The status of a checking other bindings is returned as an instance of OtherBindingDetailStatusCto.
 * 
 */
public class OtherBindingDetailStatusCto {

	/** see getter **/
	private String mEcuName;
	/** see getter **/
	private String mRollenName;
	/** see getter **/
	private EcuCertCheckingStatusEto mOtherBindingStatus;

	public OtherBindingDetailStatusCto() { }

	public OtherBindingDetailStatusCto(String pEcuName, String pRollenName, EcuCertCheckingStatusEto pOtherBindingsStatus) {
		this.mEcuName            = pEcuName;
		this.mRollenName         = pRollenName;
		this.mOtherBindingStatus = pOtherBindingsStatus;
	}

	/**
	 * Return the ecuName.
	 * 
	 * @return ecuName
	 */
	public String getEcuName() {
		return this.mEcuName;
	}

	/**
	 * Return the rollenName.
	 * @return rollenName
	 */
	public String getRollenName() {
		return this.mRollenName;
	}

	/**
	 * Return the other binding status.
	 * @return other binding status
	 *
	 */
	public EcuCertCheckingStatusEto getOtherBindingStatus() {
		return this.mOtherBindingStatus;
	}

	/**
	 * Set the ecu name.
	 * @param pEcuName
	 */
	public void setEcuName(String pEcuName) {
		this.mEcuName = pEcuName;
	}

	/**
	 * Set the ROLLEN name.
	 * @param pRollenName
	 */
	public void setRollenName(String pRollenName) {
		this.mRollenName = pRollenName;
	}

	/**
	 * Set other binding status
	 * @param pOtherBindingStatus possible values {@link EcuCertCheckingStatusEto} 
	 */
	public void setOtherBindingStatus(EcuCertCheckingStatusEto pOtherBindingStatus) {
		this.mOtherBindingStatus = pOtherBindingStatus;
	}

	/**
	 * The hash covers the same three fields as equals(), and null fields contribute 0. Because the
	 * setters change these fields, an instance must not be modified while it is in a hash-based
	 * set or used as a map key.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((mEcuName == null) ? 0 : mEcuName.hashCode());
		result = prime * result + ((mOtherBindingStatus == null) ? 0 : mOtherBindingStatus.hashCode());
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
		// Requires an exact class match, so a subclass instance never equals an instance of this
		// class, even with the same fields.
		if (getClass() != obj.getClass()) {
			return false;
		}
		OtherBindingDetailStatusCto other = (OtherBindingDetailStatusCto) obj;
		if (mEcuName == null) {
			if (other.mEcuName != null) {
				return false;
			}
		} else if (!mEcuName.equals(other.mEcuName)) {
			return false;
		}
		// The status is compared by reference rather than with equals(), so two instances match
		// only when they hold the same status object or both hold null.
		if (mOtherBindingStatus != other.mOtherBindingStatus) {
			return false;
		}
		if (mRollenName == null) {
			if (other.mRollenName != null) {
				return false;
			}
		} else if (!mRollenName.equals(other.mRollenName)) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "OtherBindingDetailStatusCto [mEcuName=" + mEcuName + ", mRollenName=" + mRollenName
				+ ", mOtherBindingStatus=" + mOtherBindingStatus + "]";
	}
}
