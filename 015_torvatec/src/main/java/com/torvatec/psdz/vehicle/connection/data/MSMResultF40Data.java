package com.torvatec.psdz.vehicle.connection.data;

import asam.d.MCDException;
import com.torvatec.psdz.vehicle.connection.util.MCDErrorHandling;

import com.torvatec.psdz.api.data.MSMResult;
import com.torvatec.psdz.api.data.dspar.MSMError;
import com.torvatec.psdz.vehicle.connection.wrapper.LegacyJobWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of the MSM job F40 (fingerprint check): the MSM's result, the FsCSMs that reported an
 * error, and whether the MSM refused access.
 */
public class MSMResultF40Data {
	private final MSMResult mResult;
	private final boolean mNeedsReauthentication;
	private final LegacyJobWrapper mJobWrapper;
	private List<MSMError> mFsCSMErrors = new ArrayList<>();

	public MSMResultF40Data(MSMResult pResult, boolean pNeedsReauthentication, LegacyJobWrapper pJobWrapper) {
		mResult = pResult;
		mNeedsReauthentication = pNeedsReauthentication;
		mJobWrapper = pJobWrapper;
	}

	public boolean needsReauthentication() {
		return mNeedsReauthentication;
	}

	public MSMResult getmResult() {
		return mResult;
	}

	public List<MSMError> getFsCSMErrors() {
		return mFsCSMErrors;
	}

	public void setFsCSMErrors(List<MSMError> pFsCSMErrors) {
		mFsCSMErrors = pFsCSMErrors;
	}

	public void createExceptionOnJobResult() {
		try {
		  mJobWrapper.terminateOnErrorButReally();
		} catch (MCDException e) {
		  throw MCDErrorHandling.createPSdZMCDErrorException(e, null);
		}
	}
}
