/*
 * Pairs one long feature status with the ECU failure responses from reading it.
 */
package com.torvatec.psdz.secure.feature.activation.data;

import com.torvatec.psdz.core.common.data.EcuFailureResponse;

import java.util.HashSet;
import java.util.Set;

public class ReadLongStatusResult {

    public ReadLongStatusResult(FeatureLongStatus pFeatureStatusSet, Set<EcuFailureResponse> pFailures) {
        mFeatureStatusSet = pFeatureStatusSet;
        mFailures = pFailures;
    }

    /**
     * Convenience form for a read without failures: the failure set starts empty rather than null,
     * so getFailures can be iterated directly.
     */
    public ReadLongStatusResult(FeatureLongStatus pFeatureStatusSet) {
        mFeatureStatusSet = pFeatureStatusSet;
        mFailures = new HashSet<>();
    }

    final FeatureLongStatus mFeatureStatusSet;

    final Set<EcuFailureResponse> mFailures;

    public FeatureLongStatus getFeatureStatus() {
        return mFeatureStatusSet;
    }

    public Set<EcuFailureResponse> getFailures() {
        return mFailures;
    }
}
