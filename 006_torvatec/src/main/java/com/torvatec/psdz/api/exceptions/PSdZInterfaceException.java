/*
 * Interface-error exception whose constructors all pass a category and an error code on to
 * PSdZRuntimeException, along with optional context, cause and message arguments. Constructors
 * that take no context but forward to the five-argument super supply a fresh ExecutionContext, and
 * a missing cause or argument array is passed as null.
 */
package com.torvatec.psdz.api.exceptions;

import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.codes.PSdZErrorCode;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Exception for errors detected at the interface.
 * It contains a PSdZ error code and may contain a nested throwable.
 */
public class PSdZInterfaceException extends PSdZRuntimeException {

	public PSdZInterfaceException(@Nonnull ErrorCategory pErrorCategory, @Nonnull PSdZErrorCode pPSdZCode,
			@Nullable ExecutionContext pContext, @Nullable Throwable pCause, @Nullable Object[] pArgs) {
		super(pErrorCategory, pPSdZCode, pContext, pCause, pArgs);
	}

	/**
	 * Neither context nor cause is given here; the three-argument super decides their values.
	 */
	public PSdZInterfaceException(@Nonnull ErrorCategory pErrorCategory, @Nonnull PSdZErrorCode pPSdZCode,
			@Nullable Object[] pArgs) {
		super(pErrorCategory, pPSdZCode, pArgs);
	}

	public PSdZInterfaceException(@Nonnull ErrorCategory pErrorCategory, @Nonnull PSdZErrorCode pPSdZCode,
			@Nullable Throwable pCause) {
		super(pErrorCategory, pPSdZCode, new ExecutionContext(), pCause, null);
	}

	public PSdZInterfaceException(@Nonnull ErrorCategory pErrorCategory, @Nonnull PSdZErrorCode pPSdZCode) {
		super(pErrorCategory, pPSdZCode, new ExecutionContext(), null, null);
	}

	/**
	 * No cause is taken; the four-argument super receives the context and arguments as given.
	 */
	public PSdZInterfaceException(@Nonnull ErrorCategory pErrorCategory, @Nonnull PSdZErrorCode pPSdZCode,
			@Nullable ExecutionContext pContext, @Nullable Object[] pArgs) {
		super(pErrorCategory, pPSdZCode, pContext, pArgs);
	}

}
