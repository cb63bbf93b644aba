package com.torvatec.psdz.api.data.to;

import com.torvatec.psdz.api.data.securemodeandactivation.FeatureIdCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

/**
 * A feature of an ECU with the token that enables it.
 */
public class EcuFeatureTokenRelationCto {

    private final ECUIdentifierCto mECUIdentifier;

    private final FeatureGroupEto mFeatureGroup;

    private final FeatureIdCto mFeatureId;

    private final String mTokenId;

    public EcuFeatureTokenRelationCto(final ECUIdentifierCto pECUIdentifier, final FeatureGroupEto pFeatureGroup, final FeatureIdCto pFeatureId, final String pTokenId) {
        mECUIdentifier = pECUIdentifier;
        mFeatureGroup = pFeatureGroup;
        mFeatureId = pFeatureId;
        mTokenId = pTokenId;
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

    public String getTokenId() {
        return mTokenId;
    }

    @Override
    public boolean equals(final Object pOther) {
        if (this == pOther) {
            return true;
        }
        if (pOther == null || getClass() != pOther.getClass()) {
            return false;
        }
        final EcuFeatureTokenRelationCto other = (EcuFeatureTokenRelationCto) pOther;
        return java.util.Objects.equals(mECUIdentifier, other.mECUIdentifier)
                && java.util.Objects.equals(mFeatureGroup, other.mFeatureGroup)
                && java.util.Objects.equals(mFeatureId, other.mFeatureId)
                && java.util.Objects.equals(mTokenId, other.mTokenId);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(mECUIdentifier, mFeatureGroup, mFeatureId, mTokenId);
    }

    @Override
    public String toString() {
        return "EcuFeatureTokenRelationCto [" + "ECUIdentifier=" + mECUIdentifier + ", " + "featureGroup=" + mFeatureGroup + ", " + "featureId=" + mFeatureId + ", " + "tokenId=" + mTokenId + "]";
    }
}
