package com.torvatec.psdz.securecoding.backend.data;

import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestProgressStatus;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The signatures that SWL-SEC (or the local security library) gave for the NCDs of one request.
 */
public class SwlSecResult extends SecurityBackendResult {

    private final List<SignatureResult> mSignatureResults = new ArrayList<SignatureResult>();

    /**
     * A result for signatures made without a backend request: nothing is pending.
     */
    public static SwlSecResult createWithoutRequest() {
        SwlSecResult result = new SwlSecResult();
        result.setProgressStatus(SecurityBackendRequestProgressStatus.SUCCESS);
        return result;
    }

    public List<SignatureResult> getSignatureResults() {
        return mSignatureResults;
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + mSignatureResults.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj) && mSignatureResults.equals(((SwlSecResult) obj).mSignatureResults);
    }
}
