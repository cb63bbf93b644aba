package com.torvatec.psdz.api.data.to;

import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import java.util.Set;

/**
 * The long status of a feature read, and the ECUs that failed.
 */
public class ReadLongStatusResultCto {

    private final FeatureLongStatusCto mFeatureStatus;

    private final Set<EcuFailureResponseCto> mFailures;

    public ReadLongStatusResultCto(final FeatureLongStatusCto pFeatureStatus, final Set<EcuFailureResponseCto> pFailures) {
        mFeatureStatus = pFeatureStatus;
        mFailures = pFailures;
    }

    public FeatureLongStatusCto getFeatureStatus() {
        return mFeatureStatus;
    }

    public Set<EcuFailureResponseCto> getFailures() {
        return mFailures;
    }

    @Override
    public String toString() {
        return "ReadLongStatusResultCto [" + "featureStatus=" + mFeatureStatus + ", " + "failures=" + mFailures + "]";
    }
}
