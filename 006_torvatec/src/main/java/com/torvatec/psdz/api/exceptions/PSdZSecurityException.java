package com.torvatec.psdz.api.exceptions;

import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.codes.PSdZErrorCode;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * <p>
 * Thrown if a security exception occurred.
 * </p>
 */
public class PSdZSecurityException extends PSdZRuntimeException {

	/**
	 * Standard exception class constructor.
	 * 
	 * @param pCategory
	 *            Error category of this exception
	 * @param pPSdZCode
	 *            the code explicitly specifying the error reason
	 * @param pContext
	 *            the context in which the error occurred
	 * @param pCause
	 *            the actual throwable that caused the issue
	 */
	public PSdZSecurityException(@Nonnull ErrorCategory pCategory, @Nonnull PSdZErrorCode pPSdZCode,
			@Nullable ExecutionContext pContext, @Nullable Throwable pCause) {

		// This delegates to the full constructor with null args, ending in the same superclass
		// call as the five-argument overload.
		this(pCategory, pPSdZCode, pContext, pCause, null);
	}

	/**
	 * Standard exception class constructor.
	 * 
	 * @param pCategory
	 *            Error category of this exception
	 * @param pPSdZCode
	 *            the code explicitly specifying the error reason
	 * @param pCause
	 *            the actual throwable that caused the issue
	 */
	public PSdZSecurityException(@Nonnull ErrorCategory pCategory, @Nonnull PSdZErrorCode pPSdZCode, @Nullable Throwable pCause) {

		// A new ExecutionContext takes the place of the missing context, and args are null.
		this(pCategory, pPSdZCode, new ExecutionContext(), pCause, null);
	}
	/**
	 * Standard exception class constructor
	 * 
	 * @param pCategory
	 *            Error category of this exception
	 * @param pPSdZCode
	 *            the code explicitly specifying the error reason
	 * @param pContext
	 *            the context in which the error occurred as defined in {@link ExecutionContext}
	 * @param pArgs
	 *            the arguments that can be injected into the {@linkplain PSdZCode}'s placeholder
	 */
	public PSdZSecurityException(@Nonnull ErrorCategory pCategory, @Nonnull PSdZErrorCode pPSdZCode, @Nullable ExecutionContext pContext,
			@Nullable Object[] pArgs) {

		// Args is a plain array, not varargs, so callers pass an array or null explicitly. The
		// cause is always null here.
		super(pCategory, pPSdZCode, pContext, null, pArgs);
	}

	/**
	 * Standard exception class constructor
	 * 
	 * @param pCategory
	 *            Error category of this exception
	 * @param pPSdZCode
	 *            the code explicitly specifying the error reason
	 * @param pArgs
	 *            the arguments that can be injected into the {@linkplain PSdZCode}'s placeholder
	 */
	public PSdZSecurityException(@Nonnull ErrorCategory pCategory, @Nonnull PSdZErrorCode pPSdZCode, @Nullable Object[] pArgs) {

		// Context and cause are left to the three-argument superclass constructor.
		super(pCategory, pPSdZCode, pArgs);
	}

	/**
	 * Standard exception class constructor
	 *
	 * @param pCategory
	 *            Error category of this exception
	 * @param pPSdZCode
	 *            the code explicitly specifying the error reason
	 */
	public PSdZSecurityException(@Nonnull ErrorCategory pCategory, @Nonnull PSdZErrorCode pPSdZCode) {

		// Only category and code are forwarded, with no context, cause or args.
		super(pCategory, pPSdZCode);
	}

	/**
	 * Standard exception class constructor
	 * 
	 * @param pCategory
	 *            Error category of this exception
	 * @param pPSdZCode
	 *            the code explicitly specifying the error reason
	 * @param pContext
	 *            the context in which the error occurred as defined in {@link ExecutionContext}
	 * @param pCause
	 *            the actual throwable that caused the issue
	 * @param pArgs
	 *            the arguments that can be injected into the {@linkplain PSdZCode}'s placeholder
	 */
	public PSdZSecurityException(@Nonnull ErrorCategory pCategory, @Nonnull PSdZErrorCode pPSdZCode, @Nullable ExecutionContext pContext,
			@Nullable Throwable pCause, @Nullable Object[] pArgs) {

		super(pCategory, pPSdZCode, pContext, pCause, pArgs);
	}

	/**
	 * Standard exception class constructor
	 * 
	 * @param pCategory
	 *            Error category of this exception
	 * @param pPSdZCode
	 *            the code explicitly specifying the error reason
	 * @param pCause
	 *            the actual throwable that caused the issue
	 * @param pArgs
	 *            the arguments that can be injected into the {@linkplain PSdZCode}'s placeholder
	 */
	public PSdZSecurityException(@Nonnull ErrorCategory pCategory, @Nonnull PSdZErrorCode pPSdZCode, @Nullable Throwable pCause,
			@Nullable Object[] pArgs) {
		// This matches the full constructor, but a new ExecutionContext is created instead of
		// taking a context argument.
		super(pCategory, pPSdZCode, new ExecutionContext(), pCause, pArgs);
	}

	/**
	 * Standard exception class constructor
	 *
	 * @param pCategory
	 *            Error category of this exception
	 * @param pPSdZCode
	 *            the code explicitly specifying the error reason
	 * @param pContext
	 *            the context in which the error occurred as defined in {@link ExecutionContext}
	 */
	public PSdZSecurityException(@Nonnull ErrorCategory pCategory, @Nonnull PSdZErrorCode pPSdZCode, @Nullable ExecutionContext pContext) {

		// This uses the superclass constructor taking category, code and context, so no cause or
		// args are set.
		super(pCategory, pPSdZCode, pContext);
	}
}
