/*
 * Reads one data identifier from the ECU over the given link and, only if the read has no result
 * error and no negative response, copies the RDBI_DREC record from the response into the passed
 * DataRecord, returning a code that names the step that failed.
 */
package com.torvatec.psdz.pam.programmer.jobs.prototype;

import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDResult;

import com.torvatec.psdz.pam.programmer.DataRecord;

public class TSLGetCertJob {
     
    
    
    public static JobErrorCode startJob(MCDLogicalLink pLogicalLink,DataRecord pSeed) throws MCDException {     
        JobErrorCode errorCode = JobErrorCode.NO_ERROR;
        
        MCDResult result = null;
        
        // 1st. step: read data by identifier
        final int IDENT = 0x171F;
        
        result = UDSServiceWrappers.readDataByIdentifierPLAIN(pLogicalLink, IDENT);
        // A result error takes precedence over a negative response; either one leaves the
        // DataRecord untouched.
        if (AbstractJob.resultHasError(result) == true){
            errorCode = JobErrorCode.RESULT_HAS_ERROR;
        }
        else if (AbstractJob.hasNegativeResponse(result) == true){
            errorCode = JobErrorCode.READ_DATA_BY_ID_NEGRESP;
        }
        
        // 2nd. step:  read out certificate
        // hard coded: RDBI_DREC
        if (errorCode == JobErrorCode.NO_ERROR){
            byte[] cert = GetAndCheckDataHelper.getDataRecordFromResult(result, "RDBI_DREC");
            // Store the received certificate in the data record
            pSeed.setData(cert);
        }
        
        return errorCode;
    }

}
