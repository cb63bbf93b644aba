/*
 * Binds Java to a native FlexRay library that is loaded by name at construction. Native methods
 * initialize the controller, start cyclic or one-shot transmissions, unblock a slot, set the
 * receive slot filter and clean up. FlexRayHardwareWrapper treats a null FlexRayErrorNotification
 * as success. flexRayReceive and reportIssue are plain Java entry points: frames go to the
 * consumer set through setFrameReceiver, and issues go to the consumer given to the constructor.
 */
package com.torvatec.prodias.drv.vectorflexray.hardware;

import com.torvatec.prodias.drv.vectorflexray.util.StampedLockWrapper;
import com.torvatec.prodias.drv.vectorflexray.util.TriConsumer;
import com.torvatec.prodias.util.LoggerFactory;

import java.util.Objects;
import java.util.function.Consumer;

import org.apache.commons.logging.Log;

class FlexRayDllWrapper {

    private static final Log log = LoggerFactory.create();

    /**
     * Guards frameReceiver: setFrameReceiver writes under the lock and flexRayReceive reads
     * through readOptimistic.
     */
    private final StampedLockWrapper frameReceiverLock = new StampedLockWrapper();
    private Consumer<ReceivedFlexRayFrame> frameReceiver = null;

    private final TriConsumer<Integer, Integer, String> issueConsumer;

    FlexRayDllWrapper(String dllName, TriConsumer<Integer, Integer, String> issueConsumer) {
        // The null check runs before the library is loaded, so a missing consumer fails before any
        // native load.
        Objects.requireNonNull(issueConsumer);
        this.issueConsumer = issueConsumer;
        loadLibrary(dllName);
    }

    private void loadLibrary(String dllName) throws IllegalStateException {
        try {
            System.loadLibrary(dllName);
            log.trace("loaded wrapper lib " + dllName);
        } catch (Throwable e) {
            String libraryPath = System.getProperty("java.library.path");
            log.error("could not load wrapper dll " + dllName + ", java.library.path=" + libraryPath, e);
            throw new IllegalStateException(e);
        }
    }

    native FlexRayErrorNotification flexRayInit(String appName, FlexRayClusterConfig clConfig, ColdStartSyncConfigCpp startupSyncConfig);

    native FlexRayErrorNotification flexRayTransmitCyclic(int slotId, int cycleOffset, int cycleRepetition, byte[] message);

    native FlexRayErrorNotification flexRayTransmit(int slotId, int cycleOffset, int cycleRepetition, byte[] message, boolean tryUnblock);

    void setFrameReceiver(Consumer<ReceivedFlexRayFrame> frameReceiver) {
        frameReceiverLock.writeLocked(() -> this.frameReceiver = frameReceiver);
    }

    /**
     * Returns false when the filter cannot be set; FlexRayHardwareWrapper reports that as a fatal
     * error.
     */
    native boolean setSlotFilter(int[] receiveSlots);

    native FlexRayErrorNotification flexRayUnblockSlot(int slotId, int cycleOffset, int cycleRepetition);

    void flexRayReceive(int slotId, int cycleCount, byte[] data) {
        Consumer<ReceivedFlexRayFrame> frameReceiver = frameReceiverLock.readOptimistic(() -> this.frameReceiver);
        // While no consumer is registered, received frames are dropped without a log entry.
        if (frameReceiver != null) {
            frameReceiver.accept(new ReceivedFlexRayFrame(slotId, cycleCount, data));
        }
    }

    void reportIssue(int code, int vendorCode, String vendorCodeText) {
        issueConsumer.consume(code, vendorCode, vendorCodeText);
    }

    native boolean flexRayCleanUp();
}
