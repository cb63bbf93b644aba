/*
 * Collects the certificate check result for a single ECU: five summary statuses (certificate,
 * bindings, other bindings, online certificate, online bindings) plus three sets of per-entry
 * detail. The sets start empty and are replaced whole by the constructor or setters. The getters
 * return the live sets, so callers can add to them in place. equals and hashCode walk all nine
 * fields in the same alphabetical order, giving value semantics when whole responses are compared.
 */
package com.torvatec.psdz.certificate.management.data;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

import java.util.HashSet;
import java.util.Set;

public class EcuCertCheckingResponse {

	/**
	 * Identifies the ECU the statuses refer to; it is compared through its own equals, so its
	 * equality rules decide whether two responses for the same unit match.
	 */
	private ECUIdentifier mEcu;

	/**
	 * Status of the ECU's own certificate, kept apart from the online variant held in
	 * mOnlineCertificateStatus.
	 */
	private EcuCertCheckingStatus mCertificateStatus;

	private EcuCertCheckingStatus mBindingsStatus;

	private EcuCertCheckingStatus mOtherBindingsStatus;

	private EcuCertCheckingStatus mOnlineCertificateStatus;

	private EcuCertCheckingStatus mOnlineBindingsStatus;

	/**
	 * The empty default lets a default-constructed response be filled with add() before any setter
	 * call. The setter or constructor may still store null, which equals and hashCode accept.
	 */
	private Set<BindingDetailStatus> mBindingDetailStatus = new HashSet<>();

	/**
	 * Has the same element type as mBindingDetailStatus but is kept apart, so an identical
	 * BindingDetailStatus can appear in both sets without clashing.
	 */
	private Set<BindingDetailStatus> mOnlineBindingDetailStatus = new HashSet<>();

	/**
	 * Holds OtherBindingDetailStatus elements, whose equality is defined by that class, so
	 * deduplication in this HashSet depends on it.
	 */
	private Set<OtherBindingDetailStatus> mOtherBindingDetailStatus = new HashSet<>();

	public EcuCertCheckingResponse() {

	}

	/**
	 * Constructor of EcuCertCheckingResponse.
	 * 
	 * @param pEcu                     not <code>null</code>
	 * @param pCertificateStatus       not <code>null</code>
	 * @param pBindingsStatus          not <code>null</code>
	 * @param pOtherBindingsStatus     not <code>null</code>
	 * @param pOnlineCertificateStatus not <code>null</code>
	 * @param pOnlineBindingsStatus    not <code>null</code>
	 * @param pBindingDetailStatus     not <code>null</code>
	 * @param pOnlineBindingDetailStatus not <code>null</code>
	 * @param pOtherBindingDetailStatus  not <code>null</code>
	 */
	public EcuCertCheckingResponse(ECUIdentifier pEcu, EcuCertCheckingStatus pCertificateStatus,
			EcuCertCheckingStatus pBindingsStatus, EcuCertCheckingStatus pOtherBindingsStatus,
			EcuCertCheckingStatus pOnlineCertificateStatus, EcuCertCheckingStatus pOnlineBindingsStatus,
			Set<BindingDetailStatus> pBindingDetailStatus, Set<BindingDetailStatus> pOnlineBindingDetailStatus,
			Set<OtherBindingDetailStatus> pOtherBindingDetailStatus) {
		mEcu = pEcu;
		mCertificateStatus = pCertificateStatus;
		mBindingsStatus = pBindingsStatus;
		mOtherBindingsStatus = pOtherBindingsStatus;
		mOnlineCertificateStatus = pOnlineCertificateStatus;
		mOnlineBindingsStatus = pOnlineBindingsStatus;
		// The three sets are stored by reference, not copied, so later changes to the caller's
		// sets are visible through this response.
		mBindingDetailStatus = pBindingDetailStatus;
		mOnlineBindingDetailStatus = pOnlineBindingDetailStatus;
		mOtherBindingDetailStatus = pOtherBindingDetailStatus;
	}

	public ECUIdentifier getEcu() {
		return mEcu;
	}

	public EcuCertCheckingStatus getCertificateStatus() {
		return mCertificateStatus;
	}

	public EcuCertCheckingStatus getBindingsStatus() {
		return mBindingsStatus;
	}

	public EcuCertCheckingStatus getOtherBindingsStatus() {
		return mOtherBindingsStatus;
	}

	public EcuCertCheckingStatus getOnlineCertificateStatus() {
		return mOnlineCertificateStatus;
	}

	public EcuCertCheckingStatus getOnlineBindingsStatus() {
		return mOnlineBindingsStatus;
	}

	/**
	 * Returns the stored set itself. BindingDetailStatus elements have setters, and changing one
	 * after it was added alters its hash, so the set may no longer find or remove it.
	 */
	public Set<BindingDetailStatus> getBindingDetailStatus() {
		return mBindingDetailStatus;
	}

	public Set<BindingDetailStatus> getOnlineBindingDetailStatus() {
		return mOnlineBindingDetailStatus;
	}

	public Set<OtherBindingDetailStatus> getOtherBindingDetailStatus() {
		return mOtherBindingDetailStatus;
	}

	public void setEcu(ECUIdentifier pEcu) {
		this.mEcu = pEcu;
	}

	public void setCertificateStatus(EcuCertCheckingStatus pCertificateStatus) {
		this.mCertificateStatus = pCertificateStatus;
	}

	public void setBindingsStatus(EcuCertCheckingStatus pBindingStatus) {
		this.mBindingsStatus = pBindingStatus;
	}

	public void setOtherBindingsStatus(EcuCertCheckingStatus pOtherBindingStatus) {
		this.mOtherBindingsStatus = pOtherBindingStatus;
	}

	public void setOnlineCertificateStatus(EcuCertCheckingStatus pOnlineCertificateStatus) {
		this.mOnlineCertificateStatus = pOnlineCertificateStatus;
	}

	public void setOnlineBindingsStatus(EcuCertCheckingStatus pOnlineBindingsStatus) {
		this.mOnlineBindingsStatus = pOnlineBindingsStatus;
	}

	public void setBindingDetailStatus(Set<BindingDetailStatus> pBindingDetailStatus) {
		this.mBindingDetailStatus = pBindingDetailStatus;
	}

	public void setOnlineBindingDetailStatus(Set<BindingDetailStatus> pOnlineBindingDetailStatus) {
		this.mOnlineBindingDetailStatus = pOnlineBindingDetailStatus;
	}

	public void setOtherBindingDetailStatus(Set<OtherBindingDetailStatus> pOtherBindingDetailStatus) {
		this.mOtherBindingDetailStatus = pOtherBindingDetailStatus;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// A set's hash is the sum of its element hashes, so the result changes whenever an element
		// is added, removed or modified. The enum-based terms are identity hashes and vary between
		// JVM runs.
		result = prime * result + ((mBindingDetailStatus == null) ? 0 : mBindingDetailStatus.hashCode());
		result = prime * result + ((mBindingsStatus == null) ? 0 : mBindingsStatus.hashCode());
		result = prime * result + ((mCertificateStatus == null) ? 0 : mCertificateStatus.hashCode());
		result = prime * result + ((mEcu == null) ? 0 : mEcu.hashCode());
		result = prime * result + ((mOnlineBindingDetailStatus == null) ? 0 : mOnlineBindingDetailStatus.hashCode());
		result = prime * result + ((mOnlineBindingsStatus == null) ? 0 : mOnlineBindingsStatus.hashCode());
		result = prime * result + ((mOnlineCertificateStatus == null) ? 0 : mOnlineCertificateStatus.hashCode());
		result = prime * result + ((mOtherBindingDetailStatus == null) ? 0 : mOtherBindingDetailStatus.hashCode());
		result = prime * result + ((mOtherBindingsStatus == null) ? 0 : mOtherBindingsStatus.hashCode());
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
		EcuCertCheckingResponse other = (EcuCertCheckingResponse) obj;
		// Set equality ignores iteration order and only checks that both sets hold the same
		// elements, so two HashSets filled in different orders still compare equal.
		if (mBindingDetailStatus == null) {
			if (other.mBindingDetailStatus != null) {
				return false;
			}
		} else if (!mBindingDetailStatus.equals(other.mBindingDetailStatus)) {
			return false;
		}
		// Status enums are compared by identity, which is exact for enum constants and lets two
		// null statuses match.
		if (mBindingsStatus != other.mBindingsStatus) {
			return false;
		}
		if (mCertificateStatus != other.mCertificateStatus) {
			return false;
		}
		if (mEcu == null) {
			if (other.mEcu != null) {
				return false;
			}
		} else if (!mEcu.equals(other.mEcu)) {
			return false;
		}
		if (mOnlineBindingDetailStatus == null) {
			if (other.mOnlineBindingDetailStatus != null) {
				return false;
			}
		} else if (!mOnlineBindingDetailStatus.equals(other.mOnlineBindingDetailStatus)) {
			return false;
		}
		if (mOnlineBindingsStatus != other.mOnlineBindingsStatus) {
			return false;
		}
		if (mOnlineCertificateStatus != other.mOnlineCertificateStatus) {
			return false;
		}
		if (mOtherBindingDetailStatus == null) {
			if (other.mOtherBindingDetailStatus != null) {
				return false;
			}
		} else if (!mOtherBindingDetailStatus.equals(other.mOtherBindingDetailStatus)) {
			return false;
		}
		if (mOtherBindingsStatus != other.mOtherBindingsStatus) {
			return false;
		}
		return true;
	}

}
