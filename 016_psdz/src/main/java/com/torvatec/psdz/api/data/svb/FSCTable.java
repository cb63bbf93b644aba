/*
 * Table of FSCECU entries that starts empty and is searched by diagnostic address.
 */
package com.torvatec.psdz.api.data.svb;

import com.torvatec.psdz.api.data.ecu.DiagAddress;

public class FSCTable {
	// an array of FSCECU objects
	private FSCECU[] mECUs;

	public FSCTable() {
		super();
		this.mECUs = new FSCECU[0];
	}

	public FSCECU[] getFSC_ECUs() {
		return this.mECUs;
	}

	public void setFSC_ECUs(final FSCECU[] pECUs) {
		this.mECUs = pECUs;
	}

	/**
	 * Compares offsets with getOffsetAsInt rather than equals, returning the first FSCECU whose
	 * offset matches pDA's, or null if none does.
	 */
	public FSCECU requestFSC_ECU(final DiagAddress pDA) {
		for (int i = 0; i < this.mECUs.length; i++) {
			final FSCECU ecu = this.mECUs[i];
			if (ecu.getDiagAddress().getOffsetAsInt() == pDA.getOffsetAsInt()) {
				return ecu;
			}
		}
		return null;
	}
}
