/*
 * Brings the ECU into a coding session and requests a security-access seed, storing the seed in
 * the caller's DataRecord. The steps run in order: extended diagnostic session, then coding
 * session, then a seed request of type requestSeed_01. Each step runs only while the code is still
 * NO_ERROR, so the first failing step's code is returned and later steps are skipped. A result
 * error is reported as RESULT_HAS_ERROR, which is checked before any negative response.
 */
package com.torvatec.psdz.pam.programmer.jobs.prototype;

import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDResult;

import com.torvatec.psdz.pam.programmer.DataRecord;

public class PrepareECUForCodingReadSeedJob{
	 
	
	   /*---------------------------------------------------------
     * static foos
     *---------------------------------------------------------*/

    /** 
     * @param pLogicalLink
     * @param pSeed
     * @throws e MCDException if a severe error occures that the service
     *  		diagnosis services can not be executed any more
     */
	public static JobErrorCode startJob(MCDLogicalLink pLogicalLink, DataRecord pSeed) throws MCDException{
		JobErrorCode errorCode = JobErrorCode.NO_ERROR;
        // security access request seed type
		String seedType = "requestSeed_01";
		MCDResult result = null;
		
        //********************************
		//goto extended session
        //********************************
		result = UDSServiceWrappers.diagnosticSessionControl(pLogicalLink, "extendedDiagnosticSession");
        if(AbstractJob.resultHasError(result)){
            errorCode = JobErrorCode.RESULT_HAS_ERROR;
        }else if(AbstractJob.hasNegativeResponse(result)){
        	errorCode = JobErrorCode.DIAG_SESSION_CONT_NEGRESP;
        }

        if (errorCode == JobErrorCode.NO_ERROR){
        	// The coding session is requested only after the extended session succeeded; a failure
        	// in either step yields the same DIAG_SESSION_CONT_NEGRESP.
        	result = UDSServiceWrappers.diagnosticSessionControl(pLogicalLink, "codingSession");
            if(AbstractJob.resultHasError(result)){
                errorCode = JobErrorCode.RESULT_HAS_ERROR;
            }else if(AbstractJob.hasNegativeResponse(result)){
            	errorCode = JobErrorCode.DIAG_SESSION_CONT_NEGRESP;
            }
        }

        
        
        //********************************
		//readSeed()
        //********************************
        if (errorCode == JobErrorCode.NO_ERROR){
    		// An empty tester id is sent here, whereas the flash seed jobs pass the caller's
    		// tester id through.
    		byte[] testerId = new byte[0];
        	result = UDSServiceWrappers.securityAccessRequestSeed(pLogicalLink, seedType, testerId);
            if(AbstractJob.resultHasError(result)){
                errorCode = JobErrorCode.RESULT_HAS_ERROR;
            }else if(AbstractJob.hasNegativeResponse(result)){
            	errorCode = JobErrorCode.SEC_AC_READSEED_NEGRESP;
            }
        }

        if (errorCode == JobErrorCode.NO_ERROR) {
        	// pSeed is written only on success; after any failure it is left untouched.
        	byte[] seed = GetAndCheckDataHelper.getDataRecordFromResult(result, "SA_RSD_SECSEED");
        	pSeed.setData(seed);
		}
		
        return errorCode;
	}

}
