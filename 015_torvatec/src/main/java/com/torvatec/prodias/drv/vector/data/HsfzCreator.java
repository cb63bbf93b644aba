package com.torvatec.prodias.drv.vector.data;

import com.torvatec.prodias.drv.vector.jmx.CanErrorStatistic;
import com.torvatec.prodias.util.HsfzFrame;
import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.NetworkLayerEventCode;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;

/**
 * 
 * creates asf frames from can frames.
 * 
 */
public class HsfzCreator {

    private static final Log sLog = LoggerFactory.create();

    /**
     * Every error frame built by createHSfzErrorFrame is counted here.
     */
    private final CanErrorStatistic mCanErrorStatistic;

    public HsfzCreator(final CanErrorStatistic pCanErrorStatistic) {
        super();

        this.mCanErrorStatistic = pCanErrorStatistic;
    }

    /**
     * Creates an {@link HsfzFrame} from a list of canframes that belong to one message.
     * 
     * @param pCanFrames
     *            Can frames that form a message.
     * @return hsfz-frame that represents the original message.
     */

    public HsfzFrame createHsfzFrame(final List<AbstractCanFrame> pCanFrames) {
        // A one-element list must hold a SingleFrame, otherwise the cast throws
        // ClassCastException. Longer lists must start with a FirstFrame.
        if (pCanFrames.size() == 1) {
            SingleFrame frame = (SingleFrame) pCanFrames.get(0);

            return frame.toHsfzFrame();
        } else {
            return createHsfzFrameFromSequence(pCanFrames);
        }
    }

    /**
     * Creates an {@link HsfzFrame} from a list of canFD frames that belong to one message.
     * 
     * @param pCanFrames
     *            Can frames that form a message.
     * @return hsfz-frame that represents the original message.
     */

    public HsfzFrame createHsfzFdFrame(final List<AbstractCanFrame> pCanFrames) {
        // Same rule as createHsfzFrame: a one-element list must hold a SingleFdFrame, and longer
        // lists must start with a FirstFdFrame.
        if (pCanFrames.size() == 1) {
            SingleFdFrame frame = (SingleFdFrame) pCanFrames.get(0);
            return frame.toHsfzFrame();
        } else {
            return createHsfzFdFrameFromSequence(pCanFrames);
        }
    }

    /**
     * creates an asf frame from a sequence of single-, first- and consecutive frames.
     * 
     * @param pCanFrames
     *            a list of can frames (assuming first frame is first element and all frames are consecutive)
     * @return the hsfz frame
     */
    private static HsfzFrame createHsfzFrameFromSequence(final List<AbstractCanFrame> pCanFrames) {

        FirstFrame firstFrame = (FirstFrame) pCanFrames.get(0);

        // The buffer holds the message length plus 2 leading bytes for SA and TA. Clamping at 0
        // keeps the array size from going negative.
        byte[] hsfzData = new byte[Math.max(firstFrame.getMessageLength(), 0) + 2];
        // SA comes first and TA second, the same order SingleFrame.toHsfzFrame uses.
        hsfzData[0] = firstFrame.getSa();
        hsfzData[1] = firstFrame.getTa();

        int index = 2;

        // The first frame is part of the iteration, so its payload is copied first. The frames
        // must be in sequence order.
        for (Iterator<AbstractCanFrame> it = pCanFrames.iterator(); it.hasNext();) {
            AbstractCanFrame canFrame = it.next();
            int length;

            // Frames before the last copy their whole payload. The last one copies only the bytes
            // still missing, so anything it carries beyond the message length is dropped. Example:
            // length 20 after 6 + 7 bytes copied leaves 7.
            if (it.hasNext()) {
                length = canFrame.getPayload().length;
            } else {
                length = firstFrame.getMessageLength() - (index - 2);
            }

            // The clamp to 0, the remaining buffer and the frame payload keeps arraycopy inside
            // both arrays. Surplus frames copy nothing, and missing frames leave trailing zeros.
            length = Math.max(0, Math.min(length, Math.min(hsfzData.length - index, canFrame.getPayload().length)));
            System.arraycopy(canFrame.getPayload(), 0, hsfzData, index, length);
            index += length;
        }

        return new HsfzFrame(0x0001, hsfzData);
    }

    /**
     * creates an FD asf frame from a sequence of single-, first- and consecutive frames.
     * 
     * @param pCanFrames
     *            a list of can frames (assuming first frame is first element and all frames are consecutive)
     * @return the hsfz frame
     */
    private static HsfzFrame createHsfzFdFrameFromSequence(final List<AbstractCanFrame> pCanFrames) {

        FirstFdFrame firstFrame = (FirstFdFrame) pCanFrames.get(0);

        // Same assembly as createHsfzFrameFromSequence, but the length is read from the FD first
        // frame.
        byte[] hsfzData = new byte[Math.max(firstFrame.getMessageLength(), 0) + 2];
        hsfzData[0] = firstFrame.getSa();
        hsfzData[1] = firstFrame.getTa();

        int index = 2;

        for (Iterator<AbstractCanFrame> it = pCanFrames.iterator(); it.hasNext();) {
            AbstractCanFrame canFrame = it.next();
            int length;

            if (it.hasNext()) {
                length = canFrame.getPayload().length;
            } else {
                length = firstFrame.getMessageLength() - (index - 2);
            }

            length = Math.max(0, Math.min(length, Math.min(hsfzData.length - index, canFrame.getPayload().length)));
            System.arraycopy(canFrame.getPayload(), 0, hsfzData, index, length);
            index += length;
        }

        return new HsfzFrame(0x0001, hsfzData);
    }

    /**
     * Creates an hsfz error frame for the given error frame.
     * 
     * @param pErrorFrame
     *            The error frame to create a hsfz frame for.
     * @return created hsfz frame.
     */
    public HsfzFrame createHSfzErrorFrame(final ErrorFrame pErrorFrame) {
        // The ErrorFrame's raw error code is mapped to a NetworkLayerEventCode before building.
        NetworkLayerEventCode code = NetworkLayerEventCode.parse(pErrorFrame.getErrorCode());
        return createHSfzErrorFrame(code, pErrorFrame.getErrorData());
    }

    public HsfzFrame createHSfzErrorFrame(final NetworkLayerEventCode pEventCode, final byte[] pErrorSpecificData) {

        // A size mismatch is only logged. The frame is still built from the bytes given.
        if (pErrorSpecificData.length != pEventCode.getNumberOfDataBytes()) {
            sLog.warn("expected " + pEventCode.getNumberOfDataBytes() + " byte of specific data to create HSfzErrorFrame. " + pErrorSpecificData.length + " bytes are given");
        }

        // The error is counted on every call, before the frame is built.
        mCanErrorStatistic.countError(pEventCode);

        // The layout is one event code byte followed by the error specific data as given.
        byte[] hsfzData = new byte[1 + pErrorSpecificData.length];

        hsfzData[0] = pEventCode.getCode();
        System.arraycopy(pErrorSpecificData, 0, hsfzData, 1, pErrorSpecificData.length);

        return new HsfzFrame(0x1215, hsfzData);

    }

}
