package com.torvatec.prodias.util;

import java.util.Arrays;

/**
 * Doip header and data record.
 *
 */
public class DoipFrame {
    /**
     * Header layout: byte 0 is the version, byte 1 its inverse, bytes 2-3 the payload type, and
     * bytes 4-7 the payload length.
     */
    public static final int DOIP_HEADER_SIZE = 8;
    public static final long MAX_DATA_SIZE = 12328960L;
    public static final int PDU_OFFSET = 4;

    public static final int SA_OFFSET = 0;
    public static final int TA_OFFSET = 2;
    public static final byte DOIP_VERSION = (byte) 0x03;

    public static final byte DOIP_INVERSE_VERSION = (byte) 0xFC;
    public static final int GENERIC_NACK = 0x0000;
    public static final int ROUTING_REQUEST = 0x0005;
    public static final int ROUTING_RESPONSE = 0x0006;
    public static final int ALIVE_REQUEST = 0x0007;
    public static final int ALIVE_RESPONSE = 0x0008;
    public static final int DIAG_MESSAGE = 0x8001;
    public static final int DIAG_ACK = 0x8002;
    public static final int DIAG_NACK = 0x8003;

    /**
     * Header of frame.
     */
    private final byte[] mHeader;

    private final byte[] mPayload;

    // Payload type in HEADER frame.
    private final int mPayloadType;

    /**
     * Constructor. Attention: pHeader and pPayload are maintained (no copy)!
     *
     * @throws IllegalArgumentException
     *             if the header data size doesn't match the payload size.
     */
    public DoipFrame(byte[] pHeader, byte[] pPayload) {
        // The header must be exactly 8 bytes, carry the version and inverse version bytes, and
        // declare a length equal to the payload length. Both arrays are kept as given, so later
        // changes by the caller show up in this frame.
        Precondition.notNull(pHeader, "Header");
        Precondition.notNull(pPayload, "Payload");
        Precondition.check(pHeader.length == DOIP_HEADER_SIZE, "header size");
        Precondition.check(pHeader[0] == DOIP_VERSION, "version");
        Precondition.check(pHeader[1] == DOIP_INVERSE_VERSION, "inverse version");

        long dataSize = ByteUtil.getLong(pHeader[4], pHeader[5], pHeader[6], pHeader[7]);
        if (dataSize != pPayload.length) {
            throw new IllegalArgumentException("header data size " + dataSize + " doesn't match data data size " +
                pPayload.length);
        }
        mHeader = pHeader;
        mPayload = pPayload;
        // The payload type is taken from header bytes 2 and 3 (PDU_OFFSET - 2 and PDU_OFFSET - 1).
        mPayloadType = ByteUtil.getInt(pHeader[PDU_OFFSET - 2], pHeader[PDU_OFFSET - 1]);
    }

    public DoipFrame(int pPayloadType, byte[] pPayload) {
        // The payload type must fit in two bytes (0 to 0xFFFF). This is checked before the payload
        // null check.
        if ((pPayloadType < 0) || (pPayloadType > 0xFFFF)) {
            throw new IllegalArgumentException("payload type " + pPayloadType + " doesn't fit into two bytes");
        }

        Precondition.notNull(pPayload, "pPayload");
        mPayload = pPayload;
        mPayloadType = pPayloadType;
        // The header is built from the arguments: version bytes, then the type in bytes 2-3 and
        // the payload length in bytes 4-7, each written with extractByte indices from high to low.
        mHeader = new byte[DOIP_HEADER_SIZE];
        mHeader[0] = DOIP_VERSION;
        mHeader[1] = DOIP_INVERSE_VERSION;
        mHeader[2] = ByteUtil.extractByte(1, pPayloadType);
        mHeader[3] = ByteUtil.extractByte(0, pPayloadType);
        mHeader[4] = ByteUtil.extractByte(3, pPayload.length);
        mHeader[5] = ByteUtil.extractByte(2, pPayload.length);
        mHeader[6] = ByteUtil.extractByte(1, pPayload.length);
        mHeader[7] = ByteUtil.extractByte(0, pPayload.length);
    }

    /**
     * Gets the header byte array.
     *
     * @return DoIP header as byte array
     */
    public byte[] getHeader() {
        return mHeader;
    }

    /**
     * Gets byte array.
     *
     * @return data as byte array
     */
    public byte[] getPayload() {
        return mPayload;
    }

    /**
     * Gets the DoIP frame - header + data in one byte array.
     *
     * @return DoIP frame
     */
    public byte[] getFrame() {
        // Returns a new array each call, whereas getHeader and getPayload return the internal
        // arrays.
        byte[] frame = new byte[mHeader.length + mPayload.length];
        System.arraycopy(mHeader, 0, frame, 0, mHeader.length);
        System.arraycopy(mPayload, 0, frame, mHeader.length, mPayload.length);
        return frame;
    }

    public int getPayloadType() {
        return mPayloadType;
    }

    /**
     * Indicates whether this is a diagnosis message.
     *
     * @return <code>true</code> if this is a diagnosis message frame
     */
    public boolean isDiagMessage() {
        return mPayloadType == DIAG_MESSAGE;
    }

    /**
     * Indicates whether this is a diagnosis ACK.
     *
     * @return <code>true</code> if this is a diagnosis ACK
     */
    public boolean isReceiveAck() {
        return mPayloadType == DIAG_ACK;
    }

    /**
     * check if this frame is an alive check request from BC.
     *
     * @return true if it is a alive check request.
     */
    public boolean isAliveCheckRequest() {
        return mPayloadType == ALIVE_REQUEST;
    }

    /**
     * Indicates whether this is a frame error.
     *
     * @return <code>true</code> if this is an error frame
     */
    public boolean isError() {
        // Both the generic NACK and the diagnostic NACK count as errors.
        return mPayloadType == GENERIC_NACK || mPayloadType == DIAG_NACK;
    }

    /**
     * check is it out of resource error.
     */
    public boolean isOutOfMemory() {
        // True for a generic NACK whose first payload byte is 3, or a diagnostic NACK whose byte
        // at index 4 is 5. The length checks keep short payloads from going out of bounds.
        return (mPayloadType == GENERIC_NACK && mPayload.length > 0 && mPayload[0] == (byte)3)
            || (mPayloadType == DIAG_NACK && mPayload.length > 4 && mPayload[4] == (byte)5);
    }

    /**
     * Indicates whether this frame is unknown payload type
     *
     * @return <code>true</code> if this frame is unknown payload type
     */
    public boolean isUnknownPayload() {
        // Any payload type other than these eight is reported as unknown.
        boolean known = mPayloadType == GENERIC_NACK
            || mPayloadType == ROUTING_REQUEST
            || mPayloadType == ROUTING_RESPONSE
            || mPayloadType == ALIVE_REQUEST
            || mPayloadType == ALIVE_RESPONSE
            || mPayloadType == DIAG_MESSAGE
            || mPayloadType == DIAG_ACK
            || mPayloadType == DIAG_NACK;
        return !known;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object pO) {
        if (this == pO) {
            return true;
        }
        if (pO == null || getClass() != pO.getClass()) {
            return false;
        }

        DoipFrame doipFrame = (DoipFrame) pO;

        // The payload type is not compared separately because it is derived from the header bytes.
        return Arrays.equals(mHeader, doipFrame.mHeader) && Arrays.equals(mPayload, doipFrame.mPayload);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        // Uses the same two arrays as equals.
        int result = Arrays.hashCode(mHeader);
        result = 31 * result + Arrays.hashCode(mPayload);
        return result;
    }

}
