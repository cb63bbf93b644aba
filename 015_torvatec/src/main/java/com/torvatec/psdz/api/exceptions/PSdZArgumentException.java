package com.torvatec.psdz.api.exceptions;

import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.codes.PSdZErrorCode;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * A call with an argument that is not allowed.
 */
public class PSdZArgumentException extends PSdZRuntimeException {
	private static final long serialVersionUID = 1L;

	public PSdZArgumentException(@Nonnull PSdZErrorCode pPSdZCode) {
		super(pPSdZCode);
	}

	public PSdZArgumentException(@Nonnull PSdZErrorCode pPSdZCode, @Nullable Object... pArgs) {
		super(pPSdZCode, pArgs);
	}

	public PSdZArgumentException(@Nonnull PSdZErrorCode pPSdZCode, @Nullable ExecutionContext pContext) {
		super(pPSdZCode, pContext);
	}

	public PSdZArgumentException(@Nonnull PSdZErrorCode pPSdZCode, @Nullable ExecutionContext pContext, @Nullable Object... pArgs) {
		super(pPSdZCode, pContext, pArgs);
	}

	public PSdZArgumentException(@Nonnull PSdZErrorCode pPSdZCode, @Nullable Throwable pCause, @Nullable Object... pArgs) {
		super(pPSdZCode, new ExecutionContext(), pCause, pArgs);
	}

	public PSdZArgumentException(@Nonnull PSdZErrorCode pPSdZCode, @Nullable ExecutionContext pContext, @Nullable Throwable pCause,
			@Nullable Object... pArgs) {
		super(pPSdZCode, pContext, pCause, pArgs);
	}

	private ErrorCategory mCategory;

	public PSdZArgumentException(ErrorCategory pCategory, @Nonnull PSdZErrorCode pPSdZCode) {
		this(pPSdZCode);
		mCategory = pCategory;
	}

	public PSdZArgumentException(ErrorCategory pCategory, @Nonnull PSdZErrorCode pPSdZCode, @Nullable Object... pArgs) {
		this(pPSdZCode, pArgs);
		mCategory = pCategory;
	}

	public PSdZArgumentException(ErrorCategory pCategory, @Nonnull PSdZErrorCode pPSdZCode, @Nullable ExecutionContext pContext) {
		this(pPSdZCode, pContext);
		mCategory = pCategory;
	}

	public PSdZArgumentException(ErrorCategory pCategory, @Nonnull PSdZErrorCode pPSdZCode, @Nullable ExecutionContext pContext,
			@Nullable Object... pArgs) {
		this(pPSdZCode, pContext, pArgs);
		mCategory = pCategory;
	}

	public PSdZArgumentException(ErrorCategory pCategory, @Nonnull PSdZErrorCode pPSdZCode, @Nullable Throwable pCause,
			@Nullable Object... pArgs) {
		this(pPSdZCode, pCause, pArgs);
		mCategory = pCategory;
	}

	public PSdZArgumentException(ErrorCategory pCategory, @Nonnull PSdZErrorCode pPSdZCode, @Nullable ExecutionContext pContext,
			@Nullable Throwable pCause, @Nullable Object... pArgs) {
		this(pPSdZCode, pContext, pCause, pArgs);
		mCategory = pCategory;
	}

	public ErrorCategory getCategory() {
		return mCategory;
	}
}
