package com.torvatec.psdz.core.common.data;

import com.torvatec.psdz.common.base.Precondition;

import javax.annotation.Nonnull;

/**
 * Simple wrapper class wrapping an ECU UID string.
 *
 */
public class EcuUid {

	/**
	 * Starts as an empty string. Only the full constructor rejects empty values.
	 */
	private String mEcuUid = "";

	/**
	 * Default constructor.
	 */
	public EcuUid() {
	}

	/**
	 * Creates a new instance of the {@link EcuUid} class with the given ECU UID.
	 * 
	 * @param pEcuUid
	 *            Not empty ECU UID.
	 */
	public EcuUid(@Nonnull String pEcuUid) {
		Precondition.notEmpty(pEcuUid, "pEcuUid");
        this.mEcuUid = pEcuUid;
	}

	/**
	 * Returns the ECU UID.
	 * 
	 * @return ECU UID.
	 */
	public String getEcuUid() {
		return mEcuUid;
	}

	/**
	 * Sets the given ECU UID.
	 * 
	 * @param pEcuUid
	 *            ECU UID.
	 */
	public void setEcuUid(String pEcuUid) {
		// No check here, so null or empty can still be stored.
		this.mEcuUid = pEcuUid;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Null-safe because the setter may store null.
		result = prime * result + ((mEcuUid == null) ? 0 : mEcuUid.hashCode());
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
		EcuUid other = (EcuUid) obj;
		if (mEcuUid == null) {
			if (other.mEcuUid != null) {
				return false;
			}
		}
		else if (!mEcuUid.equals(other.mEcuUid)) {
			return false;
		}
		return true;
	}

}
