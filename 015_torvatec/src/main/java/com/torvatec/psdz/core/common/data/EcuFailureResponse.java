/*
 * A mutable pair of a failed ECU and the localized cause of its failure, whose equality and hash
 * both use these two fields and accept nulls.
 */
package com.torvatec.psdz.core.common.data;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.base.data.LocalizableMessage;

/**
 * Contains the ECU and the cause of a failure that occurred for it.
 *
 */
public class EcuFailureResponse {

	/**
	 * Both fields stay null after the default constructor until their setters are called.
	 */
	private ECUIdentifier mEcu;
	private LocalizableMessage mCause;

	/**
	 * Default constructor.
	 */
	public EcuFailureResponse() {
	}

	/**
	 * Full constructor. 
	 * 
	 * @param pEcu the failed ECU
	 * @param pCause the cause of the failure
	 */
	public EcuFailureResponse(ECUIdentifier pEcu, LocalizableMessage pCause) {
		super();
		this.mEcu = pEcu;
		this.mCause = pCause;
	}

	public ECUIdentifier getEcu() {
		return mEcu;
	}

	public LocalizableMessage getCause() {
		return mCause;
	}

	/**
	 * Setters change the hash code, so an instance must not be mutated while it is held in a
	 * hash-based collection.
	 */
	public void setEcu(ECUIdentifier pEcu) {
		this.mEcu = pEcu;
	}

	public void setCause(LocalizableMessage pCause) {
		this.mCause = pCause;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// A null field contributes 0. With both null the result is 31*(31*1+0)+0 = 961.
		result = prime * result + ((mCause == null) ? 0 : mCause.hashCode());
		result = prime * result + ((mEcu == null) ? 0 : mEcu.hashCode());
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
		// Exact class comparison, so a subclass instance is never equal to a base instance.
		if (getClass() != obj.getClass()) {
			return false;
		}
		EcuFailureResponse other = (EcuFailureResponse) obj;
		if (mCause == null) {
			if (other.mCause != null) {
				return false;
			}
		}
		else if (!mCause.equals(other.mCause)) {
			return false;
		}
		if (mEcu == null) {
			if (other.mEcu != null) {
				return false;
			}
		}
		else if (!mEcu.equals(other.mEcu)) {
			return false;
		}
		return true;
	}
}
