/*
 * Defines the unchecked exception for failures in communication with the vehicle. It accepts any
 * PSdZCode rather than only error codes, and passes the code, context, cause and message arguments
 * to PSdZRuntimeException. Constructors with an ErrorCategory delegate to the plain form through
 * this(...) and then record the category. The older engine's id, message and address form and the
 * timestamped form build the superclass directly, so the category stays null for them.
 */
package com.torvatec.psdz.api.exceptions;

import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.codes.PSdZCode;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * A failure in the communication with the vehicle.
 */
public class PSdZCommunicationException extends PSdZRuntimeException {
	private static final long serialVersionUID = 1L;

	public PSdZCommunicationException(@Nonnull PSdZCode pPSdZCode) {
		super(pPSdZCode);
	}

	public PSdZCommunicationException(@Nonnull PSdZCode pPSdZCode, @Nullable Object... pArgs) {
		super(pPSdZCode, pArgs);
	}

	public PSdZCommunicationException(@Nonnull PSdZCode pPSdZCode, @Nullable ExecutionContext pContext) {
		super(pPSdZCode, pContext);
	}

	public PSdZCommunicationException(@Nonnull PSdZCode pPSdZCode, @Nullable ExecutionContext pContext, @Nullable Object... pArgs) {
		super(pPSdZCode, pContext, pArgs);
	}

	/**
	 * A fresh ExecutionContext stands in for the context argument this form lacks, so the
	 * superclass never sees a missing context here.
	 */
	public PSdZCommunicationException(@Nonnull PSdZCode pPSdZCode, @Nullable Throwable pCause, @Nullable Object... pArgs) {
		super(pPSdZCode, new ExecutionContext(), pCause, pArgs);
	}

	public PSdZCommunicationException(@Nonnull PSdZCode pPSdZCode, @Nullable ExecutionContext pContext, @Nullable Throwable pCause,
			@Nullable Object... pArgs) {
		super(pPSdZCode, pContext, pCause, pArgs);
	}

	/**
	 * This stays null unless one of the ErrorCategory constructors assigned it, and getCategory
	 * returns it unchanged.
	 */
	private ErrorCategory mCategory;

	public PSdZCommunicationException(ErrorCategory pCategory, @Nonnull PSdZCode pPSdZCode) {
		this(pPSdZCode);
		mCategory = pCategory;
	}

	public PSdZCommunicationException(ErrorCategory pCategory, @Nonnull PSdZCode pPSdZCode, @Nullable Object... pArgs) {
		this(pPSdZCode, pArgs);
		mCategory = pCategory;
	}

	public PSdZCommunicationException(ErrorCategory pCategory, @Nonnull PSdZCode pPSdZCode, @Nullable ExecutionContext pContext) {
		this(pPSdZCode, pContext);
		mCategory = pCategory;
	}

	public PSdZCommunicationException(ErrorCategory pCategory, @Nonnull PSdZCode pPSdZCode, @Nullable ExecutionContext pContext,
			@Nullable Object... pArgs) {
		this(pPSdZCode, pContext, pArgs);
		mCategory = pCategory;
	}

	public PSdZCommunicationException(ErrorCategory pCategory, @Nonnull PSdZCode pPSdZCode, @Nullable Throwable pCause,
			@Nullable Object... pArgs) {
		this(pPSdZCode, pCause, pArgs);
		mCategory = pCategory;
	}

	public PSdZCommunicationException(ErrorCategory pCategory, @Nonnull PSdZCode pPSdZCode, @Nullable ExecutionContext pContext,
			@Nullable Throwable pCause, @Nullable Object... pArgs) {
		this(pPSdZCode, pContext, pCause, pArgs);
		mCategory = pCategory;
	}

	public ErrorCategory getCategory() {
		return mCategory;
	}

	/**
	 * Form of the older engine: error id, message id, message text and diagnostic address. The
	 * text is kept as the message; the code is UNKNOWN_PSDZ_CODE.
	 */
	public PSdZCommunicationException(String pErrorId, int pMessageId, String pMessage, int pDA) {
		// Delegates with a null cause; because no strings follow, the String... parameter becomes
		// an empty array.
		this(pErrorId, pMessageId, pMessage, pDA, null);
	}

	public PSdZCommunicationException(String pErrorId, int pMessageId, String pMessage, int pDA, Throwable pCause, String... pParams) {
		// Only the cause, the parameter strings and the message text reach the superclass,
		// alongside a fresh ExecutionContext.
		super(PSdZErrorCodes.UNKNOWN_PSDZ_CODE, new ExecutionContext(), pCause, pParams, pMessage);
	}

	/**
	 * With the time the failure happened (millis since 1970).
	 */
	public PSdZCommunicationException(@Nonnull PSdZCode pPSdZCode, long pTimestamp, @Nullable ExecutionContext pContext,
			@Nullable Object[] pArgs) {
		// pArgs is a plain array parameter, not varargs, so callers must build the array
		// themselves. Null fills the cause and message slots of the six-argument superclass
		// constructor, and the timestamp is handed on as given.
		super(pPSdZCode, pTimestamp, pContext, null, pArgs, null);
	}
}
