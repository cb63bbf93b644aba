/*
 * Immutable holder of three strings about an NCD response: an error code, an error message and an
 * application error ID. The constructor sets all three, and none is checked for null.
 */
package com.torvatec.psdz.sad.data;

public class NcdResponseStatus {

	private final String mErrorCode;

	private final String mErrorMessage;

	private final String mAppErrorId;

	public NcdResponseStatus(String pErrorCode, String pErrorMessage, String pAppErrorId) {
		mErrorCode = pErrorCode;
		mErrorMessage = pErrorMessage;
		mAppErrorId = pAppErrorId;
	}

	/**
	 * @return the errorCode
	 */
	public String getErrorCode() {
		return mErrorCode;
	}

	/**
	 * @return the errorMessage
	 */
	public String getErrorMessage() {
		return mErrorMessage;
	}

	/**
	 * @return the appErrorId
	 */
	public String getAppErrorId() {
		return mAppErrorId;
	}

}
