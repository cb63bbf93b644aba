package com.torvatec.psdz.api.data.certificate;

import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

import java.io.Serializable;

/**
 * Class for description of certificate objects
 */
public class SecurityMemoryObjectEto implements Serializable {

	/**
	 * Changing this value makes instances serialized with the previous value unreadable.
	 */
	private static final long serialVersionUID = 6334183615314546120L;
	
	/**
	 * The ECU for which the certificate is for
	 */
	private ECUIdentifierCto mEcu;
	
	/**
	 * The type of the certificate
	 */
	private SecurityMemoryObjectTypeEto mType;
	
	/**
	 * Serialized XML of the corresponding certificate object
	 */
	private String mSerializedCertificate = "";
	
	/**
	 * The certificate source (CBB / Vehicle)
	 */
	private SecurityMemoryObjectSourceEto mSource = SecurityMemoryObjectSourceEto.UNKNOWN;

	/**
	 * Constructor
	 */
	public SecurityMemoryObjectEto() {
	}

	/**
	 * All attributes constructor
	 * 
	 * @param pEcuIdentifierCto         The ECU that is linked to the calced object
	 * @param pType                     The type of the certificate
	 * @param pSerializedCertificate    The serialized certificate or binding XML
	 * @param pSource                   The source of the certificate (CBB or Vehicle)
	 */
	public SecurityMemoryObjectEto(ECUIdentifierCto pEcuIdentifierCto, SecurityMemoryObjectTypeEto pType, String pSerializedCertificate, SecurityMemoryObjectSourceEto pSource) {

		mEcu = pEcuIdentifierCto;
		mType =pType;
		// Null is stored as an empty string, so an object built with null equals one built with ""
		// and the getter never returns null.
		if (pSerializedCertificate != null) {
			mSerializedCertificate = pSerializedCertificate;
		} else {
			mSerializedCertificate = "";
		}
		// Unlike the default constructor, which leaves UNKNOWN, this may store null when pSource
		// is null.
		mSource = pSource;
	}

	public ECUIdentifierCto getEcu() {
		return mEcu;
	}

	public SecurityMemoryObjectTypeEto getType() {
		return mType;
	}

	public String getSerializedCertificate() {
		return mSerializedCertificate;
	}

	public SecurityMemoryObjectSourceEto getSource() {
		return mSource;
	}

	public void setEcu(ECUIdentifierCto pEcuIdentifierCto) {
		mEcu = pEcuIdentifierCto;
	}

	public void setType(SecurityMemoryObjectTypeEto pType) {
		mType = pType;
	}

	public void setSerializedCertificate(String pSerializedCertificate) {
		// This keeps the same rule as the constructor, mapping null to an empty string.
		if (pSerializedCertificate != null) {
			mSerializedCertificate = pSerializedCertificate;
		} else {
			mSerializedCertificate = "";
		}
	}

	public void setSource(SecurityMemoryObjectSourceEto pSource) {
		mSource = pSource;
	}

	/*
	 * hashcode for all attributes
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// This covers the same four fields that equals compares. Enum hash codes are
		// identity-based, so the result can differ between JVM runs.
		result = prime * result + ((mEcu == null) ? 0 : mEcu.hashCode());
		result = prime * result + ((mSerializedCertificate == null) ? 0 : mSerializedCertificate.hashCode());
		result = prime * result + ((mType == null) ? 0 : mType.hashCode());
		result = prime * result + ((mSource == null) ? 0 : mSource.hashCode());
		return result;
	}

	/*
	 * equals for all attributes 
	 */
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
		SecurityMemoryObjectEto other = (SecurityMemoryObjectEto) obj;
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
		// mType and mSource are enums, so identity comparison covers null too.
		if (mType != other.mType) {
			return false;
		}
		if (mSource != other.mSource) {
			return false;
		}
		return true;
	}

	/*
	 * toString for all attributes
	 */
	@Override
	public String toString() {
		// Any field may print as null.
		return "SecurityMemoryObjectEto [mEcu=" + mEcu + ", mType=" + mType + ", mSource=" + mSource
				+ ", mSerializedCertificate=" + mSerializedCertificate + "]";
	}
}
