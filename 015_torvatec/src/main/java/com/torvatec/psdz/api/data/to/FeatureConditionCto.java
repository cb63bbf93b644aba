package com.torvatec.psdz.api.data.to;

/**
 * A validity condition of a feature.
 */
public class FeatureConditionCto {

    private final ConditionTypeEto mConditionType;

    private final int mLength;

    private final String mValidityValue;

    private final String mCurrentValidityValue;

    public FeatureConditionCto(final ConditionTypeEto pConditionType, final int pLength, final String pValidityValue, final String pCurrentValidityValue) {
        mConditionType = pConditionType;
        mLength = pLength;
        mValidityValue = pValidityValue;
        mCurrentValidityValue = pCurrentValidityValue;
    }

    public ConditionTypeEto getConditionType() {
        return mConditionType;
    }

    public int getLength() {
        return mLength;
    }

    public String getValidityValue() {
        return mValidityValue;
    }

    public String getCurrentValidityValue() {
        return mCurrentValidityValue;
    }

    @Override
    public boolean equals(final Object pOther) {
        if (this == pOther) {
            return true;
        }
        if (pOther == null || getClass() != pOther.getClass()) {
            return false;
        }
        final FeatureConditionCto other = (FeatureConditionCto) pOther;
        return java.util.Objects.equals(mConditionType, other.mConditionType)
                && java.util.Objects.equals(mLength, other.mLength)
                && java.util.Objects.equals(mValidityValue, other.mValidityValue)
                && java.util.Objects.equals(mCurrentValidityValue, other.mCurrentValidityValue);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(mConditionType, mLength, mValidityValue, mCurrentValidityValue);
    }

    @Override
    public String toString() {
        return "FeatureConditionCto [" + "conditionType=" + mConditionType + ", " + "length=" + mLength + ", " + "validityValue=" + mValidityValue + ", " + "currentValidityValue=" + mCurrentValidityValue + "]";
    }
}
