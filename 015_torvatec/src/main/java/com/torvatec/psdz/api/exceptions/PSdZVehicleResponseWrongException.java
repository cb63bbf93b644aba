/*
 * Gives the PSdZ runtime exception base a distinct subtype whose two constructors supply a fresh
 * execution context and no message arguments; the second also keeps the given Throwable as the
 * exception's cause.
 */
package com.torvatec.psdz.api.exceptions;

import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.codes.PSdZErrorCode;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class PSdZVehicleResponseWrongException extends PSdZRuntimeException {

	private static final long serialVersionUID = 1L;

	public PSdZVehicleResponseWrongException(@Nonnull final PSdZErrorCode pPSdZCode) {
		super(pPSdZCode, new ExecutionContext(), null, null);
	}

	/**
	 * 
	 * @param pPSdZCode
	 * @param pCause
	 *            The cause of this exception
	 */
	public PSdZVehicleResponseWrongException(@Nonnull final PSdZErrorCode pPSdZCode, @Nullable final Throwable pCause) {
		super(pPSdZCode, new ExecutionContext(), pCause, null);
	}

}
