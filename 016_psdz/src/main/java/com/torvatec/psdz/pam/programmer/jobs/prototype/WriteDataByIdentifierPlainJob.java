package com.torvatec.psdz.pam.programmer.jobs.prototype;

import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDResult;

/** 
 * Use the WriteDataByIdentifierPlainJob in case of more than one Ident or the Ident and so on are only dynamically available
 *
 */

public class WriteDataByIdentifierPlainJob {
    /**
     * Writes pData under pIdentifier in a single request. A result error yields RESULT_HAS_ERROR
     * even if the response is also negative; otherwise a negative response yields
     * WDBI_PLAIN_NEGRESP.
     */
    public static JobErrorCode startJob(MCDLogicalLink pLogicalLink, int pIdentifier, byte[] pData ) throws MCDException {	   	        	    
        JobErrorCode errorCode = JobErrorCode.NO_ERROR;
        MCDResult result = null;
        // writeDataByIdentifier PLAIN 
        boolean negativeResponse = false;
        
        result = UDSServiceWrappers.writeDataByIdentifierPLAIN(pLogicalLink, pIdentifier, pData);
        if (AbstractJob.resultHasError(result) == true){
        	errorCode = JobErrorCode.RESULT_HAS_ERROR;
        }
        else if (AbstractJob.hasNegativeResponse(result) == true){
        	// Negative response
        	errorCode = JobErrorCode.WDBI_PLAIN_NEGRESP;
        }
        
    	return errorCode;
    }
	
}
