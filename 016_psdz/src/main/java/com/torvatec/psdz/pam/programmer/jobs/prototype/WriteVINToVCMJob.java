/*
 * Writes the given VIN to the ECU under the "VIN" identifier and maps a result error or a negative
 * response to a job error code.
 */
package com.torvatec.psdz.pam.programmer.jobs.prototype;

import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDResult;

public class WriteVINToVCMJob {
    
    public static JobErrorCode startJob(MCDLogicalLink pLogicalLink, String pVIN) throws MCDException {
        
        JobErrorCode errorCode = JobErrorCode.NO_ERROR;
        
        // Schreiben der VIN
        MCDResult result = UDSServiceWrappers.writeDataByIdentifier(pLogicalLink, "VIN", pVIN.getBytes());           
        if (AbstractJob.resultHasError(result) == true){
            errorCode = JobErrorCode.RESULT_HAS_ERROR;
        }
        else if (AbstractJob.hasNegativeResponse(result) == true){
            // Negative response
            errorCode = JobErrorCode.WRITE_DATA_BY_ID_NEGRESP;
        }        
        return errorCode;
    }
    

}
