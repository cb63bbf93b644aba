package com.torvatec.psdz.pam.programmer.jobs.prototype;

import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDResult;

/**
 * Writes coding data to the ECU via writeDataByIdentifierPLAIN
 */
public class PerformECUCodingJob {
	 
	
	   /*---------------------------------------------------------
     * static foos
     *---------------------------------------------------------*/
    /** 
     *  @param pLogicalLink
     *  @param pIdentifier of diagnosis service
     *  @param pData is diagnosisvalue, this is written to ecu
     *  @throws e MCDException if a severe error occures that the service
     *  		diagnosis services can not be executed any more
     */
	public static JobErrorCode startJob( MCDLogicalLink pLogicalLink, int pIdentifier, byte[] pData) throws MCDException{
        JobErrorCode errorCode = JobErrorCode.NO_ERROR;

        MCDResult result = UDSServiceWrappers.writeDataByIdentifierPLAIN(pLogicalLink,pIdentifier,pData);
        
        // The result error is checked first, so an erroneous result reports RESULT_HAS_ERROR even
        // if it also holds a negative response.
        if(AbstractJob.resultHasError(result)){
            errorCode = JobErrorCode.RESULT_HAS_ERROR;
        }else if(AbstractJob.hasNegativeResponse(result)){
        	errorCode = JobErrorCode.WDBI_PLAIN_NEGRESP;
        }
        return errorCode;
	}
}
