package com.torvatec.psdz.pam.programmer.jobs.prototype;

import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDResult;

public class ReadECUMemSegmentationJob {
    
    /**
     * Reads the memory segmentation table. pOa is filled by the helper only on success; otherwise
     * it stays untouched and the error code is returned.
     */
    static public JobErrorCode startJob(MCDLogicalLink pLogicalLink, Object[] pOa) throws MCDException {
        
        JobErrorCode errorCode = JobErrorCode.NO_ERROR;
        MCDResult   result = null;
        
        
            
            result = UDSServiceWrappers.readDataByIdentifierMemSegTable(pLogicalLink);
            // Result errors are checked before negative responses, so only one code is reported.
            if ( AbstractJob.resultHasError(result) )
            {
                errorCode = JobErrorCode.RESULT_HAS_ERROR;
            } else if ( AbstractJob.hasNegativeResponse(result) ) {
                errorCode = JobErrorCode.READ_DATA_BY_ID_NEGRESP;
            }
            
            if ( errorCode ==  JobErrorCode.NO_ERROR )
            {
                GetAndCheckDataHelper.getMemorySegmentation(result,pOa);
            }
        
        
        return errorCode;
    }

}
