/*
 * Exception for communication failures that carries an MCDError instead of a plain message. Each
 * short constructor passes null for the cause or vendor message it lacks to the three-argument
 * constructor. That constructor records the cause and, through Error.createMCDError, folds an
 * optional vendor message into a copy of the error.
 */
package com.torvatec.prodias.exceptions.mcd;

import asam.d.MCDCommunicationException;
import asam.d.MCDError;
import asam.d.MCDException;

public class CommunicationException extends MCDCommunicationException {
    private static final long serialVersionUID = 1L;

    private MCDError mError;

    public CommunicationException(MCDError pError, Throwable pCause, String pVendorMessage) {
        initCause(pCause);
        mError = Error.createMCDError(pError, pVendorMessage);
    }


    public CommunicationException(MCDError pError, Throwable pCause) {
        this(pError, pCause, null);
    }


    public CommunicationException(MCDError pError, String pVendorMessage) {
        this(pError, null, pVendorMessage);
    }


    public CommunicationException(MCDError pError) {
        this(pError, null, null);
    }


    public CommunicationException() {
        this(null, null, null);
    }


    @Override
    public String getMessage() {
        // Returns null when the stored error is null, as after the no-argument constructor, while
        // getError substitutes Error.NO_ERROR.
        return Error.formatError(mError);
    }


    public MCDError getError() {
        return Error.getError(mError);
    }


    public int getObjectType() throws MCDException {
        return 1028;
    }
}
