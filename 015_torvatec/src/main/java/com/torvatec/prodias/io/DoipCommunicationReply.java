package com.torvatec.prodias.io;

import com.torvatec.prodias.util.DoipFrame;
import com.torvatec.prodias.util.Precondition;

/**
 * Wrapper of a DoIP TCP_Data frame. Provides all protocol specific information needed by the communication layer code.
 *
 */
public class DoipCommunicationReply extends AbstractCommunicationReply {

    private final DoipFrame mDoipFrame;
    private Boolean mIsOOM;

    /**
     * Creates an out-of-memory communication reply from the specified original header and payload.
     *
     * @param pOriginalHeader the raw doip header frame
     * @param pOriginalPayload the original payload
     * @return the corresponding out-of-memory communication reply
     */
    public static DoipCommunicationReply createOOMReply(final byte[] pOriginalHeader, final byte[] pOriginalPayload) {
        // Only the first 4 payload bytes, the source and target addresses, are kept so the reply
        // still identifies the sender. The payload must hold at least 4 bytes or arraycopy throws.
        final byte[] adjustedPayload = new byte[4];
        System.arraycopy(pOriginalPayload, 0, adjustedPayload, 0, 4);

        // The header is copied so the caller's array keeps its original payload size when the
        // length is rewritten to 4.
        final byte[] adjustedHeader = new byte[pOriginalHeader.length];
        System.arraycopy(pOriginalHeader, 0, adjustedHeader, 0, pOriginalHeader.length);
        DoipHelper.setPayloadSize(adjustedHeader, adjustedPayload.length);

        final DoipCommunicationReply oomReply = new DoipCommunicationReply(adjustedHeader, adjustedPayload);
        // Forces isOutOfMemory to true regardless of what the trimmed frame reports.
        oomReply.mIsOOM = Boolean.TRUE;
        return oomReply;
    }

    /**
     * Constructs DoipCommunicationReply from raw data. Note that the specified data must represent a complete doip frame,
     * i.e. header (must be of size 8) and an any payload.
     *
     * @param pHeader the raw header (must be a valid doip header frame of size 8)
     * @param pData   the raw reply data (must not be <code>null</code>)
     * @throws PreconditionViolatedException if the specified header does not have the correct size
     */
    public DoipCommunicationReply(final byte[] pHeader, final byte[] pData) {
        // The source address is read at payload offset 0 and the target at offset 2. User data
        // starts at offset 5 for a diagnostic acknowledge, which carries one extra acknowledge
        // byte, and at offset 4 otherwise. -1 is passed when the payload has no bytes past that
        // offset.
        super(getCommunicationAddress(pData, DoipFrame.SA_OFFSET),
                getCommunicationAddress(pData, DoipFrame.TA_OFFSET),
                pData,
                isDiagAck(pHeader) ? (pData.length > 5) ? 5 : -1 : (pData.length > 4) ? 4 : -1);
        Precondition.hasSize(pHeader, DoipFrame.DOIP_HEADER_SIZE);
        mDoipFrame = new DoipFrame(pHeader, pData);
    }

    /**
     * Checks whether the header denotes a diagnostic message acknowledge (payload type 0x8002).
     */
    private static boolean isDiagAck(final byte[] pHeader) {
        return DoipHelper.getPayloadType(pHeader) == DoipFrame.DIAG_ACK;
    }

    /**
     * Only the low byte of the two-byte address is used. A payload too short to contain it yields
     * the address for byte -1.
     */
    private static CommunicationAddress getCommunicationAddress(final byte[] pData, final int pDaOffset) {
        return DefaultCommunicationAddress.getCommunicationAddress((pData.length > pDaOffset + 1) ? pData[pDaOffset + 1] : -1);
    }

    @Override
    public int getControlCode() {
        // Returns 0 for every payload type the frame recognizes.
        if (isControlReply()) {
            return mDoipFrame.getPayloadType();
        }
        return 0;
    }

    @Override
    public boolean isResponse() {
        return mDoipFrame.isDiagMessage();
    }

    @Override
    public boolean isReceiveAck() {
        return mDoipFrame.isReceiveAck();
    }

    @Override
    public boolean isControlReply() {
        return mDoipFrame.isUnknownPayload();
    }

    @Override
    public boolean isAliveCheckRequest() {
        return mDoipFrame.isAliveCheckRequest();
    }

    @Override
    public boolean isError() {
        return mDoipFrame.isError();
    }

    @Override
    public boolean isOutOfMemory() {
        // A null value means the reply came from the public constructor, so the frame decides.
        return mIsOOM != null ? mIsOOM : mDoipFrame.isOutOfMemory();
    }

    @Override
    public boolean receiveAckSaUsesBroadcast() {
        // there is no need to care about broadcast...
        return false;
    }
}
