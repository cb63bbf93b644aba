package com.torvatec.psdz.api.data.msm;

/**
 * State of the TSL in the MSM.
 */
public enum TSLState {
    None,
    Invalid,
    Valid;
}
