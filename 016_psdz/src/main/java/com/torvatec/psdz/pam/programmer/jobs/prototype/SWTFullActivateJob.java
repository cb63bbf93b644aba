package com.torvatec.psdz.pam.programmer.jobs.prototype;

import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDResult;

import com.torvatec.psdz.api.data.swt.SWTApplicationID;

public class SWTFullActivateJob {

    /**
     * Makes sure the ECU holds pVIN, then verifies the FSC for pSWID. A failed VIN read returns
     * before any write or verification.
     */
    static public JobErrorCode startJob(MCDLogicalLink pLogicalLink, SWTApplicationID pSWID, String pVIN)
            throws MCDException {
        JobErrorCode errorCode = JobErrorCode.NO_ERROR;
        MCDResult result = null;

        // Read VIN from ECU
        StringBuffer vinBuf = new StringBuffer("");
        errorCode = AbstractUDSReadDataFromECUJob.startJob(pLogicalLink, "VIN", 0, vinBuf);

        if (errorCode != JobErrorCode.NO_ERROR) {
            return errorCode;
        }

        // if read VIN is not identical to pVIN, write the new VIN
        if (!vinBuf.toString().equals(pVIN)) {
            UDSServiceWrappers.writeDataByIdentifier(pLogicalLink, "VIN", pVIN.getBytes());
        }

        // verify FSC
        result = UDSServiceWrappers.routineControlVerifyFSC(pLogicalLink, pSWID);
        if (AbstractJob.resultHasError(result)) {
            errorCode = JobErrorCode.RESULT_HAS_ERROR;
        } else if (AbstractJob.hasNegativeResponse(result)) {
            errorCode = JobErrorCode.ROUTINE_CONTROL_NEGRESP;
        }
        // The routine status must read "OK"; any other value yields ROUTINE_CONTROL_NEGRESP.
        if (!GetAndCheckDataHelper.getStringByShortName(result, "RC_CFSC_RS").equals("OK"))
        {
            errorCode = JobErrorCode.ROUTINE_CONTROL_NEGRESP;
        }
        
        return errorCode;
    }
}
