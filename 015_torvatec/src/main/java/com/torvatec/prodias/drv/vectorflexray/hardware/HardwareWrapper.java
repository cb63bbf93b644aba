package com.torvatec.prodias.drv.vectorflexray.hardware;

import java.util.function.Consumer;

/**
 * Interface mapping all needed functions to the flexray library.
 */
public interface HardwareWrapper {

    boolean sendFlexRayFrame(FlexRayAddress address, byte[] data, boolean force);
    /**
     * slotIds selects the frames that are delivered to consumeFunction.
     */
    void registerFrameReceiver(int[] slotIds, Consumer<ReceivedFlexRayFrame> consumeFunction);
    void cleanup();
}
