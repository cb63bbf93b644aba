package com.torvatec.psdz.jobs.uds;

import asam.d.MCDException;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResult;

import com.torvatec.psdz.api.data.Header;
import com.torvatec.psdz.jobs.AbstractJob;
import com.torvatec.psdz.jobs.JobErrorCode;
import com.torvatec.psdz.jobs.JobHelpers;
import com.torvatec.psdz.jobs.ServiceNames;

import java.util.Map;

/**
 * This is an ASAM MCD 3MOD jobs class for activating SWTFull. It is an composition of reading
 * (and, if invalid, writing) the VIN and the routine control verifyFSC.
 */
public class MCD3_SWTFullActivate extends AbstractUDSSingleECUJob {
    /** this is the member field for the application number */
    private int mApplicationNo;
    /** this is the member field for the upgrade index */
    private int mUpgradeIdx;
    /** this is the member field for the VIN */
    private String mVIN;

    /** {@inheritDoc} */
    @Override
    protected JobErrorCode executeLogic() {
        // The order is fixed: read the VIN, write the VIN only if the read one is invalid, verify
        // the FSC, then check its result text. Any failure skips all later steps.
        JobErrorCode errorCode = JobErrorCode.NO_ERROR;

        try {
            final AbstractJob.ResponseWrapper posResponse = new AbstractJob.ResponseWrapper();
            mContext = new StringBuffer().append("service ").append(ServiceNames.RDBI_VIN.getLongName()).toString();
            // read data by identifier VIN
            MCDResult serviceResult = mUDSServices.readDataByIdentifierVIN(mLogicalLink);
            // read response
            errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);

            if (errorCode == JobErrorCode.NO_ERROR) {
                // write the VIN if the ECU's VIN is not valid
                String vin = mUDSServices.getVINFromResult(posResponse.content);
                // mVIN is used only in this branch, so it matters only when the ECU reports an
                // invalid VIN.
                if (!Header.isValidVIN(vin)) {
                    // String.getBytes() encodes mVIN with the platform default charset before the
                    // write.
                    mContext = new StringBuffer().append("service ").append(ServiceNames.WDBI_PLAIN.getLongName()).toString();
                    // write data by identifier
                    serviceResult =
                            mUDSServices.writeDataByIdentifier(mLogicalLink, "VIN", this.mVIN.getBytes());
                    // read response
                    errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
                }
            }

            // This step is reached after a valid VIN read or a successful write. The write result
            // replaces the read result, so a failed write also skips the FSC verification.
            if (errorCode == JobErrorCode.NO_ERROR) {
                mContext = new StringBuffer().append("service ").append(ServiceNames.RC_CFSC.getLongName()).toString();
                // request routineControlVerifyFSC
                serviceResult =
                        mUDSServices.routineControlVerifyFSC(mLogicalLink, this.mApplicationNo, this.mUpgradeIdx);
                // read response
                errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
            }
            // posResponse now holds the verify FSC response, the last one extracted, so
            // "RC_CFSC_RS" is read from it.
            if (errorCode == JobErrorCode.NO_ERROR) {
                String verificationResult =
                        JobHelpers.getStringByShortName(posResponse.content, "RC_CFSC_RS");
                // Any text other than exactly "OK" fails the job, even though the ECU answered
                // positively.
                if (!verificationResult.equals("OK")) {
                    errorCode = JobErrorCode.ROUTINE_CONTROL_NEGRESP;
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
        // VIN - string
        this.mVIN = (String) pInputParameters.get("VIN");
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
        // This fills the same fields as readInputParameters, but from MCD request items instead of
        // the map.
        super.readRequestParameters(pRequestParameters);
        // ApplicationNumber - integer
        this.mApplicationNo = pRequestParameters.getItemByName("ApplicationNumber").getValue()
                .getInt32();
        // UpgradeIndex - integer
        this.mUpgradeIdx = pRequestParameters.getItemByName("UpgradeIndex").getValue()
                .getInt32();
        // VIN - string
        this.mVIN = pRequestParameters.getItemByName("VIN").getValue()
                .getUnicode2string();
    }

    /** {@inheritDoc} */
    @Override
    protected void addResponseParameters(final MCDResponse pResponse) throws MCDException {
        // none so far
    }
}
