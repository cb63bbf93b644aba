/*
 * Bundles the result of a certificate calculation for one ECU: the certificate object, an overall
 * status, and a map from a string key to a detailed status for each entry. It is a mutable bean
 * whose equals and hashCode compare all three fields, so two results match only when certificate,
 * overall status and map contents agree.
 */
package com.torvatec.psdz.certificate.management.data;

import java.util.HashMap;
import java.util.Map;

/**
 * Certificate result per ECU
 *
 */
public class CertCalculatedObject {

	private CertMemoryObject mCertificate;

	private CertCalculationOverallStatus mOverallStatus;

	/**
	 * Defaults to an empty map. The constructor and setRoleStatus replace it with the caller's map
	 * by reference, and getRoleStatus hands out that same map, so a change made through any of
	 * these references shows up here.
	 */
	private Map<String, CertCalculationDetailedStatus> mRoleStatus = new HashMap<>();

	public CertCalculatedObject() {

	}

	/**
	 * Constructor of CertCalculatedObject.
	 * 
	 * @param pCertificate     not <code>null</code>
	 * @param pOverallStatus   not <code>null</code>
	 * @param pRoleStatuses    not <code>null</code>
	 */
	public CertCalculatedObject(CertMemoryObject pCertificate, CertCalculationOverallStatus pOverallStatus,
			Map<String, CertCalculationDetailedStatus> pRoleStatuses) {
		mCertificate = pCertificate;
		mOverallStatus = pOverallStatus;
		mRoleStatus = pRoleStatuses;
	}

	public CertMemoryObject getCertificate() {
		return mCertificate;
	}

	public CertCalculationOverallStatus getOverallStatus() {
		return mOverallStatus;
	}

	public Map<String, CertCalculationDetailedStatus> getRoleStatus() {
		return mRoleStatus;
	}

	public void setCertificate(CertMemoryObject pCertificate) {
		this.mCertificate = pCertificate;
	}

	public void setOverallStatus(CertCalculationOverallStatus pOverallStatus) {
		this.mOverallStatus = pOverallStatus;
	}

	public void setRoleStatus(Map<String, CertCalculationDetailedStatus> pRoleStatus) {
		this.mRoleStatus = pRoleStatus;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((mCertificate == null) ? 0 : mCertificate.hashCode());
		result = prime * result + ((mOverallStatus == null) ? 0 : mOverallStatus.hashCode());
		// A map's hash is the sum of its entry hashes, so changing the map while this object sits
		// in a hash-based collection changes its hash and can make it unfindable there.
		result = prime * result + ((mRoleStatus == null) ? 0 : mRoleStatus.hashCode());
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
		CertCalculatedObject other = (CertCalculatedObject) obj;
		if (mCertificate == null) {
			if (other.mCertificate != null) {
				return false;
			}
		} else if (!mCertificate.equals(other.mCertificate)) {
			return false;
		}
		if (mOverallStatus != other.mOverallStatus) {
			return false;
		}
		if (mRoleStatus == null) {
			if (other.mRoleStatus != null) {
				return false;
			}
		} else if (!mRoleStatus.equals(other.mRoleStatus)) {
			return false;
		}
		return true;
	}

}
