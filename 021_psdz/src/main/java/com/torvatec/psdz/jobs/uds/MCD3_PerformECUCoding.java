/*
 * Writes caller-supplied bytes to one ECU under a caller-supplied data identifier using a plain
 * WDBI request. It reports only whether the ECU answered positively and produces no output or
 * response parameters.
 */
package com.torvatec.psdz.jobs.uds;

import asam.d.MCDException;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResult;

import com.torvatec.psdz.jobs.AbstractJob;
import com.torvatec.psdz.jobs.JobErrorCode;
import com.torvatec.psdz.jobs.ServiceNames;

import java.util.Map;

/**
 * This job is responsible for the coding of ECUs.
 */
public class MCD3_PerformECUCoding extends AbstractUDSSingleECUJob {
    /** job input argument: identifier to write data by */
    private int mIdentifier;

    /** job input argument: data to write */
    private byte[] mData;

    protected JobErrorCode executeLogic() {
        JobErrorCode errorCode = JobErrorCode.NO_ERROR;
        try {
            AbstractJob.ResponseWrapper posResponse = new AbstractJob.ResponseWrapper();
            MCDResult serviceResult;

            // write the data by the given identifier
            mContext = new StringBuffer().append("service ").append(ServiceNames.WDBI_PLAIN.getLongName()).toString();
            // mIdentifier and mData are sent unchanged; neither the identifier's range nor the
            // data length is checked before sending.
            serviceResult = mUDSServices.writeDataByIdentifierPLAIN(mLogicalLink, mIdentifier, mData);
            errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
        } catch (MCDException e) {
            errorCode = JobErrorCode.EXCEPTION;
            setErrorDescriptionAndSeverity(e);
        }
        return errorCode;
    }

    protected void addOutputParameters(Map pOutputParameters) {
        ;
    }

    protected void addResponseParameters(MCDResponse pResponse) throws MCDException {
        ;
    }

    protected void readInputParameters(Map pInputParameters) {
        // The map must hold an Integer under DataIdentifierPlain and a byte array under Data; a
        // missing identifier entry makes the unboxing throw.
        mIdentifier = ((Integer) pInputParameters.get("DataIdentifierPlain")).intValue();
        mData = (byte[]) pInputParameters.get("Data");
    }

    protected void readRequestParameters(MCDRequestParameters pRequestParameters) throws MCDException {
        super.readRequestParameters(pRequestParameters);
        // get identifier and data
        MCDRequestParameter reqParamIdent = pRequestParameters.getItemByName("DataIdentifierPlain");
        // The request path uses the same names as the map path, reading the identifier as a 32-bit
        // int and the data as a byte field.
        mIdentifier = reqParamIdent.getValue().getInt32();
        MCDRequestParameter reqParamData = pRequestParameters.getItemByName("Data");
        mData = reqParamData.getValue().getBytefield();
    }
}
