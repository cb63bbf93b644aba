/*
 * Reports a wrong vehicle response through an error code and an optional cause.
 */
package com.torvatec.psdz.api.exceptions;

import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.codes.PSdZCode;
import com.torvatec.psdz.common.base.codes.PSdZErrorCode;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class PSdZVehicleResponseWrongException extends PSdZRuntimeException {

	private static final long serialVersionUID = 1L;

	public PSdZVehicleResponseWrongException(@Nonnull PSdZErrorCode pPsdzCode) {
		// The cast picks the superclass constructor that takes a PSdZCode; each instance gets a
		// fresh ExecutionContext, with the remaining arguments null.
		super(null, (PSdZCode) pPsdzCode, new ExecutionContext(), null, null);
	}

	public PSdZVehicleResponseWrongException(@Nonnull PSdZErrorCode pPsdzCode, @Nullable Throwable pCause) {
		super(null, (PSdZCode) pPsdzCode, new ExecutionContext(), pCause, null);
	}

}
