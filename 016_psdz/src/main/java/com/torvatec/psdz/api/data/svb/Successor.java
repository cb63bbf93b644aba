/*
 * Holds Lieferumfaenge strings, a SachNrTAIS and an array of SVTs, and can be built from a
 * LogistischesTeil by splitting its ECU list into one SVT per ECU.
 */
package com.torvatec.psdz.api.data.svb;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECU;

public class Successor {
	// an array of Strings, the Lieferumfänge
	private String[] mLieferumfaenge;

	// the SachNrTAIS
	private String mSachNrTAIS;

	// an array of SVT objects
	private SVT[] mSVT;

	public Successor(final String[] pLieferumfaenge, final String pSachNrTAIS, final SVT[] pSVT) {
		super();
		this.mLieferumfaenge = pLieferumfaenge;
		this.mSachNrTAIS = pSachNrTAIS;
		this.mSVT = pSVT;
	}

	/**
	 * Delegates to the main constructor with a null SVT array, then replaces it: for an ECU list
	 * of three, three new SVTs are made, and to each only the ECU at the same index is added, with
	 * the flags true and false.
	 */
	public Successor(final LogistischesTeil pLogistischesTeil) {
		this(pLogistischesTeil.getLieferumfaenge(), pLogistischesTeil.getSachNrTAIS(), null);
		final ECU[] ecus = pLogistischesTeil.getECUList();
		final SVT[] svts = new SVT[ecus.length];
		for (int i = 0; i < ecus.length; i++) {
			final SVT svt = new SVT();
			svt.addECU(ecus[i], true, false);
			svts[i] = svt;
		}
		this.mSVT = svts;
	}

	public String[] getLieferumfaenge() {
		return this.mLieferumfaenge;
	}

	public void setLieferumfaenge(final String[] pLieferumfaenge) {
		this.mLieferumfaenge = pLieferumfaenge;
	}

	public String getSachNrTAIS() {
		return this.mSachNrTAIS;
	}

	public void setSachNrTAIS(final String pSachNrTAIS) {
		this.mSachNrTAIS = pSachNrTAIS;
	}

	public SVT[] getSVT() {
		return this.mSVT;
	}

	public void setSVT(final SVT[] pSVT) {
		this.mSVT = pSVT;
	}
}
