package com.torvatec.psdz.security.api.exception;

import com.torvatec.psdz.security.api.exception.codes.SecLibErrorCode;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * <p>
 * This exception will be thrown if a problem with the signature interface leads to the necessity to abort the call.
 * </p><br/>
 */
public class SecLibInterfaceException extends SecLibRuntimeException
{
	private static final long serialVersionUID = 1l;

	/**
	 * Used when a call is aborted because of a problem with the signature interface. The cause and
	 * the arguments may both be null.
	 */
	public SecLibInterfaceException(
		final @Nonnull SecLibErrorCode pSecLibErrorCode,
		final @Nullable Throwable pCause,
		final @Nullable Object[] pArgs)
	{
		super(pSecLibErrorCode, pCause, pArgs);
	}

	public SecLibInterfaceException(
		final @Nonnull SecLibErrorCode pSecLibErrorCode,
		final @Nullable Throwable pCause)
	{
		// The base class stores the null arguments as an empty array.
		super(pSecLibErrorCode, pCause, null);
	}

	public SecLibInterfaceException(
		final @Nonnull SecLibErrorCode pSecLibErrorCode,
		final @Nullable Object... pArgs)
	{
		super(pSecLibErrorCode, pArgs);
	}

	/**
	 * @param pSecLibErrorCode
	 *            the exception type
	 */
	public SecLibInterfaceException(final @Nonnull SecLibErrorCode pSecLibErrorCode)
	{
		super(pSecLibErrorCode);
	}
}
