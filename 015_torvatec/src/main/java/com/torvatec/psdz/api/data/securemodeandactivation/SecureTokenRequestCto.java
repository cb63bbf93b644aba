package com.torvatec.psdz.api.data.securemodeandactivation;

import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.common.base.Precondition;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;

/**
 * Class encapsulating a SecureToken Request.
 *
 */
public class SecureTokenRequestCto implements Serializable {

    /**
     * Changing this value makes objects serialized with the old value fail to deserialize.
     */
    private static final long serialVersionUID = -3495044390351843194L;

    /**
     * VIN of the vehicle for which Secure Tokens should be obtained.
     */
    private VIN mVIN;

    /**
     * Map of Key: ECU specified by the ECUIdentifier, Value: Set of Feature Requests.
     */
    private Map<ECUIdentifierCto, Set<FeatureRequestCto>> mEcuFeatureRequests;

    /**
     * Private Constructor used for serialization.
     */
    @SuppressWarnings("unused")
    private SecureTokenRequestCto() {

    }

    /**
     * Constructor, create Instance of {@link SecureTokenRequestCto}
     *
     * @param pVin The VIN of the Vehicle for which the Tokens should be obtained.
     * @param pEcuFeatureRequests The EcuFeatureRequests.
     */
    public SecureTokenRequestCto(@Nonnull VIN pVin,
        @Nonnull Map<ECUIdentifierCto, Set<FeatureRequestCto>> pEcuFeatureRequests) {
        Precondition.notNull(pVin, "pVin");
        // Only the map itself is checked. It may be empty, and its keys and inner sets are not
        // checked.
        Precondition.notNull(pEcuFeatureRequests, "pEcuFeatureRequests");
        mVIN = pVin;
        // Stored by reference. Changing the map or any of its feature sets afterwards changes
        // equals and hashCode, which matters while this object sits in a hash-based collection.
        mEcuFeatureRequests = pEcuFeatureRequests;
    }

    /**
     * Gets the VIN.
     */
    public VIN getVIN() {
        return mVIN;
    }

    /**
     * Gets the {@link #mEcuFeatureRequests}.
     */
    public Map<ECUIdentifierCto, Set<FeatureRequestCto>> getEcuFeatureRequests() {
        return mEcuFeatureRequests;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Map.hashCode covers each key and its feature set, so the nested sets affect this hash.
        result = prime * result + ((mEcuFeatureRequests == null) ? 0 : mEcuFeatureRequests.hashCode());
        result = prime * result + ((mVIN == null) ? 0 : mVIN.hashCode());
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        SecureTokenRequestCto other = (SecureTokenRequestCto) obj;
        if (mEcuFeatureRequests == null) {
            if (other.mEcuFeatureRequests != null)
                return false;
        } else if (!mEcuFeatureRequests.equals(other.mEcuFeatureRequests))
            return false;
        if (mVIN == null) {
            if (other.mVIN != null)
                return false;
        } else if (!mVIN.equals(other.mVIN))
            return false;
        return true;
    }
}
