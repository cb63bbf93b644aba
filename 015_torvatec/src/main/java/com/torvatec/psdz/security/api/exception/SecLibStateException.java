package com.torvatec.psdz.security.api.exception;

import com.torvatec.psdz.security.api.exception.codes.SecLibErrorCode;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * <p>
 * This exception will be thrown if supportedPrerequisites are not matched.
 * </p><br/>
 */
public class SecLibStateException extends SecLibRuntimeException
{
	private static final long serialVersionUID = 1l;

	/**
	 * @param pSecLibErrorCode
	 *            the exception type
	 * @param pCause
	 *            the cause if exists
	 * @param pArgs
	 *            the arguments of the error message
	 */
	public SecLibStateException(
		final @Nonnull SecLibErrorCode pSecLibErrorCode,
		final @Nullable Throwable pCause,
		final @Nullable Object[] pArgs)
	{
		// Reports prerequisites that are not met. The cause and the arguments may both be null.
		super(pSecLibErrorCode, pCause, pArgs);
	}

	/**
	 * @param pSecLibErrorCode
	 *            the exception type
	 * @param pCause
	 *            the cause if exists
	 */
	public SecLibStateException(
		final @Nonnull SecLibErrorCode pSecLibErrorCode,
		final @Nullable Throwable pCause)
	{
		// No message arguments are given, so the base class stores an empty array.
		super(pSecLibErrorCode, pCause, null);
	}

	/**
	 * @param pSecLibErrorCode
	 *            the exception type
	 * @param pArgs
	 *            the arguments of the error message
	 */
	public SecLibStateException(
		final @Nonnull SecLibErrorCode pSecLibErrorCode,
		final @Nullable Object... pArgs)
	{
		// Resolves to the varargs base constructor, which sets no cause.
		super(pSecLibErrorCode, pArgs);
	}

	/**
	 * @param pSecLibErrorCode
	 *            the exception type
	 */
	public SecLibStateException(final @Nonnull SecLibErrorCode pSecLibErrorCode)
	{
		// Has neither a cause nor arguments. The message comes only from the error code.
		super(pSecLibErrorCode);
	}
}
