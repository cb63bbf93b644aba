/*
 * Writes a byte block to the ECU under a numeric data identifier, using the plain
 * WriteDataByIdentifier service on the current logical link. The identifier and the payload are
 * read from a Java map or from MCD request parameters into mDataIdentifier and mData, and must be
 * present before executeLogic runs. Only the error code comes back; no output or response
 * parameters are published.
 */
package com.torvatec.psdz.jobs.uds.VCM_I250;

import asam.d.MCDException;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResult;

import com.torvatec.psdz.jobs.AbstractJob;
import com.torvatec.psdz.jobs.JobErrorCode;
import com.torvatec.psdz.jobs.ServiceNames;
import com.torvatec.psdz.jobs.uds.AbstractUDSSingleECUJob;

import java.util.Map;

/**
 *  UdsServices.writeDataByIdentifierPlain
 * 
 *  DataIdentifierPlain [Int32]                                    Input
 *  Data [Bytefield]                                               Input
 */
public class MCD3_WriteDataByIdentifierPlain extends AbstractUDSSingleECUJob {

    private int mDataIdentifier;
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

            mContext = "service " + ServiceNames.WDBI_PLAIN.getLongName();
            // The payload goes out as read; if the map had no "Data" entry, mData is null here.
            MCDResult serviceResult = mUDSServices.writeDataByIdentifierPLAIN(mLogicalLink, mDataIdentifier, mData);

            // The job result is what extractPositiveResponse returns, starting from NO_ERROR.
            errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);

        } catch (MCDException e) {
        	// An MCDException from the write becomes EXCEPTION, with details handed to
        	// setErrorDescriptionAndSeverity.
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
        mData = (byte[]) pInputParameters.get("Data");
    }

    /**
     * {@inheritDoc}
     * 
     */
    @Override
    protected void addOutputParameters(Map pOutputParameters) {
        // There are no output parameters for writing data
    }

    /**
     * {@inheritDoc}
     * 
     */
    @Override
    protected void readRequestParameters(MCDRequestParameters pRequestParameters) throws MCDException {
    	// The base job reads its own request parameters first, then this job reads the identifier
    	// and the data.
    	super.readRequestParameters(pRequestParameters);
    	
        MCDRequestParameter reqParamIdentifier = pRequestParameters.getItemByName("DataIdentifierPlain");
        mDataIdentifier = reqParamIdentifier.getValue().getInt32();

        MCDRequestParameter reqParamData = pRequestParameters.getItemByName("Data");
        // These bytes are the payload that executeLogic sends unchanged.
        mData = reqParamData.getValue().getBytefield();
    }

    /**
     * {@inheritDoc}
     * 
     */
    @Override
    protected void addResponseParameters(MCDResponse pResponse) throws MCDException {
    }
}
