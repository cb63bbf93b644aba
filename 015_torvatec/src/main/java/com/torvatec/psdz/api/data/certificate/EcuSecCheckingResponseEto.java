/*
 * Holds the outcome of one ECU's security check. It has six status values, four sets of detail
 * entries and a creation timestamp string. The full constructor keeps the preset empty sets
 * wherever it is passed null, but the setters store whatever they get, null included. Getters
 * return the stored sets themselves, so changes a caller makes to a returned set change this
 * object and its hash. equals and hashCode cover all twelve fields, and toString renders each set
 * through SetUtil.setToString.
 */
package com.torvatec.psdz.api.data.certificate;

import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.common.base.SetUtil;

import java.util.HashSet;
import java.util.Set;

/**
 *
 * This class describes the result of a security check for an ECU.
 *
 */

public class EcuSecCheckingResponseEto {
	
	private ECUIdentifierCto							mEcu;
	private EcuSecCheckingStatusEto						mCertificateStatus;
	private EcuSecCheckingStatusEto						mBindingsStatus;
	private EcuSecCheckingStatusEto						mOtherBindingsStatus;
	private EcuSecCheckingStatusEto						mOnlineCertificateStatus;
	private EcuSecCheckingStatusEto						mOnlineBindingsStatus;
	private EcuSecCheckingStatusEto                     mKeypackStatus;
	/**
	 * The four detail sets start as empty HashSets. The no-arg constructor, and any null set
	 * argument to the full constructor, therefore leave an empty set rather than null.
	 */
	private Set<BindingDetailStatusCto>					mCertificateBindingDetailStatus = new HashSet<BindingDetailStatusCto>();
	private Set<BindingDetailStatusCto>					mOnlineBindingDetailStatus = new HashSet<BindingDetailStatusCto>();
	private Set<OtherBindingDetailStatusCto>			mOtherBindingDetailStatus = new HashSet<OtherBindingDetailStatusCto>();
	private Set<KeypackDetailStatusCto>                 mKeypackDetailStatus = new HashSet<KeypackDetailStatusCto>();
	/**
	 * The timestamp is kept as a plain String with no parsing or format check, and equals compares
	 * it character by character through String.equals.
	 */
	private String                                      mCreationTimestamp;

	public EcuSecCheckingResponseEto() {}

	/**
	 * The status arguments are stored as given, and null is allowed for them. pBindingDetailStatus
	 * fills mCertificateBindingDetailStatus, and every non-null set argument is stored by
	 * reference rather than copied.
	 */
	public EcuSecCheckingResponseEto(ECUIdentifierCto pEcu,
			EcuSecCheckingStatusEto pCertificateStatus,
			EcuSecCheckingStatusEto pBindingsStatus,
			EcuSecCheckingStatusEto pOtherBindingsStatus,
			EcuSecCheckingStatusEto pOnlineCertificateStatus,
			EcuSecCheckingStatusEto pOnlineBindingsStatus,
			EcuSecCheckingStatusEto pKeypackStatus,
			Set<BindingDetailStatusCto> pBindingDetailStatus, 
			Set<BindingDetailStatusCto> pOnlineBindingDetailStatus,
			Set<OtherBindingDetailStatusCto> pOtherBindingDetailStatus,
			Set<KeypackDetailStatusCto> pKeypackDetailStatus,
			String pCreationTimestamp) {
		super();
		this.mEcu = pEcu;
		this.mCertificateStatus = pCertificateStatus;
		this.mBindingsStatus = pBindingsStatus;
		this.mOtherBindingsStatus = pOtherBindingsStatus;
		this.mOnlineCertificateStatus = pOnlineCertificateStatus;
		this.mOnlineBindingsStatus = pOnlineBindingsStatus;
		this.mKeypackStatus = pKeypackStatus;
		// A null argument skips the assignment and keeps the field's empty default. For example,
		// passing null for pOnlineBindingDetailStatus makes getOnlineBindingDetailStatus() return
		// an empty set, not null.
		if (pBindingDetailStatus != null) {
			this.mCertificateBindingDetailStatus = pBindingDetailStatus;
		}
		if (pOnlineBindingDetailStatus != null) {
			this.mOnlineBindingDetailStatus = pOnlineBindingDetailStatus;
		}
		if (pOtherBindingDetailStatus != null) {
			this.mOtherBindingDetailStatus = pOtherBindingDetailStatus;
		}
		if (pKeypackDetailStatus != null) {
			this.mKeypackDetailStatus = pKeypackDetailStatus;
		}
		this.mCreationTimestamp = pCreationTimestamp;
	}

	public ECUIdentifierCto getEcu() {
		return mEcu;
	}

	public EcuSecCheckingStatusEto getCertificateStatus() {
		return mCertificateStatus;
	}

	public EcuSecCheckingStatusEto getBindingsStatus() {
		return mBindingsStatus;
	}

	public EcuSecCheckingStatusEto getOtherBindingsStatus() {
		return mOtherBindingsStatus;
	}

	public EcuSecCheckingStatusEto getOnlineCertificateStatus() {
		return mOnlineCertificateStatus;
	}

	public EcuSecCheckingStatusEto getOnlineBindingsStatus() {
		return mOnlineBindingsStatus;
	}
	
	public EcuSecCheckingStatusEto getKeypackStatus() {
		return mKeypackStatus;
	}
	
	/**
	 * 
	 * @return all the local bindings reported for the current ECU; same as getCertifcateBindingDetailStatus().
	 */
	@Deprecated
	public Set<BindingDetailStatusCto> getBindingDetailStatus() {
		// Returns the same field, and the same reference, as getCertifcateBindingDetailStatus(),
		// so callers of either method share one set.
		return mCertificateBindingDetailStatus;
	}
	
	public Set<BindingDetailStatusCto> getCertifcateBindingDetailStatus() {
		return mCertificateBindingDetailStatus;
	}
	
	public Set<BindingDetailStatusCto> getOnlineBindingDetailStatus() {
		return mOnlineBindingDetailStatus;
	}
	
	public Set<OtherBindingDetailStatusCto> getOtherBindingDetailStatus() {
		return mOtherBindingDetailStatus;
	}
	
	public Set<KeypackDetailStatusCto> getKeypackDetailStatus() {
		return mKeypackDetailStatus;
	}
	
	public String getCreationTimestamp() {
		return mCreationTimestamp;
	}

	public void setEcu(ECUIdentifierCto pEcu) {
		this.mEcu = pEcu;
	}

	public void setCertificateStatus(EcuSecCheckingStatusEto pCertificateStatus) {
		this.mCertificateStatus = pCertificateStatus;
	}

	public void setBindingsStatus(EcuSecCheckingStatusEto pBindingsStatus) {
		this.mBindingsStatus = pBindingsStatus;
	}

	public void setOtherBindingsStatus(EcuSecCheckingStatusEto pOtherBindingsStatus) {
		this.mOtherBindingsStatus = pOtherBindingsStatus;
	}

	public void setOnlineCertificateStatus(EcuSecCheckingStatusEto pOnlineCertificateStatus) {
		this.mOnlineCertificateStatus = pOnlineCertificateStatus;
	}

	public void setOnlineBindingsStatus(EcuSecCheckingStatusEto pOnlineBindingsStatus) {
		this.mOnlineBindingsStatus = pOnlineBindingsStatus;
	}

	public void setKeypackStatus(EcuSecCheckingStatusEto pKeypackStatus) {
		this.mKeypackStatus = pKeypackStatus;
	}
	
	public void setCreationTimestamp(String pCreationTimestamp) {
		this.mCreationTimestamp = pCreationTimestamp;
	}
	
	/**
	 * 
	 * Set all the local bindings reported for the current ECU; same as setCertificateBindingDetailStatus(Set).
	 * 
	 */
	@Deprecated
	public void setBindingDetailStatus(Set<BindingDetailStatusCto> pBindingDetailStatus) {
		// There is no null guard here, unlike the constructor, so passing null makes both
		// certificate-binding getters return null. equals, hashCode and toString tolerate that
		// case through their null checks.
		this.mCertificateBindingDetailStatus = pBindingDetailStatus;
	}

	/**
	 * 
	 * Set all the local bindings reported for the current ECU.
	 * 
	 */
	
	public void setCertificateBindingDetailStatus(Set<BindingDetailStatusCto> pBindingDetailStatus) {
		// This writes the same field as the deprecated setBindingDetailStatus, and it also stores
		// null as given.
		this.mCertificateBindingDetailStatus = pBindingDetailStatus;
	}
	
	/**
	 * 
	 * Set all the online bindings reported for the current ECU.
	 * 
	 */
	
	public void setOnlineBindingDetailStatus(Set<BindingDetailStatusCto> pOnlineBindingDetailStatus) {
		this.mOnlineBindingDetailStatus = pOnlineBindingDetailStatus;
	}
	
	/**
	 * 
	 * Set all the other bindings reported for the current ECU.
	 * 
	 */
	
	public void setOtherBindingDetailStatus(Set<OtherBindingDetailStatusCto> pOtherBindingDetailStatus) {
		this.mOtherBindingDetailStatus = pOtherBindingDetailStatus;
	}
	
	/**
	 * 
	 * Set all the keypacks reported for the current ECU.
	 * 
	 */
	
	public void setKeypackDetailStatus(Set<KeypackDetailStatusCto> pKeypackDetailStatus) {
		this.mKeypackDetailStatus = pKeypackDetailStatus;
	}
	
	 

	/**
	 * Folds all twelve fields in a fixed order, computing result = 31 * result + fieldHash and
	 * using 0 for a null field. Each set contributes the sum of its element hashes, as the Set
	 * contract requires. Changing any status, set element or the timestamp therefore changes the
	 * hash.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime 
				* result
				+ ((mCertificateBindingDetailStatus == null) ? 0
						: mCertificateBindingDetailStatus.hashCode());
		result = prime
				* result
				+ ((mBindingsStatus == null) ? 0 : mBindingsStatus.hashCode());
		result = prime
				* result
				+ ((mCertificateStatus == null) ? 0 : mCertificateStatus
						.hashCode());
		result = prime * result + ((mEcu == null) ? 0 : mEcu.hashCode());
		result = prime
				* result
				+ ((mOnlineBindingDetailStatus == null) ? 0
						: mOnlineBindingDetailStatus.hashCode());
		result = prime
				* result
				+ ((mOnlineBindingsStatus == null) ? 0
						: mOnlineBindingsStatus.hashCode());
		result = prime
				* result
				+ ((mOnlineCertificateStatus == null) ? 0
						: mOnlineCertificateStatus
								.hashCode());
		result = prime
				* result
				+ ((mOtherBindingDetailStatus == null) ? 0
						: mOtherBindingDetailStatus.hashCode());
		result = prime
				* result
				+ ((mOtherBindingsStatus == null) ? 0
						: mOtherBindingsStatus.hashCode());
		result = prime
				* result
				+ ((mKeypackDetailStatus == null) ? 0
						: mKeypackDetailStatus.hashCode());
		result = prime
				* result
				+ ((mKeypackStatus == null) ? 0
						: mKeypackStatus.hashCode());		
		result = prime
				* result
				+ ((mCreationTimestamp == null) ? 0
						: mCreationTimestamp.hashCode());	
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
		EcuSecCheckingResponseEto other = (EcuSecCheckingResponseEto) obj;
		// Set.equals compares contents only, so two sets holding the same elements match even when
		// their iteration order or Set class differs.
		if (mCertificateBindingDetailStatus == null) {
			if (other.mCertificateBindingDetailStatus != null)
				return false;
		} else if (!mCertificateBindingDetailStatus
				.equals(other.mCertificateBindingDetailStatus))
			return false;
		// Status fields are enum constants, so comparing them with != is an identity check. Two
		// null statuses count as equal.
		if (mBindingsStatus != other.mBindingsStatus)
			return false;
		if (mCertificateStatus != other.mCertificateStatus)
			return false;
		if (mEcu == null) {
			if (other.mEcu != null)
				return false;
		} else if (!mEcu.equals(other.mEcu))
			return false;
		if (mOnlineBindingDetailStatus == null) {
			if (other.mOnlineBindingDetailStatus != null)
				return false;
		} else if (!mOnlineBindingDetailStatus
				.equals(other.mOnlineBindingDetailStatus))
			return false;
		if (mOnlineBindingsStatus != other.mOnlineBindingsStatus)
			return false;
		if (mOnlineCertificateStatus != other.mOnlineCertificateStatus)
			return false;
		if (mOtherBindingDetailStatus == null) {
			if (other.mOtherBindingDetailStatus != null)
				return false;
		} else if (!mOtherBindingDetailStatus
				.equals(other.mOtherBindingDetailStatus))
			return false;
		if (mOtherBindingsStatus != other.mOtherBindingsStatus)
			return false;
		// The keypack detail set follows the same null-safe content comparison as the other three
		// detail sets. The certificate set is labelled mBindingDetailStatus in toString below.
		if (mKeypackDetailStatus == null) {
			if (other.mKeypackDetailStatus != null)
				return false;
		} else if (!mKeypackDetailStatus
				.equals(other.mKeypackDetailStatus))
			return false;
		if (mKeypackStatus != other.mKeypackStatus)
			return false;
		if (mCreationTimestamp == null) {
			if (other.mCreationTimestamp != null)
				return false;
		} else if (!mCreationTimestamp.equals(other.mCreationTimestamp))
			return false;
		return true;
	}

	/**
	 * Each set goes through SetUtil.setToString, while statuses and the timestamp use plain string
	 * concatenation. A null status or timestamp prints as "null".
	 */
	@Override
	public String toString() {
		return "EcuSecCheckingResponseEto [mEcu=" + mEcu
				+ ", mCertificateStatus=" + mCertificateStatus
				+ ", mBindingsStatus=" + mBindingsStatus
				+ ", mOtherBindingsStatus=" + mOtherBindingsStatus
				+ ", mOnlineCertificateStatus=" + mOnlineCertificateStatus
				+ ", mOnlineBindingsStatus=" + mOnlineBindingsStatus
				+ ", mKeypackStatus=" + mKeypackStatus
				+ ", mBindingDetailStatus=" + SetUtil.setToString(mCertificateBindingDetailStatus)
				+ ", mOnlineBindingDetailStatus=" + SetUtil.setToString(mOnlineBindingDetailStatus)
				+ ", mOtherBindingDetailStatus="
				+ SetUtil.setToString(mOtherBindingDetailStatus) 
				+ ", mKeypackDetailStatus="
				+ SetUtil.setToString(mKeypackDetailStatus) 
				+ ", mCreationTimestamp="
				+ mCreationTimestamp
				+ "]";
	}

	
}
