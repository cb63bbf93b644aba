/*
 * Implements HardwareWrapper over a socket connection instead of native hardware. Each message is
 * an 8-byte header, made of the slot ID and the cycle as big-endian ints, followed by the payload.
 * The constructor reads the target address and listen mode from system properties, then starts a
 * SocketCommunicationHandler that hands incoming bytes to receiveMessage. registerFrameReceiver
 * stores a slot filter and a consumer under the write lock of configLock. receiveMessage reads
 * both through the same lock wrapper and passes matching frames on.
 */
package com.torvatec.prodias.drv.vectorflexray.hardware;

import com.torvatec.prodias.drv.vectorflexray.FlexRayDriverContext;
import com.torvatec.prodias.drv.vectorflexray.util.SocketCommunicationHandler;
import com.torvatec.prodias.drv.vectorflexray.util.StampedLockWrapper;
import com.torvatec.prodias.drv.vectorflexray.util.Tuple;
import com.torvatec.prodias.util.Hex;
import com.torvatec.prodias.util.LoggerFactory;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.IntSummaryStatistics;
import java.util.Objects;
import java.util.Random;
import java.util.function.Consumer;
import java.util.stream.IntStream;

import org.apache.commons.logging.Log;

public class DirectNetworkHardwareWrapper implements HardwareWrapper {

    private static final Log log = LoggerFactory.create();

    private final SocketCommunicationHandler socketCommunicationHandler;

    /**
     * receiveSlotOffset and receiveSlotElements form a dense table of accepted slots. Index i
     * stands for slot receiveSlotOffset + i. Both are replaced together in registerFrameReceiver.
     */
    private int receiveSlotOffset = 0;
    private boolean[] receiveSlotElements = new boolean[0];
    private Consumer<ReceivedFlexRayFrame> frameReceiver = null;
    private final StampedLockWrapper configLock = new StampedLockWrapper();

    /**
     * Used in sendFlexRayFrame to pick one of the cycles that the address allows.
     */
    private final Random random = new Random();

    public DirectNetworkHardwareWrapper(FlexRayDriverContext drvContext,
                                        FlexRayClusterConfig clConfig,
                                        FlexRayNetworkManagementConfig nmConfig,
                                        FlexRayRemoteWakeUpFrameConfig rwufConfig,
                                        FlexRayStartupSyncConfig frStartupSyncConfig) throws IOException {
        String host, networkTargetProp = System.getProperty("net.target", "0.0.0.0:1114"),
                networkListenProp = System.getProperty("net.listen", "false");
        int port;
        boolean networkListen;
        try {
            // A value without a colon fails on split[1] with ArrayIndexOutOfBoundsException, and a
            // port that is not numeric fails with NumberFormatException; both become an
            // IOException. Boolean.parseBoolean does not throw: any text other than "true", in any
            // case, gives false.
            String[] split = networkTargetProp.split(":");
            host = split[0].trim();
            port = Integer.parseInt(split[1].trim());
            networkListen = Boolean.parseBoolean(networkListenProp);
        } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
            String message = String.format("Illegal configuration. [net.target=%s, net.listen=%s]", networkTargetProp, networkListenProp);
            log.fatal(message);
            throw new IOException(message);
        }
        // The handler is started at once, so messages that arrive before registerFrameReceiver
        // find no consumer and are dropped with a debug log.
        this.socketCommunicationHandler = new SocketCommunicationHandler(host, port, networkListen, this::receiveMessage);
        socketCommunicationHandler.start();
    }

    private void receiveMessage(byte[] message) {
        // A message shorter than 8 bytes cannot hold both header ints. A message of exactly 8
        // bytes gives an empty payload.
        if (Objects.requireNonNull(message).length < 8) {
            log.warn("Received a too short message: " + Hex.getFormattedString(message));
            return;
        }
        ByteBuffer bb = ByteBuffer.wrap(message);
        int slotId = bb.getInt();
        int cycleCount = bb.getInt();
        byte[] payload = new byte[bb.remaining()];
        bb.get(payload);
        if (log.isDebugEnabled()) {
            log.debug(String.format("Received message on slot/cycle %d/%d: %s", slotId, cycleCount, Hex.getFormattedString(message)));
        }
        // The consumer and the slot match are taken in one call of the lock wrapper, so the
        // consumer is paired with the filter from the same registration.
        Tuple<Consumer<ReceivedFlexRayFrame>, Boolean> configTuple = configLock.readOptimistic(
                () -> new Tuple<>(this.frameReceiver, matchesReceiveSlots(slotId)));

        Consumer<ReceivedFlexRayFrame> frameReceiver = configTuple.getA();
        boolean slotIdMatches = configTuple.getB();

        if (frameReceiver != null) {
            if (slotIdMatches) {
                frameReceiver.accept(new ReceivedFlexRayFrame(slotId, cycleCount, payload));
            } else {
                log.debug("Message with not accepted slot ignored.");
            }
        } else {
            log.debug("No receiver registered. Ignore message.");
        }
    }

    @Override
    public void cleanup() {
        socketCommunicationHandler.stop();
    }

    @Override
    public boolean sendFlexRayFrame(FlexRayAddress address, byte[] message, boolean tryUnblock) {
        // The buffer is sized to exactly 8 header bytes plus the message, so flip and get copy the
        // whole buffer into send.
        ByteBuffer byteBuffer = ByteBuffer.allocate(8 + Objects.requireNonNull(message).length);
        int slotId = Objects.requireNonNull(address).getSlotId();
        // Picks a random allowed cycle. With offset 2 and repetition 4,
        // calculatePossibleCyclesCount gives (63-2)/4+1 = 16, so the index is 0 to 15, and index 3
        // gives cycle 2+3*4 = 14.
        int cycle = address.getCycle(random.nextInt(address.calculatePossibleCyclesCount()));
        byteBuffer.putInt(slotId);
        byteBuffer.putInt(cycle);
        byteBuffer.put(message);
        byteBuffer.flip();
        byte[] send = new byte[byteBuffer.limit()];
        byteBuffer.get(send);
        try {
            socketCommunicationHandler.sendBytes(send);
            if (log.isDebugEnabled()) {
                log.debug(String.format("Sent message to FR slot %d, cycle %d: %s", slotId, cycle, Hex.getFormattedString(send)));
            }
            return true;
        } catch (IOException ioe) {
            return false;
        }

    }

    @Override
    public void registerFrameReceiver(int[] receiveSlots, Consumer<ReceivedFlexRayFrame> frameReceiver) {
        configLock.writeLocked(() -> {
            // With null or no slots the table is empty, so matchesReceiveSlots returns false and
            // every frame is dropped, even when a consumer is set.
            if (receiveSlots == null || receiveSlots.length == 0) {
                receiveSlotOffset = 0;
                receiveSlotElements = new boolean[0];
            } else {
                IntSummaryStatistics stats = IntStream.of(receiveSlots).summaryStatistics();
                int min = stats.getMin();
                // The check runs before any field is changed, so a rejected call keeps the
                // previous filter and consumer.
                if (min < 0) {
                    throw new IllegalArgumentException("Receive slot value must be zero or higher.");
                }
                // For slots {10, 12, 15}: min is 10, count is 15-10+1 = 6, and indices 0, 2 and 5
                // are set to true. Repeated slots just set the same entry again.
                int count = stats.getMax() - min + 1;
                receiveSlotOffset = min;
                receiveSlotElements = new boolean[count];
                IntStream.of(receiveSlots).forEach(i -> receiveSlotElements[i - receiveSlotOffset] = true);
            }
            this.frameReceiver = frameReceiver;
        });
    }

    /**
     * Reads both fields without locking, so callers go through configLock, as receiveMessage does.
     * Slots outside the table's range return false without indexing.
     */
    private boolean matchesReceiveSlots(int slotId) {
        if (slotId < receiveSlotOffset || slotId >= (receiveSlotOffset + receiveSlotElements.length)) {
            return false;
        }
        return receiveSlotElements[slotId - receiveSlotOffset];
    }

}
