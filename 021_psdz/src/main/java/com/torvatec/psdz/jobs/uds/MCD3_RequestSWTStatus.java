/*
 * Runs the routine control that reads the SWT status on one ECU and parses the positive response
 * into a StatusLesenResponse. Its string export is published under "StatusLesenResult" both in the
 * output map and as a Unicode string response parameter. executeLogic sets mSLR, and both output
 * methods call export() on it, so they need a run that ended with NO_ERROR first. No request
 * parameters beyond those of the base class are read.
 */
package com.torvatec.psdz.jobs.uds;

import asam.d.MCDException;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResult;
import asam.d.MCDValue;

import com.torvatec.psdz.jobs.AbstractJob;
import com.torvatec.psdz.jobs.JobErrorCode;
import com.torvatec.psdz.jobs.ServiceNames;
import com.torvatec.psdz.jobs.StatusLesenResponse;

import java.util.Map;

/**
 * This is an ASAM MCD 3MOD jobs class for the routine control requestSWTStatus.
 */
public class MCD3_RequestSWTStatus extends AbstractUDSSingleECUJob {
    /** this is the UDS status response */
    private StatusLesenResponse mSLR;

    /** {@inheritDoc} */
    @Override
    protected JobErrorCode executeLogic() {
        JobErrorCode errorCode = JobErrorCode.NO_ERROR;

        try {
            final AbstractJob.ResponseWrapper posResponse = new AbstractJob.ResponseWrapper();
            mContext =
                    new StringBuffer().append("service ").append(ServiceNames.RC_GFSS.getLongName()).toString();
            // request routineControlStatusLesen
            final MCDResult serviceResult = mUDSServices.routineControlStatusLesen(mLogicalLink);
            // read response
            errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
            // read response content
            if (errorCode == JobErrorCode.NO_ERROR) {
                // Parsing happens only on a positive response, so mSLR is not set when the service
                // answers with another code.
                this.mSLR = StatusLesenResponse.getFromResponse(posResponse.content);
            }

        } catch (MCDException e) {
            // Any MCDException from the service call or from the parsing turns the result into
            // EXCEPTION and records its description and severity.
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
        // Exports the parsed status as a string rather than putting the response object itself
        // into the map.
        pOutputParameters.put("StatusLesenResult", this.mSLR.export());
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
        // StatusLesenResult - string
        final MCDResponseParameter respParam = pResponse.getResponseParameters().getItemByName("StatusLesenResult");
        final MCDValue value = this.mJobApi.createValue(14);
        // The same export() string goes into the response parameter as into the output map, so
        // both channels carry identical text.
        value.setUnicode2string(this.mSLR.export());
        respParam.setValue(value);
    }
}
