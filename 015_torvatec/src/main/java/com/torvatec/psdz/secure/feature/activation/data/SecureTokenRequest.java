package com.torvatec.psdz.secure.feature.activation.data;

import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.base.Precondition;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;

/**
 * VIN plus a set of feature requests per ECU. equals and hashCode read mutable fields, so a change
 * after insertion into a hash-based collection alters the object's hash.
 */
public class SecureTokenRequest {
    private VIN mVIN;
    private Map<ECUIdentifier, Set<FeatureRequest>> mEcuFeatureRequests = new HashMap<ECUIdentifier, Set<FeatureRequest>>();

    /**
     * Leaves the VIN null and the map empty. The null checks of the other constructor do not apply
     * here.
     */
    public SecureTokenRequest() {
    }

    /**
     * Constructor with parameters for SecureTokenRequest.
     * 
     * @param pVin Vehicle identification number as {@link VIN}.
     * @param pEcuFeatureRequests Feature to add or remove for each {@link ECUIdentifier} as {@link Map}.
     */
    public SecureTokenRequest(@Nonnull VIN pVin, @Nonnull Map<ECUIdentifier, Set<FeatureRequest>> pEcuFeatureRequests) {
        // Null is rejected only here. The setters accept null, and equals and hashCode handle it.
        Precondition.notNull(pVin, "pVin");
        Precondition.notNull(pEcuFeatureRequests, "pEcuFeatureRequests");
        this.mVIN = pVin;
        this.mEcuFeatureRequests = pEcuFeatureRequests;
    }

    /**
     * Getter for VIN.
     * 
     * @return Vehicle identification number as {@link VIN}.
     */
    public VIN getVIN() {
        return mVIN;
    }

    /**
     * Getter for ECU feature requests.
     * 
     * @return Feature to add or remove for each {@link ECUIdentifier} as {@link Map}.
     */
    public Map<ECUIdentifier, Set<FeatureRequest>> getEcuFeatureRequests() {
        return this.mEcuFeatureRequests;
    }

    /**
     * Setter for ECU feature requests.
     * 
     * @param pEcuFeatureRequests Feature to add or remove for each {@link ECUIdentifier} as {@link Map}.
     */
    public void setEcuFeatureRequests(Map<ECUIdentifier, Set<FeatureRequest>> pEcuFeatureRequests) {
        this.mEcuFeatureRequests = pEcuFeatureRequests;
    }

    /**
     * Setter for VIN.
     * 
     * @param pVIN Vehicle identification number as {@link VIN}.
     */
    public void setVIN(VIN pVIN) {
        this.mVIN = pVIN;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // The map hash covers keys and values, so it depends on the hashes of ECUIdentifier, the
        // sets and FeatureRequest.
        result = prime * result + ((mEcuFeatureRequests == null) ? 0 : mEcuFeatureRequests.hashCode());
        result = prime * result + ((mVIN == null) ? 0 : mVIN.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requires the exact same class, so a subclass instance never equals a SecureTokenRequest.
        if (getClass() != obj.getClass())
            return false;
        SecureTokenRequest other = (SecureTokenRequest) obj;
        if (mEcuFeatureRequests == null) {
            if (other.mEcuFeatureRequests != null)
                return false;
        }
        else if (!mEcuFeatureRequests.equals(other.mEcuFeatureRequests))
            return false;
        if (mVIN == null) {
            if (other.mVIN != null)
                return false;
        }
        else if (!mVIN.equals(other.mVIN))
            return false;
        return true;
    }

}
