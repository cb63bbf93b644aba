/*
 * Builds PSdZCommunicationException instances for job failures. One overload wraps any exception
 * with an execution context and uses its toString as the message. The other starts from the job
 * error description and, for an MCDException cause, appends the MCD error's code and vendor code
 * with their descriptions.
 */
package com.torvatec.psdz.programmer.helper;

import com.torvatec.psdz.api.exceptions.context.ExecutionContext;

import asam.d.MCDError;
import asam.d.MCDException;

import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.jobs.JobErrorCode;

public final class PSdZCommunicationExceptionFactory {

    /**
     * Static factory methods only; instances are never created.
     */
    private PSdZCommunicationExceptionFactory() {
    }

    /** An unexpected exception during a job: its text is the message argument, it is the cause. */
    public static PSdZCommunicationException createPSdZCommunicationException(Exception pException,
            ExecutionContext pContext) {
        return new PSdZCommunicationException(PSdZErrorCodes.EXCEPTION_OCCURRED__, pContext, pException,
                pException.toString());
    }

    /**
     * This overload takes no execution context, and its message is built from the job error code
     * rather than from the cause.
     */
    public static PSdZCommunicationException createPSdZCommunicationException(
            JobErrorCode errorCode,
            Throwable pCause) {
        // currently message is derived directly from job error description
        String message = errorCode.getDescription();

        // instanceof is false for a null cause, so a null cause or any non-MCD cause yields only
        // the job error description.
        if (pCause instanceof MCDException) {
            MCDException me = (MCDException) pCause;
            message += " - MCDException: " + getErrorDescription(me.getError());
        }
        return new PSdZCommunicationException(PSdZErrorCodes.__, pCause, message);
    }

    /**
     * Formats the error as "(code) description - (vendorCode) vendorDescription". For example,
     * code 5 and vendor code 12 give "(5) ... - (12) ...".
     */
    private static String getErrorDescription(MCDError e) {
        // code
        return '(' + String.valueOf(e.getCode()) + ") " + e.getCodeDescription() + " - "
                // vendor code
                + '(' + e.getVendorCode() + ") " + e.getVendorCodeDescription();
    }
}
