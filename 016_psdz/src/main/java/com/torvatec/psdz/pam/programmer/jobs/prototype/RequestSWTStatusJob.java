package com.torvatec.psdz.pam.programmer.jobs.prototype;

import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDResult;

import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.swt.StatusLesenResult;

public class RequestSWTStatusJob {
    
    /**
     * Reads the SWT status routine and copies it into pResult. The first failure returns before
     * pResult is touched.
     */
    static public JobErrorCode startJob(MCDLogicalLink pLogicalLink, StatusLesenResult pResult, SWTApplicationID pSWID)
    throws MCDException {
        
        JobErrorCode errorCode = JobErrorCode.NO_ERROR;
        
        MCDResult result = UDSServiceWrappers.routineControlStatusLesen(pLogicalLink);
        
        if (AbstractJob.resultHasError(result)) {
            return JobErrorCode.RESULT_HAS_ERROR;
        } else if (AbstractJob.hasNegativeResponse(result)) {
            return JobErrorCode.WDBI_PLAIN_NEGRESP;
    
        }
       
        StatusLesenResult slr = GetAndCheckDataHelper.getStatusLesenResult(result);
        
        pResult.setRootCertStatus(slr.getRootCertStatus());
        pResult.setSigSCertStatus(slr.getSigSCertStatus());
        pResult.setSWSigStatus(slr.getSWSigStatus());
        // Statuses are appended, not replaced, so a reused pResult accumulates entries from
        // earlier calls.
        pResult.getSWIDStatusses().addAll(slr.getSWIDStatusses());
    
    
    
    return errorCode;
}

}
