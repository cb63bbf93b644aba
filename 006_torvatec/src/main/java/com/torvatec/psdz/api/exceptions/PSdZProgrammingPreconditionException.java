package com.torvatec.psdz.api.exceptions;

import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.codes.PSdZErrorCode;

import javax.annotation.Nonnull;

/**
 * Thrown if the preconditions that are mandatory for reprogramming are not met <br>
 * <br>
 */
public class PSdZProgrammingPreconditionException extends PSdZRuntimeException
{

	/** Default serial UID */
	private static final long serialVersionUID = 1L;

	/**
	 * Standard exception class constructor.
	 * 
	 * @param pPSdZCode the code explicitly specifying the error reason
	 * @param pContext the context in which the error occurred
	 * @param pArgs the arguments that can be injected into the {@linkplain PSdZCode}'s placeholder
	 */
	public PSdZProgrammingPreconditionException(@Nonnull PSdZErrorCode pPSdZCode, @Nonnull ExecutionContext pContext,
			@Nonnull Object... pArgs)
	{
		// No category is passed. Unlike the sibling exceptions, code, context and args are all
		// declared non-null here.
		super(pPSdZCode, pContext, pArgs);
	}

}
