/*
 * Reads one data record from the ECU on the current logical link by a numeric data identifier and
 * returns its raw bytes. The identifier comes either from a Java map (readInputParameters) or from
 * MCD request parameters (readRequestParameters); both fill mDataIdentifier. executeLogic then
 * sends the plain ReadDataByIdentifier service and keeps the "RDBI_DREC" record in mData.
 * addOutputParameters or addResponseParameters publish it under "Data". So an input method must
 * run before executeLogic, and publishing must come after it.
 */
package com.torvatec.psdz.jobs.uds.VCMBackup;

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
 * ReadDataByIdentifier for VCMBackup
 * 
 *  DataIdentifierPlain [Int32]                                     Input - mandatory
 *  Data [Bytefield]                                                Output
 * 
 */
public class MCD3_ReadDataByIdentifierFromVCMBackup extends AbstractUDSSingleECUJob {

    private int mDataIdentifier;
    /**
     * Set only after a positive response; when the service fails or throws, it keeps its earlier
     * value, null on a fresh job, and that value is what gets published.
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
            // The identifier is passed as read from the inputs, with no range check here.
            MCDResult serviceResult = mUDSServices.readDataByIdentifierPLAIN(mLogicalLink, mDataIdentifier);

            errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);

            if (errorCode == JobErrorCode.NO_ERROR) {

                // The record is extracted only when extractPositiveResponse reports NO_ERROR, so a
                // negative response never overwrites mData.
                mData = JobHelpers.getDataRecordFromResult(posResponse.content, "RDBI_DREC");
            }
        } catch (MCDException e) {
            // Any MCDException thrown by the service call or by the record extraction becomes
            // EXCEPTION, and setErrorDescriptionAndSeverity takes its details.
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
        // The parameter is mandatory: if the map has no "DataIdentifierPlain" entry, unboxing the
        // null Integer throws NullPointerException.
        mDataIdentifier = (Integer) pInputParameters.get("DataIdentifierPlain");
    }

    /**
     * {@inheritDoc}
     * 
     */
    @Override
    protected void addOutputParameters(Map pOutputParameters) {
        pOutputParameters.put("Data", mData);
    }

    /**
     * {@inheritDoc}
     * 
     */
    @Override
    protected void readRequestParameters(MCDRequestParameters pRequestParameters) throws MCDException {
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
        // The bytefield is set even when mData is still null after a failed read.
        respParams.getItemByName("Data").setValue(dataValue);
    }
}
