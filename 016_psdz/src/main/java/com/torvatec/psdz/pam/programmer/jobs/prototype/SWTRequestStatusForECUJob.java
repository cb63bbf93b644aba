package com.torvatec.psdz.pam.programmer.jobs.prototype;

import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDResult;

import com.torvatec.psdz.api.data.swt.SWIDStatus;
import com.torvatec.psdz.api.data.swt.SWTApplication;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.swt.SWTECU;
import com.torvatec.psdz.api.data.swt.StatusLesenResult;

import java.util.List;

public class SWTRequestStatusForECUJob {

    /**
     * Fills pResult with the certificate statuses, the VIN and one SWTApplication per SWID. A null
     * pSWID selects every SWID.
     */
    static public JobErrorCode startJob(MCDLogicalLink pLogicalLink, SWTECU pResult, SWTApplicationID pSWID)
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

        // Read VIN from ECU

        StringBuffer vinBuf = new StringBuffer("");
        errorCode = AbstractUDSReadDataFromECUJob.startJob(pLogicalLink, "VIN", 0, vinBuf);

        // The VIN is stored before the error check, so on a failed read pResult still receives
        // whatever the buffer holds, possibly empty.
        pResult.setVIN(vinBuf.toString());

        if (errorCode != JobErrorCode.NO_ERROR) {
            return errorCode;
        }

        List<SWIDStatus> swids = slr.getSWIDStatusses();
        int n = swids.size();

        // Read Application Status; without pSWID all applications are read
        for (int i = 0; i < n; i++) {
            SWIDStatus swidStatus = swids.get(i);
            SWTApplicationID swtAppId = swidStatus.getSWID();
            if (pSWID != null) {
            // Matches on application number and upgrade index together, and an entry differing in
            // either is skipped.
            if ((pSWID.getApplicationNumber() != swtAppId.getApplicationNumber()) || (pSWID.getUpgradeIndex() != swtAppId.getUpgradeIndex())) {
                continue;
            }

            
            }

            // read FSC from ECU
            result = UDSServiceWrappers.routineControlFreischaltcodeLesen(pLogicalLink, swtAppId);

            // Any failure aborts the loop, and applications added in earlier iterations remain in
            // pResult.
            if (AbstractJob.resultHasError(result)) {
                return JobErrorCode.RESULT_HAS_ERROR;
            } else if (AbstractJob.hasNegativeResponse(result)) {
                return JobErrorCode.WDBI_PLAIN_NEGRESP;
            }

            byte[] fsc = GetAndCheckDataHelper.getDataRecordFromResult(result, "RC_GFSC_FD");

            // Each matching SWID adds a new entry. pResult's list is appended to, not cleared, so
            // repeated calls accumulate entries.
            SWTApplication app = new SWTApplication();

            app.setSWTApplicationID(swtAppId);
            app.setFSC(fsc);
            app.setFSCSCertStatus(swidStatus.getFSCSCertStatus());
            app.setFSCSStatus(swidStatus.getFSCStatus());
            app.setSWTType(swidStatus.getSWTType());
            pResult.getSWTApplications().add(app);

        }

        return errorCode;
    }

}
