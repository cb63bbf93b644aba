package com.torvatec.psdz.api.data.to;

/**
 * Which features a status request covers.
 */
public enum StatusRequestFeatureTypeEto {
    ALL_FEATURES,
    SYSTEM_FEATURES,
    APPLICATION_FEATURES;
}
