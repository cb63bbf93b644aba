/*
 * Result of reading LCS values, holding a set of per-ECU values and a set of ECU failure
 * responses. The no-argument constructor leaves both as empty sets, and the two-argument one
 * stores whatever it is given. Only the failures can be replaced afterwards.
 */
package com.torvatec.psdz.secure.feature.activation.data;

import com.torvatec.psdz.core.common.data.EcuFailureResponse;

import java.util.HashSet;
import java.util.Set;

public class ReadLcsResult {

    public ReadLcsResult() {
    }

    public ReadLcsResult(Set<EcuLcsValue> pEcuLcsValues, Set<EcuFailureResponse> mFailures) {
        this.mEcuLcsValues = pEcuLcsValues;
        this.mFailures = mFailures;
    }

    private Set<EcuLcsValue> mEcuLcsValues = new HashSet<EcuLcsValue>();

    private Set<EcuFailureResponse> mFailures = new HashSet<EcuFailureResponse>();

    public Set<EcuLcsValue> getEcuLcsValues() {
        return mEcuLcsValues;
    }

    public Set<EcuFailureResponse> getFailures() {
        return mFailures;
    }

    public void setFailures(Set<EcuFailureResponse> pFailures) {
        this.mFailures = pFailures;
    }

}
