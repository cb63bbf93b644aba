/*
 * Mutable pair of an SGBMID and an FSCBestellInfo; FSCECU.getFSC matches entries by this ID.
 */
package com.torvatec.psdz.api.data.svb;

import com.torvatec.psdz.api.data.SGBMID;

public class FSC {
	// the ID
	private SGBMID mID;

	// the BestellInfo
	private FSCBestellInfo mBestellInfo;

	/**
	 * Stores both arguments as given, with no null check.
	 */
	public FSC(SGBMID pID, FSCBestellInfo pBestellInfo) {
		super();
		this.mID = pID;
		this.mBestellInfo = pBestellInfo;
	}

	public SGBMID getID() {
		return this.mID;
	}

	public FSCBestellInfo getBestellInfo() {
		return this.mBestellInfo;
	}

	public void setID(final SGBMID pID) {
		this.mID = pID;
	}

	public void setBestellInfo(final FSCBestellInfo pBestellInfo) {
		this.mBestellInfo = pBestellInfo;
	}
}
