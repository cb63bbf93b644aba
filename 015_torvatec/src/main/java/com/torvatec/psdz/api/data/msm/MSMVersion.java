package com.torvatec.psdz.api.data.msm;

/**
 * Version of the MSM.
 */
public enum MSMVersion {
    UNKNOWN,
    TEN,
    ELEVEN;
}
