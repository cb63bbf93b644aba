package com.torvatec.psdz.api.data.to;

/**
 * Status of a feature.
 */
public enum FeatureStatusEto {
    INITIAL_DISABLED,
    ENABLED,
    DISABLED,
    EXPIRED,
    INVALID;
}
