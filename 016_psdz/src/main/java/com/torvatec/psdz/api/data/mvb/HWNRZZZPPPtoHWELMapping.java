/*
 * Maps hardware references to SGBMIDs by two keys, the full HWRef and a ZZZPPP, and back from an
 * SGBMID to the HWRef's seven-character text, which reverseMap wraps in an SNR. doMap tries the
 * HWRef first and falls back to the ZZZPPP.
 */
package com.torvatec.psdz.api.data.mvb;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;

import java.util.HashMap;
import java.util.Map;

public class HWNRZZZPPPtoHWELMapping {
	private Map mHWNrHWEL;
	private Map mZZZPPPHWEL;
	private Map mHWELHWNr;

	public HWNRZZZPPPtoHWELMapping() {
		mHWNrHWEL = new HashMap();
		mZZZPPPHWEL = new HashMap();
		mHWELHWNr = new HashMap();
	}

	/**
	 * A repeated HWRef replaces its earlier entry, while for a ZZZPPP the first entry added is
	 * kept.
	 */
	public void addEntry(HWRef pHWNR, ZZZPPP pZP, SGBMID pHWEL) {
		if (pHWNR != null) {
			mHWNrHWEL.put(pHWNR, pHWEL);
			mHWELHWNr.put(pHWEL, pHWNR.getZZZPPPX());
		}
		if (pZP == null || mZZZPPPHWEL.get(pZP) != null) {
			return;
		}
		mZZZPPPHWEL.put(pZP, pHWEL);
		return;
	}

	public SNR reverseMap(SGBMID pHWEL) {
		String r = (String) mHWELHWNr.get(pHWEL);
		if (r == null) {
			return null;
		}
		return new SNR(r);
	}

	public SGBMID doMap(HWRef pHWNR, ZZZPPP pZP) {
		SGBMID res = (SGBMID) mHWNrHWEL.get(pHWNR);
		if (res != null) {
			return res;
		}
		res = (SGBMID) mZZZPPPHWEL.get(pZP);
		if (res != null) {
			return res;
		}
		// Reached when neither key matched, including when both are null, since null keys are
		// never stored.
		throw new PSdZArgumentException("2_3", 766, "No corresponding entry found in mapping.", -1);
	}
}
