package com.torvatec.psdz.api.data.to;

import com.torvatec.psdz.api.data.securemodeandactivation.FeatureIdCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import java.util.Date;
import java.util.List;

/**
 * The long status of a feature in an ECU.
 */
public class FeatureLongStatusCto {

    private final ECUIdentifierCto mECUIdentifierCto;

    private final FeatureIdCto mFeatureId;

    private final FeatureStatusEto mFeatureStatus;

    private final ValidationStatusEto mValidationStatus;

    private final String mTokenId;

    private final int mMileageOfActivation;

    private final Date mTimeOfActivation;

    private final List<FeatureConditionCto> mFeatureConditions;

    public FeatureLongStatusCto(final ECUIdentifierCto pECUIdentifierCto, final FeatureIdCto pFeatureId, final FeatureStatusEto pFeatureStatus, final ValidationStatusEto pValidationStatus, final String pTokenId, final int pMileageOfActivation, final Date pTimeOfActivation, final List<FeatureConditionCto> pFeatureConditions) {
        mECUIdentifierCto = pECUIdentifierCto;
        mFeatureId = pFeatureId;
        mFeatureStatus = pFeatureStatus;
        mValidationStatus = pValidationStatus;
        mTokenId = pTokenId;
        mMileageOfActivation = pMileageOfActivation;
        mTimeOfActivation = pTimeOfActivation;
        mFeatureConditions = pFeatureConditions;
    }

    public ECUIdentifierCto getECUIdentifierCto() {
        return mECUIdentifierCto;
    }

    public FeatureIdCto getFeatureId() {
        return mFeatureId;
    }

    public FeatureStatusEto getFeatureStatus() {
        return mFeatureStatus;
    }

    public ValidationStatusEto getValidationStatus() {
        return mValidationStatus;
    }

    public String getTokenId() {
        return mTokenId;
    }

    public int getMileageOfActivation() {
        return mMileageOfActivation;
    }

    public Date getTimeOfActivation() {
        return mTimeOfActivation;
    }

    public List<FeatureConditionCto> getFeatureConditions() {
        return mFeatureConditions;
    }

    @Override
    public boolean equals(final Object pOther) {
        if (this == pOther) {
            return true;
        }
        if (pOther == null || getClass() != pOther.getClass()) {
            return false;
        }
        final FeatureLongStatusCto other = (FeatureLongStatusCto) pOther;
        return java.util.Objects.equals(mECUIdentifierCto, other.mECUIdentifierCto)
                && java.util.Objects.equals(mFeatureId, other.mFeatureId)
                && java.util.Objects.equals(mFeatureStatus, other.mFeatureStatus)
                && java.util.Objects.equals(mValidationStatus, other.mValidationStatus)
                && java.util.Objects.equals(mTokenId, other.mTokenId)
                && java.util.Objects.equals(mMileageOfActivation, other.mMileageOfActivation)
                && java.util.Objects.equals(mTimeOfActivation, other.mTimeOfActivation)
                && java.util.Objects.equals(mFeatureConditions, other.mFeatureConditions);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(mECUIdentifierCto, mFeatureId, mFeatureStatus, mValidationStatus, mTokenId, mMileageOfActivation, mTimeOfActivation, mFeatureConditions);
    }

    @Override
    public String toString() {
        return "FeatureLongStatusCto [" + "ECUIdentifierCto=" + mECUIdentifierCto + ", " + "featureId=" + mFeatureId + ", " + "featureStatus=" + mFeatureStatus + ", " + "validationStatus=" + mValidationStatus + ", " + "tokenId=" + mTokenId + ", " + "mileageOfActivation=" + mMileageOfActivation + ", " + "timeOfActivation=" + mTimeOfActivation + ", " + "featureConditions=" + mFeatureConditions + "]";
    }
}
