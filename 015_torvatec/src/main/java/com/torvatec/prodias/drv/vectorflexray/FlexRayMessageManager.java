/*
 * Bridges HSFZ frames and FlexRay TP messages in both directions through one FlexRaySyncHandler.
 * The constructor starts a daemon dispatch thread that takes frames from the handler's output
 * queue and sends control-code-1 frames over the TP layer. On success it queues an ACK. The TP
 * layer calls handleIncoming for received messages, which become control-code-1 frames on the
 * handler's input queue. In both directions the frame data is laid out as source address byte,
 * target address byte, then payload. An unexpected exception in the thread is reported to the
 * driver context as fatal.
 */
package com.torvatec.prodias.drv.vectorflexray;

import com.torvatec.prodias.drv.vectorflexray.communication.CommunicationResult;
import com.torvatec.prodias.drv.vectorflexray.communication.CommunicationTargetAddressType;
import com.torvatec.prodias.drv.vectorflexray.communication.FlexRayMsg;
import com.torvatec.prodias.drv.vectorflexray.communication.tp.FlexRayTpCommunication;
import com.torvatec.prodias.util.HsfzFrame;
import com.torvatec.prodias.util.LoggerFactory;

import java.util.Objects;

import org.apache.commons.logging.Log;

public class FlexRayMessageManager implements Runnable {

  private static final Log log = LoggerFactory.create();

  private final FlexRaySyncHandler handler;

  private final FlexRayDriverContext driverContext;
  private final FlexRayTpCommunication frTpCommunication;
  private final Thread dispatchThread;
  private volatile boolean active;

  public FlexRayMessageManager(
      FlexRayDriverContext driverContext,
      FlexRaySyncHandler handler,
      FlexRayTpCommunication frTpCommunication) {
    this.driverContext = Objects.requireNonNull(driverContext);
    this.handler = Objects.requireNonNull(handler);
    this.frTpCommunication = Objects.requireNonNull(frTpCommunication);

    this.dispatchThread = new Thread(this);
    this.dispatchThread.setDaemon(true);
    this.dispatchThread.setName(FlexRayMessageManager.class.getSimpleName() + " dispatch thread");

    // The receiver is registered before the thread starts, so incoming messages can be queued
    // before any outgoing frame is taken.
    this.frTpCommunication.setFlexRayMsgReceiver(this::handleIncoming);

    this.active = true;
    this.dispatchThread.start();
  }

  @Override
  public void run() {
    HsfzFrame hsfzFrame;
    try {
      while (active) {
        // Blocks until a frame is written to the handler's output queue. The interrupt from stop
        // ends this wait with an InterruptedException.
        hsfzFrame = handler.take();

        switch (hsfzFrame.getControlCode()) {
          case 1:
            { // Send HSFZ frame via FlexRay
              handleOutgoing(hsfzFrame);
              break;
            }
          default:
            {
              log.warn(
                  String.format(
                      "Unhandled HSFZ control frame code: 0x%04X (%s)",
                      hsfzFrame.getControlCode(), hsfzFrame));
              break;
            }
        }
      }
    } catch (InterruptedException ie) {
      log.warn("The dispatch thread was interrupted and will stop.");
    } catch (Exception e) {
      log.fatal("The dispatch thread caught an exception and will stop.", e);
      // Any other exception, including one from the TP send, ends the loop for good and is
      // escalated so the driver can shut down.
      driverContext.fatalErrorOccurred(e);
    }
  }

  public void stop() {
    // Unregistering first stops new incoming messages from being queued while the thread winds
    // down.
    this.frTpCommunication.setFlexRayMsgReceiver(null);
    active = false;
    this.dispatchThread.interrupt();// To awake from waiting for next frame
    
    log.info(FlexRayMessageManager.class.getSimpleName() + " stopped.");
  }

  private void handleOutgoing(HsfzFrame hsfzFrame) throws InterruptedException {
    byte[] data = Objects.requireNonNull(hsfzFrame).getData();

    // A frame needs at least the two address bytes, and shorter ones are dropped without an ACK. A
    // frame of exactly two bytes sends an empty payload.
    if (data == null || data.length < 2) {
      log.warn("HSFZ frame contained no data, ignoring it.");
      return;
    }

    boolean logDebugEnabled = log.isDebugEnabled();

    if (logDebugEnabled) {
      log.debug("Outgoing HSFZ frame: " + hsfzFrame);
    }

    byte sourceAddress = data[0];
    byte targetAddress = data[1];

    byte[] pdu = new byte[data.length - 2];
    System.arraycopy(data, 2, pdu, 0, pdu.length);

    // The constructor takes the target before the source, the reverse of their byte order in the
    // frame. Masking turns each signed byte into 0 to 255, so byte 0xF4 becomes 244, not -12.
    FlexRayMsg flexRayMsg =
        new FlexRayMsg(targetAddress & 0xFF, sourceAddress & 0xFF, pdu);
    
    CommunicationResult result =
        frTpCommunication.sendMessage(
            flexRayMsg,
            hsfzFrame.isFunctionalAddressing()
                ? CommunicationTargetAddressType.FUNCTIONAL
                : CommunicationTargetAddressType.PHYSICAL);
    
    if (result == CommunicationResult.OK) {
      HsfzFrame ackFrame = hsfzFrame.createAck();

      if (logDebugEnabled) {
        log.debug("Sending back HSFZ ACK: " + ackFrame);
      }

      // Sending ACK back to the sender via HSFZ
      putHsfzFrameIntoHandlerQueue(ackFrame);
    }
  }

  private void handleIncoming(FlexRayMsg frMsg) {
    if (log.isDebugEnabled()) {
      log.debug("Incoming FlexRay payload: " + Objects.requireNonNull(frMsg));
    }

    int sourceAddress = Objects.requireNonNull(frMsg).getSourceAddress();
    int targetAddress = frMsg.getTargetAddress();

    byte[] pdu = frMsg.getPayload();
    // Example: source 0x10, target 0xF4 and a 3-byte payload give the 5-byte data {0x10, 0xF4, p0,
    // p1, p2}.
    byte[] hsfzFrameData = new byte[2 + pdu.length];

    hsfzFrameData[0] = (byte) (sourceAddress & 0xFF);
    hsfzFrameData[1] = (byte) (targetAddress & 0xFF);

    System.arraycopy(pdu, 0, hsfzFrameData, 2, pdu.length);

    putHsfzFrameIntoHandlerQueue(new HsfzFrame(1, hsfzFrameData));
  }

  void putHsfzFrameIntoHandlerQueue(HsfzFrame hsfzFrame) {
    try {
      // Blocks while the input queue is full. If interrupted, the frame is logged and dropped
      // rather than retried.
      handler.put(Objects.requireNonNull(hsfzFrame));
    } catch (InterruptedException ie) {
      log.warn("Incoming message could not be transferred to the internal queue.", ie);
    }
  }
}
