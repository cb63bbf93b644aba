package com.torvatec.psdz.api.exceptions;

import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.codes.PSdZCode;
import com.torvatec.psdz.common.base.codes.PSdZErrorCode;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * This exception should occur if there is a required resource not available.
 */
public class PSdZResourceException extends PSdZRuntimeException {
    /**
     * Every constructor here passes either no category or a null one.
     */
    private static final long serialVersionUID = -8859723673311327712L;

    public PSdZResourceException(@Nonnull PSdZErrorCode pPSdZCode, @Nullable ExecutionContext pContext,
            @Nullable Object... pArgs) {
        super(null, (PSdZCode) pPSdZCode, pContext, (Throwable) null, pArgs);
    }

    /**
     * This constructor is used to create a PSdZRuntimeException with specified message id and optional substitution
     * arguments for the message id.
     * 
     * @param pPSdZCode The message associated to th exception.
     * @param pArgs Optional substitution arguments for the exception message.
     */
    public PSdZResourceException(@Nonnull PSdZErrorCode pPSdZCode, @Nullable Object... pArgs) {
        // The vararg overloads with a Throwable or ExecutionContext are more specific, so a lone
        // cause or context never lands in pArgs.
        super(null, (PSdZCode) pPSdZCode, pArgs);
    }

    /**
     * This constructor is used to create a PSdZRuntimeException with specified message id.
     * 
     * @param pPSdZCode The message associated to th exception.
     */
    public PSdZResourceException(@Nonnull PSdZErrorCode pPSdZCode) {
        // Takes no category or context; both come from the superclass single-code constructor.
        super((PSdZCode) pPSdZCode);
    }

    /**
     * This constructor is used to create a PSdZRuntimeException with specified message id, context, cause and optional
     * substitution arguments for the message id.
     * 
     * @param pPSdZCode The message associated to th exception.
     * @param pContext The context in which this has happened.
     * @param pCause The underlying cause of this exception.
     * @param pArgs Optional substitution arguments for the exception message.
     */
    public PSdZResourceException(@Nonnull PSdZErrorCode pPSdZCode, @Nullable ExecutionContext pContext,
            @Nullable Throwable pCause, @Nullable Object... pArgs) {
        super(null, (PSdZCode) pPSdZCode, pContext, pCause, pArgs);
    }

    /**
     * This constructor is used to create a PSdZRuntimeException with specified message id and optional substitution
     * arguments for the message id and the underlying cause of this exception.
     * 
     * @param pPSdZCode The message associated to th exception.
     * @param pCause The underlying cause of this exception.
     * @param pArgs Optional substitution arguments for the exception message.
     */
    public PSdZResourceException(@Nonnull PSdZErrorCode pPSdZCode, @Nullable Throwable pCause,
            @Nullable Object... pArgs) {
        // There is no context parameter, so a fresh ExecutionContext is supplied instead of null.
        super(null, (PSdZCode) pPSdZCode, new ExecutionContext(), pCause, pArgs);
    }

    /**
     * This constructor is used to create a PSdZRuntimeException with specified message id and context.
     * 
     * @param pPSdZCode The message associated to th exception.
     * @param pContext The context in which this has happened.
     */
    public PSdZResourceException(@Nonnull PSdZErrorCode pPSdZCode, @Nullable ExecutionContext pContext) {
        // As a non-varargs overload, this is chosen over the varargs one for a call with only a
        // code and a context.
        super((PSdZCode) pPSdZCode, pContext);
    }
}
