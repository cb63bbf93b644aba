package com.torvatec.psdz.vehicle.connection.data;

import com.torvatec.psdz.api.data.ReturnValue;
import com.torvatec.psdz.api.data.msm.FsCSMTslData;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;

import java.util.Map;

/**
 * Result of the MSM job F25 (signal key verification): the MSM's own result, one result per FsCSM,
 * and whether the MSM refused access (then the job is repeated after reauthentication).
 */
public class MsmResultF25 {
	private final ReturnValue mMSMReturnValue;
	private final Map<FsCSMTslData, ReturnValue> mResultMap;
	private final boolean mNeedsReauthentication;
	private final JobWrapperFactory.JobWrapper mJobWrapper;

	public MsmResultF25(ReturnValue pMSMReturnValue, Map<FsCSMTslData, ReturnValue> pResultMap,
			boolean pNeedsReauthentication, JobWrapperFactory.JobWrapper pJobWrapper) {
		mMSMReturnValue = pMSMReturnValue;
		mResultMap = pResultMap;
		mNeedsReauthentication = pNeedsReauthentication;
		mJobWrapper = pJobWrapper;
	}

	public boolean needsReauthentication() {
		return mNeedsReauthentication;
	}

	public ReturnValue getMSMReturnValue() {
		return mMSMReturnValue;
	}

	public Map<FsCSMTslData, ReturnValue> getResultMap() {
		return mResultMap;
	}

	/** Ends the job with the exception of its error result. */
	public void createExceptionOnJobResult() {
		mJobWrapper.terminateOnError();
	}
}
