// Stand-in for the token security unit (com.torvatec.nice.secunit, not served by any registry): base of its errors.
package com.torvatec.nice.secunit.exceptions;

public class SecUnitException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public SecUnitException(String message) {
        super(message);
    }

    public SecUnitException(String message, Throwable cause) {
        super(message, cause);
    }
}
