package com.torvatec.psdz.api.data.to;

import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import java.util.Set;

/**
 * The short status of a feature read, and the ECUs that failed.
 */
public class ReadShortStatusResultCto {

    private final FeatureShortStatusTo mFeatureStatus;

    private final Set<EcuFailureResponseCto> mFailures;

    public ReadShortStatusResultCto(final FeatureShortStatusTo pFeatureStatus, final Set<EcuFailureResponseCto> pFailures) {
        mFeatureStatus = pFeatureStatus;
        mFailures = pFailures;
    }

    public FeatureShortStatusTo getFeatureStatus() {
        return mFeatureStatus;
    }

    public Set<EcuFailureResponseCto> getFailures() {
        return mFailures;
    }

    @Override
    public String toString() {
        return "ReadShortStatusResultCto [" + "featureStatus=" + mFeatureStatus + ", " + "failures=" + mFailures + "]";
    }
}
