package com.torvatec.psdz.api.exceptions;

import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.codes.PSdZErrorCode;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Internal error of the engine (XML, files, configuration).
 */
public class PSdZSystemException extends PSdZRuntimeException {
	private static final long serialVersionUID = 1L;

	public PSdZSystemException(@Nonnull PSdZErrorCode pPSdZCode) {
		super(pPSdZCode);
	}

	public PSdZSystemException(@Nonnull PSdZErrorCode pPSdZCode, @Nullable Object... pArgs) {
		super(pPSdZCode, pArgs);
	}

	public PSdZSystemException(@Nonnull PSdZErrorCode pPSdZCode, @Nullable ExecutionContext pContext) {
		super(pPSdZCode, pContext);
	}

	public PSdZSystemException(@Nonnull PSdZErrorCode pPSdZCode, @Nullable ExecutionContext pContext, @Nullable Object... pArgs) {
		super(pPSdZCode, pContext, pArgs);
	}

	public PSdZSystemException(@Nonnull PSdZErrorCode pPSdZCode, @Nullable Throwable pCause, @Nullable Object... pArgs) {
		super(pPSdZCode, new ExecutionContext(), pCause, pArgs);
	}

	public PSdZSystemException(@Nonnull PSdZErrorCode pPSdZCode, @Nullable ExecutionContext pContext, @Nullable Throwable pCause,
			@Nullable Object... pArgs) {
		super(pPSdZCode, pContext, pCause, pArgs);
	}
}
