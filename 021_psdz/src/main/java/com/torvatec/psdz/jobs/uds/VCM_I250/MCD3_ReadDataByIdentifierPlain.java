/*
 * Reads a data record from the ECU by plain data identifier and returns it as "Data", alongside a
 * "signature" bytefield that is always empty. The identifier comes from a Java map or from MCD
 * request parameters into mDataIdentifier. executeLogic sends the plain ReadDataByIdentifier
 * service and keeps the "RDBI_DREC" record after a positive response. Each publishing method
 * builds its own zero-length signature array, so callers that expect a signature parameter get one
 * with no content.
 */
package com.torvatec.psdz.jobs.uds.VCM_I250;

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
 *  DataIdentifierPlain [Int32]                                     Input - mandatory
 *  Data [Bytefield]                                                Output
 *  signature [Bytefield]                                           Output - dummy parameter
 * 
 */

public class MCD3_ReadDataByIdentifierPlain extends AbstractUDSSingleECUJob {

    private int mDataIdentifier;
    /**
     * Stays at its earlier value, null on a fresh job, when the read fails or throws, and is
     * published as is.
     */
    private byte[] mData;

    /**
     * {@inheritDoc}
     * 
     */
    @Override
    protected JobErrorCode executeLogic() {
    	JobErrorCode errorCode = JobErrorCode.NO_ERROR;

        try {
            AbstractJob.ResponseWrapper posResponse = new AbstractJob.ResponseWrapper();

            mContext = "service " + ServiceNames.RDBI_PLAIN.getLongName();
            MCDResult serviceResult = mUDSServices.readDataByIdentifierPLAIN(mLogicalLink, mDataIdentifier);

            // The code so far passed in is NO_ERROR, since this is the job's only service call.
            errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);

            if (errorCode == JobErrorCode.NO_ERROR) {
                // The record is taken only after a positive response.
                mData = JobHelpers.getDataRecordFromResult(posResponse.content, "RDBI_DREC");
            }
        } catch (MCDException e) {
        	// An MCDException from the call or the extraction becomes EXCEPTION, with details
        	// passed to setErrorDescriptionAndSeverity.
        	errorCode = JobErrorCode.EXCEPTION;
            setErrorDescriptionAndSeverity(e);
        }

        return errorCode;
    }

    /**
     * {@inheritDoc}
     * 
     */
    @Override
    protected void readInputParameters(Map pInputParameters) {
        // A missing "DataIdentifierPlain" makes the Integer unboxing throw NullPointerException.
        mDataIdentifier = (Integer) pInputParameters.get("DataIdentifierPlain");
    }

    /**
     * {@inheritDoc}
     * 
     */
    @Override
    protected void addOutputParameters(Map pOutputParameters) {
        pOutputParameters.put("Data", mData);

        // Dummy signature parameter
        byte[] dummySignature = new byte[0];
        // The signature is always a zero-length array, whatever the read returned.
        pOutputParameters.put("signature", dummySignature);
    }

    /**
     * {@inheritDoc}
     * 
     */
    @Override
    protected void readRequestParameters(MCDRequestParameters pRequestParameters) throws MCDException {
    	// The base job reads its own request parameters before this job reads the identifier.
    	super.readRequestParameters(pRequestParameters);
    	
    	MCDRequestParameter reqParam = pRequestParameters.getItemByName("DataIdentifierPlain");
        mDataIdentifier = reqParam.getValue().getInt32();
    }

    /**
     * {@inheritDoc}
     * 
     */
    @Override
    protected void addResponseParameters(MCDResponse pResponse) throws MCDException {
        MCDResponseParameters respParams = pResponse.getResponseParameters();

        // value type 3: bytefield
        MCDValue dataValue = mJobApi.createValue(3);
        dataValue.setBytefield(mData);
        // mData is passed to setBytefield even when it is still null after a failed read.
        respParams.getItemByName("Data").setValue(dataValue);

        // Dummy signature parameter
        MCDValue signatureValue = mJobApi.createValue(3);
        byte[] signatureDummy = new byte[0];
        signatureValue.setBytefield(signatureDummy);
        // An empty bytefield is set, matching the empty signature that addOutputParameters
        // publishes.
        respParams.getItemByName("signature").setValue(signatureValue);
    }
}
