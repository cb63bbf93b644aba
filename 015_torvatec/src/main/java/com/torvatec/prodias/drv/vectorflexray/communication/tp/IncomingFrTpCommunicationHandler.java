/*
 * Runs a daemon worker that takes TP messages from the shared incoming buffer and reassembles them
 * into whole FlexRay messages, one conversation per source/target label. When the filter is
 * active, messages that IncomingTpMessageFilter rejects are dropped; the rest are dispatched by
 * type to the start, consecutive, end-of-block and last frame handlers. A start frame either
 * delivers a message at once or opens a conversation in the data buffer. Consecutive frames then
 * append to it inside handleLocked, and a last frame checks the lengths and passes the result to
 * the receiver set through setFlexRayMsgReceiver. Clear-to-send, abort and overflow replies go out
 * through the target resolver and the hardware wrapper.
 */
package com.torvatec.prodias.drv.vectorflexray.communication.tp;

import com.torvatec.prodias.drv.vectorflexray.FlexRayDriverContext;
import com.torvatec.prodias.drv.vectorflexray.FlexRayIssue;
import com.torvatec.prodias.drv.vectorflexray.communication.AddressLabel;
import com.torvatec.prodias.drv.vectorflexray.communication.FlexRayMsg;
import com.torvatec.prodias.drv.vectorflexray.communication.FlexRaySlotDefinition;
import com.torvatec.prodias.drv.vectorflexray.communication.tp.buffer.BufferedMessage;
import com.torvatec.prodias.drv.vectorflexray.communication.tp.buffer.DataBuffer;
import com.torvatec.prodias.drv.vectorflexray.communication.tp.msg.AbstractDataMsg;
import com.torvatec.prodias.drv.vectorflexray.communication.tp.msg.ConsecutiveFrameEndOfBlockMsg;
import com.torvatec.prodias.drv.vectorflexray.communication.tp.msg.ConsecutiveFrameMsg;
import com.torvatec.prodias.drv.vectorflexray.communication.tp.msg.FlowControlMsg;
import com.torvatec.prodias.drv.vectorflexray.communication.tp.msg.LastFrameMsg;
import com.torvatec.prodias.drv.vectorflexray.communication.tp.msg.StartFrameMsg;
import com.torvatec.prodias.drv.vectorflexray.hardware.FlexRayAddress;
import com.torvatec.prodias.drv.vectorflexray.hardware.HardwareWrapper;
import com.torvatec.prodias.util.LoggerFactory;

import java.nio.BufferOverflowException;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.apache.commons.logging.Log;

class IncomingFrTpCommunicationHandler implements Runnable
{
   /**
    * Bandwidth control value placed in every clear-to-send reply.
    */
   private static final int                  DEFAULT_BANDWIDTH_CONTROL = 0;

   private static final Log                  log                       = LoggerFactory.create();

   private final FlexRayTpMessageBuffer      buffer;
   private final FlexRayTargetResolver       frTargetResolver;
   private final FlexRayDriverContext        driverContext;
   private final HardwareWrapper             hardwareWrapper;
   private final Thread                      workerThread;

   /**
    * Size announced in clear-to-send replies; a negative value means the remaining or reported
    * length of the conversation is sent instead, as chosen in sendFcCts.
    */
   private final int                         dataBufferSize;
   /**
    * Upper bound for the length a start frame may announce; larger announcements are answered with
    * an overflow reply.
    */
   private final int                         maxDataSize;
   /**
    * Allowed gap between the last data added to a conversation and the arrival of the next
    * consecutive or last frame, compared against System.currentTimeMillis() in timeoutExceeded.
    */
   private final long                        timeoutCr;
   /**
    * Passed unchanged to every hardware send.
    */
   private final boolean                     tryUnblock;
   private final boolean                     tpMessageFilterActive;

   private final IncomingTpMessageFilter     incomingTpMessageFilter;

   /**
    * Receives each completed message; it starts null, so it has to be set before the first message
    * completes.
    */
   private Consumer<FlexRayMsg>              msgReceiver               = null;

   /**
    * Volatile so that the false written by stop() from another thread is seen by the loop in
    * run().
    */
   private volatile boolean                  active;

   public IncomingFrTpCommunicationHandler(FlexRayTpMessageBuffer buffer,
                                           FlexRayTargetResolver frTargetResolver,
                                           IncomingTpMessageFilter incomingTpMessageFilter,
                                           FlexRayDriverContext driverContext,
                                           HardwareWrapper hardwareWrapper,
                                           FlexRayTpCommunication.Configuration config)
   {
      super();
      this.buffer = Objects.requireNonNull(buffer);
      this.frTargetResolver = Objects.requireNonNull(frTargetResolver);
      this.incomingTpMessageFilter = Objects.requireNonNull(incomingTpMessageFilter);
      this.driverContext = Objects.requireNonNull(driverContext);
      this.hardwareWrapper = Objects.requireNonNull(hardwareWrapper);

      this.dataBufferSize = Objects.requireNonNull(config).getBufferSize();
      this.maxDataSize = config.getMaxReceiveDataSize();
      this.timeoutCr = config.getTimeoutCr();
      this.tryUnblock = config.isSendTryUnblock();
      this.tpMessageFilterActive = config.isIncomingTpMessageFilterActive();

      this.active = true;
      // @formatter:off
      this.workerThread = new Thread(this);
      // A daemon thread does not keep the JVM alive; the thread is started only after every final
      // field has been assigned.
      this.workerThread.setDaemon(true);
      this.workerThread.setName(IncomingFrTpCommunicationHandler.class.getSimpleName() + " worker thread");
      // @formatter:on
      workerThread.start();
   }

   @Override
   public void run()
   {
      try
      {
         // Each pass handles exactly one buffered message; the loop ends when stop() clears active
         // or interrupts the thread.
         while (active)
         {
            BufferedMessage<AbstractDataMsg> bufferedMessage = buffer.getIncomingBuffer().next();
            AbstractDataMsg message = bufferedMessage.getMessage();
            long timestamp = bufferedMessage.getTimestamp();

            // With the filter active, only messages whose target is the latest tester address
            // pass, and while no address is known every message is dropped.
            if (tpMessageFilterActive && !incomingTpMessageFilter.matches(message))
            {
               if (log.isDebugEnabled())
               {
                  log.debug("Filtered out " + message);
               }
               continue;
            }

            if (log.isDebugEnabled())
            {
               log.debug("Received " + message);
            }

            if (message instanceof StartFrameMsg)
            {
               handleStartFrameMsg((StartFrameMsg) message, timestamp);
            }
            else if (message instanceof ConsecutiveFrameMsg)
            {
               handleConsecutiveFrameMsg((ConsecutiveFrameMsg) message, timestamp);
            }
            else if (message instanceof ConsecutiveFrameEndOfBlockMsg)
            {
               handleConsecutiveFrameEndOfBlockMsg((ConsecutiveFrameEndOfBlockMsg) message, timestamp);
            }
            else if (message instanceof LastFrameMsg)
            {
               handleLastFrameMsg((LastFrameMsg) message, timestamp);
            }
            else
            {
               log.warn("Unexpected incoming message: " + message.getType() + " / " + message.getClass().getSimpleName());
            }
         }
      }
      catch (InterruptedException ie)
      {
         // An interrupt, as sent by stop(), ends the worker without reporting an error.
         log.warn("The worker thread was interrupted and will stop.");
      }
      catch (Exception e)
      {
         // Any other exception ends the worker for good and is reported to the driver context as
         // fatal; nothing here restarts the thread.
         log.fatal("The worker thread caught an exception and will stop.", e);
         driverContext.fatalErrorOccurred(e);
      }
   }

   /**
    * Clears the flag before interrupting, so the thread finds active false whether it wakes from
    * the interrupt or reaches the loop check.
    */
   public void stop()
   {
      active = false;
      workerThread.interrupt();
   }

   public void setFlexRayMsgReceiver(Consumer<FlexRayMsg> msgReceiver)
   {
      this.msgReceiver = msgReceiver;
   }

   private void handleStartFrameMsg(StartFrameMsg message, long timestamp)
   {
      // ACKed start frames are rejected before anything else, so they neither open nor discard a
      // conversation.
      if (Objects.requireNonNull(message).isAck())
      {
         driverContext.reportIssue(FlexRayIssue.TP_INCOMING, (byte) 1, message.getSourceAddress());
         if (log.isWarnEnabled())
         {
            log.warn("Received an ACKed STF, but ACKed communication is not supported.");
         }
         return;
      }

      AddressLabel address = new AddressLabel(message.getSourceAddress(), message.getTargetAddress());
      int reportedLength = message.getMsgLength();

      // This check comes before discardData, so an oversized announcement leaves any conversation
      // already buffered for this label untouched and only sends an overflow reply.
      if (reportedLength > maxDataSize)
      {
         driverContext.reportIssue(FlexRayIssue.TP_INCOMING, (byte) 2, message.getSourceAddress());
         if (log.isWarnEnabled())
         {
            log.warn("Reported message length is larger than allowed (" + reportedLength + ">" + maxDataSize + "): " + address.toShortString());
         }
         sendFcOvlflw(address);
         return;
      }

      byte[] data = message.getData();

      // A new start frame always replaces an older conversation for the same label; a true result
      // only adds the issue report and the log entry.
      if (buffer.getDataBuffer().discardData(address))
      {
         driverContext.reportIssue(FlexRayIssue.TP_INCOMING, (byte) 3, message.getSourceAddress());
         if (log.isWarnEnabled())
         {
            log.warn("Previously received data was discarded as a new STF was received: " + address.toShortString());
         }
      }

      // Three cases by payload size: announced 10 with 10 bytes present is delivered at once as a
      // single-frame message, more bytes than announced drops the frame, and fewer, such as 8 of
      // 100, opens a conversation.
      if (data.length == reportedLength)
      {
         FlexRayMsg frMsg = new FlexRayMsg(address, data);
         msgReceiver.accept(frMsg);
      }
      else if (data.length > reportedLength)
      {
         driverContext.reportIssue(FlexRayIssue.TP_INCOMING, (byte) 4, message.getSourceAddress());
         if (log.isWarnEnabled())
         {
            log.warn("Discard STF with more data than reported: " + address.toShortString());
         }
      }
      else
      {
         try
         {
            // Stores the announced length, the first bytes and their timestamp for this label.
            buffer.getDataBuffer().initWithData(address, reportedLength, data, timestamp);
         }
         catch (BufferOverflowException boe)
         {
            driverContext.reportIssue(FlexRayIssue.TP_INCOMING, (byte) 4, message.getSourceAddress());
            log.warn("Received a STF with more data than expected. Discarding all received data: " + address.toShortString());
            sendFcAbt(address.flip());
            return;
         }
         // The clear-to-send reply goes to the flipped label and offers the full announced length,
         // unless a fixed buffer size is configured.
         sendFcCts(address.flip(), reportedLength);
      }
   }

   private void handleConsecutiveFrameMsg(ConsecutiveFrameMsg message, long timestamp)
   {
      handleConsecutiveFrame(Objects.requireNonNull(message).getTargetAddress(),
             message.getSourceAddress(),
             message.getSequenceNumber(),
             message.getRetryNumber(),
             message.getData(),
             timestamp,
             false);
   }

   private void handleConsecutiveFrameEndOfBlockMsg(ConsecutiveFrameEndOfBlockMsg message, long timestamp)
   {
      // retryNumber is 0 for end-of-block frames.
      handleConsecutiveFrame(Objects.requireNonNull(message).getTargetAddress(),
             message.getSourceAddress(),
             message.getSequenceNumber(),
             0,
             message.getData(),
             timestamp,
             true);
   }

   private void handleConsecutiveFrame(int targetAddress,
                                       int sourceAddress,
                                       int sequenceNumber,
                                       int retryNumber,
                                       byte[] data,
                                       long timestamp,
                                       boolean isEob)
   {
      AddressLabel address = new AddressLabel(sourceAddress, targetAddress);

      // Lambdas can capture only effectively final variables, so an AtomicBoolean carries the
      // result out; it stays false when handleLocked never runs the callback for this label.
      AtomicBoolean entryExisted = new AtomicBoolean(false);
      buffer.getDataBuffer().handleLocked(address, entry ->
      {
         entryExisted.set(true);

         boolean alreadyLogged = false;
         DataBuffer.Problem problem = entry.getProblem();

         // The checks run only while the conversation is healthy; an entry already in a problem
         // state skips straight to the problem handling below.
         if (problem == null)
         {
            // A timeout ends the conversation at once, without any flow-control reply.
            if (timeoutExceeded(entry, timeoutCr))
            {
               driverContext.reportIssue(FlexRayIssue.TP_INCOMING, (byte) 17, sourceAddress);
               if (log.isWarnEnabled())
               {
                  log.warn("Received a CF with timeout exceeded, aborting conversation: " + address.toShortString());
               }
               entry.setProblem(DataBuffer.Problem.TIMEOUT);
               entry.invalidate();
               return;
            }

            // Retry frames are not accepted; the entry keeps its ABORT state, so later plain
            // frames are ignored until an end-of-block or last frame sends the abort.
            if (!isEob && retryNumber != 0)
            {
               driverContext.reportIssue(FlexRayIssue.TP_INCOMING, (byte) 18, sourceAddress);
               if (log.isWarnEnabled())
               {
                  log.warn("Received an retry CF, but retry is not supported. Discarding all received data: " + address.toShortString());
               }
               entry.setProblem(DataBuffer.Problem.ABORT);
               entry.discardData();
               alreadyLogged = true;
            }

            int previousSequenceNumber = entry.getPreviousSequenceNumber();
            // Sequence numbers run from 0 to 15 and wrap: previous 7 then 8 passes, previous 15
            // then 0 passes, previous 3 then 5 aborts.
            if (previousSequenceNumber + 1 != sequenceNumber && !(previousSequenceNumber == 0xF && sequenceNumber == 0x0))
            {
               driverContext.reportIssue(FlexRayIssue.TP_INCOMING, (byte) 19, sourceAddress);
               if (log.isWarnEnabled())
               {
                  log.warn("Received an CF with an unexpected SN (" + previousSequenceNumber + " -> " + sequenceNumber + "). Discarding all received data: " + address.toShortString());
               }
               entry.setProblem(DataBuffer.Problem.ABORT);
               entry.discardData();
               alreadyLogged = true;
            }
         }

         // Re-read because the checks above may have just set a problem; alreadyLogged keeps the
         // same frame from being reported twice.
         problem = entry.getProblem();
         if (problem != null)
         {
            // Only an end-of-block frame sends the overflow or abort reply and removes the entry;
            // plain frames in a problem state are only reported and ignored.
            if (isEob)
            {
               if (!alreadyLogged)
               {
                  driverContext.reportIssue(FlexRayIssue.TP_INCOMING, (byte) 21, sourceAddress);
                  if (log.isWarnEnabled())
                  {
                     log.warn("Received a CF_EOB while in problem state, aborting conversation: " + address.toShortString());
                  }
               }
               if (problem == DataBuffer.Problem.OVERFLOW)
               {
                  sendFcOvlflw(address);
               }
               else
               {
                  sendFcAbt(address);
               }
               entry.invalidate();
            }
            else if (!alreadyLogged)
            {
               driverContext.reportIssue(FlexRayIssue.TP_INCOMING, (byte) 20, sourceAddress);
               if (log.isWarnEnabled())
               {
                  log.warn("Received an CF but already in problem state, ignoring: " + address.toShortString());
               }
            }
            return;
         }

         try
         {
            // Appending fails when the frame carries more than the announced length leaves room
            // for; the conversation is then aborted and removed, and an abort reply is sent.
            entry.appendBytes(data, timestamp);
         }
         catch (BufferOverflowException boe)
         {
            driverContext.reportIssue(FlexRayIssue.TP_INCOMING, (byte) 22, sourceAddress);
            if (log.isWarnEnabled())
            {
               log.warn("Received an CF with more data than expected. Discarding all received data: " + address.toShortString());
            }
            entry.setProblem(DataBuffer.Problem.ABORT);
            entry.invalidate();
            sendFcAbt(address);
            return;
         }

         // Stored only after a successful append, so a rejected frame does not advance the
         // expected sequence number.
         entry.setPreviousSequenceNumber(sequenceNumber);

         if (isEob)
         {
            // After each block the sender is told how much room is left; when a fixed buffer size
            // is configured, that size is sent instead.
            sendFcCts(address.flip(), entry.getRemainingSize());
            // The received data is verified by a length check when the LF is handled
            entry.appendBytes(null, System.currentTimeMillis());
         }
      });

      // Checked after handleLocked returns; false means no conversation was open for this label.
      if (!entryExisted.get())
      {
         driverContext.reportIssue(FlexRayIssue.TP_INCOMING, (byte) 23, sourceAddress);
         if (log.isWarnEnabled())
         {
            log.warn("Received a CF without an active conversation, ignoring it: " + address.toShortString());
         }
      }
   }

   private void handleLastFrameMsg(LastFrameMsg message, long timestamp)
   {
      AddressLabel address = new AddressLabel(Objects.requireNonNull(message).getSourceAddress(), message.getTargetAddress());

      // Holders for results written inside the callback; fullMessage stays null on every failure
      // path.
      AtomicReference<byte[]> fullMessage = new AtomicReference<>();
      AtomicBoolean entryExisted = new AtomicBoolean(false);
      buffer.getDataBuffer().handleLocked(address, entry ->
      {

         entryExisted.set(true);

         // A timed-out last frame removes the conversation without sending a reply.
         if (timeoutExceeded(entry, timeoutCr))
         {
            driverContext.reportIssue(FlexRayIssue.TP_INCOMING, (byte) 33, address.getSourceAddress());
            if (log.isWarnEnabled())
            {
               log.warn("Received a LF with timeout exceeded, aborting conversation: " + address.toShortString());
            }
            entry.setProblem(DataBuffer.Problem.TIMEOUT);
            entry.invalidate();
            return;
         }

         byte[] data = message.getData();
         // A missing payload counts as zero bytes, so the length checks below still run.
         if (data == null)
         {
            data = new byte[0];
         }

         /***** there may be data in the last frame *****/

         DataBuffer.Problem problem = entry.getProblem();

         // A conversation left in a problem state by earlier frames is closed here with an
         // overflow or abort reply.
         if (problem != null)
         {
            driverContext.reportIssue(FlexRayIssue.TP_INCOMING, (byte) 34, address.getSourceAddress());
            if (log.isWarnEnabled())
            {
               log.warn("Received a LF while in problem state, aborting conversation: " + address.toShortString());
            }
            if (problem == DataBuffer.Problem.OVERFLOW)
            {
               sendFcOvlflw(address);
            }
            else
            {
               sendFcAbt(address);
            }
            entry.invalidate();
            return;
         }

         try
         {
            // An overflow here marks the entry OVERFLOW and removes it without sending a reply.
            entry.appendBytes(data, timestamp);
         }
         catch (BufferOverflowException boe)
         {
            driverContext.reportIssue(FlexRayIssue.TP_INCOMING, (byte) 35, address.getSourceAddress());
            if (log.isWarnEnabled())
            {
               log.warn("Received a LF with more data than expected. Discarding all received data: " + address.toShortString());
            }
            entry.setProblem(DataBuffer.Problem.OVERFLOW);
            entry.invalidate();
            return;
         }


         /***** verification of the whole conversation *****/

         int reportedLength = message.getMsgLength();
         // Two checks follow: the last frame must announce the same length as the start frame, and
         // the buffer must hold exactly that many bytes. For example, if the start frame announced
         // 100, consecutive frames brought 90 and the last frame brings 10, then 100 equals 100
         // and the message completes.
         if (reportedLength != entry.getReportedSize())
         {
            driverContext.reportIssue(FlexRayIssue.TP_INCOMING, (byte) 36, address.getSourceAddress());
            if (log.isWarnEnabled())
            {
               log.warn("Received a LF with differing ML (compared to STF). Discarding all received data: " + address.toShortString());
            }
            entry.setProblem(DataBuffer.Problem.ABORT);
            entry.invalidate();
            return;
         }

         if (reportedLength != entry.getCurrentSize())
         {
            driverContext.reportIssue(FlexRayIssue.TP_INCOMING, (byte) 37, address.getSourceAddress());
            if (log.isWarnEnabled())
            {
               log.warn("Received a LF but not the exact number of bytes transmitted. Discarding all received data: " + address.toShortString());
            }
            entry.setProblem(DataBuffer.Problem.ABORT);
            entry.invalidate();
            return;
         }

         // The data is taken before invalidate, which ends the conversation for this label.
         fullMessage.set(entry.getData());

         /***** all data received and correct - invalidate the data entry *****/

         entry.invalidate();
         if (log.isDebugEnabled())
         {
            log.debug("Conversation finished successfully: " + address.toShortString());
         }
      });// handleLocked

      // Delivery happens after handleLocked returns, so the receiver runs outside the callback.
      if (fullMessage.get() != null)
      {
         msgReceiver.accept(new FlexRayMsg(address, fullMessage.get()));
      }
      else if (!entryExisted.get())
      {
         driverContext.reportIssue(FlexRayIssue.TP_INCOMING, (byte) 38, address.getSourceAddress());
         if (log.isWarnEnabled())
         {
            log.warn("Received a LF without an active conversation, ignoring it: " + address.toShortString());
         }
      }
   }

   /**
    * True when more than timeout milliseconds have passed since data was last added: with last
    * data at 1000, a timeout of 150 and now at 1200, 1150 < 1200 means exceeded, while exactly at
    * the limit it is not.
    */
   private boolean timeoutExceeded(DataBuffer.Entry entry, long timeout)
   {
      return Objects.requireNonNull(entry).getPreviouslyAddedDataTimestamp() + timeout < System.currentTimeMillis();
   }


   /**
    * The reply swaps source and target of the given label; its buffer size field is dataBufferSize
    * when that is zero or more, otherwise bufferSize, so dataBufferSize -1 with 100 bytes
    * announced gives 100.
    */
   private void sendFcCts(AddressLabel addressLabel, int bufferSize)
   {
      FlowControlMsg flowControlMsg_cts = FlowControlMsg.createFlowControlMsg_CTS(
             Objects.requireNonNull(addressLabel).getTargetAddress(), // switched source/target for the response message
             addressLabel.getSourceAddress(), // same here
             DEFAULT_BANDWIDTH_CONTROL,
             dataBufferSize < 0 ? bufferSize : dataBufferSize);
      if (log.isDebugEnabled())
      {
         log.debug("Sending " + flowControlMsg_cts);
      }
      sendMessage(addressLabel, flowControlMsg_cts.toBytes());
   }

   private void sendFcAbt(AddressLabel addressLabel)
   {
      FlowControlMsg flowControlMsg_abt = FlowControlMsg.createFlowControlMsg_ABT(
             Objects.requireNonNull(addressLabel).getTargetAddress(), // switched source/target for the response message
             addressLabel.getSourceAddress()); // same here
      if (log.isDebugEnabled())
      {
         log.debug("Sending " + flowControlMsg_abt);
      }
      sendMessage(addressLabel, flowControlMsg_abt.toBytes());
   }

   private void sendFcOvlflw(AddressLabel addressLabel)
   {
      FlowControlMsg flowControlMsg_ovflw = FlowControlMsg.createFlowControlMsg_OVFLW(
             Objects.requireNonNull(addressLabel).getTargetAddress(), // switched source/target for the response message
             addressLabel.getSourceAddress()); // same here
      if (log.isDebugEnabled())
      {
         log.debug("Sending " + flowControlMsg_ovflw);
      }
      sendMessage(addressLabel, flowControlMsg_ovflw.toBytes());
   }

   /**
    * Looks up the FlexRay slot for the label and sends the raw bytes there; the result is the
    * hardware send result, or false when no slot is mapped.
    */
   private boolean sendMessage(AddressLabel addressLabel, byte[] message)
   {
      Optional<FlexRaySlotDefinition> frSlotDef = frTargetResolver.resolve(Objects.requireNonNull(addressLabel));
      if (frSlotDef.isPresent())
      {
         FlexRayAddress frAddress = frSlotDef.get().getFrAddress();

         if (log.isTraceEnabled())
         {
            log.trace(String.format("Resolved %s tp slot %s", addressLabel.toShortString(), frAddress.toShortString()));
         }

         return hardwareWrapper.sendFlexRayFrame(frAddress, Objects.requireNonNull(message), tryUnblock);
      }
      else
      {
         // The issue carries the mapping key for the label, or 65535 when the key extractor yields
         // null.
         driverContext.reportIssue(FlexRayIssue.FR_NO_SLOT_MAPPING, frTargetResolver.extractKeyAddress(addressLabel).orElse(65535));
         if (log.isWarnEnabled())
         {
            log.warn("Unable to send message, as there is no known FlexRay target slot found: " + addressLabel.toShortString());
         }
         return false;
      }
   }
}
