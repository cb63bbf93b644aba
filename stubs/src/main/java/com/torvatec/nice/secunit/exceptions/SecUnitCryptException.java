// Stand-in for the token security unit (com.torvatec.nice.secunit, not served by any registry): data could not be encrypted or decrypted.
package com.torvatec.nice.secunit.exceptions;

public class SecUnitCryptException extends SecUnitException {
    private static final long serialVersionUID = 1L;

    public SecUnitCryptException(String message) {
        super(message);
    }

    public SecUnitCryptException(String message, Throwable cause) {
        super(message, cause);
    }
}
