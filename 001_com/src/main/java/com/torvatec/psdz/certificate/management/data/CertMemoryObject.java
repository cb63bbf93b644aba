/*
 * Describes one stored certificate or binding for an ECU: which ECU it belongs to, what kind of
 * object it is, and its serialized form as a string. Instances are mutable beans compared by all
 * three fields.
 */
package com.torvatec.psdz.certificate.management.data;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

/**
 *
 * ECU certificate / binding object
 *
 *
 */
public class CertMemoryObject {

	private ECUIdentifier mEcu;

	private CertMemoryObjectType mType;

	private String mSerializedCertificate;

	public CertMemoryObject() {

	}

	/**
	 * Constructor of CertMemoryObject.
	 * 
	 * @param pEcu                  not <code>null</code>
	 * @param pType                 not <code>null</code>
	 * @param pSerializedCertificate not <code>null</code>
	 * 
	 */
	public CertMemoryObject(ECUIdentifier pEcu, CertMemoryObjectType pType, String pSerializedCertificate) {
		mEcu = pEcu;
		mType = pType;
		mSerializedCertificate = pSerializedCertificate;
	}

	public ECUIdentifier getEcu() {
		return mEcu;
	}

	public CertMemoryObjectType getType() {
		return mType;
	}

	public String getSerializedCertificate() {
		return mSerializedCertificate;
	}

	public void setEcu(ECUIdentifier pEcu) {
		this.mEcu = pEcu;
	}

	public void setType(CertMemoryObjectType pType) {
		this.mType = pType;
	}

	public void setSerializedCertificate(String pCertificate) {
		this.mSerializedCertificate = pCertificate;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Uses the same three fields as equals, with each null mapped to zero, so equal objects
		// hash alike as long as ECUIdentifier keeps its own equals and hashCode consistent.
		result = prime * result + ((mEcu == null) ? 0 : mEcu.hashCode());
		result = prime * result + ((mSerializedCertificate == null) ? 0 : mSerializedCertificate.hashCode());
		result = prime * result + ((mType == null) ? 0 : mType.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		// The checks run null, class, ECU, serialized text and then type, and a null field matches
		// only a null field on the other side.
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		CertMemoryObject other = (CertMemoryObject) obj;
		if (mEcu == null) {
			if (other.mEcu != null) {
				return false;
			}
		} else if (!mEcu.equals(other.mEcu)) {
			return false;
		}
		if (mSerializedCertificate == null) {
			if (other.mSerializedCertificate != null) {
				return false;
			}
		} else if (!mSerializedCertificate.equals(other.mSerializedCertificate)) {
			return false;
		}

		// The type is an enum, so identity comparison suffices, and a null type matches only null.
		if (mType != other.mType) {
			return false;
		}
		return true;
	}

}
