package com.torvatec.psdz.vehicle.softwarelogistik.mischverbau;

import com.torvatec.psdz.api.data.mvb.PrgRef;

import java.util.Objects;

/**
 * Data reference of a BN2000 ECU: data version, its creator and the program reference.
 */
public class DatenRef {
	private String mDatenVersion;
	private char mErstellerDatenVersion;
	private PrgRef mPrgRef;

	public DatenRef() {
	}

	@Override
	public String toString() {
		return "DatenRef, DatenVersion: " + mDatenVersion + " Ersteller: " + mErstellerDatenVersion + " PrgRef: " + mPrgRef;
	}

	/** The reference as the identification shows it: program reference, data version, creator. */
	public String getAsString() {
		return (mPrgRef == null ? "" : mPrgRef.getAsString()) + mDatenVersion + mErstellerDatenVersion;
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

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof DatenRef)) {
			return false;
		}
		DatenRef b = (DatenRef) o;
		return Objects.equals(b.mDatenVersion, mDatenVersion) && b.mErstellerDatenVersion == mErstellerDatenVersion
				&& Objects.equals(b.mPrgRef, mPrgRef);
	}

	@Override
	public int hashCode() {
		return Objects.hash(mDatenVersion, mPrgRef);
	}
}
