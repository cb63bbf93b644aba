package com.torvatec.psdz.pam.programmer.jobs.prototype;

import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDJobApi;
import asam.d.MCDResponse;
import asam.d.MCDResponses;
import asam.d.MCDResult;

import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;

/**
 * This class provides all-purpose PAM helper functions for jobs, such as checking results for errors and negative
 * responses and creating exceptions from MCD errors.
 */
public abstract class AbstractJob {

    /**
     * Checks if pResult is of type <code>MCDResult</code> and if it contains a negative response.
     * 
     * @param pResult a <code>MCDResult</code> object to be checked for a negative response.
     * @return <code>true</code> if <code>pResult</code> is null, has no responses or contains a negative response,
     *         <code>false</code> otherwise.
     * @throws MCDException for any error.
     */
    public static boolean hasNegativeResponse(MCDResult pResult) throws MCDException
    {
        // A null result and an empty response list both count as negative. So a caller that checks
        // resultHasError first and this second reports a missing result with its negative-response
        // code.
        boolean negResponse = false;
        String responseName = ""; 
        MCDResponses responses = null;

        if (pResult != null)
        {
            responses = pResult.getResponses();
            long countResponses = responses.getCount();

            // This branch is reached only when there is at least one response; the else branch
            // marks zero responses as negative.
            if (!(responses == null) && (countResponses > 0))
            {
                for (int i=0;i<countResponses;i++)
                {
                    // Entries that are null, or whose short name is null or blank, are skipped
                    // rather than treated as negative.
                    if ((!(responses.getItemByIndex(i)== null)) && (!(responses.getItemByIndex(i).getShortName()==null)) && (!(responses.getItemByIndex(i).getShortName().trim()).equals("")))
                    {
                        responseName = responses.getItemByIndex(i).getShortName();
        
                        /*
                         * NegativeResponseGlobal_RESP contains the short name of a negative response.
                         */
                        if ("NegativeResponseGlobal_RESP".equals(responseName))
                        {
                            // Only an exact, case-sensitive match counts, and the first match ends
                            // the scan.
                            negResponse = true;
                            break;
                        }
                    }
                }
            }
            else
                negResponse = true;
        }
        else
            negResponse = true;

        return negResponse;
    }

    /**
     * Checks if the pResult is of type <code>MCDResult</code> and if it has errors.
     * 
     * @param pResult a <code>MCDResult</code> object to be checked for errors. 
     * @return <code>true</code> if pResult has errors, <code>false</code> if not.
     */
    public static boolean resultHasError(MCDResult pResult) {
        // A null result and an MCDException thrown by hasError both yield false, so this check
        // alone never flags a missing result.
        boolean hasError = false;

        try {
            if ((pResult != null)) if (pResult.hasError()) hasError = true;
        } catch (MCDException e) {
            e.printStackTrace();
        }
        return hasError;
    }

    /**
     * Placeholder for creating a result for a job.
     * 
     * @return always <code>null</code>.
     */
    public static MCDResult createResultForJob() {
        return null;
    }

    /**
     * Placeholder for creating a negative response for a job.
     * 
     * @param pMessage the message string of the negative response (not used).
     * @return always <code>null</code>.
     */
    public static MCDResponse createNegResponseForJob(String pMessage) {
        MCDResponse response = null;
        return response;
    }

    /**
     * Collects the error information from a MCDException or a <code>MCDError</code>, together with a vendor code,
     * and shows it.
     * 
     * @param pEx an instance of <code>MCDException</code> from which the error information is extracted.
     * @param pJobApi an instance of <code>MCDJobApi</code>.
     * @param pVendorCode additional vendor specific error information.
     * @param pError an instance of <code>MCDError</code>, used when <code>pEx</code> is null.
     * @return always <code>null</code>.
     */
    public static MCDError createErrorObject(
            MCDException pEx, MCDJobApi pJobApi, int pVendorCode, MCDError pError) {
        MCDError error = null;
        int code = 0;
        String codeDescription = null;
        int VendorCode = 0;
        String VendorCodeDescription = null;
        int severity = 0;
        MCDError returnError = null;

        // Exactly one of pEx and pError must be given. If both or neither are set, no error is
        // read and nothing is shown.
        if ((pEx != null) && (pError == null)) {
            error = pEx.getError();
        }
        if ((pEx == null) && (pError != null)) {
            error = pError;
        }

        if (error != null) {
            code = error.getCode();
            codeDescription = error.getCodeDescription();
            VendorCode = pVendorCode;
            if (pEx != null) VendorCodeDescription = pEx.toString() + "\n";
            if ((error.getVendorCodeDescription() != null) && !(error.getVendorCodeDescription().equals("")))
                VendorCodeDescription += error.getVendorCodeDescription() + "\n";
            else VendorCodeDescription = VendorCodeDescription + "";
            if (pEx != null) VendorCodeDescription += JobErrorHelper.getStackTrace(pEx);
            severity = error.getSeverity();

            JobErrorHelper.showString("code: " + code + "\n" + "codeDescription: " + codeDescription
                    + "\n" + "VendorCode: " + VendorCode + "\n" + "VendorCodeDescription: "
                    + VendorCodeDescription + "\n" + "\n" + "severity: " + severity);

        }
        // The collected information is only shown; callers always get null back.
        return returnError;
    }

    /**
     * Creates an instance of <code>MCDException</code> of the given type with the error information
     * from the <code>MCDError</code> of an exception.
     * 
     * @param pEx an instance of <code>MCDException</code> from which the error information is extracted.
     * @param pJobApi an instance of <code>MCDJobApi</code>.
     * @param pType the type of the exception to be created.
     * @param pJobVendorCode the internal vendor code.
     * @return an exception of type <code>MCDException</code>, or <code>null</code> if it could not be created.
     */
    public static MCDException createException(
            MCDException pEx, MCDJobApi pJobApi, int pType, int pJobVendorCode) {

        MCDException mcdExcep = null;
        MCDError error = null;

        // The result is null when pEx is null, pEx has no error, pJobApi is null, or
        // pJobApi.createException throws, so callers must handle null.
        if (pEx != null) {
            error = pEx.getError();
        }

        if ((pJobApi != null) && (error != null)) {
            try {
                // The code, both descriptions and the vendor code are copied from the existing
                // error, and the last argument is passed as 0.
                mcdExcep =
                        pJobApi.createException(
                                pType, error.getCode(), error.getCodeDescription(), error.getVendorCode(),
                                error.getVendorCodeDescription(), 0);
            } catch (MCDException e) {
                e.printStackTrace();
            }
        }

        return mcdExcep;
    }

    /**
     * Handles an exception of type MCDException. Creates an instance of <code>MCDException</code> with the error
     * information
     * from a exception, optional additional error information and a vendor code and returns it.
     * 
     * @param pEx an instance of <code>MCDException</code> from which the error information is extracted.
     * @param pJobApi an instance of <code>MCDJobApi</code>.
     * @param pJobVendorCode the internal vendor code.
     * @return an exception of type <code>MCDException</code>.
     */
    public static MCDException createMCDExceptionForJob(
            Exception pEx, MCDJobApi pJobApi, int pJobVendorCode) {
        MCDException jobException = null;

        MCDException mcdExcep = null;

        // pEx is cast without a type check, so callers must pass an MCDException.
        mcdExcep = (MCDException) pEx;
        int i = 0;

        // If the object type can't be read, i stays 0 and none of the branches below match, so
        // null is returned.
        try {
            i = mcdExcep.getObjectType();
        } catch (MCDException e) {
            e.printStackTrace();
        }

        String exceptionNumber = Integer.toHexString(i);

        Integer iE = Integer.valueOf(exceptionNumber, 16);

        int type = iE.intValue();
        // createErrorObject only shows the error, and its return value is always null.
        createErrorObject(mcdExcep, pJobApi, pJobVendorCode, null);

        // Every matched branch calls createException with the same arguments; any other object
        // type yields null.
        if (exceptionNumber.equals("413")) {
            jobException = createException(mcdExcep, pJobApi, type, pJobVendorCode);
        } else if (exceptionNumber.equals("41c")
                || exceptionNumber.equals("424")
                || exceptionNumber.equals("404")) {
            jobException = createException(mcdExcep, pJobApi, type, pJobVendorCode);
        } else if (exceptionNumber.equals("41b")) {
            jobException = createException(mcdExcep, pJobApi, type, pJobVendorCode);
        }
        return jobException;
    }

    /**
     * Handles an exception of type <code>Throwable</code>. Creates an instance of
     * <code>PSdZCommunicationException</code> with
     * the <code>errorCode</code> and the <code>pCause</code> and returns it.
     * 
     * @param errorCode an instance of <code>JobErrorCode</code>.
     * @param pCause an instance of <code>Throwable</code>.
     * @return an exception of type <code>PSdZCommunicationException</code>.
     */
    public static PSdZCommunicationException
            createPSdZCommunicationException(JobErrorCode errorCode, Throwable pCause) {
        // errorCode must not be null. Only an MCDException cause extends the message, giving
        // "<description> - MCDException: <error description>".
        String message = errorCode.getDescription();

        if (pCause instanceof MCDException) {
            MCDException me = (MCDException) pCause;
            message =
                    message + " - MCDException: " + JobErrorHelper.getErrorDescription(me.getError());
        }

        PSdZCommunicationException ex =
                new PSdZCommunicationException(
                        "P_1_2", 0xB8, message, -1, pCause, String.valueOf(message));
        // The exception is shown here and returned, not thrown, so the caller decides whether to
        // throw it.
        ShowResultHelper.showException(ex);

        return ex;
    }
}
