/*
 * Reads the ECU's VIN as raw bytes with a plain read-data-by-identifier request for identifier
 * 0xF190. The bytes are handed out both as the "Data" entry of a plain map and as the "VIN"
 * byte-field response parameter. executeLogic fills mVINBytes, and addOutputParameters and
 * addResponseParameters then read it, so those two only carry the VIN after executeLogic has ended
 * with NO_ERROR. The job takes no input parameters of its own.
 */
package com.torvatec.psdz.jobs.uds;

import asam.d.MCDException;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameters;
import asam.d.MCDResult;
import asam.d.MCDValue;

import com.torvatec.psdz.jobs.AbstractJob;
import com.torvatec.psdz.jobs.JobErrorCode;
import com.torvatec.psdz.jobs.JobHelpers;
import com.torvatec.psdz.jobs.ServiceNames;

import java.util.Map;

/**
 * This is an ASAM MCD 3MOD jobs class for reading the VIN.
 */
public class MCD3_ReadVIN extends AbstractUDSSingleECUJob {
    /** this is the data identifier of the VIN */
    private static final int VIN_IDENT = 0xF190;
    /** this is the member field for the VIN */
    private byte[] mVINBytes;

    /** {@inheritDoc} */
    @Override
    protected JobErrorCode executeLogic() {
        JobErrorCode errorCode = JobErrorCode.NO_ERROR;

        try {
            final AbstractJob.ResponseWrapper posResponse = new AbstractJob.ResponseWrapper();
            // mContext names the service about to run before the request is sent.
            mContext = new StringBuffer().append("service ").append(ServiceNames.RDBI_PLAIN.getLongName()).toString();
            // read data by identifier
            final MCDResult serviceResult =
                    mUDSServices.readDataByIdentifierPLAIN(mLogicalLink, VIN_IDENT);
            // read response
            errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);

            // The data record is taken from posResponse.content only after a positive response; on
            // any other code mVINBytes is left as it was.
            if (errorCode == JobErrorCode.NO_ERROR) {
                this.mVINBytes =
                        JobHelpers.getDataRecordFromResult(posResponse.content, "RDBI_DREC");
            }

        } catch (MCDException e) {
            // An MCDException from the request or from reading the record replaces whatever code
            // was set so far with EXCEPTION.
            errorCode = JobErrorCode.EXCEPTION;
            setErrorDescriptionAndSeverity(e);
        }

        return errorCode;
    }

    /** {@inheritDoc} */
    @Override
    protected void readInputParameters(final Map pInputParameters) {
        // no input parameters
    }

    /** {@inheritDoc} */
    @Override
    protected void addOutputParameters(final Map pOutputParameters) {
        // Stores the array under "Data" as it is, so the entry is only a VIN if executeLogic
        // succeeded.
        pOutputParameters.put("Data", this.mVINBytes);
    }

    /** {@inheritDoc} */
    @Override
    protected void readRequestParameters(final MCDRequestParameters pRequestParameters)
            throws MCDException {
        super.readRequestParameters(pRequestParameters);
        // no other parameters
    }

    /** {@inheritDoc} */
    @Override
    protected void addResponseParameters(final MCDResponse pResponse) throws MCDException {
        final MCDResponseParameters respParams = pResponse.getResponseParameters();
        // VIN (byte array)
        MCDValue dataValue = this.mJobApi.createValue(3);
        // Fills the value created here with the same bytes that addOutputParameters puts into the
        // map.
        dataValue.setBytefield(this.mVINBytes);
        respParams.getItemByName("VIN").setValue(dataValue);
    }
}
