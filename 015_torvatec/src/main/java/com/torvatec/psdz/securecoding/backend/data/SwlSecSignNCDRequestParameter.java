package com.torvatec.psdz.securecoding.backend.data;

import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.sad.data.RequestSignatureNcd;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec.SignNCDRequest;
import com.torvatec.psdz.securitybackend.communication.data.AuthenticationType;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId;

import java.util.List;

/**
 * Parameters of a request to SWL-SEC to sign the hashes of NCDs; the NCDs are kept to match the
 * returned signatures to them.
 */
public class SwlSecSignNCDRequestParameter extends SwlSecRequestParameter {

    private final List<RequestSignatureNcd> mNcdBtldPairs;
    private final SignNCDRequest mSignNcdRequest;

    public SwlSecSignNCDRequestParameter(SecurityBackendRequestId pRequestId, List<String> pSwlSecUrls,
            String pClient, String pSystem, VIN pVin, int pRetries, int pTimeout,
            List<RequestSignatureNcd> pNcdBtldPairs, SignNCDRequest pSignNcdRequest,
            AuthenticationType pAuthenticationType) {
        super(pRequestId, pSwlSecUrls, pClient, pSystem, pVin, pRetries, pTimeout, pAuthenticationType);
        mNcdBtldPairs = pNcdBtldPairs;
        mSignNcdRequest = pSignNcdRequest;
    }

    public List<RequestSignatureNcd> getNcdBtldPairs() {
        return mNcdBtldPairs;
    }

    public SignNCDRequest getSignNcdRequest() {
        return mSignNcdRequest;
    }
}
