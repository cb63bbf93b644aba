package com.torvatec.psdz.secure.feature.activation.data;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.core.common.data.EcuFailureResponse;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;

/**
 * Secure mode per ECU plus failure responses. The getters return the stored collections
 * themselves, so changes made through them alter this result.
 */
public class ReadSecureEcuModeResult {
    private Map<ECUIdentifier, SecureEcuMode> mSecureEcuModes = new HashMap<ECUIdentifier, SecureEcuMode>();
    private Set<EcuFailureResponse> mFailures = new HashSet<EcuFailureResponse>();

    /**
     * Starts with an empty map and an empty set.
     */
    public ReadSecureEcuModeResult() {
    }

    /**
     * Constructor with parameters for ReadSecureEcuModeResult.
     * 
     * @param pSecureEcuModes secure ECU modes.
     * @param pFailures ECU execution failure responses.
     */
    public ReadSecureEcuModeResult(@Nonnull Map<ECUIdentifier, SecureEcuMode> pSecureEcuModes,
            @Nonnull Set<EcuFailureResponse> pFailures) {
        // Null is rejected only here. The setters take null unchecked, so the getters can return
        // null after a set call.
        Precondition.notNull(pSecureEcuModes, "pSecureEcuModes");
        Precondition.notNull(pFailures, "pFailures");
        this.mSecureEcuModes = pSecureEcuModes;
        this.mFailures = pFailures;
    }

    /**
     * Getter for ECU failure responses.
     * 
     * @return ECU execution failure responses.
     */
    public Set<EcuFailureResponse> getEcuFailureResponse() {
        return this.mFailures;
    }

    /**
     * Getter for secure ECU modes.
     * 
     * @return secure ECU modes.
     */
    public Map<ECUIdentifier, SecureEcuMode> getSecureEcuModes() {
        return this.mSecureEcuModes;
    }

    /**
     * Setter for secure ECU modes.
     * 
     * @param pSecureEcuModes secure ECU modes.
     */
    public void setSecureEcuModes(Map<ECUIdentifier, SecureEcuMode> pSecureEcuModes) {
        this.mSecureEcuModes = pSecureEcuModes;
    }

    /**
     * Setter for ECU failure responses.
     * 
     * @param pFailures ECU execution failure responses.
     */
    public void setEcuFailureResponse(Set<EcuFailureResponse> pFailures) {
        this.mFailures = pFailures;
    }
}
