package com.torvatec.psdz.api.data.to;

import com.torvatec.psdz.api.data.securemodeandactivation.FeatureIdCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

/**
 * An ordered feature of an ECU.
 */
public class OrderSfaCto {

    private final ECUIdentifierCto mECUIdentifier;

    private final FeatureGroupEto mFeatureGroup;

    private final FeatureIdCto mFeatureId;

    public OrderSfaCto(final ECUIdentifierCto pECUIdentifier, final FeatureGroupEto pFeatureGroup, final FeatureIdCto pFeatureId) {
        mECUIdentifier = pECUIdentifier;
        mFeatureGroup = pFeatureGroup;
        mFeatureId = pFeatureId;
    }

    public ECUIdentifierCto getECUIdentifier() {
        return mECUIdentifier;
    }

    public FeatureGroupEto getFeatureGroup() {
        return mFeatureGroup;
    }

    public FeatureIdCto getFeatureId() {
        return mFeatureId;
    }

    @Override
    public boolean equals(final Object pOther) {
        if (this == pOther) {
            return true;
        }
        if (pOther == null || getClass() != pOther.getClass()) {
            return false;
        }
        final OrderSfaCto other = (OrderSfaCto) pOther;
        return java.util.Objects.equals(mECUIdentifier, other.mECUIdentifier)
                && java.util.Objects.equals(mFeatureGroup, other.mFeatureGroup)
                && java.util.Objects.equals(mFeatureId, other.mFeatureId);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(mECUIdentifier, mFeatureGroup, mFeatureId);
    }

    @Override
    public String toString() {
        return "OrderSfaCto [" + "ECUIdentifier=" + mECUIdentifier + ", " + "featureGroup=" + mFeatureGroup + ", " + "featureId=" + mFeatureId + "]";
    }
}
