package com.torvatec.psdz.api.data.to;

import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import java.util.Set;

/**
 * The long status of the features read, and the ECUs that failed.
 */
public class ReadStatusResultCto {

    private final Set<FeatureLongStatusCto> mFeatureStatusSet;

    private final Set<EcuFailureResponseCto> mFailures;

    public ReadStatusResultCto(final Set<FeatureLongStatusCto> pFeatureStatusSet, final Set<EcuFailureResponseCto> pFailures) {
        mFeatureStatusSet = pFeatureStatusSet;
        mFailures = pFailures;
    }

    public Set<FeatureLongStatusCto> getFeatureStatusSet() {
        return mFeatureStatusSet;
    }

    public Set<EcuFailureResponseCto> getFailures() {
        return mFailures;
    }

    @Override
    public String toString() {
        return "ReadStatusResultCto [" + "featureStatusSet=" + mFeatureStatusSet + ", " + "failures=" + mFailures + "]";
    }
}
