package com.torvatec.psdz.api.data.to;

import java.util.Set;

/**
 * The features found in the vehicle, or the failure.
 */
public class DiscoverFeatureStatusResultCto {

    private final Set<FeatureStatusTo> mFeatureStatusSet;

    private final String mFailure;

    public DiscoverFeatureStatusResultCto(final Set<FeatureStatusTo> pFeatureStatusSet, final String pFailure) {
        mFeatureStatusSet = pFeatureStatusSet;
        mFailure = pFailure;
    }

    public Set<FeatureStatusTo> getFeatureStatusSet() {
        return mFeatureStatusSet;
    }

    public String getFailure() {
        return mFailure;
    }

    @Override
    public String toString() {
        return "DiscoverFeatureStatusResultCto [" + "featureStatusSet=" + mFeatureStatusSet + ", " + "failure=" + mFailure + "]";
    }
}
