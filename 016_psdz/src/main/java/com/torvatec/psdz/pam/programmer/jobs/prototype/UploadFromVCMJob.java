/*
 * Uploads one list entry from the ECU into baos_out in three steps: switch to the extended
 * diagnostic session, ask routine control for the entry named by pIdent, then run the upload
 * transfer using the logical container identifier and memory size read from that answer. Each step
 * runs only if the previous ones left NO_ERROR. Switching back to the default session always runs
 * last, whatever happened before.
 */
package com.torvatec.psdz.pam.programmer.jobs.prototype;

import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDResult;

import java.io.ByteArrayOutputStream;

public class UploadFromVCMJob {
    
    public static JobErrorCode startJob(MCDLogicalLink pLogicalLink, String pIdent, ByteArrayOutputStream baos_out) throws MCDException {    
        
        MCDResult result = null;

        JobErrorCode errorCode = JobErrorCode.NO_ERROR;
                
        result = UDSServiceWrappers.diagnosticSessionControl(pLogicalLink,"extendedDiagnosticSession");
        if (AbstractJob.resultHasError(result) == true){
            errorCode = JobErrorCode.RESULT_HAS_ERROR;
            
        }
        else if (AbstractJob.hasNegativeResponse(result) == true){
            // Negative response
            errorCode = JobErrorCode.DIAG_SESSION_CONT_NEGRESP;
            
        }
        
        
        if(errorCode == JobErrorCode.NO_ERROR) { 
            // 1st. step: request list entry via routine control
            result = UDSServiceWrappers.routineControlRequestListEntry(pLogicalLink,pIdent);
            if (AbstractJob.resultHasError(result) == true){
                errorCode = JobErrorCode.RESULT_HAS_ERROR;
            }
            else if (AbstractJob.hasNegativeResponse(result) == true){
                // Negative response
                errorCode = JobErrorCode.ROUTINE_CONTROL_NEGRESP;
            }
        
        
        }
                
        if(errorCode == JobErrorCode.NO_ERROR) { 
            // 2nd. step: upload the data of the list entry
            byte[] logContIdent = GetAndCheckDataHelper.getDataRecordFromResult(result, "RC_RLE_LCI");
            // Both records come from the routine-control response and are turned into ints by
            // DataConversionHelper before the transfer call.
            byte[] memSize = GetAndCheckDataHelper.getDataRecordFromResult(result, "RC_RLE_MS");
            
            int logContIdent_int = 0;
            int memSize_int = 0;
            
            logContIdent_int = DataConversionHelper.bytesToInt(logContIdent);
            memSize_int = DataConversionHelper.bytesToInt(memSize); 
            
            // The transfer helper writes the uploaded bytes into baos_out and its returned code
            // replaces the current one.
            errorCode = UDSServiceWrappers.reqUplTransferDataReqTransferExit(pLogicalLink,baos_out, logContIdent_int, memSize_int);
        
        }
       
        // additional step: diagnosticSessionControl
        result = UDSServiceWrappers.diagnosticSessionControl(pLogicalLink,"defaultSession");
        if (AbstractJob.resultHasError(result) == true){
            errorCode = JobErrorCode.RESULT_HAS_ERROR;            
        }
        else if (AbstractJob.hasNegativeResponse(result) == true){
            // Negative response
            errorCode = JobErrorCode.DIAG_SESSION_CONT_NEGRESP;            
        }
        
        return errorCode;
    }

}
