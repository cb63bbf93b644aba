/*
 * Mutable holder tying an ECU array to its Lieferumfaenge strings and a SachNrTAIS; Bestelliste
 * searches the ECU array by primary diagnostic address, and Successor copies the other two fields
 * and builds one SVT per ECU.
 */
package com.torvatec.psdz.api.data.svb;

import com.torvatec.psdz.api.data.ecu.ECU;

public class LogistischesTeil {
	// an array of ECU objects
	private ECU[] mECUList;

	// an array of Strings, the Lieferumfänge
	private String[] mLieferumfaenge;

	// the SachNrTAIS
	private String mSachNrTAIS;

	/**
	 * Arrays are stored as given, not copied.
	 */
	public LogistischesTeil(final ECU[] pECUList, final String[] pLieferumfaenge, final String pSachNrTAIS) {
		super();
		this.mECUList = pECUList;
		this.mLieferumfaenge = pLieferumfaenge;
		this.mSachNrTAIS = pSachNrTAIS;
	}

	public String getSachNrTAIS() {
		return this.mSachNrTAIS;
	}

	public String[] getLieferumfaenge() {
		return this.mLieferumfaenge;
	}

	public ECU[] getECUList() {
		return this.mECUList;
	}

	public void setECUList(final ECU[] pECUList) {
		this.mECUList = pECUList;
	}

	public void setLieferumfaenge(final String[] pLieferumfaenge) {
		this.mLieferumfaenge = pLieferumfaenge;
	}

	public void setSachNrTAIS(final String pSachNrTAIS) {
		this.mSachNrTAIS = pSachNrTAIS;
	}
}
