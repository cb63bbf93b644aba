package com.torvatec.psdz.pam.programmer.jobs.prototype;

import asam.d.MCDException;
import asam.d.MCDLogicalLink;

public class ReadIdentifierFromVCMJob {
    
    
    /**
     * Delegates unchanged to AbstractUDSReadDataFromECUJob, and pBuf_out receives whatever that
     * job writes.
     */
    static public JobErrorCode startJob(MCDLogicalLink pLogicalLink, String pIdentifier,
            int pVersion, StringBuffer pBuf_out) throws MCDException {
        
        JobErrorCode errorCode = JobErrorCode.NO_ERROR;
        
        errorCode =AbstractUDSReadDataFromECUJob.startJob(pLogicalLink, pIdentifier, pVersion, pBuf_out);

        return errorCode;
    }

}
