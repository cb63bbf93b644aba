/*
 * Serializable result of reading security memory objects: a set of SecurityMemoryObjectEto entries
 * and a set of EcuFailureResponseCto entries. The no-argument constructor starts with two empty
 * HashSets. The two-argument constructor passes both arguments to Precondition.notNull before
 * storing them, while the setters store any value, including null. equals and hashCode compare the
 * sets by content, following the Set contract.
 */
package com.torvatec.psdz.api.data.certificate;

import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.SetUtil;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class ReadSecurityMemoryObjectResultCto implements Serializable {
	private static final long serialVersionUID = 8194907788000524546L;

	/**
	 * Initialized here so a default-constructed instance returns empty sets rather than null.
	 */
	private Set<SecurityMemoryObjectEto> mMemoryObjects = new HashSet<SecurityMemoryObjectEto>();

	private Set<EcuFailureResponseCto> mFailedEcus = new HashSet<EcuFailureResponseCto>();

	public ReadSecurityMemoryObjectResultCto() {
		super();
	}

	public ReadSecurityMemoryObjectResultCto(Set<SecurityMemoryObjectEto> pMemoryObjects,
			Set<EcuFailureResponseCto> pFailedEcus) {
		super();
		Precondition.notNull(pMemoryObjects, "pCertificates");
		Precondition.notNull(pFailedEcus, "pFailedEcus");
		// The caller's sets are kept by reference, so adding to them later changes this object's
		// equals and hashCode results.
		this.mMemoryObjects = pMemoryObjects;
		this.mFailedEcus = pFailedEcus;
	}

	public Set<SecurityMemoryObjectEto> getMemoryObjects() {
		return this.mMemoryObjects;
	}

	public Set<EcuFailureResponseCto> getFailedEcus() {
		return this.mFailedEcus;
	}

	public void setMemoryObjects(Set<SecurityMemoryObjectEto> pMemoryObjects) {
		this.mMemoryObjects = pMemoryObjects;
	}

	public void setFailedEcus(Set<EcuFailureResponseCto> pFailedEcus) {
		this.mFailedEcus = pFailedEcus;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Set.hashCode is the sum of element hashes, so two empty sets give 31 * (31 * 1 + 0) + 0
		// = 961.
		result = prime * result + ((this.mMemoryObjects == null) ? 0 : this.mMemoryObjects.hashCode());
		result = prime * result + ((this.mFailedEcus == null) ? 0 : this.mFailedEcus.hashCode());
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
		if (this.getClass() != obj.getClass()) {
			return false;
		}
		ReadSecurityMemoryObjectResultCto other = (ReadSecurityMemoryObjectResultCto) obj;
		// A null field can only come from a setter; it matches only another null.
		if (this.mMemoryObjects == null) {
			if (other.mMemoryObjects != null) {
				return false;
			}
		} else if (!this.mMemoryObjects.equals(other.mMemoryObjects)) {
			return false;
		}
		if (this.mFailedEcus == null) {
			if (other.mFailedEcus != null) {
				return false;
			}
		} else if (!this.mFailedEcus.equals(other.mFailedEcus)) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "ReadSecurityMemoryObjectResultCto [mMemoryObjects=" + SetUtil.setToString(this.mMemoryObjects)
				+ ", mFailedEcus=" + SetUtil.setToString(this.mFailedEcus) + "]";
	}
}
