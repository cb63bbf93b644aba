package com.torvatec.psdz.api.data.to;

import com.torvatec.psdz.api.data.securemodeandactivation.FeatureIdCto;

/**
 * The short status of a feature.
 */
public class FeatureShortStatusTo {

    private final FeatureIdCto mFeatureIdCto;

    private final FeatureStatusEto mFeatureStatusEto;

    public FeatureShortStatusTo(final FeatureIdCto pFeatureIdCto, final FeatureStatusEto pFeatureStatusEto) {
        mFeatureIdCto = pFeatureIdCto;
        mFeatureStatusEto = pFeatureStatusEto;
    }

    public FeatureIdCto getFeatureIdCto() {
        return mFeatureIdCto;
    }

    public FeatureStatusEto getFeatureStatusEto() {
        return mFeatureStatusEto;
    }

    @Override
    public boolean equals(final Object pOther) {
        if (this == pOther) {
            return true;
        }
        if (pOther == null || getClass() != pOther.getClass()) {
            return false;
        }
        final FeatureShortStatusTo other = (FeatureShortStatusTo) pOther;
        return java.util.Objects.equals(mFeatureIdCto, other.mFeatureIdCto)
                && java.util.Objects.equals(mFeatureStatusEto, other.mFeatureStatusEto);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(mFeatureIdCto, mFeatureStatusEto);
    }

    @Override
    public String toString() {
        return "FeatureShortStatusTo [" + "featureIdCto=" + mFeatureIdCto + ", " + "featureStatusEto=" + mFeatureStatusEto + "]";
    }
}
