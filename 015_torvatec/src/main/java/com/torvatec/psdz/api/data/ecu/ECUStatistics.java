package com.torvatec.psdz.api.data.ecu;

/**
 * How an ECU answered the requests.
 */
public enum ECUStatistics {
    ECU_ALWAYS_ANSWERED,
    ECU_OCCASIONALLY_ANSWERED,
    ECU_NEVER_ANSWERED;

    public String getName() {
        return name();
    }

    /** The value as the API's integer statistics map holds it (0 always, 1 occasionally, 2 never). */
    public int getIntValue() {
        return ordinal();
    }
}
