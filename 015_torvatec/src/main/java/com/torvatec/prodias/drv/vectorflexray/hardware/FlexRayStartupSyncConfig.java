/*
 * Holds immutable FlexRay startup and sync settings, and by builder default there is no cold start
 * and both sync slot ids are zero.
 */
package com.torvatec.prodias.drv.vectorflexray.hardware;

import lombok.Builder;
import lombok.Value;

@Value
@Builder
public class FlexRayStartupSyncConfig {
    @Builder.Default
    ColdStartType coldStartType = ColdStartType.NONE;
    @Builder.Default
    int startupSync1SlotId = 0;
    @Builder.Default
    int startupSync2SlotId = 0;

    public enum ColdStartType {
        NONE,
        BOTH,
        LEADING,
        FOLLOWING;
    }
}
