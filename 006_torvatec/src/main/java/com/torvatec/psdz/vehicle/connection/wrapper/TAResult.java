package com.torvatec.psdz.vehicle.connection.wrapper;

import com.torvatec.psdz.api.events.PSdZMCDDiagServiceEvent;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.util.ArrayList;
import java.util.List;

/**
 * A class for returning some values.
 * 
 */
public class TAResult {
	private Throwable mThrowable;
	private final TAReturnCode mTAReturnCode;
	private List<PSdZMCDDiagServiceEvent> mEvents;

	/**
	 * Constructor with a {@link TAReturnCode} only.
	 * 
	 * @param pTAReturnCode Value of {@link TAReturnCode}.
	 */
	public TAResult(final TAReturnCode pTAReturnCode) {
		this.mTAReturnCode = pTAReturnCode;
	}

	public TAResult(final TAReturnCode pTAReturnCode, final List<PSdZMCDDiagServiceEvent> pEvents) {
		this.mTAReturnCode = pTAReturnCode;
		// The events are copied, so later changes to the caller's list do not show up here. A null
		// list throws a NullPointerException.
		this.mEvents = new ArrayList<>(pEvents);
	}

	/**
	 * Contructor with a {@link Throwable}.
	 * 
	 * @param pTAReturnCode Value of {@link TAReturnCode}
	 * @param pThrowable    {@link Throwable} occurred.
	 */
	public TAResult(final TAReturnCode pTAReturnCode, final Throwable pThrowable) {
		this.mTAReturnCode = pTAReturnCode;
		this.mThrowable = pThrowable;
	}

	public TAResult(final TAReturnCode pTAReturnCode, final Throwable pThrowable, final List<PSdZMCDDiagServiceEvent> pEvents) {
		this.mTAReturnCode = pTAReturnCode;
		this.mThrowable = pThrowable;
		this.mEvents = new ArrayList<>(pEvents);
	}

	public Throwable getException() {
		return mThrowable;
	}

	/**
	 * return the return code of the TA
	 * 
	 * @return return code of the TA
	 */
	public TAReturnCode getTAReturnCode() {
		return this.mTAReturnCode;
	}

	/**
	 * check if the TA returned an error
	 * 
	 * @return if the TA is erroneous
	 */
	public boolean isError() {
		// Every code except SUCCESS counts as an error, including REPEAT and the cancel codes.
		return this.mTAReturnCode != TAReturnCode.SUCCESS;
	}

	/**
	 * Does nothing on SUCCESS. Otherwise a RuntimeException is rethrown unchanged, any other
	 * Throwable is wrapped as EXCEPTION_OCCURRED, and a missing Throwable gives GENERIC_ERROR.
	 */
	public void terminateOnError() {
		if (isError()) {
			if (mThrowable instanceof RuntimeException) {
				throw (RuntimeException) mThrowable;
			} else if (mThrowable != null) {
				throw new PSdZRuntimeException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.EXCEPTION_OCCURRED,
						mThrowable);
			} else {
				throw new PSdZRuntimeException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.GENERIC_ERROR);
			}
		}
	}

	/**
	 * Returns null when built without events. Otherwise it is the internal copy, and callers can
	 * change it.
	 */
	public List<PSdZMCDDiagServiceEvent> getEvents() {
		return this.mEvents;
	}

	@Override
	public String toString() {
		if (this.mThrowable != null) {
			return "TAResult [mException=" + this.mThrowable.getMessage() + ", mTAReturnCode=" + this.mTAReturnCode
					+ "]";
		} else {
			return "TAResult [mTAReturnCode=" + this.mTAReturnCode + "]";
		}
	}
}
