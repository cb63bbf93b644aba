package com.torvatec.psdz.api.exceptions;

import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.codes.PSdZCode;
import com.torvatec.psdz.common.base.codes.PSdZErrorCode;

import javax.annotation.Nonnull;

/**
 * This Exception indicates that a precondition for flashing did not have the expected availability. <br/>
 */
public class PSdZProgrammingPreconditionException extends PSdZRuntimeException {
    private static final long serialVersionUID = 1L;

    /**
     * This constructor is used for creating a PSdZProgrammingPreconditionException.
     * 
     * @param pPSdZCode The error code of this exception
     * @param pContext The exception context
     * @param pArgs The parameters for the error message
     */
    public PSdZProgrammingPreconditionException(@Nonnull PSdZErrorCode pPSdZCode, @Nonnull ExecutionContext pContext,
            @Nonnull Object... pArgs) {
        // The cast selects the PSdZCode overload and throws ClassCastException if the code does
        // not implement PSdZCode. Calling with no trailing args passes an empty array, not null.
        super((PSdZCode) pPSdZCode, pContext, pArgs);
    }

}
