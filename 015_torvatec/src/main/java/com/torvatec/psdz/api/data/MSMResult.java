package com.torvatec.psdz.api.data;

/**
 * Result of an MSM function.
 */
public enum MSMResult {
    MSM_NO_ERROR,
    MSM_ERROR,
    MSM_STILL_BUSY;

    public String getDescription() {
        return name();
    }
}
