package com.torvatec.psdz.api.data.to;

/**
 * Status of a feature.
 */
public enum FeatureStatusEto {
    INITIAL_DISABLED(0x00),
    ENABLED(0x01),
    DISABLED(0x02),
    EXPIRED(0x03),
    INVALID(0xFF);

    private final int mNumericalValue;

    FeatureStatusEto(int pNumericalValue) {
        mNumericalValue = pNumericalValue;
    }

    /**
     * The value the ECU reports for this status.
     */
    public int getNumericalValue() {
        return mNumericalValue;
    }
}
