package com.torvatec.psdz.certificate.management.data;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

/**
 * A basic security object used together with the security calculation to
 * calculate the SecurityCalculatedObjects
 * 
 */
public class SecurityMemoryObject {
	private ECUIdentifier mEcu;

	private SecurityMemoryObjectType mType;

	/**
	 * Never null: the constructor and the setter replace null with "". A null certificate and an
	 * empty one therefore compare equal.
	 */
	private String mSerializedCertificate = "";

	/**
	 * UNKNOWN is the default only for the no-argument constructor. The full constructor and
	 * setSource store the value as given, so null is possible.
	 */
	private SecurityMemoryObjectSource mSource = SecurityMemoryObjectSource.UNKNOWN;

	/**
	 * Constructor.
	 */
	public SecurityMemoryObject() {
		// empty implementation
	}

	/**
	 * Initializes the utilized parameters of the security memory object
	 * 
	 * @param pEcu                 the ECU where the security object was read from
	 * @param pType                the type the memory object
	 * @param pSerializedCertificate the serialized certificate that was
	 *                             obtained
	 * @param pSource              the memory source location
	 */
	public SecurityMemoryObject(final ECUIdentifier pEcu, final SecurityMemoryObjectType pType,
								final String pSerializedCertificate, final SecurityMemoryObjectSource pSource) {
		this.mEcu = pEcu;
		this.mType = pType;
		this.mSerializedCertificate = (pSerializedCertificate != null) ? pSerializedCertificate : "";
		this.mSource = pSource;
	}

	/**
	 * @return the ECU where the security object was read from
	 */
	public ECUIdentifier getEcu() {
		return mEcu;
	}

	/**
	 * @return the type of the memory object
	 */
	public SecurityMemoryObjectType getType() {
		return mType;
	}

	/**
	 * @return the serialized certificate that was obtained
	 */
	public String getSerializedCertificate() {
		return mSerializedCertificate;
	}

	/**
	 * @return the memory source location
	 */
	public SecurityMemoryObjectSource getSource() {
		return mSource;
	}

	/**
	 * Sets the ecu where the security object was read from.
	 *
	 * @param pEcu the new ecu for the security object
	 */
	public void setEcu( final ECUIdentifier pEcu ) {
		this.mEcu = pEcu;
	}

	/**
	 * Sets the type of the memory object.
	 *
	 * @param pType the new type for the object
	 */
	public void setType( final SecurityMemoryObjectType pType ) {
		this.mType = pType;
	}

	/**
	 * Sets the serialized certificate that was obtained.
	 *
	 * @param pSerializedCertificate the serialized certificate to set
	 */
	public void setSerializedCertificate( final String pSerializedCertificate ) {
		this.mSerializedCertificate = (pSerializedCertificate != null) ? pSerializedCertificate : "";
	}

	/**
	 * Sets the memory source location.
	 *
	 * @param pSource the new location
	 */
	public void setSource( final SecurityMemoryObjectSource pSource ) {
		this.mSource = pSource;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// All four fields feed hashCode. Instances are kept in sets and used as fields of
		// SecurityCalculatedObject, so changing one through a setter while stored there breaks
		// hash lookups.
		result = prime * result + ((mEcu == null) ? 0 : mEcu.hashCode());
		result = prime * result + ((mSerializedCertificate == null) ? 0 : mSerializedCertificate.hashCode());
		result = prime * result + ((mType == null) ? 0 : mType.hashCode());
		result = prime * result + ((mSource == null) ? 0 : mSource.hashCode());
		return result;
	}

	@Override
	public boolean equals( final Object obj ) {
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		SecurityMemoryObject other = (SecurityMemoryObject) obj;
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
		// Compares enum identities, which also treats two nulls as equal.
		if (mType != other.mType) {
			return false;
		}
		if (mSource != other.mSource) {
			return false;
		}
		return true;
	}
}
