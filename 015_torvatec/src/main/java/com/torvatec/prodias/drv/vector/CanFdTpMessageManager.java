/*
 * Runs the CAN FD transport protocol on top of the hardware manager. Outgoing HsfzFrames are split
 * into FD frames. A single frame is sent and its reception awaited; otherwise a first frame goes
 * out, followed by consecutive frames. Incoming hardware events are routed by id. Accepted flow
 * control goes to mReceivedFCQueue, transmit confirmations go to mTransmittedCanFrameQueue, and
 * first, consecutive and single frames go to the collection manager. Completed collections come
 * back through receivedCompleteCanMessage and are published as HSFZ FD frames. Awareness of the
 * target address must be switched on before sending, or its flow control is dropped.
 */
package com.torvatec.prodias.drv.vector;

import com.torvatec.prodias.drv.vector.data.AbstractCanFrame;
import com.torvatec.prodias.drv.vector.data.ApplicationFrame;
import com.torvatec.prodias.drv.vector.data.ConsecutiveFdFrame;
import com.torvatec.prodias.drv.vector.data.FirstFdFrame;
import com.torvatec.prodias.drv.vector.data.FlowControl;
import com.torvatec.prodias.drv.vector.data.SingleFdFrame;
import com.torvatec.prodias.drv.vector.jmx.DelegatingVectorCanDriverMBean;
import com.torvatec.prodias.util.HsfzFrame;
import com.torvatec.prodias.util.NetworkLayerEventCode;
import com.torvatec.prodias.util.Precondition;

import java.util.List;

/**
 * Transport protocol message manager for CAN FD frames.
 * 
 */
public class CanFdTpMessageManager extends CanTpMessageManager {

    /**
     * CanFdTpMessageManager constructor
     * 
     * @param pHwMgr
     * @param pCanDrvCfg
     * @param pMBeanImpl
     */
    public CanFdTpMessageManager(CanHardwareManager pHwMgr, CanDrvCfg pCanDrvCfg, DelegatingVectorCanDriverMBean pMBeanImpl) {
        super(pHwMgr, pCanDrvCfg, pMBeanImpl);
    }

    /**
     * Send a message via the CAN bus to the ECU and wait for complete reception.
     * 
     * @param pFrame the Frame to parse into SF or consecutive FrameList to be send over the bus.
     */
    @Override
    public void sendTpMessage(HsfzFrame pFrame) {
        List<AbstractCanFrame> canFrames = AbstractCanFrame.parseFdTPFrames(pFrame);

        sLog.debug("send CanTPMessage. parsed " + canFrames.size() + " CanFrames from HsfzFrame");

        // An HsfzFrame that yields no CAN frames is dropped silently, with no event published.
        if (canFrames.size() < 1) {
            return;
        }

        AbstractCanFrame firstFrame = canFrames.get(0);
        sLog.debug("sending first frame");
        // Awareness is set before the first send so a flow control answering this frame is queued
        // rather than ignored in messageEvent.
        mFrameAcceptance.setAwareness(firstFrame.getTa(), true);
        sendMessage(firstFrame);
        mCanTPMessageStatistic.increaseTotalTpTxDataSize(firstFrame.getSize());

        // Only SingleFdFrame and FirstFdFrame lead further. A first element of any other type is
        // sent, and the method then returns without publishing.
        if (firstFrame instanceof SingleFdFrame) {
            // The sent event is published only if waitOnReception reports the frame as received.
            if (waitOnReception(firstFrame)) {
                publishMessageSentEvent(pFrame);
            }
            return;
        }

        // The connection count is held for the whole multi-frame transfer and released even if
        // sending fails. Awareness is cleared either way, and the event published only on success.
        if (firstFrame instanceof FirstFdFrame) {
            mCanTPMessageStatistic.incrementConnectionCount();
            boolean sent = sendConsecutiveFrames(canFrames, 0);
            mFrameAcceptance.setAwareness(firstFrame.getTa(), false);
            if (sent) {
                publishMessageSentEvent(pFrame);
            }
            mCanTPMessageStatistic.decrementConnectionCount();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void receivedConsecutiveOrSingleFrame(AbstractCanFrame pFrame) {
        // Any type other than "CF" is logged as a single frame.
        sLog.debug("received "
                + (("CF".equals(pFrame.getType())) ? " ConsecutiveFdFrame: " : " SingleFdFrame: ") + pFrame);
        mCanFrameCollectionManager.collect(pFrame);
    }

    /**
     * Called when a {@link CanMessageEvent} is fired.
     * 
     * @param pEvent the CanMessageEvent received
     */
    @Override
    public void messageEvent(CanMessageEvent pEvent) {

        // A null event fails the precondition before any frame is read.
        Precondition.notNull(pEvent, "received Event is null");

        AbstractCanFrame eventFrame = pEvent.getEventFrame();

        switch (pEvent.getEventId()) {
        // frame received
        case 0:
                // Application frames are kept out of the received TP data size. All other received
                // frames count.
                if (!(eventFrame instanceof ApplicationFrame)) {
                    mCanTPMessageStatistic.increaseTotalTpRxDataSize(eventFrame.getSize());
                }
                if (eventFrame instanceof FlowControl) {
                    sLog.debug("received FlowControlFrame " + eventFrame);

                    // A flow control is kept only if sendTpMessage has marked its address as
                    // expected. Otherwise it is logged and discarded.
                    if (mFrameAcceptance.isAware(eventFrame)) {
                        boolean interrupted = false;
                        // The put is retried after each interruption until the frame is queued.
                        // The interrupt is swallowed, not restored.
                        do {
                            try {
                                interrupted = false;
                                mReceivedFCQueue.put(eventFrame);
                            } catch (InterruptedException e) {
                                interrupted = true;
                            }
                        } while (interrupted);
                    } else {
                        sLog.debug("ignoring unexpected FlowControlFrame " + eventFrame);
                    }
                }

                if (eventFrame instanceof FirstFdFrame) {
                    receivedFirstFrame((FirstFdFrame) eventFrame);
                }

                if (eventFrame instanceof ConsecutiveFdFrame || eventFrame instanceof SingleFdFrame) {
                    receivedConsecutiveOrSingleFrame(eventFrame);
                }

                break;
        // transmission complete
        case 1:
                sLog.debug("received TransmissionCompleteEvent for " + eventFrame);
                // FlowControl frames are not queued as transmitted frames
                if (eventFrame instanceof FlowControl) {
                    break;
                }
                // Same retry pattern as the flow-control queue: the confirmation is never lost to
                // an interrupt.
                boolean interrupted = false;
                do {
                    try {
                        interrupted = false;
                        mTransmittedCanFrameQueue.put(eventFrame);
                    } catch (InterruptedException e) {
                        interrupted = true;
                    }
                } while (interrupted);

                break;
        // error
        case 2:
                sLog.debug("received ErrorEvent: " + pEvent);
                break;
        default:
                sLog.debug("event type is " + pEvent.getEventId()
                        + ". This event type is not expected to be handled here");
                break;
        }
    }

    private void receivedFirstFrame(FirstFdFrame pFirstFrame) {
        // The frame is accepted when its target equals mTesterAddress, or for any target when
        // mTesterAddress is 0. Example: with tester 0xF4, a first frame aimed at 0x10 is ignored.
        if (pFirstFrame.getTa() != mTesterAddress && mTesterAddress != 0) {
            sLog.debug("ignoring FirstFrame as we are not the receiver " + pFirstFrame);
        } else {
            sLog.debug("received FirstFrame " + pFirstFrame);
            // STmin comes from configuration as an Integer. The flow control is sent directly
            // through the hardware manager and counted as transmitted TP data.
            FlowControl fc = new FlowControl(pFirstFrame.getSa(), pFirstFrame.getTa(),
                    ((Integer) mCanDrvCfg.getParamValue(CanDrvCfg.PARAM_CAN_TP_STMIN)).intValue());
            sLog.debug("sending FlowControl " + fc);
            mHwMgr.sendMessage(fc);
            mCanTPMessageStatistic.increaseTotalTpTxDataSize(fc.getSize());
            // The incoming multi-frame transfer is counted as an open connection from the moment
            // its flow control is sent.
            mCanTPMessageStatistic.incrementConnectionCount();
            // The indication is published before the first frame is collected, so listeners learn
            // of the transfer before its data.
            if (mIsFFIndicationEnabled) {
                indicateFF(pFirstFrame);
            }
            mCanFrameCollectionManager.collect(pFirstFrame);
        }
    }

    private void indicateFF(FirstFdFrame pFirstFrame) {
        // The indication travels as an HSFZ error frame coded N_FF_INDICATION. Its one-byte
        // payload is the sender's source address.
        HsfzFrame hsfzFrame = mHsfzCreator.createHSfzErrorFrame(NetworkLayerEventCode.N_FF_INDICATION, new byte[] {
                pFirstFrame.getSa() });
        publishEvent(new CanTpMessageEvent(0, hsfzFrame));
    }

    /**
     * when a message was successfully received and collected the received can frames are sent to the HsfzFrameCreator
     *
     * @param pReceivedFrames the collected can frames
     */
    @Override
    public void receivedCompleteCanMessage(List<AbstractCanFrame> pReceivedFrames) {
        // Completed frames are turned into an HSFZ FD frame and published with event id 0, the
        // same id used for the first-frame indication.
        CanTpMessageEvent event = new CanTpMessageEvent(0,
                mHsfzCreator.createHsfzFdFrame(pReceivedFrames));
        publishEvent(event);
    }
}
