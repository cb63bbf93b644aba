/*
 * Gives the PSdZ runtime exception base a distinct subtype; its constructors pass code, context,
 * cause and arguments up, with a fresh context filled in where none is given. The forms with a
 * leading ErrorCategory first delegate to the matching form without it and then store the
 * category, which getCategory returns; every other form leaves it null.
 */
package com.torvatec.psdz.api.exceptions;

import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.codes.PSdZCode;
import com.torvatec.psdz.common.base.codes.PSdZErrorCode;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class PSdZSecurityException extends PSdZRuntimeException {

	public PSdZSecurityException(@Nonnull final PSdZErrorCode pPSdZCode, @Nullable final ExecutionContext pContext, @Nullable final Throwable pCause) {
		// Routes through the four-argument form below with no message arguments.
		this(pPSdZCode, pContext, pCause, null);
	}

	public PSdZSecurityException(@Nonnull final PSdZErrorCode pPSdZCode, @Nullable final Throwable pCause) {
		this(pPSdZCode, new ExecutionContext(), pCause, null);
	}

	/**
	 * 
	 * @param pPSdZCode
	 * @param pArgs
	 *            A list of arguments necessary to put in the exception message.
	 */
	public PSdZSecurityException(final @Nonnull PSdZErrorCode pPSdZCode, final @Nullable ExecutionContext pContext,
			@Nullable final Object[] pArgs) {
		super(pPSdZCode, pContext, null, pArgs);
	}
	
	/**
	 * 
	 * @param errorCode
	 * @param pArgs
	 *            A list of arguments necessary to put in the exception message.
	 */
	public PSdZSecurityException(final @Nonnull PSdZCode errorCode, @Nullable final Object[] pArgs) {
		// Accepts any PSdZCode; a call with a PSdZErrorCode picks the otherwise equal, more
		// specific form below.
		super(errorCode, pArgs);
	}

	/**
	 * 
	 * @param pPSdZCode
	 * @param pArgs
	 *            A list of arguments necessary to put in the exception message.
	 */
	public PSdZSecurityException(@Nonnull final PSdZErrorCode pPSdZCode, @Nullable final Object[] pArgs) {
		super(pPSdZCode, pArgs);
	}

	public PSdZSecurityException(@Nonnull final PSdZErrorCode pPSdZCode) {
		super(pPSdZCode);
	}

	public PSdZSecurityException(@Nonnull final PSdZErrorCode pPSdZCode, @Nullable final ExecutionContext pContext,
			@Nullable final Throwable pCause, @Nullable final Object[] pArgs) {
		super(pPSdZCode, pContext, pCause, pArgs);
	}

	/**
	 * 
	 * @param pPSdZCode
	 * @param pArgs
	 *            A list of arguments necessary to put in the exception message.
	 */
	public PSdZSecurityException(@Nonnull final PSdZErrorCode pPSdZCode, @Nullable final Throwable pCause, @Nullable final Object[] pArgs) {
		super(pPSdZCode, new ExecutionContext(), pCause, pArgs);
	}

	public PSdZSecurityException(@Nonnull final PSdZErrorCode pPSdZCode, @Nullable final ExecutionContext pContext) {
		super(pPSdZCode, pContext);
	}

	/**
	 * Declared after the constructors, but it has no initializer, so it is simply null until a
	 * category constructor assigns it after delegating.
	 */
	private ErrorCategory mCategory;

	public PSdZSecurityException(ErrorCategory pCategory, @Nonnull PSdZErrorCode pPSdZCode) {
		this(pPSdZCode);
		mCategory = pCategory;
	}

	public PSdZSecurityException(ErrorCategory pCategory, @Nonnull PSdZErrorCode pPSdZCode, @Nullable Object... pArgs) {
		// The varargs reach the code-and-array form as one array. A call with just a context
		// instead picks the category-and-context form, and one with just a cause picks the
		// category-and-cause form.
		this(pPSdZCode, pArgs);
		mCategory = pCategory;
	}

	public PSdZSecurityException(ErrorCategory pCategory, @Nonnull PSdZErrorCode pPSdZCode, @Nullable ExecutionContext pContext) {
		this(pPSdZCode, pContext);
		mCategory = pCategory;
	}

	public PSdZSecurityException(ErrorCategory pCategory, @Nonnull PSdZErrorCode pPSdZCode, @Nullable ExecutionContext pContext,
			@Nullable Object... pArgs) {
		this(pPSdZCode, pContext, pArgs);
		mCategory = pCategory;
	}

	public PSdZSecurityException(ErrorCategory pCategory, @Nonnull PSdZErrorCode pPSdZCode, @Nullable Throwable pCause,
			@Nullable Object... pArgs) {
		this(pPSdZCode, pCause, pArgs);
		mCategory = pCategory;
	}

	public PSdZSecurityException(ErrorCategory pCategory, @Nonnull PSdZErrorCode pPSdZCode, @Nullable ExecutionContext pContext,
			@Nullable Throwable pCause, @Nullable Object... pArgs) {
		// The category is assigned only after the delegated constructor returns, so anything run
		// during construction, such as the base class's caller detection, sees it as null.
		this(pPSdZCode, pContext, pCause, pArgs);
		mCategory = pCategory;
	}

	public ErrorCategory getCategory() {
		return mCategory;
	}
}
