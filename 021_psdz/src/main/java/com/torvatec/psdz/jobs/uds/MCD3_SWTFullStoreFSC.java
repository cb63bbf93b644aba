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
 * This is an ASAM MCD 3MOD jobs class for storing an FSC to the ECU.
 */
public class MCD3_SWTFullStoreFSC extends AbstractUDSSingleECUJob {
    /** this is the member field for the application number */
    private int mApplicationNo;
    /** this is the member field for the upgrade index */
    private int mUpgradeIdx;
    /** this is the member field for the FSC */
    private byte[] mFSC;

    /** {@inheritDoc} */
    @Override
    protected JobErrorCode executeLogic() {
        // The FSC is written in one routine control. Success means a positive response only, and
        // no result text is checked.
        JobErrorCode errorCode = JobErrorCode.NO_ERROR;

        try {
            final AbstractJob.ResponseWrapper posResponse = new AbstractJob.ResponseWrapper();
            mContext =
                    new StringBuffer().append("service ").append(ServiceNames.RC_SFSC.getLongName()).toString();
            // request routineControlWriteFSC
            MCDResult serviceResult = mUDSServices.routineControlWriteFSC(mLogicalLink,
                    this.mApplicationNo, this.mUpgradeIdx, this.mFSC);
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
        // Freischaltcode - byte array
        this.mFSC = (byte[]) pInputParameters.get("Freischaltcode");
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
        // This fills the same fields as readInputParameters. There, a missing "Freischaltcode"
        // casts to null without error, while a missing integer fails on unboxing with a
        // NullPointerException.
        super.readRequestParameters(pRequestParameters);
        // ApplicationNumber - integer
        this.mApplicationNo =
                pRequestParameters.getItemByName("ApplicationNumber").getValue().getInt32();
        // UpgradeIndex - integer
        this.mUpgradeIdx = pRequestParameters.getItemByName("UpgradeIndex").getValue()
                .getInt32();
        // Freischaltcode - byte array
        this.mFSC = pRequestParameters.getItemByName("Freischaltcode").getValue()
                .getBytefield();
    }

    /** {@inheritDoc} */
    @Override
    protected void addResponseParameters(final MCDResponse pResponse) throws MCDException {
        // none so far
    }
}
