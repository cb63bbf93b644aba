package com.torvatec.prodias.drv.vectorflexray.communication.tp;

import com.torvatec.prodias.drv.vectorflexray.FlexRayDriverContext;
import com.torvatec.prodias.drv.vectorflexray.FlexRayIssue;
import com.torvatec.prodias.drv.vectorflexray.communication.AddressLabel;
import com.torvatec.prodias.drv.vectorflexray.communication.CommunicationResult;
import com.torvatec.prodias.drv.vectorflexray.communication.CommunicationTargetAddressType;
import com.torvatec.prodias.drv.vectorflexray.communication.FlexRayAddressMapping;
import com.torvatec.prodias.drv.vectorflexray.communication.FlexRayMsg;
import com.torvatec.prodias.drv.vectorflexray.communication.FlexRaySlotDefinition;
import com.torvatec.prodias.drv.vectorflexray.communication.tp.msg.AbstractDataMsg;
import com.torvatec.prodias.drv.vectorflexray.communication.tp.msg.ConsecutiveFrameEndOfBlockMsg;
import com.torvatec.prodias.drv.vectorflexray.communication.tp.msg.ConsecutiveFrameMsg;
import com.torvatec.prodias.drv.vectorflexray.communication.tp.msg.FlexRayTpMsg;
import com.torvatec.prodias.drv.vectorflexray.communication.tp.msg.FlexRayTpMsgFactory;
import com.torvatec.prodias.drv.vectorflexray.communication.tp.msg.FlowControlMsg;
import com.torvatec.prodias.drv.vectorflexray.communication.tp.msg.LastFrameMsg;
import com.torvatec.prodias.drv.vectorflexray.communication.tp.msg.StartFrameMsg;
import com.torvatec.prodias.drv.vectorflexray.exception.InvalidDataException;
import com.torvatec.prodias.drv.vectorflexray.exception.TransportProtocolException;
import com.torvatec.prodias.drv.vectorflexray.hardware.FlexRayAddress;
import com.torvatec.prodias.drv.vectorflexray.hardware.HardwareWrapper;
import com.torvatec.prodias.drv.vectorflexray.hardware.ReceivedFlexRayFrame;
import com.torvatec.prodias.drv.vectorflexray.util.TimeUtil;
import com.torvatec.prodias.util.Hex;
import com.torvatec.prodias.util.LoggerFactory;

import java.nio.ByteBuffer;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.NonNull;
import lombok.Value;
import org.apache.commons.logging.Log;

/**
 * Handles the logic of the FlexRay transport protocol.
 * <p>
 * The FlexRay specification defines only the Address-Label to Slot mapping without any TP.
 * The "TP-Slot" mapping defines static slots (message buffers in Vector) to send messages owns by the sender
 * in respect to the transport protocol.
 * <p>
 * These static message buffers need to be set up according to the documentation of the {@link HardwareWrapper}.
 */
@SuppressWarnings("java:S3077")
public class FlexRayTpCommunication {

    /**
     * Mapping from n to 2^n - 1, used for calculating the separation time.
     */
    private static final int[] SC_EXP_MAPPING = new int[]{0, 1, 3, 7, 15, 31, 63, 127};

    /**
     * constant defines the length in bytes for functional single frames.
     */
    private static final int MAX_FUNCTIONAL_PAYLOAD_SIZE = 6;

    /**
     * constant defines the size of the start frame header.
     */
    private static final int SF_MSG_TYPE_HEADER_LENGTH = 1 + 1 + 6;

    /**
     * constant defines the size of the last frame header.
     */
    private static final int LF_MSG_TYPE_HEADER_LENGTH = 1 + 1 + 6;

    /**
     * constant defines the size of the consecutive frame header.
     */
    private static final int CF_MSG_TYPE_HEADER_LENGTH = 1 + 5;

    private static final Log log = LoggerFactory.create();

    private final int maxDataSize;
    /**
     * Time in milliseconds to wait for each FC.
     */
    private final long timeoutBs;
    /**
     * Length of one FlexRay cycle in milliseconds; wait cycles are multiplied by it.
     */
    private final long cycleTime;
    /**
     * Passed to every frame send of this instance.
     */
    private final boolean tryUnblock;
    private final FlexRayDriverContext driverContext;
    private final HardwareWrapper hardwareWrapper;
    private final FlexRayTpMessageBuffer tpMessageBuffer = new FlexRayTpMessageBuffer();
    private final FlexRayTargetResolver frTargetResolver;
    private final IncomingFrTpCommunicationHandler inFrTpComHandler;
    private final IncomingTpMessageFilter incomingTpMessageFilter = new IncomingTpMessageFilter();

    /**
     * @param driverContext   context to notify about issues which occurred during receiving
     * @param hardwareWrapper to send/receive messages from the bus
     * @param config          configuration for the FlexRay TP handling as well as the slot mapping
     */
    public FlexRayTpCommunication(
            FlexRayDriverContext driverContext,
            HardwareWrapper hardwareWrapper,
            Configuration config) {
        this.driverContext = Objects.requireNonNull(driverContext);
        this.hardwareWrapper = Objects.requireNonNull(hardwareWrapper);
        this.maxDataSize = Objects.requireNonNull(config).getMaxSendDataSize();
        this.timeoutBs = config.getTimeoutBs();
        this.cycleTime = config.getCycleTime();
        this.tryUnblock = config.isSendTryUnblock();

        // In reverse mode the A2 mapping is keyed by source address and has no fallback slot.
        // Otherwise the A1 mapping is keyed by target address and falls back to the A3 slot.
        if (config.isSendReverseMode()) {
            this.frTargetResolver = new FlexRayTargetResolver(config.getSendA2Targets(), AddressLabel::getSourceAddress);
        } else {
            this.frTargetResolver = new FlexRayTargetResolver(
                    config.getSendA1Targets().withFallback(config.getSendA3Target()), AddressLabel::getTargetAddress);
        }

        // This is a static call on the factory, so the setting is not tied to this instance.
        FlexRayTpMsgFactory.setCheckPadding(config.isCheckMsgPadding());
        // The receiver is registered before the constructor finishes. handleIncoming only reads
        // fields that are already assigned above, so frames arriving this early still reach the
        // buffers.
        hardwareWrapper.registerFrameReceiver(config.getReceiveSlotIds(), this::handleIncoming);
        this.inFrTpComHandler = new IncomingFrTpCommunicationHandler(tpMessageBuffer, frTargetResolver,
                incomingTpMessageFilter, driverContext, hardwareWrapper, config);

    }

    /**
     * handles a received FlexRay frame and determines whether to put it into the flow control buffer or into the
     * incoming buffer.
     *
     * @param flexRayFrame the received FlexRay frame.
     */
    private void handleIncoming(ReceivedFlexRayFrame flexRayFrame) {
        try {
            if (log.isTraceEnabled()) {
                log.trace(String.format("Received a FR frame on slotId %d and cycleCount %d: %s",
                        flexRayFrame.getSlotId(), flexRayFrame.getCycleCount(), Hex.getFormattedString(flexRayFrame.getData())));
            }
            // Frames that cannot be parsed throw InvalidDataException and are reported with their
            // slot id.
            FlexRayTpMsg tpMsg = FlexRayTpMsgFactory.createTpMsgFromBytes(flexRayFrame.getData());
            if (tpMsg instanceof FlowControlMsg) {
                // Flow control messages go to the buffer that waitForFC reads; data messages go to
                // the buffer used by the incoming handler.
                tpMessageBuffer.getFlowControlBuffer().add((FlowControlMsg) tpMsg);
            } else if (tpMsg instanceof AbstractDataMsg) {
                tpMessageBuffer.getIncomingBuffer().add((AbstractDataMsg) tpMsg);
            } else {
                log.warn("Unexpected incoming message type: " + tpMsg.getType() + " / " + tpMsg.getClass().getSimpleName()); //$NON-NLS-1$ //$NON-NLS-2$
                // Parsed frames that are neither flow control nor data are reported with their
                // source address.
                driverContext.reportIssue(FlexRayIssue.TP_UNEXPECTED_RECEIVED_FRAME, tpMsg.getSourceAddress(), flexRayFrame.getData());
            }
        } catch (InvalidDataException e) {
            log.warn("Unknown FR frame. Message: " + Hex.getFormattedString(flexRayFrame.getData())); //$NON-NLS-1$
            driverContext.reportIssue(FlexRayIssue.TP_UNKNOWN_RECEIVED_FRAME, flexRayFrame.getSlotId(), flexRayFrame.getData());
        }
    }

    /**
     * Sends a FlexRay message in respect to the transport protocol.
     * <p>
     * The method is blocking until the message was sent or a timeout occured.
     *
     * @param msg                   message to send
     * @param comTargetAddressType  determines whether it is a functional or physical communication
     * @return the result of the communication
     * @throws java.lang.InterruptedException if any thread has interrupted the current thread
     * @see com.torvatec.prodias.drv.vectorflexray.communication.CommunicationResult
     */
    public CommunicationResult sendMessage(FlexRayMsg msg, CommunicationTargetAddressType comTargetAddressType) throws InterruptedException {
        // The filter is updated from the outgoing message before the type is checked, so it
        // applies to both functional and physical sends.
        incomingTpMessageFilter.setFilterByOutgoingMessage(msg);
        if (comTargetAddressType == CommunicationTargetAddressType.FUNCTIONAL) {
            return sendFunctionalMessageAsStartFrame(msg);
        }
        if (comTargetAddressType == CommunicationTargetAddressType.PHYSICAL) {
            return sendPhysicalMessageWithTp(msg);
        }
        throw new IllegalArgumentException("Unknown target address type:" + comTargetAddressType); //$NON-NLS-1$
    }

    /**
     * sets the consumer to receive the flex ray messages.
     *
     * @param msgReceiver the consumer to receive the flex ray messages.
     */
    public void setFlexRayMsgReceiver(Consumer<FlexRayMsg> msgReceiver) {
        inFrTpComHandler.setFlexRayMsgReceiver(msgReceiver);
    }

    /**
     * Performs the cleanup by stopping the handler of the incoming communication.
     */
    public void cleanup() {
        inFrTpComHandler.stop();
    }

    /**
     * Sends a FlexRay message by the functional FlexRay send slot target.
     * <p>
     * A functional (broadcast) message must fit into a single slot payload. Messages longer than 6 bytes are
     * still sent in a single frame.
     *
     * @param msg the message to send
     * @return the result of the functional message communication
     */
    private CommunicationResult sendFunctionalMessageAsStartFrame(FlexRayMsg msg) {
        final byte[] msgPayload = Objects.requireNonNull(msg).getPayload();

        // A functional message always uses the fallback slot, whatever its address label.
        Optional<FlexRaySlotDefinition> functSlotDef = frTargetResolver.resolveToFallback();
        if (!functSlotDef.isPresent()) {
            // 0xFFFF is reported when no key address can be taken from the label.
            driverContext.reportIssue(FlexRayIssue.FR_NO_SLOT_MAPPING, frTargetResolver.extractKeyAddress(msg.getAddressLabel()).orElse(0xFFFF));
            if (log.isWarnEnabled()) {
                log.warn("Unable to resolve functional FR slot."); //$NON-NLS-1$
            }
            return CommunicationResult.ERROR;
        }
        final int maxFramePayloadLength = functSlotDef.get().getPayloadLength();
        final int msgPayloadLength = msgPayload != null ? msgPayload.length : 0;
        // The start frame header takes 8 bytes of the slot payload. Example: a 32-byte slot leaves
        // 24 bytes for message data.
        final int maxMsgPayloadLength = maxFramePayloadLength - SF_MSG_TYPE_HEADER_LENGTH;

        // A null payload counts as length 0 and is rejected here, so msgPayload is never null
        // further down.
        if (msgPayloadLength == 0 || msgPayloadLength > maxMsgPayloadLength) {
            driverContext.reportIssue(FlexRayIssue.TP_OUTGOING, (byte) 1, msg.getTargetAddress());
            if (log.isWarnEnabled()) {
                log.warn(String.format("Message length of functional message is invalid: %d", msgPayloadLength));
            }
            return CommunicationResult.ERROR;
        }

        if (msgPayloadLength > MAX_FUNCTIONAL_PAYLOAD_SIZE) {
            log.trace("Message length of a functional message > " + MAX_FUNCTIONAL_PAYLOAD_SIZE + //$NON-NLS-1$
                    ", but still sent in a single frame"); //$NON-NLS-1$
        }
        StartFrameMsg functionalFrameMsg = new StartFrameMsg(msg.getTargetAddress(),
                msg.getSourceAddress(), msgPayload, msgPayload.length, false);
        if (!hardwareWrapper.sendFlexRayFrame(functSlotDef.get().getFrAddress(), functionalFrameMsg.toBytes(), tryUnblock)) {
            if (log.isWarnEnabled()) {
                log.warn("Unable to send start frame of functional message."); //$NON-NLS-1$
            }
            return CommunicationResult.ERROR;
        }
        if (log.isTraceEnabled()) {
            log.trace(String.format("Sent start frame of functional message: [%s] %s", functSlotDef.get().getFrAddress().toShortString(), Hex.getFormattedString(functionalFrameMsg.toBytes())));
        }
        return CommunicationResult.OK;
    }

    /**
     * Sends a FlexRay message in respect to the transport protocol.
     * <p>
     * The method is blocking until the message was sent or a timeout occurred.
     *
     * @param msg the message to send
     * @return the result of the communication
     * @throws InterruptedException if any thread has interrupted the
     *                              current thread.  The <i>interrupted status</i> of the
     *                              current thread is cleared when this exception is thrown.
     */
    private CommunicationResult sendPhysicalMessageWithTp(FlexRayMsg msg) throws InterruptedException {
        final byte[] msgPayload = Objects.requireNonNull(msg).getPayload();

        AddressLabel address = msg.getAddressLabel();
        Optional<FlexRaySlotDefinition> targetSlotDef = frTargetResolver.resolve(address);
        if (!targetSlotDef.isPresent()) {
            driverContext.reportIssue(FlexRayIssue.FR_NO_SLOT_MAPPING, frTargetResolver.extractKeyAddress(msg.getAddressLabel()).orElse(0xFFFF));
            if (log.isWarnEnabled()) {
                log.warn("Unable to resolve FR slot: " + address.toShortString()); //$NON-NLS-1$
            }
            return CommunicationResult.ERROR;
        }
        final int maxFramePayloadLength = targetSlotDef.get().getPayloadLength();
        FlexRayAddress frTargetAddress = targetSlotDef.get().getFrAddress();
        // Data per frame type is the slot payload minus its header. Example: a 32-byte slot gives
        // 24 bytes for the SF, 26 for a CF and 24 for the LF.
        final int startFrameDataAmount = maxFramePayloadLength - SF_MSG_TYPE_HEADER_LENGTH;
        final int consecutiveFrameDataAmount = maxFramePayloadLength - CF_MSG_TYPE_HEADER_LENGTH;
        final int lastFrameDataAmount = maxFramePayloadLength - LF_MSG_TYPE_HEADER_LENGTH;

        // Unlike the functional path, the payload must not be null here.
        if (msg.getPayload().length == 0) {
            driverContext.reportIssue(FlexRayIssue.TP_OUTGOING, (byte) 1, msg.getTargetAddress());
            if (log.isWarnEnabled()) {
                log.warn(String.format("Message length of physical message is invalid: 0 (%s)", address.toShortString())); //$NON-NLS-1$
            }
            return CommunicationResult.ERROR;
        }
        // maxSendDataSize defaults to Integer.MAX_VALUE, so this check only limits sending when it
        // is configured.
        if (msgPayload.length > this.maxDataSize) {
            driverContext.reportIssue(FlexRayIssue.TP_OUTGOING, (byte) 2, msg.getTargetAddress());
            if (log.isWarnEnabled()) {
                log.warn(String.format("Message length exceeds the maximum allowed length: %d (%s)", msgPayload.length, address.toShortString())); //$NON-NLS-1$
            }
            return CommunicationResult.ERROR;
        }

        ByteBuffer bb = ByteBuffer.wrap(msgPayload);

        // start new conversation
        try {
            // This is taken before the start frame goes out, so an FC that answers the start frame
            // cannot fall before this bound.
            long fcNotBefore = System.currentTimeMillis();

            handleStartFrame(bb, maxFramePayloadLength, address, frTargetAddress);
            int sequenceNr = 0;
            // If the whole message fits into the start frame, the buffer is already empty. In that
            // case the loop below is skipped and no FC is awaited.
            int alreadyTransferredUntilNow = startFrameDataAmount;

            while (bb.hasRemaining()) {
                // get FC
                int alreadyTransferredInBlock = 0;
                // The FC comes from the counterpart, so it is looked up with the source and target
                // of the label flipped.
                Optional<FlowControlMsg> oFc = waitForFC(address.flip(), fcNotBefore);
                if (!oFc.isPresent()) {
                    driverContext.reportIssue(FlexRayIssue.TP_OUTGOING, (byte) 16, msg.getTargetAddress());
                    if (log.isWarnEnabled()) {
                        log.warn(String.format("Timeout waiting for FC (%s)", address.toShortString())); //$NON-NLS-1$
                    }
                    // TIMEOUT_BS means no FC arrived within timeoutBs after the last frame sent.
                    return CommunicationResult.TIMEOUT_BS;
                }
                FlowControlMsg fc = oFc.get();
                // handle FC
                if (fc.getFcType() == FlowControlMsg.FlowControlType.FC_ABT) {
                    driverContext.reportIssue(FlexRayIssue.TP_OUTGOING, (byte) 17, msg.getTargetAddress());
                    if (log.isWarnEnabled()) {
                        log.warn(String.format("Received FC_ABT (%s)", address.toShortString())); //$NON-NLS-1$
                    }
                    return CommunicationResult.ABORT;
                }
                if (fc.getFcType() == FlowControlMsg.FlowControlType.FC_OVFLW) {
                    driverContext.reportIssue(FlexRayIssue.TP_OUTGOING, (byte) 18, msg.getTargetAddress());
                    if (log.isWarnEnabled()) {
                        log.warn(String.format("Received FC_OVFL (%s)", address.toShortString())); //$NON-NLS-1$
                    }
                    return CommunicationResult.BUFFER_OVERFLW;
                }
                // Any FC that is not CTS, including FC_WT, sends the outer loop back to wait for
                // another FC. Each wait gets its own timeoutBs.
                if (fc.getFcType() == FlowControlMsg.FlowControlType.FC_WT) {
                    // here nothing happen but FC will be waited until receiver received more space for data
                }
                if (fc.getFcType() == FlowControlMsg.FlowControlType.FC_CTS) {
                    Integer bfs = fc.getBufferSize();
                    // Block size is counted in payload bytes. When it is missing, zero or larger
                    // than what is left, the rest of the message is sent as one block without
                    // waiting for another FC.
                    if (bfs == null || bfs == 0 || bfs > bb.remaining()) {
                        bfs = bb.remaining();
                    }
                    // This is in milliseconds, because cycleTime is in milliseconds. Example: 7
                    // wait cycles with the default cycle time of 5 ms gives 35 ms.
                    long separationTime = calculateWaitCycles(fc.getBandWidthControl()) * cycleTime;

                    // send CF
                    while (alreadyTransferredInBlock < bfs) {
                        int remaining = bb.remaining();
                        if (remaining > lastFrameDataAmount) {
                            // The number is incremented before each CF, so the first CF carries 1,
                            // and after 15 it wraps to 0.
                            sequenceNr = handleSequenceNr(sequenceNr);

                            int remainingInBlock = bfs - alreadyTransferredInBlock;
                            boolean hasMoreThanBlock = remaining > remainingInBlock;
                            // The bound moves forward before every CF, so the next FC wait
                            // measures from the latest frame sent.
                            fcNotBefore = System.currentTimeMillis();
                            // A CF_EOB is sent when the rest of the block fits into one frame but
                            // the message goes on past the block. It carries exactly the bytes
                            // left in the block, which may be fewer than a full CF, and it closes
                            // the block so the outer loop waits for the next FC. Example: with bfs
                            // 40 and 26 bytes per CF, one CF takes 26 bytes, then a CF_EOB takes
                            // the remaining 14.
                            if (remainingInBlock <= consecutiveFrameDataAmount && hasMoreThanBlock) {
                                // send Consecutive Frame EOB
                                handleConsecutiveFrame_EOB(bb, address, frTargetAddress, sequenceNr, remainingInBlock);
                                alreadyTransferredUntilNow += remainingInBlock;
                                alreadyTransferredInBlock = bfs;
                                continue;
                            } else {
                                // send Consecutive Frame
                                int transferred = handleConsecutiveFrame(bb, maxFramePayloadLength, address, frTargetAddress, sequenceNr);
                                // A plain CF never crosses the block boundary. If the block has
                                // more left than one CF holds, the CF is full. Otherwise no data
                                // lies beyond the block, and the CF takes the rest of the message.
                                alreadyTransferredInBlock += transferred;
                                alreadyTransferredUntilNow += transferred;
                                // The separation time is applied only after plain CFs, never after
                                // a CF_EOB or the last frame.
                                handleSeparationTime(separationTime);
                            }
                        }
                        // The remaining length is read again because a CF may have just been sent.
                        // The last frame can therefore follow a CF in the same pass.
                        remaining = bb.remaining();
                        if (remaining <= lastFrameDataAmount) {
                            // send last Frame
                            fcNotBefore = System.currentTimeMillis();
                            // The last frame carries the total message length, not the length of
                            // its own payload. Example: 24 bytes in the SF, one 26-byte CF and 10
                            // bytes left gives 60.
                            handleLastFrame(bb, address, frTargetAddress, alreadyTransferredUntilNow + remaining);
                            alreadyTransferredInBlock += remaining;
                        }
                    }
                }
            }
        } catch (TransportProtocolException tpE) {
            // important to catch here and not to throw outwards since at this point
            // the transport of the message was already started and now aborted.
            if (log.isWarnEnabled()) {
                log.warn("Conversation aborted: " + tpE.getMessage()); //$NON-NLS-1$
            }
            // A failed send after the start frame ends the conversation with ERROR. No issue is
            // reported to the driver context here.
            return CommunicationResult.ERROR;
        }
        return CommunicationResult.OK;
    }

    /**
     * handles the method call for the start message.
     *
     * @param bb                      the remaining message to build up the new start frame message.
     * @param maxFramePayloadLength   the maximal payload length.
     * @param address                 the address to send the start frame message.
     * @param frAddress               the flexRay Address to send the start frame message
     * @throws TransportProtocolException occurs when the start frame message can not be send.
     */
    private void handleStartFrame(ByteBuffer bb, int maxFramePayloadLength, AddressLabel address, FlexRayAddress frAddress) throws TransportProtocolException {
        final int startFrameDataAmount = maxFramePayloadLength - SF_MSG_TYPE_HEADER_LENGTH;
        byte[] startPayload;
        // The start frame takes as many bytes as fit and leaves the rest in the buffer for CFs.
        int remaining = bb.remaining();
        if (remaining <= startFrameDataAmount) {
            startPayload = new byte[remaining];
        } else {
            startPayload = new byte[startFrameDataAmount];
        }
        bb.get(startPayload);
        StartFrameMsg startFrameMsg = new StartFrameMsg(Objects.requireNonNull(address).getTargetAddress(),
                address.getSourceAddress(), startPayload, bb.limit(), false);
        if (!hardwareWrapper.sendFlexRayFrame(Objects.requireNonNull(frAddress), startFrameMsg.toBytes(), tryUnblock)) {
            throw new TransportProtocolException(String.format(
                    "Unable to send SF message (%s)", address.toShortString())); //$NON-NLS-1$
        }
        if (log.isTraceEnabled()) {
            log.trace(String.format("Sent start frame message: [%s] %s", frAddress.toShortString(), Hex.getFormattedString(startFrameMsg.toBytes())));
        }
    }

    /**
     * Waits for the next flow control message from the counter part.
     *
     * @param address     the address on which the flow control message is expected to wait
     * @param fcNotBefore timestamp after one ECU send the last frame message
     * @return the next flow control message as soon as received. Is empty if timeout occurred.
     * @throws InterruptedException if any thread has interrupted the
     *                              current thread.  The <i>interrupted status</i> of the
     *                              current thread is cleared when this exception is thrown.
     */
    private Optional<FlowControlMsg> waitForFC(AddressLabel address, long fcNotBefore) throws InterruptedException {
        // Returns empty when no matching FC arrives within timeoutBs.
        return tpMessageBuffer.getFlowControlBuffer().get(Objects.requireNonNull(address).getTargetAddress(), address.getSourceAddress(), fcNotBefore, timeoutBs);
    }

    /**
     * handles the method call for the consecutive Frame
     *
     * @param bb                    remaining message to build up the new consecutive frame message
     * @param maxFramePayloadLength maximal payload length
     * @param address               address to send the consecutive frame message
     * @param frAddress             the flexRay Address to send the consecutive frame message
     * @param sequenceNr            sequence number to be included into consecutive frame message
     * @return length of the payload which was send
     * @throws TransportProtocolException occurs when the consecutive frame message can not be sent.
     */
    private int handleConsecutiveFrame(ByteBuffer bb, int maxFramePayloadLength, AddressLabel address, FlexRayAddress frAddress, int sequenceNr)
            throws TransportProtocolException {
        int consecutiveFrameDataAmount = maxFramePayloadLength - CF_MSG_TYPE_HEADER_LENGTH;
        // The payload is capped to what is left, so the final CF of a block may be shorter than
        // the frame allows.
        consecutiveFrameDataAmount = Math.min(consecutiveFrameDataAmount, bb.remaining());
        byte[] consecutivePayload = new byte[consecutiveFrameDataAmount];
        bb.get(consecutivePayload);
        ConsecutiveFrameMsg consecutiveFrameMsg = new ConsecutiveFrameMsg(Objects.requireNonNull(address).getTargetAddress(),
                address.getSourceAddress(), consecutivePayload, sequenceNr, 0);
        if (!hardwareWrapper.sendFlexRayFrame(Objects.requireNonNull(frAddress), consecutiveFrameMsg.toBytes(), tryUnblock)) {
            throw new TransportProtocolException(String.format(
                    "Unable to send CF message (%s)", address.toShortString())); //$NON-NLS-1$
        }
        if (log.isTraceEnabled()) {
            log.trace(String.format("Sent consecutive frame message: [%s] %s", frAddress.toShortString(), Hex.getFormattedString(consecutiveFrameMsg.toBytes())));
        }
        return consecutiveFrameDataAmount;
    }

    /**
     * handles a method call to send a consecutive frame at the "end of the block" of FC messages.
     * @param bb contains the remaining stream for sending.
     * @param address the address to send the "end of block" consecutive frame.
     * @param frAddress the flexRay Address to send the "end of block" consecutive frame.
     * @param sequenceNr the sequence number of the frame.
     * @param payloadLength length of the payload.
     * @throws TransportProtocolException occurs if the consecutive frame message can not be sent.
     */
    private void handleConsecutiveFrame_EOB(ByteBuffer bb, AddressLabel address, FlexRayAddress frAddress, int sequenceNr, int payloadLength)
            throws TransportProtocolException {
        byte[] consecutivePayload = new byte[payloadLength];
        bb.get(consecutivePayload);
        ConsecutiveFrameEndOfBlockMsg consecutiveFrameEndOfBlockMsg = new ConsecutiveFrameEndOfBlockMsg(
                Objects.requireNonNull(address).getTargetAddress(), address.getSourceAddress(), consecutivePayload, sequenceNr);

        if (!hardwareWrapper.sendFlexRayFrame(Objects.requireNonNull(frAddress), consecutiveFrameEndOfBlockMsg.toBytes(), tryUnblock)) {
            throw new TransportProtocolException(String.format(
                    "Unable to send CF_EOB message (%s)", address.toShortString())); //$NON-NLS-1$
        }
        if (log.isTraceEnabled()) {
            log.trace(String.format("Sent consecutive frame EOB message: [%s] %s", frAddress.toShortString(), Hex.getFormattedString(consecutiveFrameEndOfBlockMsg.toBytes())));
        }
    }

    /**
     * sends the last message frame.
     * @param bb the remaining message stream to send to the last frame.
     * @param address the address to send the last frame.
     * @param frAddress the flexRay Address to send the last frame.
     * @param transferredMsgLength the transferred message length.
     * @throws TransportProtocolException occurs when the last frame message can not be sent.
     */
    private void handleLastFrame(ByteBuffer bb, AddressLabel address, FlexRayAddress frAddress, int transferredMsgLength)
            throws TransportProtocolException {
        // This takes everything left in the buffer. The caller only calls it when the rest fits
        // into the last frame.
        byte[] lastPayload = new byte[bb.remaining()];
        bb.get(lastPayload);
        LastFrameMsg lastFrameMsg = new LastFrameMsg(Objects.requireNonNull(address).getTargetAddress(),
                address.getSourceAddress(), lastPayload, transferredMsgLength);
        if (!hardwareWrapper.sendFlexRayFrame(Objects.requireNonNull(frAddress), lastFrameMsg.toBytes(), tryUnblock)) {
            throw new TransportProtocolException(String.format(
                    "Unable to send LF message (%s)", address.toShortString())); //$NON-NLS-1$
        }
        if (log.isTraceEnabled()) {
            log.trace(String.format("Sent last frame message: [%s] %s", frAddress.toShortString(), Hex.getFormattedString(lastFrameMsg.toBytes())));
        }
    }

    /**
     * Increments the sequence number taking into account the max value.<br>
     * A CF sequence number always starts with zero.
     * @param sequenceNr sequence number to add
     * @return the (incremented) sequence number
     */
    private int handleSequenceNr(int sequenceNr) {
        // Sequence numbers stay in the range 0..15.
        if (++sequenceNr > 15) {
            return 0;
        }
        return sequenceNr;
    }

    /**
     * Returns the number of FlexRay cycles to wait between consecutive frames: 0 when bandwidth
     * control is absent, zero, or has MNPC 0, otherwise 2^SCexp - 1. Example: 0x0B gives MNPC 1
     * and SCexp 3, so 7 cycles.
     */
    private static int calculateWaitCycles(Integer bandwidthControl) {
        if (bandwidthControl == null || bandwidthControl == 0) {
            return 0;
        }
        // The upper five bits of the bandwidth control byte are MNPC and the lower three bits are
        // SCexp. Bits above the low byte are masked off, and scExp is always 0..7, so the array
        // index below stays in range.
        final int mnpc = (bandwidthControl & 0b11111000) >> 3;
        final int scExp = bandwidthControl & 0b111;

        if (mnpc == 0) {
            return 0;
        }

        return SC_EXP_MAPPING[scExp];
    }

    /**
     * A separation time of zero or less sends the next frame without waiting.
     */
    private static void handleSeparationTime(long separationTime) throws InterruptedException {
        if (separationTime > 0) {
            TimeUtil.waitTime(separationTime);
        }
    }

    /**
     * The configuration for the TP handling of the FlexRay message communication.
     */
    @Value
    @Builder
    @AllArgsConstructor
    public static class Configuration {

        /**
         * Time [ms] configured within a sending-ECU waiting for a Flow control message
         */
        @Builder.Default
        private long timeoutBs = 1000;

        /**
         * FlexRay cycle time in milliseconds.
         */
        @Builder.Default
        private long cycleTime = 5;

        @Builder.Default
        private int bufferSize = 0;

        /**
         * maximum size of messages accepted for receiving
         */
        @Builder.Default
        private int maxReceiveDataSize = Integer.MAX_VALUE;

        /**
         * maximum size of messages accepted for sending
         */
        @Builder.Default
        private int maxSendDataSize = Integer.MAX_VALUE;

        /**
         * Time [ms] configured within a receiving-ECU
         */
        @Builder.Default
        private long timeoutCr = 900;

        /**
         * List of all slot IDs which are used for receiving FlexRay messages.
         */
        @NonNull
        @Builder.Default
        private int[] receiveSlotIds = new int[]{};

        /**
         * Determine if the padding of incoming or outgoing message shall be checked.
         */
        @Builder.Default
        private boolean checkMsgPadding = false;

        /**
         * Maps a FlexRay target Address to a send slot.<br>
         * E.g. {@link AddressLabel#getTargetAddress()} maps to [SLOT_ID:0:PAYLOAD_LENGTH] for functional mapping or
         * {@link AddressLabel#getTargetAddress()} maps to [SLOT_ID:BASE_CYCLE:PAYLOAD_LENGTH:CYCLE_REPEATITION] for
         * physical mapping.
         */
        @Builder.Default
        private FlexRayAddressMapping sendA1Targets = FlexRayAddressMapping.builder().build();
        /**
         * This mapping is used only in reverse mode and is keyed by source address.
         */
        @Builder.Default
        private FlexRayAddressMapping sendA2Targets = FlexRayAddressMapping.builder().build();

        /**
         * Defines a slot which maps all unknown targets to [SLOT_ID:BASE_CYCLE:PAYLOAD_LENGTH:CYCLE_REPEATITION]
         */
        @NonNull
        @Builder.Default
        private FlexRaySlotDefinition sendA3Target = new FlexRaySlotDefinition(0xd2, 0, 1, 32);

        /**
         * Determines whether an un-block message shall be send
         */
        @Builder.Default
        private boolean sendTryUnblock = true;

        /**
         * When set true the source-address mapping is used instead of target-address mapping
         */
        @Builder.Default
        private boolean sendReverseMode = false;

        /**
         * Determines whether the incoming tp message shall be filtered based on the outgoing messages.
         */
        @Builder.Default
        private boolean incomingTpMessageFilterActive = true;

    }

}
