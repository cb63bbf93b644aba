// Stand-in for the token security unit (com.torvatec.nice.secunit, not served by any registry): a signature could not be made or verified.
package com.torvatec.nice.secunit.exceptions;

public class SecUnitSignException extends SecUnitException {
    private static final long serialVersionUID = 1L;

    public SecUnitSignException(String message) {
        super(message);
    }

    public SecUnitSignException(String message, Throwable cause) {
        super(message, cause);
    }
}
