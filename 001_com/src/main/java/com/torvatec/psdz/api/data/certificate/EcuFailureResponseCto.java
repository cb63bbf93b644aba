/*
 * Records that an operation failed for one ECU, pairing the ECU with a localizable message as the
 * cause. getPSdZCodesMessage turns the cause's message id into a PSdZErrorCodes text. equals and
 * hashCode use both fields, so failures can be collected in a set.
 */
package com.torvatec.psdz.api.data.certificate;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.localization.LocalizableMessageTo;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.io.Serializable;

/**
 * Both fields may be null after the no-argument constructor, and the setters accept null as well.
 */
public class EcuFailureResponseCto implements Serializable {
	
	private static final long serialVersionUID = -8706197881727715819L;
	
	private ECUIdentifier mEcu;
	private LocalizableMessageTo mCause;
	
	public EcuFailureResponseCto(){		
	}
	
	public EcuFailureResponseCto(ECUIdentifier pEcu, LocalizableMessageTo pCause) {
		this.mEcu = pEcu;	
		this.mCause = pCause;	
	}
	
	/**
	 * @return the ecu
	 */
	public ECUIdentifier getEcu() {
		return mEcu;
	}
	
	/**
	 * @return the cause
	 */
	public LocalizableMessageTo getCause() {
		return mCause;
	}
	
	/**
	 * @param pEcu the ecu to set
	 */
	public void setEcu(ECUIdentifier pEcu) {
		this.mEcu = pEcu;
	}
	
	/**
	 * @param pCause the cause to set
	 */
	public void setCause(LocalizableMessageTo pCause) {
		this.mCause = pCause;
	}
	/**
	 * @return the PSdZ Code message
	 */
	public String getPSdZCodesMessage() {
		// Looks up the PSdZErrorCodes entry whose name equals the cause's message id and returns
		// that entry's text. mCause must be set, or this throws NullPointerException. The id must
		// also match an entry name exactly for the lookup to find one.
		return PSdZErrorCodes.valueOf(this.mCause.getMessageId()).getMessage();
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Hashes the cause first and then the ECU, matching the field order in equals. A null
		// field adds 0.
		result = prime * result + ((mCause == null) ? 0 : mCause.hashCode());
		result = prime * result + ((mEcu == null) ? 0 : mEcu.hashCode());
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
		EcuFailureResponseCto other = (EcuFailureResponseCto) obj;
		if (mCause == null) {
			if (other.mCause != null)
				return false;
		} else if (!mCause.equals(other.mCause))
			return false;
		if (mEcu == null) {
			if (other.mEcu != null)
				return false;
		} else if (!mEcu.equals(other.mEcu))
			return false;
		return true;
	}
	
	@Override
	public String toString() {
		// mCause and mEcu may be null and then print as
		// "null".
		return "EcuFailureResponseCto [mEcu=" + mEcu + ", mCause=" + this.mCause + "]";
	}	

}
