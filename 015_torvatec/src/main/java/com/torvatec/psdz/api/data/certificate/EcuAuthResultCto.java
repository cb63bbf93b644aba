package com.torvatec.psdz.api.data.certificate;

import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

import java.util.Map;
import java.util.Set;

/**
 * Result of an ECU authentication: the status of each ECU that answered, and the ECUs that failed.
 */
public class EcuAuthResultCto extends AbstractEcuSecResultCto {

    private final Map<ECUIdentifierCto, EcuAuthStatusCodeEto> mEcuAuthResults;

    public EcuAuthResultCto(Map<ECUIdentifierCto, EcuAuthStatusCodeEto> pEcuAuthResults,
            Set<EcuFailureResponseCto> pEcuFailureResponses) {
        super(pEcuFailureResponses);
        mEcuAuthResults = pEcuAuthResults;
    }

    public Map<ECUIdentifierCto, EcuAuthStatusCodeEto> getEcuAuthSuccessEcus() {
        return getEcuSecResult();
    }

    @Override
    protected Map<ECUIdentifierCto, EcuAuthStatusCodeEto> getEcuSecResult() {
        return mEcuAuthResults;
    }
}
