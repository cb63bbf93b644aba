/*
 * Links an ECU's diagnostic address to its FSC array and finds an FSC in that array by its SGBMID.
 */
package com.torvatec.psdz.api.data.svb;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.DiagAddress;

public class FSCECU {
	// the DiagAddress of the ECU
	private DiagAddress mDiagAddress;

	// an array of FSCs
	private FSC[] mFSC;

	public FSCECU(final DiagAddress pDiagAddress, final FSC[] pFSC) {
		super();
		this.mDiagAddress = pDiagAddress;
		this.mFSC = pFSC;
	}

	public DiagAddress getDiagAddress() {
		return this.mDiagAddress;
	}

	public FSC[] getFSCs() {
		return this.mFSC;
	}

	public void setDiagAddress(final DiagAddress pDiagAddress) {
		this.mDiagAddress = pDiagAddress;
	}

	public void setFSC(final FSC[] pFSC) {
		this.mFSC = pFSC;
	}

	/**
	 * Linear scan returning the first FSC whose ID equals pID, or null; the array must be non-null
	 * and hold no null entries or IDs, or a NullPointerException results.
	 */
	public FSC getFSC(final SGBMID pID) {
		for (int i = 0; i < this.mFSC.length; i++) {
			final FSC fsc = this.mFSC[i];
			if (fsc.getID().equals(pID)) {
				return fsc;
			}
		}
		return null;
	}
}
