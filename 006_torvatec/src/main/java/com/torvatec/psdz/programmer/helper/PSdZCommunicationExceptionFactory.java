/*
 * Builds PSdZCommunicationExceptions in the VEHICLE_ERROR category. One form takes any exception
 * plus an execution context. The other takes a job error code plus a cause and appends MCD error
 * details to the message when the cause is an MCDException.
 */
package com.torvatec.psdz.programmer.helper;

import asam.d.MCDError;
import asam.d.MCDException;

import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.jobs.JobErrorCode;

public final class PSdZCommunicationExceptionFactory {

    private PSdZCommunicationExceptionFactory() {
    }

    public static PSdZCommunicationException createPSdZCommunicationException(Exception pException,
            final ExecutionContext pContext) {
        // toString gives the exception's class name and, if present, its message; this string
        // becomes the single message argument.
        final String arg = pException.toString();
        return new PSdZCommunicationException(ErrorCategory.VEHICLE_ERROR, PSdZErrorCodes.EXCEPTION_OCCURRED__,
                pContext, pException, new Object[] { arg });
    }

    public static PSdZCommunicationException createPSdZCommunicationException(final JobErrorCode pErrorCode,
            final Throwable pCause) {
        String message = pErrorCode.getDescription();
        // Any other cause, including null, leaves the job error description as the whole message.
        if (pCause instanceof MCDException) {
            final MCDException me = (MCDException) pCause;
            message += " - MCDException: " + getErrorDescription(me.getError());
        }
        return new PSdZCommunicationException(ErrorCategory.VEHICLE_ERROR, PSdZErrorCodes.__, pCause,
                new Object[] { message });
    }

    private static String getErrorDescription(MCDError pError) {
        // Yields "(code) description - (vendor code) vendor description", so both the standard and
        // the vendor error are visible in one line.
        return new StringBuilder().append('(').append(pError.getCode()).append(") ").append(pError.getCodeDescription())
                .append(" - ").append('(').append(pError.getVendorCode()).append(") ")
                .append(pError.getVendorCodeDescription()).toString();
    }
}
