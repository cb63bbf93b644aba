package com.torvatec.psdz.api.data.certificate;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * This class contains the result of reading cert memory objects from ECUs.
 * 
 */
public class ReadCertMemoryObjectResultCto implements Serializable {
	/**
	 * Fixed stream identifier; changing it makes previously serialized instances unreadable.
	 * Serializing also requires every element in both sets to be serializable.
	 */
	private static final long serialVersionUID = 8194907788000524546L;
	/** see getter **/
	private Set<CertMemoryObjectEto> mCertificates = new HashSet<>();
	/** see getter **/
	private Set<EcuFailureResponseCto> mFailedEcus = new HashSet<>();

	public ReadCertMemoryObjectResultCto() { }

	/**
	 * Constructor
	 * @param pCertificates
	 * @param pFailedEcus
	 */
	public ReadCertMemoryObjectResultCto(Set<CertMemoryObjectEto> pCertificates, Set<EcuFailureResponseCto> pFailedEcus) {
		// The given sets are stored as they are, not copied, so later changes by the caller show
		// through the getters; null is accepted here but makes toString() throw.
		this.mCertificates = pCertificates;
		this.mFailedEcus   = pFailedEcus;
	}

	/**
	 * The certificates read from the ecu.
	 * @return set of certificates
	 */
	public Set<CertMemoryObjectEto> getCertificates() {
		return this.mCertificates;
	}

	/**
	 * @return the failedEcus
	 */
	public Set<EcuFailureResponseCto> getFailedEcus() {
		return this.mFailedEcus;
	}

	/**
	 * @param pCertificates the set of certificates
	 */
	public void setCertificates(Set<CertMemoryObjectEto> pCertificates) {
		this.mCertificates = pCertificates;
	}

	/**
	 * Set failed ecus.
	 * @param pFailedEcus see getter
	 */
	public void setFailedEcus(Set<EcuFailureResponseCto> pFailedEcus) {
		this.mFailedEcus = pFailedEcus;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((mCertificates == null) ? 0 : mCertificates.hashCode());
		result = prime * result + ((mFailedEcus == null) ? 0 : mFailedEcus.hashCode());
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
		ReadCertMemoryObjectResultCto other = (ReadCertMemoryObjectResultCto) obj;
		if (mCertificates == null) {
			if (other.mCertificates != null) {
				return false;
			}
		} else if (!mCertificates.equals(other.mCertificates)) {
			return false;
		}
		if (mFailedEcus == null) {
			if (other.mFailedEcus != null) {
				return false;
			}
		} else if (!mFailedEcus.equals(other.mFailedEcus)) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "ReadCertMemoryObjectResultCto [mCertificates=" + setCertMemToString(mCertificates) + ", mFailedEcus="
				+ setEcuFailureToString(mFailedEcus) + "]";
	}

	/**
	 * Return the ecufailure response as a string
	 * @param pBindingCalcFailureSet
	 * @return the string representation
	 */
	private static String setEcuFailureToString(Set<EcuFailureResponseCto> pBindingCalcFailureSet) {
		// Shows only the first element in the set's iteration order, followed by ", ". One or more
		// elements give "[<first>, ]", an empty set gives "[]", and a null set throws
		// NullPointerException.
		String stringFromSet = "[";
		if (pBindingCalcFailureSet.size() > 0) {
			stringFromSet = stringFromSet + pBindingCalcFailureSet.iterator().next().toString() + ", ";
		}
		stringFromSet = stringFromSet + "]";
		return stringFromSet;
	}

	/**
	 * Return the CertMemoryObjectEto as a string
	 * @param pCertMemSet
	 * @return the string representation
	 */
	private static String setCertMemToString(Set<CertMemoryObjectEto> pCertMemSet) {
		// Uses the same format as setEcuFailureToString, so only the first certificate is printed.
		String stringFromSet = "[";
		if (pCertMemSet.size() > 0) {
			stringFromSet = stringFromSet + pCertMemSet.iterator().next().toString() + ", ";
		}
		stringFromSet = stringFromSet + "]";
		return stringFromSet;
	}
}
