/*
 * Holds immutable settings for a FlexRay remote wake-up frame, and the Lombok builder fills each
 * field left unset with the default below; the built object has getters but no setters.
 */
package com.torvatec.prodias.drv.vectorflexray.hardware;

import lombok.Builder;
import lombok.NonNull;
import lombok.Value;

@Value
@Builder
public class FlexRayRemoteWakeUpFrameConfig {

    @Builder.Default
    boolean active = true;
    /**
     * The default payload is 36 bytes long, and passing null for message to the builder throws
     * NullPointerException instead of building the config.
     */
    @NonNull
    @Builder.Default
    byte[] message = new byte[] {
        (byte) 0xFF,
        (byte) 0xFF,
        (byte) 0xFF,
        (byte) 0xFF,
        (byte) 0xFF,
        0x00,
        0x00,
        0x00,
        0x00,
        0x00,
        (byte) 0xFF,
        (byte) 0xFF,
        (byte) 0xFF,
        (byte) 0xFF,
        (byte) 0xFF,
        0x00,
        0x00,
        0x00,
        0x00,
        0x00,
        (byte) 0xFF,
        (byte) 0xFF,
        (byte) 0xFF,
        (byte) 0xFF,
        (byte) 0xFF,
        0x00,
        0x00,
        0x00,
        0x00,
        0x00,
        (byte) 0xFF,
        (byte) 0xFF,
        (byte) 0xFF,
        (byte) 0xFF,
        (byte) 0xFF,
        (byte) 0xFF
    };
    @Builder.Default
    int slotId = 0x116;
    @Builder.Default
    int cycleOffset = 0x7;
    @Builder.Default
    int cycleRepetition = 0x8;
}
