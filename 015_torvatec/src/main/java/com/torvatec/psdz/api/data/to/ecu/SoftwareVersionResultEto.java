package com.torvatec.psdz.api.data.to.ecu;

import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import java.util.Set;

/**
 * The feature activation software and token versions of an ECU.
 */
public class SoftwareVersionResultEto {

    private final String mSfaSoftwareVersion;

    private final String mTokenVersion;

    private final Set<EcuFailureResponseCto> mFailure;

    public SoftwareVersionResultEto(final String pSfaSoftwareVersion, final String pTokenVersion, final Set<EcuFailureResponseCto> pFailure) {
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

    public Set<EcuFailureResponseCto> getFailure() {
        return mFailure;
    }

    @Override
    public String toString() {
        return "SoftwareVersionResultEto [" + "sfaSoftwareVersion=" + mSfaSoftwareVersion + ", " + "tokenVersion=" + mTokenVersion + ", " + "failure=" + mFailure + "]";
    }
}
