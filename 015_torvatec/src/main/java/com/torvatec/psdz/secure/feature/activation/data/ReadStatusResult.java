/*
 * Collects long feature statuses and ECU failure responses from a status read. Both sets default
 * to empty, and the two-argument constructor replaces them with the given references. Only the
 * failure set has a setter.
 */
package com.torvatec.psdz.secure.feature.activation.data;

import com.torvatec.psdz.core.common.data.EcuFailureResponse;

import java.util.HashSet;
import java.util.Set;

public class ReadStatusResult {

    public ReadStatusResult() {
    }

    public ReadStatusResult(Set<FeatureLongStatus> pReadFeatureStatus, Set<EcuFailureResponse> pFailures) {
        mFeatureStatusSet = pReadFeatureStatus;
        mFailures = pFailures;
    }

    private Set<FeatureLongStatus> mFeatureStatusSet = new HashSet<FeatureLongStatus>();

    private Set<EcuFailureResponse> mFailures = new HashSet<EcuFailureResponse>();

    public void setFailures(Set<EcuFailureResponse> pEcuFailureResponses) {
        mFailures = pEcuFailureResponses;
    }

    public Set<FeatureLongStatus> getFeatureStatusSet() {
        return mFeatureStatusSet;
    }

    public Set<EcuFailureResponse> getFailures() {
        return mFailures;
    }
}
