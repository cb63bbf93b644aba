/*
 * Immutable triple naming an ECU, a feature group and a feature identifier; the constructor stores
 * the references as given and the three getters return them.
 */
package com.torvatec.psdz.secure.feature.activation.data;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.core.common.data.FeatureId;

public class OrderSfa {

    private static final long serialVersionUID = -6348356629991981071L;

    private final ECUIdentifier mECUIdentifier;

    private final FeatureGroup mFeatureGroup;

    private final FeatureId mFeatureId;

    /**
     * No argument is checked for null, so any of the getters may return null.
     */
    public OrderSfa(final ECUIdentifier pECUIdentifier, final FeatureGroup pFeatureGroup, final FeatureId pFeatureId) {
        this.mECUIdentifier = pECUIdentifier;
        this.mFeatureGroup = pFeatureGroup;
        this.mFeatureId = pFeatureId;
    }

    public ECUIdentifier getECUIdentifier() {
        return mECUIdentifier;
    }

    public FeatureGroup getFeatureGroup() {
        return mFeatureGroup;
    }

    /**
     * @return the mFeatureId
     */
    public FeatureId getFeatureId() {
        return mFeatureId;
    }
}
