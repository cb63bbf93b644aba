package com.torvatec.psdz.pam.programmer.jobs.prototype;

import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDResult;

public class SWTPrepareECUJob {

    /**
     * Opens the extended session, then the SWT session, then requests a seed and stores it in
     * pSeed.
     */
    static public JobErrorCode startJob(MCDLogicalLink pLogicalLink, byte[] pTesterId,
            com.torvatec.psdz.util.secutil.Seed pSeed) throws MCDException {

        JobErrorCode errorCode = JobErrorCode.NO_ERROR;
        MCDResult result = null;

        // The steps run in this fixed order and each returns at its first failure, so no seed is
        // requested unless both sessions were accepted.
        result = UDSServiceWrappers.diagnosticSessionControl(pLogicalLink, "extendedDiagnosticSession");

        if (AbstractJob.resultHasError(result)) {
            return JobErrorCode.RESULT_HAS_ERROR;
        }

        else if (AbstractJob.hasNegativeResponse(result)) {
            return JobErrorCode.WDBI_PLAIN_NEGRESP;
        }

        result = UDSServiceWrappers.diagnosticSessionControl(pLogicalLink, "SWT-Session");

        if (AbstractJob.resultHasError(result)) {
            return JobErrorCode.RESULT_HAS_ERROR;
        }

        else if (AbstractJob.hasNegativeResponse(result)) {
            return JobErrorCode.WDBI_PLAIN_NEGRESP;
        }

        // the seed is always requested with an empty tester id
        pTesterId = new byte[0];

        result = UDSServiceWrappers.securityAccessRequestSeed(pLogicalLink, "requestSeed_01", pTesterId);

        if (AbstractJob.resultHasError(result)) {
            return JobErrorCode.RESULT_HAS_ERROR;
        }

        else if (AbstractJob.hasNegativeResponse(result)) {
            return JobErrorCode.WDBI_PLAIN_NEGRESP;
        }

        if (errorCode == JobErrorCode.NO_ERROR) {
            byte[] seed = GetAndCheckDataHelper.getDataRecordFromResult(result, "SA_RSD_SECSEED");
            pSeed.setSeed(seed);
        }
        return errorCode;
    }

}
