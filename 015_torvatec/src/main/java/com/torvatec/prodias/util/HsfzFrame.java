package com.torvatec.prodias.util;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import org.apache.commons.logging.Log;

/**
 * HSFZ header and data record.
 *
 */
public class HsfzFrame {

    /**
     * This empty array is shared by frames without data and by getPdu, which is harmless because a
     * zero-length array has no elements to change.
     */
    private static final byte[] NO_DATA = new byte[0];

    /**
     * This is the number of short reads tolerated by read before it gives up.
     */
    private static final int MAX_READ_LOOP = 10;
    /**
     * Header layout: bytes 0-3 hold the data length and bytes 4-5 the control code.
     */
    public static final int HSFZ_HEADER_SIZE = 6;
    /**
     * readHsfzFrame rejects a declared size outside MIN_DATA_SIZE to MAX_DATA_SIZE before
     * allocating the data array.
     */
    public static final long MAX_DATA_SIZE = 12328960L;
    private static final long MIN_DATA_SIZE = 0L;
    /**
     * Data starts with the source address (SA_OFFSET 0) and target address (TA_OFFSET 1), and the
     * PDU follows from byte 2.
     */
    public static final int PDU_OFFSET = 2;
    /**
     * createAck copies at most this many leading data bytes into the ACK.
     */
    private static final int MAX_ACK_PDU_SIZE = 7;
    public static final int SA_OFFSET = 0;
    public static final int TA_OFFSET = 1; // OFFSET of target address (TA)
    private static final Log sLog = LoggerFactory.create();

    /**
     * constants to be used with {@link #HsfzFrame(int)}
     */
    public static final int RESPONSE = 1;
    public static final int ACK = 2;
    public static final int KLEMME_15 = 0x10; // IGNITION_STATE
    public static final int IDENT = 0x11; // IDENT_REQUEST
    public static final int ALIVE = 0x12; // BC alive check
    public static final int STATUS = 0x13;
    /**
     * isError treats the whole range WRONG_TESTER to MESSAGE_TOO_LARGE (0x40 to 0x44) as errors.
     * NOT_READY (0x45) lies outside that range and is not treated as an error.
     */
    private static final int WRONG_TESTER = 0x40;
    /**
     * wrong format 
     **/
    static final int WRONG_FORMAT = 0x42;
    /**
     * wrong target
     **/
    static final int WRONG_TARGET = 0x43;
    private static final int MESSAGE_TOO_LARGE = 0x44;
    public static final int NOT_READY = 0x45;
    public static final int OUT_OF_MEMORY = 0xff;
    /**
     * createAck uses this value for both address bytes when the data is too short to hold them.
     */
    private static final byte UNKNOWN_ADDRESS = (byte) 0xff;

    /**
     * isTesterPresent requires the whole PDU to equal one of these, so a PDU with extra bytes does
     * not match.
     */
    private static final byte[][] TESTER_PRESENT_FRAMES = { {(byte) 0x3e, 0x02},
        {(byte) 0x3e, (byte) 0x80}};
    /**
     * This is a single shared frame with empty data and control code 0x1218, the same value as
     * ControlCodes.DRV_INIT_RESPONSE.
     */
    public static final HsfzFrame INIT_OK_FRAME = new HsfzFrame(0x1218);

    /**
     * Header of frame.
     */
    private final byte[] mHeader;

    /**
     * Data of frame in data.
     */
    private final byte[] mData;

    /**
     * Hsfz Control code
     */
    private final int mControlCode;

    /**
     * Constructor. Attention: pHeader and pData are maintained (no copy)!
     *
     * @throws IllegalArgumentException
     *             if the header data size doesn't match the data size.
     */
    public HsfzFrame(byte[] pHeader, byte[] pData) {
        // The header must be exactly 6 bytes, and its declared length must equal the data length.
        // Both arrays are kept as given, without copying.
        Precondition.notNull(pHeader, "Header");
        Precondition.notNull(pData, "Data");
        Precondition.check(pHeader.length == HSFZ_HEADER_SIZE, "header size");

        long dataSize = ByteUtil.getLong(pHeader[0], pHeader[1], pHeader[2], pHeader[3]);
        if (dataSize != pData.length) {
            throw new IllegalArgumentException("header data size " + dataSize + " doesn't match data data size " +
                pData.length);
        }
        mHeader = pHeader;
        mData = pData;
        // The control code is read from header bytes 4 and 5.
        mControlCode = ByteUtil.getInt(pHeader[4], pHeader[5]);
    }

    /**
     * Constructor
     *
     * @param pControlCode
     *            control code for example
     *            HsfzFrame.RESPONSE for Response, HsfzFrame.ACK for Ack
     */
    public HsfzFrame(int pControlCode) {
        this(pControlCode, NO_DATA);
    }

    /**
     * Constructor
     *
     * @param pControlCode
     *            control code for example
     *            HsfzFrame.RESPONSE
     * @param pData
     *            hsfz frame data
     */
    public HsfzFrame(int pControlCode, byte[] pData) {
        // The control code must fit in two bytes. This range check runs before the data null
        // check.
        if ((pControlCode < 0) || (pControlCode > 0xFFFF)) {
            throw new IllegalArgumentException("illegal control code " + pControlCode);
        }

        Precondition.notNull(pData, "Data");
        mHeader = new byte[HSFZ_HEADER_SIZE];
        mData = pData;
        mControlCode = pControlCode;
        // The data length is written into bytes 0-3 with extractByte indices 3 down to 0, and the
        // control code into bytes 4-5.
        mHeader[0] = ByteUtil.extractByte(3, mData.length);
        mHeader[1] = ByteUtil.extractByte(2, mData.length);
        mHeader[2] = ByteUtil.extractByte(1, mData.length);
        mHeader[3] = ByteUtil.extractByte(0, mData.length);
        mHeader[4] = ByteUtil.extractByte(1, mControlCode);
        mHeader[5] = ByteUtil.extractByte(0, mControlCode);
    }

    /**
     * Gets the header byte array.
     *
     * @return HSFZ header as byte array
     */
    public byte[] getHeader() {
        return mHeader;
    }

    /**
     * Gets byte array.
     *
     * @return data as byte array
     */
    public byte[] getData() {
        return mData;
    }

    /**
     * Gets the control code.
     *
     * @return control code
     */
    public int getControlCode() {
        return mControlCode;
    }

    /**
     * Indicates whether this is a diagnosis message.
     *
     * @return <code>true</code> if this is a diagnosis message frame
     */
    public boolean isResponse() {
        return mControlCode == RESPONSE;
    }

    /**
     * Indicates whether this is a diagnosis ACK.
     *
     * @return <code>true</code> if this is a diagnosis ACK
     */
    public boolean isReceiveAck() {
        return mControlCode == ACK;
    }

    /**
     * check is it a control reply message.
     *
     * @return <code>true</code> if this is a control reply message
     */
    public boolean isControlReply() {
        // The range 0x10 to 0x1f covers KLEMME_15, IDENT, ALIVE and STATUS.
        return mControlCode >= KLEMME_15 && mControlCode <= 0x1f;
    }

    /**
     * check if this frame is an alive check request from BC.
     *
     * @return true if it is a alive check request.
     */
    public boolean isAliveCheckRequest() {
        return mControlCode == ALIVE;
    }

    /**
     * Detect Frames with functional addressing
     *
     * @return true if it is a frame with functional addressing
     */
    public boolean isFunctionalAddressing() {
        // Only a response with at least the two address bytes is checked. It counts as functional
        // when the target address byte is 0xDF or 0xEF.
        if (isResponse() && mData.length >= 2) {
            return mData[TA_OFFSET] == (byte) 0xDF || mData[TA_OFFSET] == (byte) 0xEF;
        }
        return false;
    }

    /**
     * check is it a error code frame.
     *
     * @return true if it is an error frame.
     */
    public boolean isError() {
        // && binds tighter than ||, so this reads as: the range 0x40 to 0x44, OR 0xff, OR one of
        // the three ControlCodes values.
        return mControlCode >= WRONG_TESTER && mControlCode <= MESSAGE_TOO_LARGE || mControlCode == OUT_OF_MEMORY ||
            mControlCode == ControlCodes.VCI_ERROR || mControlCode == ControlCodes.CAN_ERROR_CODE ||
            mControlCode == ControlCodes.FLEXRAY_ISSUE_CODE;
    }

    /**
     * check is it out of resource error.
     */
    public boolean isOutOfMemory() {
        return mControlCode == OUT_OF_MEMORY;
    }

    /**
     * Gets the complete hsfz frame - header + data in one byte array.
     *
     * @return HSFZ frame
     */
    public byte[] getHsfzFrame() {
        // Returns a new array each call, whereas getHeader and getData return the internal arrays.
        byte[] frame = new byte[mHeader.length + mData.length];
        System.arraycopy(mHeader, 0, frame, 0, mHeader.length);
        System.arraycopy(mData, 0, frame, mHeader.length, mData.length);
        return frame;
    }

    /**
     * Writes hsfz frame to given output stream.
     *
     * @param pOutputStream
     *            output stream for hsfz frames
     * @throws IOException if all bytes cannot be written successfully.
     */
    public void writeHsfzFrame(OutputStream pOutputStream) throws IOException {
        Precondition.notNull(pOutputStream, "OutputStream");
        // The whole frame is passed to the stream in a single write call.
        pOutputStream.write(getHsfzFrame());
    }

    /**
     * Creates an ACK message to this response.
     *
     * @return ACK message to this frame
     */
    public HsfzFrame createAck() {
        Precondition.notNull(mData, "mData");
        byte[] hsfzAck;
        // When the data is shorter than the two address bytes, the ACK carries 0xff twice.
        // Otherwise it echoes up to 7 leading bytes: for example, 10 data bytes give an ACK with
        // 7.
        if (mData.length < 2) {
            hsfzAck = new byte[2];
            hsfzAck[0] = UNKNOWN_ADDRESS;
            hsfzAck[1] = UNKNOWN_ADDRESS;
        } else {
            hsfzAck = new byte[Math.min(mData.length, MAX_ACK_PDU_SIZE)];
            System.arraycopy(mData, 0, hsfzAck, 0, hsfzAck.length);
        }
        return new HsfzFrame(ACK, hsfzAck);
    }

    /**
     * Reads the next HSFZ frame from given input stream.
     * This should only be called, if the available data make one canonical frame.
     *
     * @param pInputStream
     *            input stream containing hsfz frames
     * @return hsfz frame
     * @throws IOException
     *             if some of the necessary bytes are not found in the input stream
     *             or the data size is out of range.
     * @throws IllegalArgumentException
     *             if the data size doesn't represent the available data.
     */
    public static HsfzFrame readHsfzFrame(InputStream pInputStream) throws IOException {
        Precondition.notNull(pInputStream, "InputStream");
        // The 6-byte header is read first, then exactly the declared number of data bytes. A size
        // of 0 gives an empty data array.
        byte[] header = read(pInputStream, HSFZ_HEADER_SIZE);
        long dataSize = ByteUtil.getLong(header[0], header[1], header[2], header[3]);
        // The range check comes before the int cast and the allocation. MAX_DATA_SIZE is below
        // Integer.MAX_VALUE, so the cast cannot overflow.
        if (dataSize < MIN_DATA_SIZE || dataSize > MAX_DATA_SIZE) {
            throw new IOException("can't handle frame with size " + dataSize);
        }
        byte[] data = read(pInputStream, (int) dataSize);
        return new HsfzFrame(header, data);
    }

    /**
     * Reads bytes from input stream the usual way but tries {@link #MAX_READ_LOOP} times
     * to avoid an IOException, that may happen for no serious reason.
     * Otherwise, cancelling is not possible during the read for the time out
     * of the read-command, a slower interface access or a slower micro controller on the
     * interface device, e.g. the K+DCAN.
     *
     * @param pInputStream
     *            the input stream to read from
     * @param pSize
     *            number of bytes to read
     * @return data which was read
     * @throws IOException
     *             if data could not be read for at least {@link #MAX_READ_LOOP} times
     */
    private static byte[] read(InputStream pInputStream, int pSize) throws IOException {
        byte[] data = new byte[pSize];
        int offset = 0;
        int length = pSize;
        int maxTry = MAX_READ_LOOP; // max fail count
        // Partial reads accumulate until pSize bytes are in. Ten short reads (including reads of 0
        // bytes) are tolerated, and the eleventh throws IOException. A size of 0 returns at once.
        while (true) {
            int got = pInputStream.read(data, offset, length);
            if (got == length) {
                if (sLog.isTraceEnabled()) {
                    sLog.trace("got HSFZ bytes " + Hex.getHexFormattedString(data));
                }
                return data;
            }
            // EOF fails immediately with no retry, even when some bytes were already read.
            if (got < 0) {
                throw new EOFException("could not get " + length + " bytes (need " + pSize +
                    " in total), got EOF." + "data[] = " +
                    Hex.getHexFormattedString(data, offset, "", " "));
            }
            if (maxTry-- <= 0) {
                throw new IOException("could not get " + length + " bytes (need " + pSize +
                    " in total), got only " + offset + " bytes" +
                    " after " + MAX_READ_LOOP + " loops." + "data[] = " +
                    Hex.getHexFormattedString(data, offset, "", " "));
            }
            // Only the bytes still missing are requested on the next pass.
            offset += got;
            length = pSize - offset;
        }
    }

    /**
     * Indicates, whether the current frame is a TesterPresent Message or not.
     *
     * @return <code>true</code>, if the PDU is a TesterPresent Message
     */
    public boolean isTesterPresent() {
        // The comparison is against the PDU only, so the two address bytes are ignored; for
        // example, data {sa, ta, 0x3e, 0x80} matches.
        byte[] pdu = getPdu();
        for (byte[] testerFrame : TESTER_PRESENT_FRAMES) {
            if (Arrays.equals(testerFrame, pdu)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gets the UDS PDU of the HSFZ-Frame.
     *
     * @return HSFZ Frame PDU
     */
    public byte[] getPdu() {
        // Data of 2 bytes or fewer has no PDU and yields the shared empty array. Otherwise a copy
        // is returned.
        if (getData().length > PDU_OFFSET) {
            final byte[] pdu = new byte[getData().length - PDU_OFFSET];
            System.arraycopy(getData(), PDU_OFFSET, pdu, 0, pdu.length);
            return pdu;
        } else {
            return NO_DATA;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        // Uses the control code and both arrays, the same fields as equals.
        final int prime = 31;
        int result = 1;
        result = prime * result + mControlCode;
        result = prime * result + Arrays.hashCode(mData);
        result = prime * result + Arrays.hashCode(mHeader);
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object pOther) {
        if (this == pOther) {
            return true;
        }
        if (pOther == null) {
            return false;
        }
        if (getClass() != pOther.getClass()) {
            return false;
        }
        HsfzFrame other = (HsfzFrame) pOther;
        if (mControlCode != other.mControlCode) {
            return false;
        }
        if (!Arrays.equals(mData, other.mData)) {
            return false;
        }
        if (!Arrays.equals(mHeader, other.mHeader)) {
            return false;
        }
        return true;
    }

    /**
     * Gets a string representation of this frame.
     *
     * @param pMaxDataBytesToPrint
     *            maximum number of data bytes to print
     * @return string representation
     */
    public String toString(int pMaxDataBytesToPrint) {
        // The control code is printed in decimal, and the data output is limited by
        // pMaxDataBytesToPrint.
        StringBuilder sb = new StringBuilder("HSFZFrame [");
        sb.append(" Command=").append(mControlCode);
        sb.append(" Header=[").append(Hex.getHexFormattedString(mHeader, mHeader.length, "")).append(']');
        sb.append(" Data=[").append(Hex.getHexFormattedString(mData, pMaxDataBytesToPrint, "")).append(']');
        sb.append(']');
        return sb.toString();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // The default shows at most 100 data bytes.
        return toString(100);
    }
}
