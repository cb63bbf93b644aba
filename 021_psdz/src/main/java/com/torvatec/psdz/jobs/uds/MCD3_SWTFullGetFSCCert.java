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
 * This is an ASAM MCD 3MOD jobs class for getting the FSC certificate.
 */
public class MCD3_SWTFullGetFSCCert extends AbstractUDSSingleECUJob {
    /** this is the member field for the application number */
    private int mApplicationNo;
    /** this is the member field for the upgrade index */
    private int mUpgradeIdx;
    /** this is the member field for the FSC certificate */
    private byte[] mFSCCert;

    /** {@inheritDoc} */
    @Override
    protected JobErrorCode executeLogic() {
        // This reads the certificate of type "FSCS-Zertifikat" for the given application number
        // and upgrade index. MCD3_SWTFullStoreCert uses the same type name for its store and
        // verify calls.
        JobErrorCode errorCode = JobErrorCode.NO_ERROR;

        try {
            final AbstractJob.ResponseWrapper posResponse = new AbstractJob.ResponseWrapper();
            mContext =
                    new StringBuffer().append("service ").append(ServiceNames.RC_GCERT.getLongName()).toString();
            // request routineControlReadCertificate
            final MCDResult serviceResult = mUDSServices
                    .routineControlReadCertificate(mLogicalLink, "FSCS-Zertifikat", this.mApplicationNo, this.mUpgradeIdx);
            // read response
            errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
            // read response content
            if (errorCode == JobErrorCode.NO_ERROR) {
                // mFSCCert is assigned only after a positive response, so it stays null after a
                // failure.
                this.mFSCCert =
                        JobHelpers.getDataRecordFromResult(posResponse.content, "RC_GCERT_CD");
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
    }

    /** {@inheritDoc} */
    @Override
    protected void addOutputParameters(final Map pOutputParameters) {
        // The certificate is published unchanged as "FSCCertificate". It is null if executeLogic
        // failed.
        pOutputParameters.put("FSCCertificate", this.mFSCCert);
    }

    /** {@inheritDoc} */
    @Override
    protected void readRequestParameters(final MCDRequestParameters pRequestParameters)
            throws MCDException {
        // These fields are the same ones that readInputParameters fills from the map.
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
        // FSCCertificate (byte array)
        final MCDValue certVal = this.mJobApi.createValue(3);
        // The byte field is filled before the value is attached to the "FSCCertificate" response
        // parameter. It carries null under the same condition as the output map.
        certVal.setBytefield(this.mFSCCert);
        final MCDResponseParameter respParam =
                pResponse.getResponseParameters().getItemByName("FSCCertificate");
        respParam.setValue(certVal);
    }
}
