package com.torvatec.psdz.pam.programmer.jobs.prototype;

import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDResult;

import com.torvatec.psdz.pam.programmer.DataRecord;

public class ReadNCDfromECUJob {
    
    /**
     * Reads the block at pBlockAddress as a plain data identifier and copies it into pNCDData.
     */
    static public JobErrorCode startJob(MCDLogicalLink pLogicalLink, int pBlockAddress, DataRecord pNCDData)
           throws MCDException {
        JobErrorCode errorCode = JobErrorCode.NO_ERROR;
        MCDResult result = null;
        
            result = UDSServiceWrappers.readDataByIdentifierPLAIN(pLogicalLink, pBlockAddress);
            if ( AbstractJob.resultHasError(result) )
            {
                errorCode = JobErrorCode.RESULT_HAS_ERROR;
            } else if ( AbstractJob.hasNegativeResponse(result) )
            {
                errorCode = JobErrorCode.RDBI_PLAIN_NEGRESP;
            }
            
            if ( errorCode == JobErrorCode.NO_ERROR )
            {
                byte[] ncd = GetAndCheckDataHelper.getDataRecordFromResult(result, "RDBI_DREC");
                // An empty data record counts as a missing block. NO_NCD_DATA_BLOCK is returned
                // and pNCDData keeps its previous contents.
                if ( ncd.length > 0 )
                {
                    pNCDData.setData(ncd);
                } else
                {
                    errorCode = JobErrorCode.NO_NCD_DATA_BLOCK;
                }
            }
        
        
        return errorCode;
    }

}
