/*
 * Collects the outcome of a certificate check for one ECU. It holds five status values
 * (certificate, bindings, other bindings, online certificate, online bindings) and three sets of
 * per-binding detail results. equals and hashCode use all nine fields, so the object can serve as
 * an element of a result set. toString shows each detail set through helpers that print at most
 * one of its elements.
 */
package com.torvatec.psdz.api.data.certificate;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

import java.util.HashSet;
import java.util.Set;

public class EcuCertCheckingResponseEto {
	private ECUIdentifier mEcu; 
	private EcuCertCheckingStatusEto mCertificateStatus;
	private EcuCertCheckingStatusEto mBindingsStatus;
	private EcuCertCheckingStatusEto mOtherBindingsStatus;
	private EcuCertCheckingStatusEto mOnlineCertificateStatus;
	private EcuCertCheckingStatusEto mOnlineBindingsStatus;
	/**
	 * The three detail sets start empty, so a default-constructed instance never has null sets.
	 * The full constructor and the setters may still put null in, and hashCode, equals and
	 * toString each handle that case.
	 */
	private Set<BindingDetailStatusCto> mBindingDetailStatus = new HashSet<>();
	private Set<BindingDetailStatusCto> mOnlineBindingDetailStatus = new HashSet<>();
	private Set<OtherBindingDetailStatusCto> mOtherBindingDetailStatus = new HashSet<>();
	
	public EcuCertCheckingResponseEto(){		
	}
	
	/**
	 * Keeps the passed sets themselves rather than copies. Later changes the caller makes to them
	 * show through this object and alter its hash.
	 */
	public EcuCertCheckingResponseEto(ECUIdentifier pEcu, EcuCertCheckingStatusEto pCertificateStatus, EcuCertCheckingStatusEto pBindingsStatus, 
			EcuCertCheckingStatusEto pOtherBindingsStatus, EcuCertCheckingStatusEto pOnlineCertificateStatus, EcuCertCheckingStatusEto pOnlineBindingsStatus, 
			Set<BindingDetailStatusCto> pBindingDetailStatus, Set<BindingDetailStatusCto> pOnlineBindingDetailStatus, Set<OtherBindingDetailStatusCto> pOtherBindingDetailStatus) {
		this.mEcu = pEcu;
		this.mCertificateStatus = pCertificateStatus;
		this.mBindingsStatus = pBindingsStatus;
		this.mOtherBindingsStatus = pOtherBindingsStatus;
		this.mOnlineCertificateStatus = pOnlineCertificateStatus;
		this.mOnlineBindingsStatus = pOnlineBindingsStatus;
		this.mBindingDetailStatus = pBindingDetailStatus;
		this.mOnlineBindingDetailStatus = pOnlineBindingDetailStatus;
		this.mOtherBindingDetailStatus = pOtherBindingDetailStatus;
	}	
		
	/**
	 * @return the ecu
	 */
	public ECUIdentifier getEcu() {
		return mEcu;
	}
	
	/**
	 * @return the certificateStatus
	 */
	public EcuCertCheckingStatusEto getCertificateStatus() {
		return mCertificateStatus;
	}
	
	/**
	 * @return the bindingsStatus
	 */
	public EcuCertCheckingStatusEto getBindingsStatus() {
		return mBindingsStatus;
	}
	
	/**
	 * @return the otherBindingsStatus
	 */
	public EcuCertCheckingStatusEto getOtherBindingsStatus() {
		return mOtherBindingsStatus;
	}
	
	/**
	 * @return the onlineCertificateStatus
	 */
	public EcuCertCheckingStatusEto getOnlineCertificateStatus() {
		return mOnlineCertificateStatus;
	}
	
	/**
	 * @return the onlineBindingsStatus
	 */
	public EcuCertCheckingStatusEto getOnlineBindingsStatus() {
		return mOnlineBindingsStatus;
	}
	
	/**
	 * @return the bindingDetailStatus
	 */
	public Set<BindingDetailStatusCto> getBindingDetailStatus() {
		// Returns the live set, not a copy. Adding to it changes this object's hashCode, which
		// matters if the object is already stored in a HashSet.
		return mBindingDetailStatus;
	}
	
	/**
	 * @return the onlineBindingDetailStatus
	 */
	public Set<BindingDetailStatusCto> getOnlineBindingDetailStatus() {
		return mOnlineBindingDetailStatus;
	}
	
	/**
	 * @return the otherBindingDetailStatus
	 */
	public Set<OtherBindingDetailStatusCto> getOtherBindingDetailStatus() {
		return mOtherBindingDetailStatus;
	}
	
	/**
	 * @param pEcu the ecu to set
	 */
	public void setEcu(ECUIdentifier pEcu) {
		this.mEcu = pEcu;
	}
	
	/**
	 * @param pCertificateStatus the certificateStatus to set
	 */
	public void setCertificateStatus(EcuCertCheckingStatusEto pCertificateStatus) {
		this.mCertificateStatus = pCertificateStatus;
	}
	
	/**
	 * @param pBindingsStatus the bindingsStatus to set
	 */
	public void setBindingsStatus(EcuCertCheckingStatusEto pBindingsStatus) {
		this.mBindingsStatus = pBindingsStatus;
	}
	
	/**
	 * @param pOtherBindingsStatus the otherBindingsStatus to set
	 */
	public void setOtherBindingsStatus(EcuCertCheckingStatusEto pOtherBindingsStatus) {
		this.mOtherBindingsStatus = pOtherBindingsStatus;
	}
	
	/**
	 * @param pOnlineCertificateStatus the onlineCertificateStatus to set
	 */
	public void setOnlineCertificateStatus(EcuCertCheckingStatusEto pOnlineCertificateStatus) {
		this.mOnlineCertificateStatus = pOnlineCertificateStatus;
	}
	
	/**
	 * @param pOnlineBindingsStatus the onlineBindingsStatus to set
	 */
	public void setOnlineBindingsStatus(EcuCertCheckingStatusEto pOnlineBindingsStatus) {
		this.mOnlineBindingsStatus = pOnlineBindingsStatus;
	}
	
	/**
	 * @param pBindingDetailStatus the bindingDetailStatus to set
	 */
	public void setBindingDetailStatus(Set<BindingDetailStatusCto> pBindingDetailStatus) {
		this.mBindingDetailStatus = pBindingDetailStatus;
	}
	
	/**
	 * @param pOnlineBindingDetailStatus the onlineBindingDetailStatus to set
	 */
	public void setOnlineBindingDetailStatus(Set<BindingDetailStatusCto> pOnlineBindingDetailStatus) {
		this.mOnlineBindingDetailStatus = pOnlineBindingDetailStatus;
	}
	
	/**
	 * @param pOtherBindingDetailStatus the otherBindingDetailStatus to set
	 */
	public void setOtherBindingDetailStatus(Set<OtherBindingDetailStatusCto> pOtherBindingDetailStatus) {
		this.mOtherBindingDetailStatus = pOtherBindingDetailStatus;
	}
		
	/**
	 * Uses the same nine fields as equals, in alphabetical order rather than constructor order. A
	 * set field hashes by its contents through Set.hashCode, and a null field adds 0.
	 */
	@Override
	public int hashCode() {		
		final int prime = 31;
		int result = 1;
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
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		EcuCertCheckingResponseEto other = (EcuCertCheckingResponseEto) obj;
		if (mBindingDetailStatus == null) {
			if (other.mBindingDetailStatus != null)
				return false;
		} else if (!mBindingDetailStatus.equals(other.mBindingDetailStatus))
			return false;
		// The five status fields are enums, so comparing references decides equality and also
		// handles null on either side.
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
		} else if (!mOnlineBindingDetailStatus.equals(other.mOnlineBindingDetailStatus))
			return false;
		if (mOnlineBindingsStatus != other.mOnlineBindingsStatus)
			return false;
		if (mOnlineCertificateStatus != other.mOnlineCertificateStatus)
			return false;
		if (mOtherBindingDetailStatus == null) {
			if (other.mOtherBindingDetailStatus != null)
				return false;
		} else if (!mOtherBindingDetailStatus.equals(other.mOtherBindingDetailStatus))
			return false;
		if (mOtherBindingsStatus != other.mOtherBindingsStatus)
			return false;
		return true;
	}
	
	/**
	 * Nulls in the five status fields and the ECU print as "null". The detail sets go through the
	 * one-element helpers, so a set with three entries still shows only one.
	 */
	@Override
	public String toString() {
		return "EcuCertCheckingResponseEto [mEcu=" + mEcu + ", mCertificateStatus=" + mCertificateStatus + ", mBindingsStatus=" + mBindingsStatus
				+ ", mOtherBindingsStatus=" + mOtherBindingsStatus + ", mOnlineCertificateStatus=" + mOnlineCertificateStatus + ", mOnlineBindingsStatus="
				+ mOnlineBindingsStatus + ", mBindingDetailStatus=" + setBindingDetailStatusToString(mBindingDetailStatus) + ", mOnlineBindingDetailStatus="
				+ setBindingDetailStatusToString(mOnlineBindingDetailStatus) + ", mOtherBindingDetailStatus=" + setOtherBindingDetailStatusToString(mOtherBindingDetailStatus)
				+ "]";
	}
	
	/**
	 * Shows at most one element: "[]" for an empty set, otherwise "[" plus the first element the
	 * iterator yields plus ", ]". With a HashSet, which element comes first is not fixed. A null
	 * set is shown as "null".
	 */
	private static String setBindingDetailStatusToString(Set<BindingDetailStatusCto> pBindingDetailStatus) {
		if (pBindingDetailStatus == null) {
			return "null";
		}
		String stringFromSet = "[";
		if (pBindingDetailStatus.size() > 0) {
			stringFromSet += pBindingDetailStatus.iterator().next().toString() + ", ";
		}
		stringFromSet += "]";
		return stringFromSet;
	}
	
	/**
	 * Same scheme as the helper above, applied to other-binding details. Null gives "null", an
	 * empty set gives "[]", and a set {a, b} gives "[a, ]" or "[b, ]", whichever its iterator
	 * yields first.
	 */
	private static String setOtherBindingDetailStatusToString(Set<OtherBindingDetailStatusCto> pOtherBindingDetailStatus) {
		if (pOtherBindingDetailStatus == null) {
			return "null";
		}
		String stringFromSet = "[";
		if (pOtherBindingDetailStatus.size() > 0) {
			stringFromSet += pOtherBindingDetailStatus.iterator().next().toString() + ", ";
		}
		stringFromSet += "]";
		return stringFromSet;
	}

}
