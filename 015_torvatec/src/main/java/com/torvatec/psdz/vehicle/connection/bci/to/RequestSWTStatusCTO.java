package com.torvatec.psdz.vehicle.connection.bci.to;

import com.torvatec.psdz.api.data.swt.SWTECU;

/**
 * The SWT status of one ECU with how its request ended; the ECU is null unless it was successful.
 */
public class RequestSWTStatusCTO {
	private final RequestSWTStatusResult mResult;
	private final SWTECU mSWTECU;

	public RequestSWTStatusCTO(RequestSWTStatusResult pResult, SWTECU pSWTECU) {
		mResult = pResult;
		mSWTECU = pSWTECU;
	}

	public RequestSWTStatusResult getResult() {
		return mResult;
	}

	public SWTECU getSWTECU() {
		return mSWTECU;
	}
}
