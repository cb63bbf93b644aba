package com.torvatec.psdz.jobs.api;

import com.torvatec.prodias.exceptions.Code;

/**
 * Vendor codes of the diagnostic server's errors that the engine tells apart.
 */
public enum VendorCode {
	T2_TIMEOUT(Code.T2.getCode()),
	P2_TIMEOUT(Code.P2.getCode()),
	/** The diagnostic server reports P2* overruns with the P2 code. */
	P2STAR_TIMEOUT(Code.P2.getCode()),
	/** Timeouts inside the diagnostic server are reported as T2 overruns. */
	INTERNAL_TIMEOUT(Code.T2.getCode()),
	INTERFACE_ERROR(Code.INTERFACE_ERROR.getCode());

	private final int mId;

	VendorCode(int pId) {
		mId = pId;
	}

	public int getId() {
		return mId;
	}
}
