package com.torvatec.psdz.api.data.msm;

/**
 * Security functions of the MSM.
 */
public enum SecurityFunction {
    F25,
    F30,
    F50;
}
