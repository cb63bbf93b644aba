package com.torvatec.psdz.api.exceptions;

import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.codes.PSdZCode;
import com.torvatec.psdz.common.base.codes.PSdZErrorCode;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * This exception is thrown every time when a errorCode from an external interface is evaluated to an errorCode of the
 * context that uses the failed interface.
 */
public class PSdZInterfaceException extends PSdZRuntimeException {

    /**
     * This constructor is used to create a PSdZInterfaceException with specified message id and optional substitution
     * arguments for the message id.
     * 
     * @param pErrorCategory Category where the exception occurred
     * @param pPSdZCode MessageId of the present exception
     * @param pContext Current execution context in which the exception occurred.
     * @param pCause The underlying cause of this exception.
     * @param pArgs Optional substitution arguments for the exception message.
     */
    public PSdZInterfaceException(@Nonnull ErrorCategory pErrorCategory, @Nonnull PSdZErrorCode pPSdZCode,
            @Nullable ExecutionContext pContext, @Nullable Throwable pCause, @Nullable Object[] pArgs) {
        // The cast selects the superclass constructor that takes PSdZCode. It throws
        // ClassCastException at runtime if the given code does not also implement PSdZCode.
        super(pErrorCategory, (PSdZCode) pPSdZCode, pContext, pCause, pArgs);
    }

    /**
     * This constructor is used to create a PSdZInterfaceException with specified message id and optional substitution
     * arguments for the message id.
     * 
     * @param pErrorCategory Category where the exception occurred
     * @param pPSdZCode MessageId of the present exception
     * @param pArgs Optional substitution arguments for the exception message.
     */
    public PSdZInterfaceException(@Nonnull ErrorCategory pErrorCategory, @Nonnull PSdZErrorCode pPSdZCode,
            @Nullable Object[] pArgs) {
        // The same cast as above. No context is passed, so any default comes from the superclass.
        super(pErrorCategory, (PSdZCode) pPSdZCode, pArgs);
    }

    /**
     * This constructor is used to create a PSdZInterfaceException with specified message id and cause.
     * 
     * @param pErrorCategory Category where the exception occurred
     * @param pPSdZCode MessageId of the present exception
     * @param pCause The underlying cause of this exception.
     */
    public PSdZInterfaceException(@Nonnull ErrorCategory pErrorCategory, @Nonnull PSdZErrorCode pPSdZCode,
            @Nullable Throwable pCause) {
        // There is no context parameter, so a fresh ExecutionContext is supplied; there are no
        // args.
        super(pErrorCategory, (PSdZCode) pPSdZCode, new ExecutionContext(), pCause, null);
    }

    /**
     * This constructor is used to create an PSdZInterfaceException with specified message id.
     * 
     * @param pErrorCategory Category where the exception occurred
     * @param pPSdZCode MessageId of the present exception
     */
    public PSdZInterfaceException(@Nonnull ErrorCategory pErrorCategory, @Nonnull PSdZErrorCode pPSdZCode) {
        // A fresh ExecutionContext is supplied, and there is neither a cause nor args.
        super(pErrorCategory, (PSdZCode) pPSdZCode, new ExecutionContext(), null, null);
    }

    /**
     * This constructor is used to create an PSdZInterfaceException with specified message id, context and optional
     * substitution arguments for the message id.
     * 
     * @param pErrorCategory Category where the exception occurred
     * @param pPSdZCode MessageId of the present exception
     * @param pContext Current execution context in which the exception occurred.
     * @param pArgs Optional substitution arguments for the exception message.
     */
    public PSdZInterfaceException(@Nonnull ErrorCategory pErrorCategory, @Nonnull PSdZErrorCode pPSdZCode,
            @Nullable ExecutionContext pContext, @Nullable Object[] pArgs) {
        // The context and args are passed through; the cause stays unset.
        super(pErrorCategory, (PSdZCode) pPSdZCode, pContext, pArgs);
    }

}
