package com.torvatec.psdz.api.data.to;

import com.torvatec.psdz.api.data.securemodeandactivation.FeatureIdCto;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;

/**
 * The status of a feature in the ECU at an address.
 */
public class FeatureStatusTo {

    private final FeatureIdCto mFeatureId;

    private final DiagAddressCto mDiagAddress;

    private final FeatureStatusEto mFeatureStatus;

    private final ValidationStatusEto mValidationStatus;

    public FeatureStatusTo(final FeatureIdCto pFeatureId, final DiagAddressCto pDiagAddress, final FeatureStatusEto pFeatureStatus, final ValidationStatusEto pValidationStatus) {
        mFeatureId = pFeatureId;
        mDiagAddress = pDiagAddress;
        mFeatureStatus = pFeatureStatus;
        mValidationStatus = pValidationStatus;
    }

    public FeatureIdCto getFeatureId() {
        return mFeatureId;
    }

    public DiagAddressCto getDiagAddress() {
        return mDiagAddress;
    }

    public FeatureStatusEto getFeatureStatus() {
        return mFeatureStatus;
    }

    public ValidationStatusEto getValidationStatus() {
        return mValidationStatus;
    }

    @Override
    public boolean equals(final Object pOther) {
        if (this == pOther) {
            return true;
        }
        if (pOther == null || getClass() != pOther.getClass()) {
            return false;
        }
        final FeatureStatusTo other = (FeatureStatusTo) pOther;
        return java.util.Objects.equals(mFeatureId, other.mFeatureId)
                && java.util.Objects.equals(mDiagAddress, other.mDiagAddress)
                && java.util.Objects.equals(mFeatureStatus, other.mFeatureStatus)
                && java.util.Objects.equals(mValidationStatus, other.mValidationStatus);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(mFeatureId, mDiagAddress, mFeatureStatus, mValidationStatus);
    }

    @Override
    public String toString() {
        return "FeatureStatusTo [" + "featureId=" + mFeatureId + ", " + "diagAddress=" + mDiagAddress + ", " + "featureStatus=" + mFeatureStatus + ", " + "validationStatus=" + mValidationStatus + "]";
    }
}
