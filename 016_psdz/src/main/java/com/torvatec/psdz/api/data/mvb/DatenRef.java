/*
 * Value object pairing a data version string and a creator character with a PrgRef, compared by
 * all three fields.
 */
package com.torvatec.psdz.api.data.mvb;

public class DatenRef {
	private String mDatenVersion;
	private char mErstellerDatenVersion;
	private PrgRef mPrgRef;

	public DatenRef() {

	}

	/**
	 * mPrgRef must be set, since its toString is called without a null check.
	 */
	public String toString() {
		return new StringBuffer().append("DatenRef, DatenVersion: ").append(mDatenVersion).append(" Ersteller: ")
				.append(mErstellerDatenVersion).append(" PrgRef: ").append(mPrgRef.toString()).toString();
	}

	public String getDatenVersion() {
		return mDatenVersion;
	}

	public void setDatenVersion(String pDatenVersion) {
		mDatenVersion = pDatenVersion;
	}

	public char getErstellerDatenVersion() {
		return mErstellerDatenVersion;
	}

	public void setErstellerDatenVersion(char pErstellerDatenVersion) {
		mErstellerDatenVersion = pErstellerDatenVersion;
	}

	public PrgRef getPrgRef() {
		return mPrgRef;
	}

	public void setPrgRef(PrgRef pPrgRef) {
		mPrgRef = pPrgRef;
	}

	/**
	 * A null argument gives false; otherwise the argument is cast to DatenRef and its fields must
	 * be set.
	 */
	public boolean equals(Object o) {
		DatenRef b = (DatenRef) o;
		if (b == null) {
			return false;
		}
		if (!b.mDatenVersion.equals(mDatenVersion)) {
			return false;
		}
		if (b.mErstellerDatenVersion != mErstellerDatenVersion) {
			return false;
		}
		if (!b.mPrgRef.equals(mPrgRef)) {
			return false;
		}
		return true;
	}

	/**
	 * Leaves out the creator character, which keeps equal objects at equal hashes because equals
	 * compares the two fields used here as well.
	 */
	public int hashCode() {
		return mDatenVersion.hashCode() ^ mPrgRef.hashCode();
	}
}
