/*
 * Database-side counterpart of CommunicationException with the same constructor chain: the full
 * constructor sets the cause and lets Error.createMCDError replace the vendor description with the
 * message. Error itself throws this type with ERROR_INFORMATION_INVALID when raw values cannot be
 * turned into an Error.
 */
package com.torvatec.prodias.exceptions.mcd;

import asam.d.MCDDatabaseException;
import asam.d.MCDError;
import asam.d.MCDException;

public class DatabaseException extends MCDDatabaseException {
    private static final long serialVersionUID = 1L;

    private MCDError mError;

    public DatabaseException(MCDError pError, Throwable pCause, String pVendorMessage) {
        initCause(pCause);
        mError = Error.createMCDError(pError, pVendorMessage);
    }


    public DatabaseException(MCDError pError, Throwable pCause) {
        this(pError, pCause, null);
    }


    public DatabaseException(MCDError pError, String pVendorMessage) {
        this(pError, null, pVendorMessage);
    }


    public DatabaseException(MCDError pError) {
        this(pError, null, null);
    }


    public DatabaseException() {
        this(null, null, null);
    }


    @Override
    public String getMessage() {
        return Error.formatError(mError);
    }


    public MCDError getError() {
        // Never null: a missing error becomes Error.NO_ERROR, which is built with code 0 so
        // Error.hasError reports no error.
        return Error.getError(mError);
    }


    public int getObjectType() throws MCDException {
        return 1029;
    }

}
