package com.torvatec.psdz.jobs.uds;

import asam.d.MCDException;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResult;

import com.torvatec.psdz.jobs.AbstractJob;
import com.torvatec.psdz.jobs.JobErrorCode;
import com.torvatec.psdz.jobs.JobHelpers;
import com.torvatec.psdz.jobs.ServiceNames;

import java.util.Map;

/**
 * This is an ASAM MCD 3MOD jobs class for storing SWT certificate to ECU. It is an composition of
 * routine controls storeCertificate and verifyCertificate.
 */
public class MCD3_SWTFullStoreCert extends AbstractUDSSingleECUJob {
    /** this is the member field for the application number */
    private int mApplicationNo;
    /** this is the member field for the upgrade index */
    private int mUpgradeIdx;
    /** this is the member field for the certificate */
    private byte[] mCert;

    /** {@inheritDoc} */
    @Override
    protected JobErrorCode executeLogic() {
        // The store runs first, then the verify. The verify runs only when the store routine
        // reported "OK", and the job succeeds only if both result texts are exactly "OK".
        JobErrorCode errorCode = JobErrorCode.NO_ERROR;

        try {
            final AbstractJob.ResponseWrapper posResponse = new AbstractJob.ResponseWrapper();
            mContext =
                    new StringBuffer().append("service ").append(ServiceNames.RC_SCERT.getLongName()).toString();
            // request routineControlStoreCertificate
            MCDResult serviceResult = mUDSServices.routineControlStoreCertificate(mLogicalLink,
                    "FSCS-Zertifikat", this.mApplicationNo, this.mUpgradeIdx, this.mCert);
            // read response
            errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
            // The store result text must be read here, before posResponse is reused for the verify
            // call.
            if (errorCode == JobErrorCode.NO_ERROR) {
                String verificationResult =
                        JobHelpers.getStringByShortName(posResponse.content, "RC_SCERT_RS");
                if (!verificationResult.equals("OK")) {
                    // A positive response with a non-OK result is still reported as
                    // ROUTINE_CONTROL_NEGRESP, and this also skips the check below.
                    errorCode = JobErrorCode.ROUTINE_CONTROL_NEGRESP;
                } else {
                    mContext =
                            new StringBuffer().append("service ").append(ServiceNames.RC_CFSC.getLongName()).toString();
                    // request routineControlVerifyCertificate
                    serviceResult = mUDSServices.routineControlVerifyCertificate(mLogicalLink,
                            "FSCS-Zertifikat", this.mApplicationNo, this.mUpgradeIdx);
                    // read response
                    errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
                }
                // This is reached only after a successful verify call. posResponse then holds the
                // verify response, hence "RC_CCERT_RS" rather than "RC_SCERT_RS".
                if (errorCode == JobErrorCode.NO_ERROR) {
                    verificationResult =
                            JobHelpers.getStringByShortName(posResponse.content, "RC_CCERT_RS");
                    if (!verificationResult.equals("OK")) {
                        errorCode = JobErrorCode.ROUTINE_CONTROL_NEGRESP;
                    }

                }
            }
        } catch (MCDException e) {
            errorCode = JobErrorCode.EXCEPTION;
            setErrorDescriptionAndSeverity(e);
        }

        return errorCode;
    }

    /** {@inheritDoc} */
    @Override
    protected void readInputParameters(final Map pInputParameters) {
        // ApplicationNumber - integer
        this.mApplicationNo = (Integer) pInputParameters.get("ApplicationNumber");
        // UpgradeIndex - integer
        this.mUpgradeIdx = (Integer) pInputParameters.get("UpgradeIndex");
        // SWTCertification - byte array
        this.mCert = (byte[]) pInputParameters.get("SWTCertification");
    }

    /** {@inheritDoc} */
    @Override
    protected void addOutputParameters(final Map pOutputParameters) {
        // no output parameters
    }

    /** {@inheritDoc} */
    @Override
    protected void readRequestParameters(final MCDRequestParameters pRequestParameters)
            throws MCDException {
        // The certificate bytes read here are passed unchanged to routineControlStoreCertificate.
        super.readRequestParameters(pRequestParameters);
        // ApplicationNumber - integer
        this.mApplicationNo =
                pRequestParameters.getItemByName("ApplicationNumber").getValue().getInt32();
        // UpgradeIndex - integer
        this.mUpgradeIdx = pRequestParameters.getItemByName("UpgradeIndex").getValue()
                .getInt32();
        // SWTCertification - byte array
        this.mCert =
                pRequestParameters.getItemByName("SWTCertification").getValue().getBytefield();
    }

    /** {@inheritDoc} */
    @Override
    protected void addResponseParameters(final MCDResponse pResponse) throws MCDException {
        // none so far
    }
}
