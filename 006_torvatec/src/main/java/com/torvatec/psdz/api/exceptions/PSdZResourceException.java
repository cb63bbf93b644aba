package com.torvatec.psdz.api.exceptions;

import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.codes.PSdZErrorCode;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * <p>
 * Exception for resource errors <br>
 * </p>
 * 
 */
public class PSdZResourceException extends PSdZRuntimeException {

	/**
	* Unique identification number of the class
	*/
	private static final long serialVersionUID = -8859723673311327712L;

	/**
	 * Standard exception class constructor
	 * 
	 * @param pPSdZCode
	 *            the code explicitly specifying the error reason
	 * @param pContext
	 *            the context in which the error occurred as defined in {@link ExecutionContext}
	 * @param pArgs
	 *            the arguments that can be injected into the {@linkplain PSdZCode}'s placeholder
	 */
	public PSdZResourceException(@Nonnull PSdZErrorCode pPSdZCode, @Nullable ExecutionContext pContext,
			@Nullable Object... pArgs) {
		super(null, pPSdZCode, pContext, null, pArgs);
	}

	/**
	 * Standard exception class constructor
	 * 
	 * @param pPSdZCode the code explicitly specifying the error reason
	 * @param pArgs the arguments that can be injected into the {@linkplain PSdZCode}'s placeholder
	 */
	public PSdZResourceException(@Nonnull PSdZErrorCode pPSdZCode, @Nullable Object... pArgs) {
		// The category argument is null here and in the cause-taking overloads, so none of them
		// set a category.
		super(null, pPSdZCode, pArgs);
	}

	/**
	 * Standard exception class constructor
	 *
	 * @param pPSdZCode
	 *            the code explicitly specifying the error reason
	 */
	public PSdZResourceException(@Nonnull PSdZErrorCode pPSdZCode) {
		// Only the code reaches the superclass. Context, category and args are left to that
		// constructor.
		super(pPSdZCode);
	}

	/**
	 * Standard exception class constructor
	 * 
	 * @param pPSdZCode
	 *            the code explicitly specifying the error reason
	 * @param pContext
	 *            the context in which the error occurred as defined in {@link ExecutionContext}
	 * @param pCause
	 *            the actual throwable that caused the issue
	 * @param pArgs
	 *            the arguments that can be injected into the {@linkplain PSdZCode}'s placeholder
	 */
	public PSdZResourceException(@Nonnull PSdZErrorCode pPSdZCode,
			@Nullable ExecutionContext pContext,
			@Nullable Throwable pCause,
			@Nullable Object... pArgs) {
		// Cause and args are forwarded unchanged, and the category is null.
		super(null, pPSdZCode, pContext, pCause, pArgs);
	}

	/**
	 * Standard exception class constructor
	 * 
	 * @param pPSdZCode
	 *            the code explicitly specifying the error reason
	 * @param pCause
	 *            the actual throwable that caused the issue
	 * @param pArgs
	 *            the arguments that can be injected into the {@linkplain PSdZCode}'s placeholder
	 */
	public PSdZResourceException(@Nonnull PSdZErrorCode pPSdZCode, @Nullable Throwable pCause, @Nullable Object... pArgs) {
		// With no context argument, a new ExecutionContext is created, so callers of this overload
		// never supply a null context.
		super(null, pPSdZCode, new ExecutionContext(), pCause, pArgs);
	}

	/**
	 * Standard exception class constructor
	 * 
	 * @param pPSdZCode
	 *            the code explicitly specifying the error reason
	 * @param pContext
	 *            the context in which the error occurred as defined in {@link ExecutionContext}
	 */
	public PSdZResourceException(@Nonnull PSdZErrorCode pPSdZCode, @Nullable ExecutionContext pContext) {
		// This uses the two-argument superclass constructor, so no category, cause or args are set
		// here.
		super(pPSdZCode, pContext);
	}
}
