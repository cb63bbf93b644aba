package com.torvatec.psdz.api.data.securemodeandactivation;

/**
 * Id of a feature.
 */
public class FeatureIdCto {

    private final long mValue;

    public FeatureIdCto(final long pValue) {
        mValue = pValue;
    }

    public long getValue() {
        return mValue;
    }

    @Override
    public boolean equals(final Object pOther) {
        if (this == pOther) {
            return true;
        }
        if (pOther == null || getClass() != pOther.getClass()) {
            return false;
        }
        final FeatureIdCto other = (FeatureIdCto) pOther;
        return java.util.Objects.equals(mValue, other.mValue);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(mValue);
    }

    @Override
    public String toString() {
        return "FeatureIdCto [" + "value=" + mValue + "]";
    }

    public String getAsHexString() {
        return Long.toHexString(mValue).toUpperCase();
    }
}
