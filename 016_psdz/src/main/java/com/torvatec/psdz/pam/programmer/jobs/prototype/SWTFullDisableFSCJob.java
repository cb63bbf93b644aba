package com.torvatec.psdz.pam.programmer.jobs.prototype;

import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDResult;

import com.torvatec.psdz.api.data.swt.SWTApplicationID;

public class SWTFullDisableFSCJob {
    
    /**
     * Cancels the FSC for pSWID through routine control. Only the error and negative-response
     * checks decide the outcome, since no routine status field is read.
     */
    static public JobErrorCode startJob(MCDLogicalLink pLogicalLink, SWTApplicationID pSWID)
    
    throws MCDException {
        JobErrorCode errorCode = JobErrorCode.NO_ERROR;
        MCDResult result = null;
        
        result = UDSServiceWrappers.routineControlCancelFSC(pLogicalLink, pSWID);
        if (AbstractJob.resultHasError(result)) {
            errorCode = JobErrorCode.RESULT_HAS_ERROR;
        } else if (AbstractJob.hasNegativeResponse(result)) {
            errorCode = JobErrorCode.ROUTINE_CONTROL_NEGRESP;
        }
        
        return errorCode;
}
}
