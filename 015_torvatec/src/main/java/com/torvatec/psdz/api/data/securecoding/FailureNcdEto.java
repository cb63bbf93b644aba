/*
 * Holds one failed NCD calculation in final fields: the NCD, bootloader string, CAFD id, and three
 * error strings. CalculationNcdResultCto.failureNcdAsString reads every field except the NCD.
 */
package com.torvatec.psdz.api.data.securecoding;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;

public class FailureNcdEto {

	private final NCD mNcd;
	private final String mBtld;
	private final SGBMID mCafdId;
	private final String mErrorMessage;
	private final String mErrorCode;
	private final String mAppErrorId;
	
	/**
	 * Arguments come in the order errorCode, appErrorId, errorMessage, which differs from the
	 * field order; all three are String, so a mix-up still compiles.
	 */
	public FailureNcdEto(final NCD pNcd, final String pBtld, final SGBMID pCafdId, final String pErrorCode, final String pAppErrorId, final String pErrorMessage) {
		mNcd = pNcd;
		mBtld = pBtld;
		mCafdId = pCafdId;
		mErrorMessage = pErrorMessage;
		mErrorCode = pErrorCode;
		mAppErrorId = pAppErrorId;
	}

	/**
	 * @return the NCD
	 */
	public NCD getNcd() {
		return mNcd;
	}

	/**
	 * @return the btld
	 */
	public String getBtld() {
		return mBtld;
	}

	/**
	 * @return the cafdId
	 */
	public SGBMID getCafdId() {
		return mCafdId;
	}

	/**
	 * @return the errorMessage
	 */
	public String getErrorMessage() {
		return mErrorMessage;
	}

	/**
	 * @return the errorCode
	 */
	public String getErrorCode() {
		return mErrorCode;
	}

	/**
	 * @return the appErrorId
	 */
	public String getAppErrorId() {
		return mAppErrorId;
	}

	@Override
	public String toString() {
		// Prints every field, including the NCD that the compact form in CalculationNcdResultCto
		// leaves out.
		return "FailureNcdEto [mNcd=" + mNcd + ", mBtld=" + mBtld + ", mCafdId=" + mCafdId + ", mErrorMessage=" + mErrorMessage + ", mErrorCode=" + mErrorCode + ", mAppErrorId=" + mAppErrorId + "]";
	}

}
