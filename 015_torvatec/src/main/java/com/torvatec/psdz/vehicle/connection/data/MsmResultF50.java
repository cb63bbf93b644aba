package com.torvatec.psdz.vehicle.connection.data;

import asam.d.MCDException;
import com.torvatec.psdz.vehicle.connection.util.MCDErrorHandling;

import com.torvatec.psdz.api.data.msm.F50SignalKeyDeployResult;
import com.torvatec.psdz.vehicle.connection.wrapper.LegacyJobWrapper;

/**
 * Result of the MSM job F50 (signal key deployment) and whether the MSM refused access.
 */
public class MsmResultF50 {
	private final F50SignalKeyDeployResult mResult;
	private final boolean mNeedsReauthentication;
	private final LegacyJobWrapper mJobWrapper;

	public MsmResultF50(F50SignalKeyDeployResult pResult, boolean pNeedsReauthentication, LegacyJobWrapper pJobWrapper) {
		mResult = pResult;
		mNeedsReauthentication = pNeedsReauthentication;
		mJobWrapper = pJobWrapper;
	}

	public boolean needsReauthentication() {
		return mNeedsReauthentication;
	}

	public F50SignalKeyDeployResult getmResult() {
		return mResult;
	}

	public void createExceptionOnJobResult() {
		try {
		  mJobWrapper.terminateOnErrorButReally();
		} catch (MCDException e) {
		  throw MCDErrorHandling.createPSdZMCDErrorException(e, null);
		}
	}
}
