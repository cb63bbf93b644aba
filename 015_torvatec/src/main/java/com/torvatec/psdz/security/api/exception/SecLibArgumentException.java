package com.torvatec.psdz.security.api.exception;

import com.torvatec.psdz.security.api.exception.codes.SecLibErrorCode;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * <p>
 * This exception will be thrown if an argument is invalid in that sense that it does not satisfy a constraint.
 * </p><br/>
 */
public class SecLibArgumentException extends SecLibRuntimeException
{
	/**
	 * Overrides the serialVersionUID of the base class, so serialized forms of this subclass carry
	 * their own version.
	 */
	private static final long serialVersionUID = 1l;

	/**
	 * @param pSecLibErrorCode
	 *            the exception type
	 * @param pCause
	 *            the cause if exists
	 * @param pArgs
	 *            the arguments of the error message
	 */
	public SecLibArgumentException(
		final @Nonnull SecLibErrorCode pSecLibErrorCode,
		final @Nullable Throwable pCause,
		final @Nullable Object[] pArgs)
	{
		// A null pArgs is stored by the base class as an empty array, so getArgs never returns
		// null.
		super(pSecLibErrorCode, pCause, pArgs);
	}

	/**
	 * @param pSecLibErrorCode
	 *            the exception type
	 * @param pCause
	 *            the cause if exists
	 */
	public SecLibArgumentException(
		final @Nonnull SecLibErrorCode pSecLibErrorCode,
		final @Nullable Throwable pCause)
	{
		// There are no message arguments here, so getArgs later returns an empty array.
		super(pSecLibErrorCode, pCause, null);
	}

	/**
	 * @param pSecLibErrorCode
	 *            the exception type
	 * @param pArgs
	 *            the arguments of the error message
	 */
	public SecLibArgumentException(
		final @Nonnull SecLibErrorCode pSecLibErrorCode,
		final @Nullable Object... pArgs)
	{
		// Resolves to the varargs base constructor, which takes the array as given and sets no
		// cause.
		super(pSecLibErrorCode, pArgs);
	}

	/**
	 * @param pSecLibErrorCode
	 *            the exception type
	 */
	public SecLibArgumentException(final @Nonnull SecLibErrorCode pSecLibErrorCode)
	{
		super(pSecLibErrorCode);
	}
}
