/*
 * Pairs an SFA software version and a token version with a set of ECU failure responses. Both
 * version strings are fixed at construction, while the failure set can be replaced later through
 * setmFailure.
 */
package com.torvatec.psdz.secure.feature.activation.data;

import com.torvatec.psdz.core.common.data.EcuFailureResponse;

import java.util.Set;

public class SoftwareVersionResult {

    private final String mSfaSoftwareVersion;

    private final String mTokenVersion;
    private Set<EcuFailureResponse> mFailure;

    public SoftwareVersionResult(String pSfaSoftwareVersion, String pTokenVersion,
        Set<EcuFailureResponse> pFailure) {
        mSfaSoftwareVersion = pSfaSoftwareVersion;
        mTokenVersion = pTokenVersion;
        mFailure = pFailure;
    }

    public String getSfaSoftwareVersion() {
        return mSfaSoftwareVersion;
    }

    public String getTokenVersion() {
        return mTokenVersion;
    }
    
    public Set<EcuFailureResponse> getFailure() {
        return mFailure;
    }
    
    public void setmFailure(Set<EcuFailureResponse> pmFailure) {
        mFailure = pmFailure;
    }

}
