package com.torvatec.psdz.api.data.to;

import java.util.Set;

/**
 * The target features of the vehicle.
 */
public class SollSfaCto {

    private final Set<EcuFeatureTokenRelationCto> mSollFeatures;

    public SollSfaCto(final Set<EcuFeatureTokenRelationCto> pSollFeatures) {
        mSollFeatures = pSollFeatures;
    }

    public Set<EcuFeatureTokenRelationCto> getSollFeatures() {
        return mSollFeatures;
    }

    @Override
    public String toString() {
        return "SollSfaCto [" + "sollFeatures=" + mSollFeatures + "]";
    }
}
