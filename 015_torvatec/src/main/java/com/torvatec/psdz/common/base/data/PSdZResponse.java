package com.torvatec.psdz.common.base.data;

/**
 * Response for a psdz request. A response contains at minimum the information
 * if the request was successful. This is defined in the field isSuccessful. If
 * the request was not successful the cause of the failed request is stored in
 * the cause field, otherwise is contains null.
 * 
 * @param <T>
 *            The class of the result of the request.
 */
public class PSdZResponse<T> {

	/**
	 * attribute mIsSuccessful.
	 */
	private boolean mIsSuccessful;

	/**
	 * attribute mResult.
	 */
	private T mResult;

	/**
	 * attribute mCause.
	 */
	private LocalizableMessage mCause;

	/**
	 * Constructor.
	 * 
	 * @param pIsSuccessful
	 *            Flag if the request was successful or not.
	 */
	public PSdZResponse(final boolean pIsSuccessful) {
		// Only the flag is set here; result and cause stay null.
		mIsSuccessful = pIsSuccessful;
	}

	/**
	 * Constructor.
	 * 
	 * @param pIsSuccessful
	 *            Flag if the request was successful or not.
	 * @param pResult
	 *            The result from the request.
	 * @param pCause
	 *            Potential LocalizableMessage object or null, if request was
	 *            successful.
	 */
	public PSdZResponse(final boolean pIsSuccessful, final T pResult, final LocalizableMessage pCause) {

		// The flag, result and cause are stored as given. Nothing here ties a successful flag to a
		// null cause, so any combination can be built.
		mIsSuccessful = pIsSuccessful;
		mResult = pResult;
		mCause = pCause;
	}

	/**
	 * Flag if the request was successful or not.
	 * 
	 * @return returns true if the request was successful otherwise false.
	 */
	public boolean isSuccessful() {
		return mIsSuccessful;
	}

	/**
	 * Setter for the flag which specifies if the request was successful.
	 * 
	 * @param pIsSuccessful
	 *            Flag if request was successful.
	 */
	public void setIsSuccessful(final boolean pIsSuccessful) {
		mIsSuccessful = pIsSuccessful;
	}

	/**
	 * Getter for the result object.
	 * 
	 * @return returns the result.
	 */
	public T getResult() {
		// May be null, for example after the one-argument constructor or a failed request.
		return mResult;
	}

	/**
	 * Setter for the result object.
	 * 
	 * @param pResult
	 *            The result object.
	 */
	public void setResult(final T pResult) {
		mResult = pResult;
	}

	/**
	 * Getter for the LocalizableMessage.
	 * 
	 * @return returns the cause object.
	 */
	public LocalizableMessage getCause() {
		return mCause;
	}

	/**
	 * Setter for the cause.
	 * 
	 * @param pCause
	 *            The cause object.
	 */
	public void setCause(final LocalizableMessage pCause) {
		// The setters change each field independently; a caller updating the flag also sets or
		// clears the cause.
		mCause = pCause;
	}

}
