package com.torvatec.psdz.api.exceptions;

import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.codes.PSdZErrorCode;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * <b>PSdZ Exception:</b><br>
 * Thrown if an incorrect response was detected.
 */
public class PSdZVehicleResponseWrongException extends PSdZRuntimeException
{

	/** Default serial UID */
	private static final long serialVersionUID = 1L;

	/**
	 * Standard exception class constructor
	 * 
	 * @param pPSdZCode
	 *            the code to be used to explicitly qualify the error reason
	 */
	public PSdZVehicleResponseWrongException(@Nonnull PSdZErrorCode pPSdZCode)
	{
		// The category is null and a new ExecutionContext is created, so this exception gets a
		// context but no category or args.
		super(null, pPSdZCode, new ExecutionContext(), null, null);
	}

	/**
	 * @param pPSdZCode
	 *            the code to be used to explicitly qualify the error reason
	 * @param pCause
	 *            the source exception that led the final outcome
	 */
	public PSdZVehicleResponseWrongException(@Nonnull PSdZErrorCode pPSdZCode, @Nullable Throwable pCause)
	{
		// Same as the single-argument constructor, but this also keeps pCause as the cause.
		super(null, pPSdZCode, new ExecutionContext(), pCause, null);
	}
}
