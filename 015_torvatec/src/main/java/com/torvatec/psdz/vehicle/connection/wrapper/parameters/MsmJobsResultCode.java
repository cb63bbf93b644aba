package com.torvatec.psdz.vehicle.connection.wrapper.parameters;

/**
 * A result code of the MSM jobs (of the MSM itself or of one FsCSM): a general result, optionally
 * followed by a specific one after a ';', e.g. {@code ERC_NO_ERROR} or {@code ERC_BUSY;0x21}.
 */
public class MsmJobsResultCode {

	private static final String NO_ERROR = "ERC_NO_ERROR";
	private static final String BUSY = "BUSY";

	private final String mFirstResult;
	private final String mSecondResult;

	public MsmJobsResultCode(String pResultCode) {
		String code = pResultCode == null ? "" : pResultCode.trim();
		int separator = code.indexOf(';');
		mFirstResult = separator < 0 ? code : code.substring(0, separator).trim();
		mSecondResult = separator < 0 ? "" : code.substring(separator + 1).trim();
	}

	public String getFirstResult() {
		return mFirstResult;
	}

	public String getSecondResult() {
		return mSecondResult;
	}

	public boolean isErrorResultCode() {
		return !NO_ERROR.equals(mFirstResult);
	}

	/** The MSM has not finished yet; only meaningful for an error result. */
	public boolean isBusyResultCode() {
		return mFirstResult.contains(BUSY);
	}

	/** The parameters of the MSM events: the general and the specific result. */
	public Object[] getAsMessageParameters() {
		return new Object[] { mFirstResult, mSecondResult };
	}

	@Override
	public String toString() {
		return mSecondResult.isEmpty() ? mFirstResult : mFirstResult + ";" + mSecondResult;
	}
}
