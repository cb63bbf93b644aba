/*
 * Authentication result that maps each ECU identifier to the status code it reported, on top of
 * the failure set inherited from AbstractEcuSecResult; the map is what getEcuSecResult hands to
 * the base class for equality and hashing.
 */
package com.torvatec.psdz.certificate.management.data;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.core.common.data.EcuFailureResponse;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class EcuAuthResult extends AbstractEcuSecResult {

    private Map<ECUIdentifier, EcuAuthStatusCode> mEcuAuthResults = new HashMap<ECUIdentifier, EcuAuthStatusCode>();

    public EcuAuthResult() {

    }

    public EcuAuthResult(
            Map<ECUIdentifier, EcuAuthStatusCode> pAuthResults,
            Set<EcuFailureResponse> pFailuers) {
        super(pFailuers);
        mEcuAuthResults = pAuthResults;
    }

    /**
     * Returns the stored map itself rather than a copy, so any change a caller makes to it alters
     * this object's equals and hashCode.
     */
    public Map<ECUIdentifier, EcuAuthStatusCode> getEcuAuthSuccessEcus() {
        return getEcuSecResult();
    }

    @Override
    protected Map<ECUIdentifier, EcuAuthStatusCode> getEcuSecResult() {
        return mEcuAuthResults;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

}
