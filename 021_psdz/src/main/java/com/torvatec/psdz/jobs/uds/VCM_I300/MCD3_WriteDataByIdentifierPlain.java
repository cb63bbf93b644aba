package com.torvatec.psdz.jobs.uds.VCM_I300;

import asam.d.MCDException;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResult;

import com.torvatec.psdz.jobs.AbstractJob;
import com.torvatec.psdz.jobs.JobErrorCode;
import com.torvatec.psdz.jobs.JobHelpers;
import com.torvatec.psdz.jobs.ServiceNames;
import com.torvatec.psdz.jobs.uds.AbstractUDSSingleECUJob;

import java.util.Map;

/**
 * MCD3 job: WriteDataByIdentifierPlain
 *
 */
public class MCD3_WriteDataByIdentifierPlain extends AbstractUDSSingleECUJob {

    /** Istufen Data identifier using a different encoding. */
    private static final int ISTUFEN_DATA_IDENTIFIER = 0x100B;

    /** Data identifier for write */
    private int mDataIdentifier;

    /**
     * Data to be written
     * <p>
     * It is expected that the content of Data is exactly the included binary data. The complete container data is handled in the
     * calling component.
     */
    private byte[] mData;

    /**
     * Signature as provided from upper layers.
     * <p>
     * It is expected that the signature element is always present, even if it is empty, when two byte arrays are used for
     * communication with the calling instance.
     */
    private byte[] mSignature;

    /**
     * {@inheritDoc}
     */
    @Override
    protected JobErrorCode executeLogic() {

        // job-specific
        JobErrorCode errorCode = JobErrorCode.NO_ERROR;

        // Any MCDException ends the job with EXCEPTION, and its description and severity are kept.
        try {
            // service-specific
            AbstractJob.ResponseWrapper posResponse = new AbstractJob.ResponseWrapper();
            byte[] data;
            // The identifier 0x100B must be packed with the I-Stufe layout, which the read job
            // unpacks for the same identifier. All other identifiers use the common layout.
            if (mDataIdentifier == ISTUFEN_DATA_IDENTIFIER) {
                data = JobHelpers.constructVCMDataIStufe(mData, mSignature);
            } else {
                data = JobHelpers.constructVCMData(mData, mSignature);
            }
            mContext = new StringBuffer().append("service ").append(ServiceNames.WDBI_PLAIN.getLongName()).toString();
            // Only whether the response is positive matters. No response parameters are read.
            MCDResult serviceResult = mUDSServices.writeDataByIdentifierPLAIN(mLogicalLink, mDataIdentifier, data);
            errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);

        }

        catch (MCDException e) {
            errorCode = JobErrorCode.EXCEPTION;
            setErrorDescriptionAndSeverity(e);
        }
        return errorCode;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void readInputParameters(Map pInputParameters) {
        // Input parameters
        this.mDataIdentifier = (Integer) pInputParameters.get("DataIdentifierPlain");
        // Map keys are case-sensitive: "Data" but "signature". A missing DataIdentifierPlain makes
        // the unboxing throw a NullPointerException.
        this.mData = (byte[]) pInputParameters.get("Data");
        this.mSignature = (byte[]) pInputParameters.get("signature");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void addOutputParameters(Map pOutputParameters) {
        // no output parameters defined
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void readRequestParameters(MCDRequestParameters pRequestParameters)
            throws MCDException {
        // super-class
        super.readRequestParameters(pRequestParameters);

        // Input parameters
        MCDRequestParameter reqParamIdentifier = pRequestParameters.getItemByName("DataIdentifierPlain");
        // The identifier, data and signature are read after the super-class has taken its own
        // request parameters.
        this.mDataIdentifier = reqParamIdentifier.getValue().getInt32();

        MCDRequestParameter reqParamData = pRequestParameters.getItemByName("Data");
        this.mData = reqParamData.getValue().getBytefield();

        MCDRequestParameter reqParamSignature = pRequestParameters.getItemByName("signature");
        this.mSignature = reqParamSignature.getValue().getBytefield();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void addResponseParameters(MCDResponse pResponse)
            throws MCDException {
        // There are no output parameters.

    }

}
