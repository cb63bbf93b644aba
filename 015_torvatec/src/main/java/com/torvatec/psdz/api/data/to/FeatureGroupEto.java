package com.torvatec.psdz.api.data.to;

/**
 * Group of a feature.
 */
public enum FeatureGroupEto {
    PLANT_SYSTEM_FEATURES,
    VEHICLE_SYSTEM_FEATURES,
    CUSTOMER_FEATURES;
}
