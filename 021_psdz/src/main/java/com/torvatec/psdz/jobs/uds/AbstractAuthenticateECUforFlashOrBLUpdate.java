/*
 * Unlocks an ECU with a key computed elsewhere and then stamps it with a fingerprint. Both byte
 * arrays come either from the input map ("Key", "Fingerprint") or from the MCD request, and
 * whichever source fills the fields last is what executeLogic sends. The fingerprint write runs
 * only after a positive SecurityAccess response. No output or response parameters are produced.
 * Any MCDException during either service turns the result into EXCEPTION.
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
 * Sends the security access key to the ECU and writes the fingerprint afterwards.
 */
public abstract class AbstractAuthenticateECUforFlashOrBLUpdate extends AbstractUDSSingleECUJob {

    /**
     * The SecurityAccess key type sent with the key. It is protected and not final, so a subclass
     * can assign another type before executeLogic runs.
     */
    protected String KEYTYPE = "sendKey_12";

    private byte[] mKey;
    private byte[] mFingerprint;

    @Override
    protected JobErrorCode executeLogic() {

        JobErrorCode errorCode = JobErrorCode.NO_ERROR;

        try {
            MCDResult serviceResult = null;
            ResponseWrapper posResponse = new AbstractJob.ResponseWrapper();

            // The data identifier under which the fingerprint record is written.
            final int FP_IDENTIFIER = 0xF15A;

            // Service 27h: SecurityAccess_Key
            mContext = "service " + ServiceNames.SA_SK.getLongName();

            serviceResult = mUDSServices.securityAccessSendKey(mLogicalLink, mKey, KEYTYPE);
            errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);

            // If the key is rejected, the fingerprint is never written, and the SecurityAccess
            // error code is returned.
            if (errorCode == JobErrorCode.NO_ERROR) {
                // Service 2EH: WriteDataByIdentifier for the fingerprint
                mContext = "service " + ServiceNames.WDBI_PLAIN.getLongName();
                serviceResult = mUDSServices.writeDataByIdentifierPLAIN(mLogicalLink, FP_IDENTIFIER, mFingerprint);
                errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
            }

        } catch (MCDException e) {
            // The exception's details go to setErrorDescriptionAndSeverity, so callers see
            // EXCEPTION plus a description instead of a thrown MCDException.
            errorCode = JobErrorCode.EXCEPTION;
            setErrorDescriptionAndSeverity(e);
        }

        return errorCode;
    }

    @Override
    protected void readInputParameters(Map pInputParameters) {
        mKey = (byte[]) pInputParameters.get("Key");
        mFingerprint = (byte[]) pInputParameters.get("Fingerprint");
    }

    @Override
    protected void addOutputParameters(Map pOutputParameters) {
        // no output parameters
    }

    @Override
    protected void readRequestParameters(MCDRequestParameters pRequestParameters) throws MCDException {

        super.readRequestParameters(pRequestParameters);

        // The key and the fingerprint ("Key" and "Fingerprint" of readInputParameters), as KEY and FP
        // of the MCD request.
        MCDRequestParameter reqParamKey = pRequestParameters.getItemByName("KEY");
        MCDValue value = reqParamKey.getValue();
        mKey = value.getBytefield();

        MCDRequestParameter reqParamFP = pRequestParameters.getItemByName("FP");
        value = reqParamFP.getValue();
        mFingerprint = value.getBytefield();

    }

    @Override
    protected void addResponseParameters(MCDResponse pResponse) throws MCDException {
        // no response parameters
    }

}
