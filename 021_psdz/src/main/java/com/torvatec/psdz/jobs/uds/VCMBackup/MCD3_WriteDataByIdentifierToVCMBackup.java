/*
 * Writes a byte block to the ECU under a numeric data identifier, using the plain
 * WriteDataByIdentifier service on the current logical link. Both the identifier and the payload
 * are mandatory. They are read into mDataIdentifier and mData from a Java map or from MCD request
 * parameters before executeLogic runs. The job's result is only its error code; it publishes no
 * output or response parameters.
 */
package com.torvatec.psdz.jobs.uds.VCMBackup;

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
 * WriteDataByIdentifier for VCMBackup
 * 
 *  DataIdentifierPlain [Int32]                                     Input - mandatory
 *  Data [Bytefield]                                                Input - mandatory
 * 
 */
public class MCD3_WriteDataByIdentifierToVCMBackup extends AbstractUDSSingleECUJob {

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
            // mData goes out exactly as read from the inputs; if the map had no "Data" entry, it
            // is null here.
            MCDResult serviceResult = mUDSServices.writeDataByIdentifierPLAIN(mLogicalLink, mDataIdentifier, mData);

            // The job result is whatever extractPositiveResponse returns, given NO_ERROR as the
            // code so far.
            errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
        } catch (MCDException e) {
            // An MCDException from the write becomes EXCEPTION, and setErrorDescriptionAndSeverity
            // records its details.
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
        MCDRequestParameter reqParamIdentifier = pRequestParameters.getItemByName("DataIdentifierPlain");
        mDataIdentifier = reqParamIdentifier.getValue().getInt32();

        MCDRequestParameter reqParamData = pRequestParameters.getItemByName("Data");
        // These bytes become the payload that executeLogic passes to writeDataByIdentifierPLAIN.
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
