/*
 * Gives the PSdZ runtime exception base a distinct subtype whose constructors hand code, context,
 * cause and arguments to the base unchanged; the cause-and-arguments form supplies a fresh
 * context.
 */
package com.torvatec.psdz.api.exceptions;

import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.codes.PSdZErrorCode;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class PSdZResourceException extends PSdZRuntimeException {
	private static final long serialVersionUID = -8859723673311327712L;

	/**
	 * A lone context argument selects the context constructor, and a lone Throwable selects the
	 * cause constructor, so neither becomes a message argument here unless it is wrapped in an
	 * array.
	 */
	public PSdZResourceException(@Nonnull PSdZErrorCode pPSdZCode, @Nullable Object... pArgs) {
		super(pPSdZCode, pArgs);
	}

	public PSdZResourceException(@Nonnull PSdZErrorCode pPSdZCode) {
		super(pPSdZCode);
	}

	public PSdZResourceException(@Nonnull PSdZErrorCode pPSdZCode, @Nullable ExecutionContext pContext, @Nullable Throwable pCause,
			@Nullable Object... pArgs) {
		super(pPSdZCode, pContext, pCause, pArgs);
	}

	public PSdZResourceException(@Nonnull PSdZErrorCode pPSdZCode, @Nullable Throwable pCause, @Nullable Object... pArgs) {
		super(pPSdZCode, new ExecutionContext(), pCause, pArgs);
	}

	public PSdZResourceException(@Nonnull PSdZErrorCode pPSdZCode, @Nullable ExecutionContext pContext) {
		super(pPSdZCode, pContext);
	}
}
