package com.torvatec.psdz.security.api.exception;

import com.torvatec.psdz.security.api.exception.codes.SecLibErrorCode;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Base of the library's unchecked exceptions. It carries the error code id, the creation time and
 * the message format arguments.
 */
public class SecLibRuntimeException extends RuntimeException
{
	private static final long serialVersionUID = 1L;

	private static final Object[] NO_ARGS = new Object[0];

	private final long mTimestamp; // timestamp when error occurred

	private final int mId; // the id of the exception code

	/**
	 * Never null after construction, because null input is replaced by the shared empty array
	 * NO_ARGS.
	 */
	private Object[] mArgs = null; // the arguments used in error message format

	/**
	 * @param pSecLibErrorCode
	 *            the exception type
	 */
	public SecLibRuntimeException(final @Nonnull SecLibErrorCode pSecLibErrorCode)
	{
		this(pSecLibErrorCode, (Throwable)null, (Object[])null);
	}

	/**
	 * @param pSecLibErrorCode
	 *            the exception type
	 * @param pArgs
	 *            the arguments of the error message
	 */
	public SecLibRuntimeException(
		final @Nonnull SecLibErrorCode pSecLibErrorCode,
		final @Nullable Object... pArgs)
	{
		this(pSecLibErrorCode, (Throwable)null, pArgs);
	}

	/**
	 * @param pSecLibErrorCode
	 *            the exception type
	 * @param pCause
	 *            the cause if exists
	 * @param pArgs
	 *            the arguments of the error message
	 */
	public SecLibRuntimeException(
		final @Nonnull SecLibErrorCode pSecLibErrorCode,
		final @Nullable Throwable pCause,
		final @Nullable Object[] pArgs)
	{
		this(pSecLibErrorCode, pCause, pArgs, null);
	}

	/**
	 * @param pSecLibErrorCode
	 *            the exception type
	 * @param pCause
	 *            the cause if exists
	 * @param pArgs
	 *            the arguments of the error message
	 * @param pMessage
	 *            message
	 */
	public SecLibRuntimeException(
		final @Nonnull SecLibErrorCode pSecLibErrorCode,
		final @Nullable Throwable pCause,
		final @Nullable Object[] pArgs,
		final @Nullable String pMessage)
	{
		// The timestamp is taken here, when the exception object is built, not when it is thrown
		// or logged.
		this(pSecLibErrorCode, System.currentTimeMillis(), pCause, pArgs, pMessage);
	}

	/**
	 * @param pSecLibErrorCode
	 *            the exception type
	 * @param pTimestamp
	 *            the time if the exception occurred
	 * @param pCause
	 *            the cause if exists
	 * @param pArgs
	 *            the arguments of the error message
	 * @param pMessage
	 *            message
	 */
	public SecLibRuntimeException(
		final @Nonnull SecLibErrorCode pSecLibErrorCode,
		final long pTimestamp,
		final @Nullable Throwable pCause,
		final @Nullable Object[] pArgs,
		final @Nullable String pMessage)
	{
		// The error code's own message takes precedence. pMessage is used only when the code has
		// no message, and both can be null, which leaves the message null.
		super(pSecLibErrorCode.getMessage() == null ? pMessage : pSecLibErrorCode.getMessage(), pCause);

		this.mTimestamp = pTimestamp;
		this.mId = pSecLibErrorCode.getId();
		this.mArgs = pArgs == null ? NO_ARGS : pArgs;
	}

	/**
	 * Getter of time when exception occurred.
	 * 
	 * @return the time when exception occurred
	 */
	public long getTimestamp()
	{
		return mTimestamp;
	}

	/**
	 * Getter of the id of the exception code.
	 * 
	 * @return the id of the exception code
	 */
	public int getMessageId()
	{
		return mId;
	}

	/**
	 * Getter of the message arguments.
	 * 
	 * @return the message arguments
	 */
	public Object[] getArgs()
	{
		// Returns a copy so callers cannot change the stored array. The argument objects
		// themselves are shared.
		return mArgs.clone();
	}
}
