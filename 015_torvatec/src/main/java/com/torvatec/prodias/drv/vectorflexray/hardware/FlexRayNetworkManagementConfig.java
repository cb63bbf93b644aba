/*
 * Holds immutable settings for a FlexRay network management frame, and the Lombok builder fills
 * each field left unset with the default shown.
 */
package com.torvatec.prodias.drv.vectorflexray.hardware;

import lombok.Builder;
import lombok.NonNull;
import lombok.Value;

@Value
@Builder
public class FlexRayNetworkManagementConfig {
    @Builder.Default
    boolean active = true;
    /**
     * Passing null for message to the builder throws NullPointerException.
     */
    @NonNull
    @Builder.Default
    byte[] message = new byte[] {0x40, 0x10, 0x40, 0x00, (byte)0xFD, (byte)0xBE, 0x19, 0x00};
    @Builder.Default
    int slotId = 0x5C;
    @Builder.Default
    int cycleOffset = 0x7;
    @Builder.Default
    int cycleRepetition = 0x8;
}
