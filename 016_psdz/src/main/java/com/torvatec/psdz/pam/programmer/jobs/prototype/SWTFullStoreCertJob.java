package com.torvatec.psdz.pam.programmer.jobs.prototype;

import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDResult;

import com.torvatec.psdz.api.data.swt.SWTApplicationID;

public class SWTFullStoreCertJob {

    /**
     * Stores pFSCCert as the FSCS certificate for pSWID, then asks the ECU to verify it in a
     * second routine call.
     */
    public static JobErrorCode startJob(MCDLogicalLink pLogicalLink,SWTApplicationID pSWID,byte[] pFSCCert) throws MCDException {
        JobErrorCode errorCode = JobErrorCode.NO_ERROR;
        MCDResult result = null;
        
        result = UDSServiceWrappers.routineControlStoreCertificate(pLogicalLink, "FSCS-Zertifikat", pSWID, pFSCCert);
        if ( AbstractJob.resultHasError(result) )
        {
            errorCode = JobErrorCode.RESULT_HAS_ERROR;
        } else if ( AbstractJob.hasNegativeResponse(result) )
        {
            errorCode = JobErrorCode.ROUTINE_CONTROL_NEGRESP;
        }
        
        // A store status other than "OK" returns at once, so verification never runs on a
        // certificate that was not stored.
        if (!GetAndCheckDataHelper.getStringByShortName(result, "RC_SCERT_RS").equals("OK"))
        {
            return JobErrorCode.ROUTINE_CONTROL_NEGRESP;
        }
        
        result = UDSServiceWrappers.routineControlVerifyCertificate(pLogicalLink, "FSCS-Zertifikat", pSWID);
        
        if ( AbstractJob.resultHasError(result))
        {
            errorCode = JobErrorCode.RESULT_HAS_ERROR;
        } else if (AbstractJob.hasNegativeResponse(result))
        {
            errorCode = JobErrorCode.ROUTINE_CONTROL_NEGRESP;
        }
        
        // The verify status must also read "OK"; otherwise ROUTINE_CONTROL_NEGRESP is returned.
        if (!GetAndCheckDataHelper.getStringByShortName(result, "RC_CCERT_RS").equals("OK"))
        {
            errorCode = JobErrorCode.ROUTINE_CONTROL_NEGRESP;
        }
        
        return errorCode;
    }
}
