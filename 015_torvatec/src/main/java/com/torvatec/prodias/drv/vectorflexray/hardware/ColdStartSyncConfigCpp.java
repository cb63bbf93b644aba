/*
 * Turns a FlexRayStartupSyncConfig into a flat holder of three ints for the native init call. The
 * cold start type becomes a numeric option code, and the two startup sync slot IDs are copied
 * across unchanged. Instances are created only through the static factory.
 */
package com.torvatec.prodias.drv.vectorflexray.hardware;

import java.util.Objects;

/**
 * Passed to the native code.
 * <p>
 * Note that the names of the fields are not meaningless for they are referenced by name in the native code.
 */
public class ColdStartSyncConfigCpp {

    /**
     * Filled by from: NONE is 0, BOTH is 1, LEADING is 2 and FOLLOWING is 3.
     */
    int optionCode;
    int startupSync1SlotId;
    int startupSync2SlotId;

    private ColdStartSyncConfigCpp(int optionCode,
                                   int startupSync1SlotId,
                                   int startupSync2SlotId) {
        this.optionCode = optionCode;
        this.startupSync1SlotId = startupSync1SlotId;
        this.startupSync2SlotId = startupSync2SlotId;
    }

    public static ColdStartSyncConfigCpp from(FlexRayStartupSyncConfig config) {
        Objects.requireNonNull(config, "config must be non-null");
        int optionCode;
        switch (config.getColdStartType()) {
            case NONE:
                optionCode = 0;
                break;
            case BOTH:
                optionCode = 1;
                break;
            case LEADING:
                optionCode = 2;
                break;
            case FOLLOWING:
                optionCode = 3;
                break;
            // Any cold start type not listed above fails here, so a new enum constant needs its
            // own case before it can be used.
            default:
                throw new IllegalArgumentException("Unknown cold start type: " + config.getColdStartType());
        }
        return new ColdStartSyncConfigCpp(optionCode, config.getStartupSync1SlotId(), config.getStartupSync2SlotId());
    }
}
