package com.torvatec.psdz.pam.programmer.jobs.prototype;

import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDResult;

import com.torvatec.psdz.api.data.swt.SWTApplicationID;

public class SWTFullStoreFSCJob {
    
    
    /**
     * Writes pFSC for pSWID through routine control. Success means no result error and no negative
     * response, since no routine status field is checked.
     */
    static public JobErrorCode startJob(MCDLogicalLink pLogicalLink, SWTApplicationID pSWID, byte[] pFSC) throws MCDException
    {
        JobErrorCode errorCode = JobErrorCode.NO_ERROR;
        MCDResult result = null;
        
        result = UDSServiceWrappers.routineControlWriteFSC(pLogicalLink, pSWID, pFSC);
        if ( AbstractJob.resultHasError(result) )
        {
            errorCode = JobErrorCode.RESULT_HAS_ERROR;
        } else if ( AbstractJob.hasNegativeResponse(result) )
        {
            errorCode = JobErrorCode.ROUTINE_CONTROL_NEGRESP;
        }
        
        return errorCode;
        
    }

}
