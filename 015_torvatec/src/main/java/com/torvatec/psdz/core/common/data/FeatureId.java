package com.torvatec.psdz.core.common.data;

/**
 * Number of a feature that a secure token activates in an ECU.
 */
public class FeatureId {

    private long mValue;

    public FeatureId() {
    }

    public FeatureId(long pValue) {
        mValue = pValue;
    }

    /** From the hex text of the backend, with or without a leading "0x". */
    public FeatureId(String pHexValue) {
        String hex = pHexValue.trim();
        if (hex.startsWith("0x") || hex.startsWith("0X")) {
            hex = hex.substring(2);
        }
        mValue = Long.parseLong(hex, 16);
    }

    public long getValue() {
        return mValue;
    }

    public void setValue(long pValue) {
        mValue = pValue;
    }

    /** The value as upper-case hex text without prefix. */
    public String getAsHexString() {
        return Long.toHexString(mValue).toUpperCase();
    }

    @Override
    public int hashCode() {
        return Long.hashCode(mValue);
    }

    @Override
    public boolean equals(Object obj) {
        return obj != null && getClass() == obj.getClass() && mValue == ((FeatureId) obj).mValue;
    }

    @Override
    public String toString() {
        return "0x" + getAsHexString();
    }
}
