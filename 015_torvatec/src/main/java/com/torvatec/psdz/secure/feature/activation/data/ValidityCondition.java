/*
 * Immutable value pairing a ConditionType with its validity value as a string. Its toString labels
 * the output FeatureConditionCto, so log lines show that name rather than the class name.
 */
package com.torvatec.psdz.secure.feature.activation.data;

/**
 * Value object to store information of feature condition
 */
public class ValidityCondition {

    private final ConditionType mConditionType;

    private final String mValidityValue;

    public ValidityCondition(ConditionType pConditionType, String pValidityValue) {
        mConditionType = pConditionType;
        mValidityValue = pValidityValue;
    }

    public final ConditionType getConditionType() {
        return mConditionType;
    }

    public final String getValidityValue() {
        return mValidityValue;
    }

    @Override
    public String toString() {
        return "FeatureConditionCto [mConditionType=" + mConditionType + ", mValidityValue=" + mValidityValue + "]";
    }
}
