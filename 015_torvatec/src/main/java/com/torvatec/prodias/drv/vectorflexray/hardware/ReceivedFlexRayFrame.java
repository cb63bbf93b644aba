/*
 * Carries one received FlexRay frame's slot id, cycle count and payload, with getters, equality
 * and toString generated by Lombok.
 */
package com.torvatec.prodias.drv.vectorflexray.hardware;

import java.util.Objects;

import lombok.Data;

@Data
public final class ReceivedFlexRayFrame {

    private final int slotId;

    private final int cycleCount;

    private final byte[] data;

    public ReceivedFlexRayFrame(int slotId, int cycleCount, byte[] data) {
        this.slotId = slotId;
        this.cycleCount = cycleCount;
        // A null payload fails here with NullPointerException, so getData never returns null.
        this.data = Objects.requireNonNull(data);
    }
}
