package com.torvatec.psdz.api.exceptions;

import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.codes.PSdZErrorCode;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Error of the rule library (KIS).
 */
public class PSdZKisException extends PSdZRuntimeException {
	private static final long serialVersionUID = 1L;

	public PSdZKisException(@Nonnull PSdZErrorCode pPSdZCode) {
		super(pPSdZCode);
	}

	public PSdZKisException(@Nonnull PSdZErrorCode pPSdZCode, @Nullable Object... pArgs) {
		super(pPSdZCode, pArgs);
	}

	public PSdZKisException(@Nonnull PSdZErrorCode pPSdZCode, @Nullable ExecutionContext pContext) {
		super(pPSdZCode, pContext);
	}

	public PSdZKisException(@Nonnull PSdZErrorCode pPSdZCode, @Nullable ExecutionContext pContext, @Nullable Object... pArgs) {
		super(pPSdZCode, pContext, pArgs);
	}

	public PSdZKisException(@Nonnull PSdZErrorCode pPSdZCode, @Nullable Throwable pCause, @Nullable Object... pArgs) {
		super(pPSdZCode, new ExecutionContext(), pCause, pArgs);
	}

	public PSdZKisException(@Nonnull PSdZErrorCode pPSdZCode, @Nullable ExecutionContext pContext, @Nullable Throwable pCause,
			@Nullable Object... pArgs) {
		super(pPSdZCode, pContext, pCause, pArgs);
	}
}
