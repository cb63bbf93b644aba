/*
 * Performs a single SecurityAccess send-key step, with no seed request and no fingerprint write.
 * The key comes from the input map entry "Key" or from the MCD request parameter "Key", whichever
 * fills mKey last. No output or response parameters are produced, and any MCDException turns the
 * result into EXCEPTION with its description recorded.
 */
package com.torvatec.psdz.jobs.uds;

import asam.d.MCDException;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResult;
import asam.d.MCDValue;

import com.torvatec.psdz.jobs.AbstractJob;
import com.torvatec.psdz.jobs.JobErrorCode;
import com.torvatec.psdz.jobs.ServiceNames;

import java.util.Map;

/**
 * Sends the security access key to the ECU for coding.
 */
public class MCD3_AuthenticateECUforCoding extends AbstractUDSSingleECUJob {

    /**
     * The key type sent with the key. It is protected and not final, so a subclass may assign a
     * different one.
     */
    protected String KEYTYPE = "sendKey_02";

    private byte[] mKey;

    @Override
    protected JobErrorCode executeLogic() {
        JobErrorCode errorCode = JobErrorCode.NO_ERROR;

        try {
            ResponseWrapper posResponse = new AbstractJob.ResponseWrapper();
            MCDResult serviceResult;

            // Service 27h: SecurityAccess_Key

            mContext = "service " + ServiceNames.SA_SK.getLongName();
            serviceResult = mUDSServices.securityAccessSendKey(mLogicalLink, mKey, KEYTYPE);
            // The result of extractPositiveResponse becomes the job result directly, since no
            // later step depends on it.
            errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
        } catch (MCDException e) {
            errorCode = JobErrorCode.EXCEPTION;
            setErrorDescriptionAndSeverity(e);
        }

        return errorCode;
    }

    @Override
    protected void readInputParameters(Map pInputParameters) {
        mKey = (byte[]) pInputParameters.get("Key");
    }

    @Override
    protected void addOutputParameters(Map pOutputParameters) {
        // no output parameters
    }

    @Override
    protected void readRequestParameters(MCDRequestParameters pRequestParameters) throws MCDException {

        super.readRequestParameters(pRequestParameters);

        // The MCD request parameter is looked up as "Key", which differs from the "KEY" name used
        // by the flash authentication job.
        MCDRequestParameter reqParamKey = pRequestParameters.getItemByName("Key");
        MCDValue value = reqParamKey.getValue();
        mKey = value.getBytefield();
    }

    @Override
    protected void addResponseParameters(MCDResponse pResponse) throws MCDException {
        // no response parameters
    }

}
