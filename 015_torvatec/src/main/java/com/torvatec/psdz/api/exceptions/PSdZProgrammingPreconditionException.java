/*
 * Adds to the PSdZ runtime exception base one constructor that passes code, context and message
 * arguments straight through, giving callers a distinct type to throw and catch.
 */
package com.torvatec.psdz.api.exceptions;

import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.codes.PSdZErrorCode;

import javax.annotation.Nonnull;

public class PSdZProgrammingPreconditionException extends PSdZRuntimeException {

	private static final long serialVersionUID = 1L;

	public PSdZProgrammingPreconditionException(@Nonnull final PSdZErrorCode pPSdZCode, final ExecutionContext pContext,
			@Nonnull final Object... pArgs) {
		super(pPSdZCode, pContext, pArgs);
	}
}
