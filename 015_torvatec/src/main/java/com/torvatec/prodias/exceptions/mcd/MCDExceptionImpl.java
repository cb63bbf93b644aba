/*
 * General MCDException that stores an MCDError. The short constructors pass null for a missing
 * cause or vendor message to the full constructor. That constructor stores the error unchanged
 * unless an Error instance and a message are both given, in which case it stores a copy with the
 * message as vendor description.
 */
package com.torvatec.prodias.exceptions.mcd;

import asam.d.MCDError;
import asam.d.MCDException;

public class MCDExceptionImpl extends MCDException {
    private static final long serialVersionUID = 1L;
    private MCDError mError;

    public MCDExceptionImpl(MCDError pError, Throwable pCause, String pVendorMessage) {
        initCause(pCause);
        mError = Error.createMCDError(pError, pVendorMessage);
    }


    public MCDExceptionImpl(MCDError pError, Throwable pCause) {
        this(pError, pCause, null);
    }


    public MCDExceptionImpl(MCDError pError, String pVendorMessage) {
        this(pError, null, pVendorMessage);
    }


    public MCDExceptionImpl(MCDError pError) {
        this(pError, null, null);
    }


    public MCDExceptionImpl() {
        this(null, null, null);
    }


    @Override
    public String getMessage() {
        // Null when no error was stored; getError falls back to Error.NO_ERROR instead.
        return Error.formatError(mError);
    }


    @Override
    public MCDError getError() {
        return Error.getError(mError);
    }


    public int getObjectType() throws MCDException {
        return 1043;
    }

}
