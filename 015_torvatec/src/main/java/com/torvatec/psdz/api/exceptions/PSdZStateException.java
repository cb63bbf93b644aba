/*
 * Signals that an operation was invoked in a state that forbids it, passing a PSdZ error code plus
 * optional execution context, cause and message arguments up to PSdZRuntimeException. A second set
 * of constructors first delegates to the matching code-based constructor and then records an
 * ErrorCategory, which is otherwise left null. Two further constructors accept the older engine's
 * error id, message id, text and address, and report the code as UNKNOWN_PSDZ_CODE.
 */
package com.torvatec.psdz.api.exceptions;

import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.codes.PSdZErrorCode;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * A call in a state that does not allow it.
 */
public class PSdZStateException extends PSdZRuntimeException {
	private static final long serialVersionUID = 1L;

	public PSdZStateException(@Nonnull PSdZErrorCode pPSdZCode) {
		super(pPSdZCode);
	}

	public PSdZStateException(@Nonnull PSdZErrorCode pPSdZCode, @Nullable Object... pArgs) {
		super(pPSdZCode, pArgs);
	}

	public PSdZStateException(@Nonnull PSdZErrorCode pPSdZCode, @Nullable ExecutionContext pContext) {
		super(pPSdZCode, pContext);
	}

	public PSdZStateException(@Nonnull PSdZErrorCode pPSdZCode, @Nullable ExecutionContext pContext, @Nullable Object... pArgs) {
		super(pPSdZCode, pContext, pArgs);
	}

	public PSdZStateException(@Nonnull PSdZErrorCode pPSdZCode, @Nullable Throwable pCause, @Nullable Object... pArgs) {
		// Without a caller-supplied context, a fresh ExecutionContext is created, so the parent
		// never receives a null context on this path.
		super(pPSdZCode, new ExecutionContext(), pCause, pArgs);
	}

	public PSdZStateException(@Nonnull PSdZErrorCode pPSdZCode, @Nullable ExecutionContext pContext, @Nullable Throwable pCause,
			@Nullable Object... pArgs) {
		super(pPSdZCode, pContext, pCause, pArgs);
	}

	/**
	 * Assigned only by the category-taking constructors, after their this(...) call returns; every
	 * other constructor leaves it null.
	 */
	private ErrorCategory mCategory;

	public PSdZStateException(ErrorCategory pCategory, @Nonnull PSdZErrorCode pPSdZCode) {
		this(pPSdZCode);
		mCategory = pCategory;
	}

	public PSdZStateException(ErrorCategory pCategory, @Nonnull PSdZErrorCode pPSdZCode, @Nullable Object... pArgs) {
		this(pPSdZCode, pArgs);
		mCategory = pCategory;
	}

	public PSdZStateException(ErrorCategory pCategory, @Nonnull PSdZErrorCode pPSdZCode, @Nullable ExecutionContext pContext) {
		this(pPSdZCode, pContext);
		mCategory = pCategory;
	}

	public PSdZStateException(ErrorCategory pCategory, @Nonnull PSdZErrorCode pPSdZCode, @Nullable ExecutionContext pContext,
			@Nullable Object... pArgs) {
		this(pPSdZCode, pContext, pArgs);
		mCategory = pCategory;
	}

	public PSdZStateException(ErrorCategory pCategory, @Nonnull PSdZErrorCode pPSdZCode, @Nullable Throwable pCause,
			@Nullable Object... pArgs) {
		this(pPSdZCode, pCause, pArgs);
		mCategory = pCategory;
	}

	public PSdZStateException(ErrorCategory pCategory, @Nonnull PSdZErrorCode pPSdZCode, @Nullable ExecutionContext pContext,
			@Nullable Throwable pCause, @Nullable Object... pArgs) {
		this(pPSdZCode, pContext, pCause, pArgs);
		mCategory = pCategory;
	}

	/**
	 * Returns null for exceptions built without a category, so callers must handle that case.
	 */
	public ErrorCategory getCategory() {
		return mCategory;
	}

	/**
	 * Form of the older engine: error id, message id, message text and diagnostic address. The
	 * text is kept as the message; the code is UNKNOWN_PSDZ_CODE.
	 */
	public PSdZStateException(String pErrorId, int pMessageId, String pMessage, int pDA) {
		// The single null binds to pCause, leaving pParams as an empty array.
		this(pErrorId, pMessageId, pMessage, pDA, null);
	}

	public PSdZStateException(String pErrorId, int pMessageId, String pMessage, int pDA, Throwable pCause, String... pParams) {
		// The cause, parameter array and message text are handed to the parent together with a
		// fresh ExecutionContext.
		super(PSdZErrorCodes.UNKNOWN_PSDZ_CODE, new ExecutionContext(), pCause, pParams, pMessage);
	}
}
