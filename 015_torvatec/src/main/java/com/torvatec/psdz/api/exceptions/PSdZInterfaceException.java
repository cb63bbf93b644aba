/*
 * Unchecked PSdZ exception type that can also carry an ErrorCategory, readable through
 * getCategory. Only the category-first constructor stores it, so every other constructor leaves it
 * null.
 */
package com.torvatec.psdz.api.exceptions;

import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.codes.PSdZErrorCode;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class PSdZInterfaceException extends PSdZRuntimeException {

	/**
	 * Stays null unless the category constructor ran.
	 */
	private ErrorCategory mCategory;

	/**
	 * Delegates to the code-and-arguments form below, so the varargs reach the base as one array,
	 * and a null array becomes empty there; the category is stored afterwards.
	 */
	public PSdZInterfaceException(ErrorCategory pCategory, @Nonnull PSdZErrorCode pPSdZCode, @Nullable Object... pArgs) {
		this(pPSdZCode, pArgs);
		mCategory = pCategory;
	}

	public ErrorCategory getCategory() {
		return mCategory;
	}

	public PSdZInterfaceException(@Nonnull PSdZErrorCode pPSdZCode, @Nullable ExecutionContext pContext, @Nullable Throwable pCause,
			@Nullable Object[] pArgs) {
		super(pPSdZCode, pContext, pCause, pArgs);
	}

	public PSdZInterfaceException(@Nonnull PSdZErrorCode pPSdZCode, @Nullable Object[] pArgs) {
		super(pPSdZCode, pArgs);
	}

	public PSdZInterfaceException(@Nonnull PSdZErrorCode pPSdZCode, @Nullable Throwable pCause) {
		super(pPSdZCode, new ExecutionContext(), pCause, null);
	}

	public PSdZInterfaceException(@Nonnull PSdZErrorCode pPSdZCode) {
		super(pPSdZCode, new ExecutionContext(), null, null);
	}

	public PSdZInterfaceException(@Nonnull PSdZErrorCode pPSdZCode, @Nullable ExecutionContext pContext, @Nullable Object[] pArgs) {
		super(pPSdZCode, pContext, pArgs);
	}

}
