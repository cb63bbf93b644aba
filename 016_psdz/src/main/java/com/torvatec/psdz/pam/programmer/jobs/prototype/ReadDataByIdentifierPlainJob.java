package com.torvatec.psdz.pam.programmer.jobs.prototype;

import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDResult;

import com.torvatec.psdz.pam.programmer.DataRecord;

public class ReadDataByIdentifierPlainJob {
    
    /**
     * Reads one data identifier over the link. pDataRecord is filled only when the result has
     * neither an error nor a negative response.
     */
    static public JobErrorCode startJob(MCDLogicalLink pLogicalLink, int pIdentifier, DataRecord pDataRecord)
            throws MCDException {
        
        JobErrorCode errorCode = JobErrorCode.NO_ERROR;
        MCDResult   result = null;
            
        result = UDSServiceWrappers.readDataByIdentifierPLAIN(pLogicalLink, pIdentifier);
        // A result error takes precedence over a negative response, so only one code is reported.
        if ( AbstractJob.resultHasError(result) )
        {
            errorCode = JobErrorCode.RESULT_HAS_ERROR;
        } else if ( AbstractJob.hasNegativeResponse(result) ) {
            errorCode = JobErrorCode.RDBI_PLAIN_NEGRESP;
        }
            
        if ( errorCode ==  JobErrorCode.NO_ERROR )
        {
            byte[] dataRecord = GetAndCheckDataHelper.getDataRecordFromResult(result,"RDBI_DREC"); 
            pDataRecord.setData(dataRecord);
        }
        
        return errorCode;
    }
}
