package com.torvatec.psdz.api.data.to;

import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import java.util.Set;

/**
 * The life cycle state values read, and the ECUs that failed.
 */
public class ReadLcsResultCto {

    private final Set<EcuLcsValueCto> mEcuLcsValues;

    private final Set<EcuFailureResponseCto> mFailures;

    public ReadLcsResultCto(final Set<EcuLcsValueCto> pEcuLcsValues, final Set<EcuFailureResponseCto> pFailures) {
        mEcuLcsValues = pEcuLcsValues;
        mFailures = pFailures;
    }

    public Set<EcuLcsValueCto> getEcuLcsValues() {
        return mEcuLcsValues;
    }

    public Set<EcuFailureResponseCto> getFailures() {
        return mFailures;
    }

    @Override
    public String toString() {
        return "ReadLcsResultCto [" + "ecuLcsValues=" + mEcuLcsValues + ", " + "failures=" + mFailures + "]";
    }
}
