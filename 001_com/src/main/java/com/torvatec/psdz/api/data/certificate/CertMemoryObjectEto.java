/*
 * Holds one certificate-memory entry: the ECU it belongs to, its kind as a
 * CertMemoryObjectTypeEto, and the certificate as a string. Every field can be replaced through a
 * setter and may be null. equals and hashCode both use all three fields, so two entries with the
 * same ECU, type and string count as the same set or map key.
 */
package com.torvatec.psdz.api.data.certificate;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

import java.io.Serializable;

public class CertMemoryObjectEto implements Serializable {
		
	/**
	 * Java serialization checks this value on reading, so changing it makes previously serialized
	 * instances unreadable.
	 */
	private static final long serialVersionUID = 6334183615314546120L;

	private ECUIdentifier mEcu;
	private CertMemoryObjectTypeEto mType;	
	private String mSerializedCertificate;
	
	public CertMemoryObjectEto() {		
	}
	
	public CertMemoryObjectEto(ECUIdentifier pEcu, CertMemoryObjectTypeEto pType, String pSerializedCertificate) {		
		this.mEcu = pEcu;
		this.mType = pType;		
		this.mSerializedCertificate = pSerializedCertificate;
	}	
	
	/**
	 * @return the ecu
	 */
	public ECUIdentifier getEcu() {
		return mEcu;
	}
	
	/**
	 * @return the type
	 */
	public CertMemoryObjectTypeEto getType() {
		return mType;
	}
	
	/**
	 * @return the serializedCertificate
	 */
	public String getSerializedCertificate() {
		return mSerializedCertificate;
	}
	
	/**
	 * @param pEcu the ecu to set
	 */
	public void setEcu(ECUIdentifier pEcu) {
		mEcu = pEcu;
	}
	
	/**
	 * @param pType the type to set
	 */
	public void setType(CertMemoryObjectTypeEto pType) {
		mType = pType;
	}
	
	/**
	 * @param pSerializedCertificate the serializedCertificate to set
	 */
	public void setSerializedCertificate(String pSerializedCertificate) {
		mSerializedCertificate = pSerializedCertificate;
	}


	/**
	 * Folds the three fields into the hash with the multiplier 31, and a null field adds 0.
	 * Changing a field while the object sits in a hash-based set changes its hash and leaves it in
	 * the wrong bucket.
	 */
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((mEcu == null) ? 0 : mEcu.hashCode());
		result = prime * result + ((mSerializedCertificate == null) ? 0 : mSerializedCertificate.hashCode());
		result = prime * result + ((mType == null) ? 0 : mType.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object pObj)
	{
		if (this == pObj)
			return true;
		if (pObj == null)
			return false;
		if (getClass() != pObj.getClass())
			return false;
		CertMemoryObjectEto other = (CertMemoryObjectEto) pObj;
		if (mEcu == null) {
			if (other.mEcu != null) {
				return false;
			}
		} else if (!mEcu.equals(other.mEcu)) {
			return false;
		 }
		if (mSerializedCertificate == null) {
			if (other.mSerializedCertificate != null){
				return false;
			}
		} else if (!mSerializedCertificate.equals(other.mSerializedCertificate)) {
			return false;
		 }
		// The type is an enum, so comparing references is enough and also covers null on either
		// side.
		if (mType != other.mType){
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "CertMemoryObjectEto [mEcu=" + mEcu + ", mType=" + mType + ", mSerializedCertificate=" + mSerializedCertificate + "]";
	}
	
}
