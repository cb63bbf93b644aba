package com.torvatec.psdz.pam.programmer.jobs.prototype;

import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDResult;

import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.pam.programmer.DataRecord;

public class SWTFullGetFSCSCertJob {

    /**
     * Reads the FSCS certificate for pSWID through routine control. The certificate bytes come
     * from the RC_GCERT_CD field and are stored as pSeed's data.
     */
    static public JobErrorCode startJob(MCDLogicalLink pLogicalLink, SWTApplicationID pSWID, DataRecord pSeed)
            throws MCDException {
        JobErrorCode errorCode = JobErrorCode.NO_ERROR;
        MCDResult result = null;

        result = UDSServiceWrappers.routineControlReadCertificate(pLogicalLink, "FSCS-Zertifikat", pSWID);
        if (AbstractJob.resultHasError(result)) {
            errorCode = JobErrorCode.RESULT_HAS_ERROR;
        } else if (AbstractJob.hasNegativeResponse(result)) {
            errorCode = JobErrorCode.ROUTINE_CONTROL_NEGRESP;
        }

        pSeed.setData(GetAndCheckDataHelper.getDataRecordFromResult(result, "RC_GCERT_CD"));

        return errorCode;
    }
}
