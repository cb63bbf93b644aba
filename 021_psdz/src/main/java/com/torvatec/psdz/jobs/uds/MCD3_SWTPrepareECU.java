/*
 * Prepares one ECU for SWT activation in three steps: it switches into the extended diagnostic
 * session, then into the SWT session, and then requests a security-access seed with the caller's
 * tester ID. Each step runs only if every step before it returned NO_ERROR, so the first failure
 * stops the chain, and its code is what executeLogic returns. The tester ID comes from either the
 * input map or the request parameters. The seed read from the last response is exposed as "Seed"
 * in the output map and as a byte-field response parameter.
 */
package com.torvatec.psdz.jobs.uds;

import asam.d.MCDException;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResult;
import asam.d.MCDValue;

import com.torvatec.psdz.jobs.AbstractJob;
import com.torvatec.psdz.jobs.JobErrorCode;
import com.torvatec.psdz.jobs.JobHelpers;
import com.torvatec.psdz.jobs.ServiceNames;

import java.util.Map;

/**
 * This is an ASAM MCD 3MOD jobs class for preparing ECU for SWT activation. It is an composition of
 * the extended and SWT diagnostic sessions and a security access seed request.
 */
public class MCD3_SWTPrepareECU extends AbstractUDSSingleECUJob {
    /** this is the member field for the tester ID */
    private byte[] mTesterID;
    /** this is the member field for the seed */
    private byte[] mSeed;

    /** {@inheritDoc} */
    @Override
    protected JobErrorCode executeLogic() {
        JobErrorCode errorCode = JobErrorCode.NO_ERROR;

        try {
            // One wrapper is shared by all three requests; the seed is read from it right after
            // the seed request, before any later call could reuse it.
            final AbstractJob.ResponseWrapper posResponse = new AbstractJob.ResponseWrapper();
            // mContext is reassigned before every service call so that it names the most recent
            // service started.
            mContext =
                    new StringBuffer().append("service ").append(ServiceNames.DSC_ES.getLongName()).toString();
            // request diagnosticSessionControlES
            MCDResult serviceResult = mUDSServices.diagnosticSessionControl(mLogicalLink,
                    "extendedDiagnosticSession");
            // The result of the extended session change decides whether the SWT session is
            // requested at all.
            errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
            if (errorCode == JobErrorCode.NO_ERROR) {
                mContext =
                        new StringBuffer().append("service ").append(ServiceNames.DSC_SWT.getLongName()).toString();
                // request diagnosticSessionControlSWT
                serviceResult =
                        mUDSServices.diagnosticSessionControl(mLogicalLink, "SWT-Session");
                errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
            }
            // Skipped when either session change failed, since the seed request is sent only after
            // the SWT session was entered.
            if (errorCode == JobErrorCode.NO_ERROR) {
                mContext =
                        new StringBuffer().append("service ").append(ServiceNames.SA_RSD.getLongName()).toString();
                // request securityAccessRequestSeed
                serviceResult = mUDSServices.securityAccessRequestSeed(mLogicalLink, "requestSeed_13",
                        this.mTesterID);
                // read response
                errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
                // mSeed is only set when the seed request itself answered positively; otherwise it
                // is left as it was.
                if (errorCode == JobErrorCode.NO_ERROR) {
                    // read response content
                    mSeed = JobHelpers.getDataRecordFromResult(posResponse.content, "SA_RSD_SECSEED");
                }
            }
        } catch (MCDException e) {
            // An MCDException from any of the three requests ends the chain at once and replaces
            // the current code with EXCEPTION.
            errorCode = JobErrorCode.EXCEPTION;
            setErrorDescriptionAndSeverity(e);
        }

        return errorCode;
    }

    /** {@inheritDoc} */
    @Override
    protected void readInputParameters(final Map pInputParameters) {
        // TesterID - byte array
        this.mTesterID = (byte[]) pInputParameters.get("TesterID");
    }

    /** {@inheritDoc} */
    @Override
    protected void addOutputParameters(final Map pOutputParameters) {
        // Holds a seed only if executeLogic reached a positive seed response.
        pOutputParameters.put("Seed", this.mSeed);
    }

    /** {@inheritDoc} */
    @Override
    protected void readRequestParameters(final MCDRequestParameters pRequestParameters)
            throws MCDException {
        // The base class reads its own request parameters first; only TesterID is added here.
        super.readRequestParameters(pRequestParameters);
        // TesterID - byte array
        this.mTesterID = pRequestParameters.getItemByName("TesterID").getValue()
                .getBytefield();
    }

    /** {@inheritDoc} */
    @Override
    protected void addResponseParameters(final MCDResponse pResponse) throws MCDException {
        // Seed (byte array)
        final MCDValue value = this.mJobApi.createValue(3);
        // The seed bytes are passed on as they are, the same array that addOutputParameters puts
        // into the map.
        value.setBytefield(this.mSeed);
        final MCDResponseParameter respParam =
                pResponse.getResponseParameters().getItemByName("Seed");
        respParam.setValue(value);
    }
}
