/*
 * Records that an operation failed for one ECU by pairing the ECU identifier with a localizable
 * cause in a mutable bean. equals and hashCode use both fields, with null equal only to null, so
 * failures for the same ECU with the same cause compare equal.
 */
package com.torvatec.psdz.certificate.management.data;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.base.data.LocalizableMessage;

public class EcuFailureResponse {

	private ECUIdentifier mEcu;

	private LocalizableMessage mCause;

	public EcuFailureResponse() {
	}

	/**
	 * Constructor of EcuFailureResponse.
	 * 
	 * @param pEcu   not <code>null</code>
	 * @param pCause not <code>null</code>
	 */
	public EcuFailureResponse(ECUIdentifier pEcu, LocalizableMessage pCause) {
		mEcu = pEcu;
		mCause = pCause;
	}

	public ECUIdentifier getEcu() {
		return mEcu;
	}

	public LocalizableMessage getCause() {
		return mCause;
	}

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
		// Example with both fields null: 31*1+0 = 31, then 31*31+0 = 961.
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
		if (getClass() != obj.getClass()) {
			return false;
		}
		EcuFailureResponse other = (EcuFailureResponse) obj;
		// The cause is checked before the ECU; the order does not change the outcome, only which
		// mismatch returns first.
		if (mCause == null) {
			if (other.mCause != null) {
				return false;
			}
		} else if (!mCause.equals(other.mCause)) {
			return false;
		}
		if (mEcu == null) {
			if (other.mEcu != null) {
				return false;
			}
		} else if (!mEcu.equals(other.mEcu)) {
			return false;
		}
		return true;
	}

}
