package com.torvatec.psdz.api.data.ecu;

/**
 * How an ECU answered the requests.
 */
public enum ECUStatistics {
    ECU_ALWAYS_ANSWERED,
    ECU_OCCASIONALLY_ANSWERED,
    ECU_NEVER_ANSWERED;
}
