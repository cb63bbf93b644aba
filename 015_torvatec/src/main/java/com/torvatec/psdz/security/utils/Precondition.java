package com.torvatec.psdz.security.utils;

import com.torvatec.psdz.security.api.exception.SecLibArgumentException;
import com.torvatec.psdz.security.api.exception.codes.SecLibErrorCodes;

/**
 * Argument checks of the security library.
 */
public final class Precondition {

    private Precondition() {
    }

    /** Throws a security library argument error naming the argument when it is null. */
    public static void notNull(Object pArgument, String pName) {
        if (pArgument == null) {
            throw new SecLibArgumentException(SecLibErrorCodes.NULL_ARGUMENTS_AREN_T_ALLOWED, new Object[] { pName });
        }
    }
}
