/*
 * Pairs one short feature status with the ECU failure responses from reading it; both fields are
 * final and package-visible.
 */
package com.torvatec.psdz.secure.feature.activation.data;

import com.torvatec.psdz.core.common.data.EcuFailureResponse;

import java.util.HashSet;
import java.util.Set;

public class ReadShortStatusResult {

    public ReadShortStatusResult(FeatureShortStatus pFeatureStatusSet, Set<EcuFailureResponse> pFailures) {
        mFeatureStatusSet = pFeatureStatusSet;
        mFailures = pFailures;
    }

    /**
     * Used when no failures occurred: the failure set starts as a new empty HashSet, so callers
     * get an empty set instead of null.
     */
    public ReadShortStatusResult(FeatureShortStatus pFeatureStatusSet) {
        mFeatureStatusSet = pFeatureStatusSet;
        mFailures = new HashSet<EcuFailureResponse>();
    }

    final FeatureShortStatus mFeatureStatusSet;

    final Set<EcuFailureResponse> mFailures;

    public FeatureShortStatus getFeatureStatus() {
        return mFeatureStatusSet;
    }

    public Set<EcuFailureResponse> getFailures() {
        return mFailures;
    }
}
