package com.torvatec.psdz.jobs.uds;

import asam.d.MCDException;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResult;

import com.torvatec.psdz.jobs.AbstractJob;
import com.torvatec.psdz.jobs.JobErrorCode;
import com.torvatec.psdz.jobs.ServiceNames;

import java.util.Map;

/**
 * This is an ASAM MCD 3MOD jobs class for cancelling FSC in SWT.
 */
public class MCD3_SWTFullDisableFSC extends AbstractUDSSingleECUJob {
    /** this is the member field for the application number */
    private int mApplicationNo;
    /** this is the member field for the upgrade index */
    private int mUpgradeIdx;

    /** {@inheritDoc} */
    @Override
    protected JobErrorCode executeLogic() {
        // There is only one routine control here. Success means only a positive response, since no
        // result text is checked, unlike the activate job.
        JobErrorCode errorCode = JobErrorCode.NO_ERROR;

        try {
            final AbstractJob.ResponseWrapper posResponse = new AbstractJob.ResponseWrapper();
            mContext = new StringBuffer().append("service ").append(ServiceNames.RC_DFSC.getLongName()).toString();
            // request routineControlCancelFSC
            final MCDResult serviceResult =
                    mUDSServices.routineControlCancelFSC(mLogicalLink, this.mApplicationNo, this.mUpgradeIdx);
            // read response
            errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);

        } catch (MCDException e) {
            // MCD failures become EXCEPTION, with the description and severity taken from the
            // exception.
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
        // The parent's parameters are read first. The application number and upgrade index are
        // then passed unchanged to routineControlCancelFSC.
        super.readRequestParameters(pRequestParameters);
        // ApplicationNumber - integer
        this.mApplicationNo =
                pRequestParameters.getItemByName("ApplicationNumber").getValue().getInt32();
        // UpgradeIndex - integer
        this.mUpgradeIdx = pRequestParameters.getItemByName("UpgradeIndex").getValue()
                .getInt32();
    }

    /** {@inheritDoc} */
    @Override
    protected void addResponseParameters(final MCDResponse pResponse) throws MCDException {
        // none so far
    }
}
