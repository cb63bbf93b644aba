package com.torvatec.psdz.jobs.uds.VCM_I300;

import asam.d.MCDException;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameters;
import asam.d.MCDResult;
import asam.d.MCDValue;

import com.torvatec.psdz.jobs.AbstractJob;
import com.torvatec.psdz.jobs.JobErrorCode;
import com.torvatec.psdz.jobs.JobHelpers;
import com.torvatec.psdz.jobs.ServiceNames;
import com.torvatec.psdz.jobs.uds.AbstractUDSSingleECUJob;

import java.util.Map;

/**
 * MCD3 job: ReadDataByIdentifierPlain
 * 
 */
public class MCD3_ReadDataByIdentifierPlain extends AbstractUDSSingleECUJob {

    /** Istufen Data identifier using a different encoding. */
    private static final int ISTUFEN_DATA_IDENTIFIER = 0x100B;

    /** SVT Version Id */
    private static final int SVT_VERSION_ID = 16154;

    /**
     * data identifier for read
     */
    private int mDataIdentifier;

    /**
     * Data as read.
     * <p>
     * Is output if read is successful. Contains exactly the returned data. Therefore the containers data is handled in upper layers.
     */
    private byte[] mData;

    /**
     * Signature of data block.
     * <p>
     * It is expected to be part of the output if Data is, even if the signature is empty.
     */
    private byte[] mSignature;

    /**
     * {@inheritDoc}
     */
    @Override
    protected JobErrorCode executeLogic() {

        // job-specific
        JobErrorCode errorCode = JobErrorCode.NO_ERROR;

        try {
            // service-specific
            AbstractJob.ResponseWrapper posResponse = new AbstractJob.ResponseWrapper();

            mContext = new StringBuffer().append("service ").append(ServiceNames.RDBI_PLAIN.getLongName()).toString();
            // The identifier is sent unchanged. It alone decides which unpacking is applied below.
            MCDResult serviceResult = mUDSServices.readDataByIdentifierPLAIN(mLogicalLink, mDataIdentifier);

            errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);

            // On any failure mData and mSignature keep their previous values, which stay null in a
            // fresh job. Both output methods still publish them.
            if (errorCode == JobErrorCode.NO_ERROR) {
                // get data record
                byte[] data = JobHelpers.getDataRecordFromResult(posResponse.content, "RDBI_DREC");

                // SVT data carries no signature. The record is returned whole with a one-byte zero
                // signature, so a signature element is always present on success.
                if (mDataIdentifier == SVT_VERSION_ID) {
                    // SVT not signed
                    this.mData = data;
                    byte[] dummySignature = new byte[1];
                    dummySignature[0] = 0;
                    this.mSignature = dummySignature;
                } else {
                    byte[][] dataAndSignature;
                    // The identifier 0x100B uses the I-Stufe layout, the counterpart of
                    // constructVCMDataIStufe in the write job. Every other identifier uses the
                    // common layout.
                    if (mDataIdentifier == ISTUFEN_DATA_IDENTIFIER) {
                        dataAndSignature = JobHelpers.deconstructVCMDataIStufe(data);
                    } else {
                        dataAndSignature = JobHelpers.deconstructVCMData(data);
                    }
                    // Index 0 holds the data and index 1 the signature.
                    this.mData = dataAndSignature[0];
                    this.mSignature = dataAndSignature[1];
                }
            }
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
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void addOutputParameters(Map pOutputParameters) {
        // Output parameters
        pOutputParameters.put("Data", this.mData);
        // The signature is put even when the read failed and it was never set.
        pOutputParameters.put("signature", this.mSignature);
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
        MCDRequestParameter reqParam = pRequestParameters.getItemByName("DataIdentifierPlain");
        this.mDataIdentifier = reqParam.getValue().getInt32();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void addResponseParameters(MCDResponse pResponse)
            throws MCDException {
        // Output parameters
        MCDResponseParameters respParams = pResponse.getResponseParameters();
        MCDValue dataValue = mJobApi.createValue(3);
        // This publishes mData as it stands, so after a failed read it is whatever the field held
        // before.
        dataValue.setBytefield(this.mData);
        respParams.getItemByName("Data").setValue(dataValue);

        MCDValue signatureValue = mJobApi.createValue(3);
        signatureValue.setBytefield(this.mSignature);
        respParams.getItemByName("signature").setValue(signatureValue);
    }

}
