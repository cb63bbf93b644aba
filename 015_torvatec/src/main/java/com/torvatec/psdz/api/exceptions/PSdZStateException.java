package com.torvatec.psdz.api.exceptions;

import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.codes.PSdZErrorCode;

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
		super(pPSdZCode, new ExecutionContext(), pCause, pArgs);
	}

	public PSdZStateException(@Nonnull PSdZErrorCode pPSdZCode, @Nullable ExecutionContext pContext, @Nullable Throwable pCause,
			@Nullable Object... pArgs) {
		super(pPSdZCode, pContext, pCause, pArgs);
	}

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

	public ErrorCategory getCategory() {
		return mCategory;
	}
}
