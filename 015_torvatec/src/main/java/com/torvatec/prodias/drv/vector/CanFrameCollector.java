package com.torvatec.prodias.drv.vector;

import com.torvatec.prodias.drv.vector.data.AbstractCanFrame;
import com.torvatec.prodias.drv.vector.data.ConsecutiveFrame;
import com.torvatec.prodias.drv.vector.data.FirstFrame;
import com.torvatec.prodias.drv.vector.jmx.CanTPMessageStatistic;
import com.torvatec.prodias.util.Hex;
import com.torvatec.prodias.util.LoggerFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;

/**
 * Collector for the frames of a received CAN message. A collection is started with a FirstFrame, the following
 * ConsecutiveFrames are collected with their sequence numbers checked and, after the reception is completed (total
 * number of expected frames is reached), the listeners added with <code>addCanFrameCollectionListener</code> are
 * informed. Single frames are reported immediately. Collection can be aborted by using the
 * <code>resetCollectionState</code> method.
 */
public class CanFrameCollector {

    private static final Log sLog = LoggerFactory.create();

    private List<AbstractCanFrame> mCanFrames = new ArrayList<AbstractCanFrame>();
    private Set<CanFrameCollectionListener> mMsgListeners = new HashSet<CanFrameCollectionListener>();

    private String mExpectedFrameType = "";
    private int mNumberOfExpectedFrames;

    /**
     * The value -1 means no collection is running. In that state isTimeoutCRExpired always returns
     * false.
     */
    private long mLastDropIn = -1L;

    /**
     * When inactive, frames are dropped but mDa is still updated.
     */
    private boolean mActive = true;

    /**
     * This holds the source address of the last frame passed to collect, and 0xFF before any frame
     * arrives.
     */
    private byte mDa = (byte)0xFF;
    
    private int mSTMin;
    
    private CanTPMessageStatistic mCanTPMessageStatistic;

    /**
     * Constructor
     * 
     * @param pSTMin STMin as used in FlowControl / comparison  to collection time
     * @param pCanTPMessageStatistic Statistic for TP Messages
     */
    public CanFrameCollector(int pSTMin, CanTPMessageStatistic pCanTPMessageStatistic) {
        mSTMin = pSTMin;
        mCanTPMessageStatistic = pCanTPMessageStatistic;
    }

    /**
     * Add a listener for collection completion.
     * 
     * @param pCanFrameCollectionListener to add to the list
     */
    public void addCanFrameCollectionListener(CanFrameCollectionListener pCanFrameCollectionListener) {
        mMsgListeners.add(pCanFrameCollectionListener);
    }

    /**
     * Reset this collector.
     * 
     * All current collection data is discarded
     */
    public void resetCollectionState() {
        sLog.debug("reset");
        // The count is decremented only for collections started by a FirstFrame. That matches the
        // increment made when the FirstFrame was received. An empty collection changes nothing.
        if (!mCanFrames.isEmpty()) {
            if (!("SF").equals(mCanFrames.get(0).getType())) {
                mCanTPMessageStatistic.decrementConnectionCount();
            }
        } else {
            sLog.debug("reset not necessary as collection is empty");
        }
        mCanFrames.clear();
        mNumberOfExpectedFrames = 0;
        mExpectedFrameType = "";
        mLastDropIn = -1L;
    }

    /**
     * Collect a received CanFrame.
     * 
     * Inform listeners when collection is complete
     * 
     * @param pCanFrame to collect
     */
    public void collect(AbstractCanFrame pCanFrame) {

        // This is recorded before the active check, so getSa also reports frames that get ignored.
        mDa = pCanFrame.getSa();
        
        if (!mActive) {
            sLog.info("DA: 0x+ " + Hex.asHexString(new byte[] {getSa()}) + " on IgnoreList. Ignore " + pCanFrame);
            return;
        }
        
        sLog.debug("-------> SN: collect " + pCanFrame);

        // While a multi-frame collection runs, only CF is accepted. An SF or FF arriving then
        // aborts the collection and is itself dropped; it does not start a new one.
        if ((mExpectedFrameType.length() != 0) && (!mExpectedFrameType.equals(pCanFrame.getType()))) {
            sLog.error("error in sequence. the frame " + pCanFrame
                    + " wasn't expected to be received. Expected: " + mExpectedFrameType + " received: "
                    + pCanFrame.getType() + " collected frames: " + mCanFrames);
            notifyUnexpectedFrameType(pCanFrame.getSa());
            resetCollectionState();
            return;
        }

        if (pCanFrame.getType().equals("SF")) {
            // With no collection pending, this reset is a no-op. The second reset after reporting
            // does not decrement, because the first frame is an SF.
            resetCollectionState();
            mLastDropIn = System.currentTimeMillis();
            mCanFrames.add(pCanFrame);
            mNumberOfExpectedFrames = 1;
            sLog.debug("-------> collected SingleFrame");
            
            reportCompleteMessage();
            resetCollectionState();
        }

        if (pCanFrame.getType().equals("FF")) {
            // A running collection would already have been rejected above, so this normally only
            // clears idle state.
            resetCollectionState();
            mLastDropIn = System.currentTimeMillis();
            mCanFrames.add(pCanFrame);
            FirstFrame firstframe = (FirstFrame) pCanFrame;
            mNumberOfExpectedFrames = firstframe.getTotalNumberOfExpectedFrames();
            sLog.debug("-------> SN: totalNumberOfFrames expected: " + mNumberOfExpectedFrames
                    + ", mCanFrames.size(): " + mCanFrames.size());
            mExpectedFrameType = "CF";

        }

        if (pCanFrame.getType().equals("CF") && !mCanFrames.isEmpty()) {
            mLastDropIn = System.currentTimeMillis();
            ConsecutiveFrame consecutiveFrame = (ConsecutiveFrame) pCanFrame;

            int actualSN = consecutiveFrame.getSequenceNumber();
            // The FirstFrame occupies index 0, so the first CF must carry SN 1. The number wraps:
            // after 16 collected frames the expected SN is 0.
            int expectedSN = mCanFrames.size() % 16;

            sLog.debug("-------> SN: mCanFrames.size() " + mCanFrames.size() + "; expected " + expectedSN
                    + " was " + actualSN);

            // A wrong sequence number discards the whole message, not just this frame.
            if (actualSN != expectedSN) {
                sLog.debug("wrong sequence number. expected " + expectedSN + " but was " + actualSN);
                for (CanFrameCollectionListener canFrameCollectionListener : mMsgListeners) {
                    canFrameCollectionListener.notifyOnIncorrectSequencNumber(pCanFrame.getSa(), expectedSN,
                            actualSN);
                }
                resetCollectionState();
            } else {
                mCanFrames.add(pCanFrame);
                if (mCanFrames.size() == mNumberOfExpectedFrames) {
                    reportCompleteMessage();
                    resetCollectionState();
                }
            }
        }
    }

    /**
     * Set activity for this CanFrameCollector
     *
     * @param pActive true to activate, false to deactivate
     */
    public void setActive(boolean pActive) {
        mActive = pActive;
    }
    
    /**
     * @return source address of the last frame passed to this collector
     */
    public byte getSa() {
        return mDa;
    }

    /**
     * Check if we are still in time to receive the consecutive frames.
     * 
     * @return true if the CR timeout is expired, false otherwise
     */
    public boolean isTimeoutCRExpired() {
        if (mLastDropIn < 0) {
            return false;
        }
        long now = System.currentTimeMillis();
        // The limit is 1400 ms plus mSTMin, added unchanged. For example, with STMin 20, the
        // timeout expires once more than 1420 ms have passed since the last frame.
        return (1000 + 400) + mSTMin < (now - mLastDropIn);
    }

    /**
     * Notify listeners of successful completion
     */
    private void reportCompleteMessage() {
        sLog.debug("received complete sequence for CAN message");
        for (CanFrameCollectionListener canFrameCollectionListener : mMsgListeners) {
            // Listeners get a read-only view of the live list. The reset that follows clears it,
            // so a listener must copy the frames to keep them.
            canFrameCollectionListener.receivedCompleteCanMessage(Collections.unmodifiableList(mCanFrames));
        }
    }

    /**
     * Send a message to collection listeners that an unexpected received frame type happened.
     * 
     * @param pDA The source address of the unexpected frame
     */
    private void notifyUnexpectedFrameType(byte pDA) {
        for (CanFrameCollectionListener canFrameCollectionListener : mMsgListeners) {
            canFrameCollectionListener.notifyOnUnexpectedFrameType(pDA);
        }
    }
}
