package com.torvatec.psdz.vehicle.connection.util;

import asam.d.MCDException;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameters;
import asam.d.MCDResponses;
import asam.d.MCDResult;

import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.exceptions.PSdZMCDErrorException;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.LogLevel;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import org.apache.log4j.Logger;

/**
 * Static helpers that turn MCD job results into a usable response or a PSdZ exception. The class
 * is not meant to be instantiated.
 */
public final class ResultUtil {
	
	private static final String RETURN_CODE = "RC";

    private static final Logger sLogger = LoggerFactory.create();

    private ResultUtil() {
        // make sure this class cannot be instantiated
    }

    /**
     * Throws the error attached to a single response, wrapped with the given context. Returns
     * normally when the response has no error.
     */
    private static void checkNoErrors(MCDResponse pToCheck, ExecutionContext pContext) throws MCDException {
        if (pToCheck.hasError()) {
            String terminateMessage = "error in job response: " + MCDErrorHandling.buildErrorMessage(pToCheck.getError());
            throw MCDErrorHandling.createPSdZMCDErrorException(pToCheck.getError(), terminateMessage, pContext);
        }
    }

    /**
     * The same check at result level. It runs before any response is read, so a failed job is
     * reported as a result error.
     */
    private static void checkNoErrors(MCDResult pToCheck, ExecutionContext pContext) throws MCDException {
        if (pToCheck.hasError()) {
            String terminateMessage = "error in job result with " + MCDErrorHandling.buildErrorMessage(pToCheck.getError());
            throw MCDErrorHandling.createPSdZMCDErrorException(pToCheck.getError(), terminateMessage, pContext);
        }
    }

    /**
     * Throws for a negative response. A description with both flash-file-not-found markers becomes
     * a resource exception that names the missing file. Other descriptions become an MCD error
     * exception listing code, description and severity. Returns normally for a positive response.
     */
    private static void checkResponsePositive(MCDResponse pToCheck, ExecutionContext pContext) throws MCDException {
        if (isNegativeResponse(pToCheck)) {
            String terminateMessage = "negative response error: ";
            PSdZMCDErrorException exn = null;
            MCDResponseParameters respParams = pToCheck.getResponseParameters();
            try {
                String errorDescription = respParams.getItemByName("ERROR_DESC").getValue().getValueAsString();
                if (isFlashFileNotFoundErrorDescription(errorDescription)) {
                	String vendorCodeDescription = extractVendorCodeDescription(errorDescription);
                	String directory = extractDirectory(vendorCodeDescription);
                	String filename = extractFilename(vendorCodeDescription);
                	// The path is the directory and the filename joined with a backslash.
                	String path = directory + "\\" + filename;
                	// Every dot, three lowercase letters, dot sequence becomes a dash. For
                	// example, "name.bin.001" gives "name-001".
                	String sgbmid = filename.replaceAll("\\.[a-z]{3}\\.", "-");
                	throw new PSdZResourceException(PSdZErrorCodes.FILE__FOR_SGBMID__NOT_FOUND, path, sgbmid);
                }
                else {                	
                	terminateMessage += "\n code: " + respParams.getItemByName("ERROR_CODE").getValue().getValueAsString()
                		+ "\n description: " + errorDescription + "\n severity: "
                		+ respParams.getItemByName("ERROR_SEVERITY").getValue().getValueAsString() + '\n';
                	try {
                		exn = new PSdZMCDErrorException(terminateMessage, errorDescription, pContext);
                	} catch (PSdZStateException e) {
                		// fall back to the generic communication exception in failJob
                	}
                }
            } catch (MCDException e) {
                // Reading the parameters failed, so only the RC value is reported. The message
                // built so far is discarded.
                terminateMessage = "responseCode: " + respParams.getItemByName(RETURN_CODE).getValue().getUnicode2string();
            }
            // Always throws: either exn or, when exn is still null, the generic communication
            // exception.
            failJob(exn, terminateMessage, pContext);
        }
    }
    
    /**
     * Returns the description from the VendorCodeDescription tag to the end. The tag must be
     * present, because a missing tag makes indexOf return -1 and substring throws.
     */
    private static String extractVendorCodeDescription(String pErrorDescription) {
    	// of the form '...[VendorCodeDescription=...]'
    	String vendorCodeDescriptionStartTag = "[VendorCodeDescription=";
    	int indexOfVendorCodeDescription = pErrorDescription.indexOf(vendorCodeDescriptionStartTag);
    	
    	return pErrorDescription.substring(indexOfVendorCodeDescription);
    }
    
    /**
     * Returns the text between "file=" and the next comma after it. For example, "x,file=a.bin,y"
     * gives "a.bin". If no comma follows, indexOf returns -1 and substring throws.
     */
    private static String extractFilename(String pVendorCodeDescription) {
    	// of the form '...file=...,...'
    	String filenameStartTag = "file=";
    	String filenameEndTag = ",";
    	int indexOfFilename = pVendorCodeDescription.indexOf(filenameStartTag) + filenameStartTag.length();
    	
    	return pVendorCodeDescription.substring(indexOfFilename, pVendorCodeDescription.indexOf(filenameEndTag, indexOfFilename));
    }
    
    /**
     * Returns the text between "directory=" and the next "]" after it. For example,
     * "directory=C:\d]" gives "C:\d". A missing "]" makes substring throw.
     */
    private static String extractDirectory(String pVendorCodeDescription) {
    	// of the form '...directory=...]...'
    	String directoryStartTag = "directory=";
    	String directoryEndTag = "]";
    	int indexOfDirectory = pVendorCodeDescription.indexOf(directoryStartTag) + directoryStartTag.length();
    	
    	return pVendorCodeDescription.substring(indexOfDirectory, pVendorCodeDescription.indexOf(directoryEndTag, indexOfDirectory));
    }
    
    /**
     * Both markers must appear, in any order and at any position.
     */
    private static boolean isFlashFileNotFoundErrorDescription(String pErrorDescription) {
    	// error description should contain strings identifying the file not found problem,
    	// e.g. '...[VendorCode=30] ... [ErrorCode=57363] ...'
    	String expectedErrorDescriptionIndicator1 = "[VendorCode=30]";
    	String expectedErrorDescriptionIndicator2 = "[ErrorCode=57363]";
    	
    	return pErrorDescription.contains(expectedErrorDescriptionIndicator1) && pErrorDescription.contains(expectedErrorDescriptionIndicator2);
    }

    /**
     * Never returns normally. It logs a warning, then throws the given exception if there is one,
     * or otherwise a communication exception carrying the message.
     */
    private static MCDResponse failJob(PSdZMCDErrorException toThrow, String terminateMessage, ExecutionContext pContext) {
        sLogger.warn("---Job Failure:  " + terminateMessage);
        if (toThrow != null) {
            throw toThrow;
        }
        throw new PSdZCommunicationException(ErrorCategory.VEHICLE_ERROR, PSdZErrorCodes.JOB_FAILED_WITH__, pContext, null, new Object[] { terminateMessage });
    }

    /**
     * Returns the RC parameter for a negative response and null for any other response.
     */
    public static String getNegativeResponseCode(MCDResponse pResponse) throws MCDException {
        String responseCode = null;
        if (isNegativeResponse(pResponse)) {
            responseCode = pResponse.getResponseParameters().getItemByName(RETURN_CODE).getValue().getUnicode2string();
        }
        return responseCode;
    }

    /**
     * Get a positive response from the result. In case of any errors, the PSdZ
     * job failure handling is applied.
     * 
     * @param pResult
     *            job result
     * @param pContext
     *            execution context
     * @return first response
     * @throws MCDException
     *             for errors within MCD
     */
    public static MCDResponse getPositiveResponseOrTerminateOnError(MCDResult pResult, ExecutionContext pContext)
        throws MCDException {
        checkNoErrors(pResult, pContext);
        // Only the first response is examined. Further responses are ignored.
        MCDResponse response = pResult.getResponses().getItemByIndex(0);
        checkNoErrors(response, pContext);
        checkResponsePositive(response, pContext);
        return response;
    }

    /**
     * A null result and a result with zero responses both count as negative. Otherwise the method
     * returns true as soon as one response is negative.
     */
    public static boolean hasNegativeResponse(MCDResult pResult) throws MCDException {
        boolean negResponse = false;
        if (pResult != null) {
            MCDResponses responses = pResult.getResponses();
            long countResponses = responses.getCount();
            if (countResponses > 0) {
                for (int i = 0; i < countResponses; i++) {
                    if (isNegativeResponse(responses.getItemByIndex(i))) {
                        negResponse = true;
                        break;
                    }
                }
            } else {
                // no response
                negResponse = true;
            }
        } else {
            negResponse = true;
        }
        return negResponse;
    }

    /**
     * @param pResult
     *            the result set as is returned from the BCI layer
     * @return true iff result indicates that a timeout occurred
     * @throws MCDException
     *             for errors within MCD
     */
    public static boolean hasTimeout(MCDResult pResult) throws MCDException {
        return pResult.hasError() && pResult.getError().getCode() == 0xe510;
    }

    /**
     * This method checks whether the {@link MCDResponse} is a negative response. It is maybe best to compare the state with MCD
     * interface class MCDResponseStates.MCDRESPONSESTATE_NEGATIVERESPONSE, but compilation fails with just that name.
     * 
     * @param pResponse response to analyze
     * @return true iff response state is negative
     * @throws MCDException for errors within MCD
     */
    public static boolean isNegativeResponse(MCDResponse pResponse) throws MCDException {
        // expression identifies RC for being in negative response state
        return pResponse.getState() == 26626;
    }

    /**
     * Check whether result is of type request sequence error.
     * 
     * @param pResponse MCD response
     * @return true iff this is the request sequence error; false otherwise
     * @throws MCDException for MCD problems
     */
    public static boolean isRequestSequenceError(MCDResponse pResponse) throws MCDException {
        String negativeResponseCode = getNegativeResponseCode(pResponse);
        // A response that is not negative gives a null code, so it never counts as a sequence
        // error.
        return (negativeResponseCode != null) && negativeResponseCode.equals("requestSequenceError");
    }

    /**
     * @param pResult MCD result
     * @return true whenever the result has an error; false otherwise
     */
    public static boolean resultHasError(MCDResult pResult) {
        boolean hasError = false;
        // A null result counts as no error. An MCDException while checking is only traced, so an
        // unreadable result also yields false.
        try {
            if (pResult != null && pResult.hasError()) {
                hasError = true;
            }
        } catch (MCDException e) {
            sLogger.log(LogLevel.DEEP_TRACE, "caught exception: " + e);
        }
        return hasError;
    }
}
