/*
 * Bundles a Bestelliste, an FSCTable, an SVT and an int result quality into one mutable object;
 * the constructor takes all four, and each has a getter and a setter.
 */
package com.torvatec.psdz.api.data.svb;

import com.torvatec.psdz.api.data.SVT;

public class Sollverbauung {
	private Bestelliste mBestelliste;

	private FSCTable mFSCTable;

	/**
	 * Stored as given; no range is checked here.
	 */
	private int mResultQuality;

	private SVT mSVT;

	/**
	 * No argument is checked, so any of them may be null.
	 */
	public Sollverbauung(final Bestelliste pBestelliste, final FSCTable pFSCTable, final int pResultQuality,
			final SVT pSVT) {
		super();
		this.mBestelliste = pBestelliste;
		this.mFSCTable = pFSCTable;
		this.mResultQuality = pResultQuality;
		this.mSVT = pSVT;
	}

	public Bestelliste getBestelliste() {
		return this.mBestelliste;
	}

	public void setBestelliste(final Bestelliste pBestelliste) {
		this.mBestelliste = pBestelliste;
	}

	public FSCTable getFSCTable() {
		return this.mFSCTable;
	}

	public void setFSCTable(final FSCTable pFSCTable) {
		this.mFSCTable = pFSCTable;
	}

	public int getResultQuality() {
		return this.mResultQuality;
	}

	public void setResultQuality(final int pResultQuality) {
		this.mResultQuality = pResultQuality;
	}

	public SVT getSVT() {
		return this.mSVT;
	}

	public void setSVT(final SVT pSVT) {
		this.mSVT = pSVT;
	}
}
