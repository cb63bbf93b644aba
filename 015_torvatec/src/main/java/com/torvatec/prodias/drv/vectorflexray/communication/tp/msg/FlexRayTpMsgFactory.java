/*
 * Builds and parses the byte frames of a FlexRay transport protocol, where each frame starts with
 * a four-byte address block (target, then source, each as two bytes from ByteUtil), followed by
 * protocol control information (PCI) and, for data frames, the payload. The create methods each
 * serialize one frame kind, and the message classes' toBytes methods call them.
 * createTpMsgFromBytes reads the high nibble of the fifth byte to pick a frame kind and hands the
 * remaining bytes to a per-kind parser that returns a message object. Parsers throw
 * InvalidDataException on unknown PCI values, out-of-range lengths or too few bytes. The static
 * checkPadding flag, set through setCheckPadding, is shared by every parse call and decides
 * whether trailing bytes must all be 0xFF.
 */
package com.torvatec.prodias.drv.vectorflexray.communication.tp.msg;

import com.torvatec.prodias.drv.vectorflexray.exception.InvalidDataException;
import com.torvatec.prodias.util.ByteArray;
import com.torvatec.prodias.util.ByteUtil;

import java.nio.ByteBuffer;

public class FlexRayTpMsgFactory {

    /**
     * First PCI bytes: the high nibble names the frame kind that createTpMsgFromBytes switches on.
     * For the consecutive-frame values the low nibble is left zero so a sequence number can be
     * ORed in, and for flow control the low nibble picks the sub-kind.
     */
    private static final byte STFU = (byte) 0x40;
    private static final byte STFA = (byte) 0x41;
    private static final byte CF1 = (byte) 0x50;
    private static final byte CF2 = (byte) 0x60;
    private static final byte CFEOB = (byte) 0x70;
    private static final byte FC_CTS = (byte) 0x83;
    private static final byte FC_ACK_RET = (byte) 0x84;
    private static final byte FC_WT = (byte) 0x85;
    private static final byte FC_ABT = (byte) 0x86;
    private static final byte FC_OVFLW = (byte) 0x87;
    private static final byte LF = (byte) 0x90;

    /**
     * Off by default; when true, every parser requires all bytes left after its fields to be 0xFF.
     * Being static, a change through setCheckPadding affects all later parses.
     */
    private static boolean checkPadding = false;

    /**
     * Writes a start frame of 8 + data.length bytes: address block, PCI byte STFA when ack is true
     * or STFU otherwise, one length byte for this frame's data, two bytes for the whole message
     * length, then the data. Example: 3 data bytes with ack false give an 11-byte array with 0x40
     * and 0x03 at offsets 4 and 5.
     */
    public static byte[] createStartFrame(int target, int source, byte[] data, int messageLength, boolean ack) {
        int frameLength = 8 + data.length;
        ByteArray payload = new ByteArray(frameLength);

        byte[] ml = ByteUtil.asTwoByteArray(messageLength);
        byte[] pci = new byte[4];
        if (!ack) {
            pci[0] = STFU;
        } else {
            pci[0] = STFA;
        }
        // Only the low 8 bits of data.length fit here, and the parser accepts 1 to 0xF8 for a
        // start frame, so data must stay within that range to be read back.
        pci[1] = (byte) (data.length & 0xFF);
        pci[2] = ml[0];
        pci[3] = ml[1];

        payload.putRawData(0, createByteAddressInformation(target, source));
        payload.putRawData(4, pci);
        payload.putRawData(8, data);

        return payload.asArray();
    }

    /**
     * The three consecutive-frame kinds differ only in their PCI high nibble (CF1, CF2, end of
     * block); the parser maps CF1 to retry 0 and CF2 to retry 1.
     */
    public static byte[] createConsecutiveFrame_1(int target, int source, int sequenceNr, byte[] data) {
        return createAnyConsecutiveFrame(target, source, CF1, sequenceNr, data);
    }

    public static byte[] createConsecutiveFrame_2(int target, int source, int sequenceNr, byte[] data) {
        return createAnyConsecutiveFrame(target, source, CF2, sequenceNr, data);
    }

    public static byte[] createConsecutiveFrame_EOB(int target, int source, int sequenceNr, byte[] data) {
        return createAnyConsecutiveFrame(target, source, CFEOB, sequenceNr, data);
    }

    /**
     * Builds 6 + data.length bytes: address block, PCI byte, one length byte, then data, with no
     * message-length field, unlike start and last frames.
     */
    private static byte[] createAnyConsecutiveFrame(int target, int source, byte pciConst,
            int sequenceNr, byte[] data) {

        int frameLength = 6 + data.length;
        ByteArray payload = new ByteArray(frameLength);

        byte[] pci = new byte[2];
        // The sequence number is cut to its low nibble and merged into the PCI byte, so it wraps
        // every 16 frames; e.g. CF1 with sequenceNr 0x13 gives 0x53, which the parser reads back
        // as sequence 3.
        pci[0] = (byte) (pciConst | (sequenceNr & 0x0F));
        pci[1] = (byte) (data.length & 0xFF);

        payload.putRawData(0, createByteAddressInformation(target, source));
        payload.putRawData(4, pci);
        payload.putRawData(6, data);

        return payload.asArray();
    }

    public static byte[] createFlowControlWaitFrame(int target, int source) {
        return createFiveByteFlowControlFrame(target, source, FC_WT);
    }

    public static byte[] createFlowControlAbortFrame(int target, int source) {
        return createFiveByteFlowControlFrame(target, source, FC_ABT);
    }

    public static byte[] createFlowControlOverflowFrame(int target, int source) {
        return createFiveByteFlowControlFrame(target, source, FC_OVFLW);
    }

    /**
     * Wait, abort and overflow frames carry nothing beyond their PCI byte, so they are five bytes
     * long: the address block at offsets 0 to 3 and the constant at offset 4.
     */
    private static byte[] createFiveByteFlowControlFrame(int target, int source, byte pciConst) {
        ByteArray payload = new ByteArray(5);

        payload.putRawData(0, createByteAddressInformation(target, source));
        payload.putRawData(4, pciConst);

        return payload.asArray();
    }

    /**
     * Continue-to-send frame of exactly 8 bytes: after FC_CTS come one bandwidth-control byte (the
     * low 8 bits of bc) and two bytes of buffer size from ByteUtil.
     */
    public static byte[] createFlowControlContinueToSendFrame(int target, int source, int bc, int bfs) {
        ByteArray payload = new ByteArray(8);

        byte[] buffSz = ByteUtil.asTwoByteArray(bfs);
        byte[] pci = new byte[4];
        pci[0] = FC_CTS;
        pci[1] = (byte) (bc & 0xFF);
        pci[2] = buffSz[0];
        pci[3] = buffSz[1];

        payload.putRawData(0, createByteAddressInformation(target, source));
        payload.putRawData(4, pci);

        return payload.asArray();
    }

    /**
     * Acknowledge/retry frame of 8 bytes. The flag is inverted: ack true is written as 0x00 and
     * false as 0x01, matching what the parser expects, followed by two bytes of byte position.
     */
    public static byte[] createFlowControlAckRetFrame(int target, int source, boolean ack, int bp) {
        ByteArray payload = new ByteArray(8);

        byte[] bytePosition = ByteUtil.asTwoByteArray(bp);
        byte[] pci = new byte[4];
        pci[0] = FC_ACK_RET;
        if (ack) {
            pci[1] = (byte) 0x00;
        } else {
            pci[1] = (byte) 0x01;
        }
        pci[2] = bytePosition[0];
        pci[3] = bytePosition[1];

        payload.putRawData(0, createByteAddressInformation(target, source));
        payload.putRawData(4, pci);

        return payload.asArray();
    }

    /**
     * Same layout as createStartFrame but with the fixed LF PCI byte and no acknowledgement
     * choice; the parser allows this frame to carry zero data bytes.
     */
    public static byte[] createLastFrame(int target, int source, byte[] data, int messageLength) {
        int frameLength = 8 + data.length;
        ByteArray payload = new ByteArray(frameLength);

        byte[] ml = ByteUtil.asTwoByteArray(messageLength);
        byte[] pci = new byte[4];
        pci[0] = LF;
        pci[1] = (byte) (data.length & 0xFF);
        pci[2] = ml[0];
        pci[3] = ml[1];

        payload.putRawData(0, createByteAddressInformation(target, source));
        payload.putRawData(4, pci);
        payload.putRawData(8, data);

        return payload.asArray();
    }

    /**
     * Places the two target bytes, then the two source bytes, as produced by
     * ByteUtil.asTwoByteArray. This byte order must match ByteUtil.getInt in the parser for
     * addresses to round-trip.
     */
    private static byte[] createByteAddressInformation(int target, int source) {
        byte[] ai = new byte[4];
        byte[] ta = ByteUtil.asTwoByteArray(target);
        byte[] sa = ByteUtil.asTwoByteArray(source);

        ai[0] = ta[0];
        ai[1] = ta[1];
        ai[2] = sa[0];
        ai[3] = sa[1];

        return ai;
    }

    /**
     * Entry point for received frames. Five bytes is the least that holds the address block and
     * the PCI byte, so anything shorter is rejected before any read. Returns the message built by
     * the matching per-kind parser, or throws for an unknown high nibble.
     */
    public static FlexRayTpMsg createTpMsgFromBytes(byte[] bytes) throws InvalidDataException {
        if (bytes.length < 5) {
            throw new InvalidDataException("Byte array too short. Expected length >= 5, " + "actual length: " + bytes.length);
        }

        FlexRayTpMsg tpMsg = null;
        ByteBuffer bb = ByteBuffer.wrap(bytes);

        int targetAddress = ByteUtil.getInt(bb.get(), bb.get());
        int sourceAddress = ByteUtil.getInt(bb.get(), bb.get());
        byte firstPciByte = bb.get();
        // firstPciByte is signed, so the right shift sign-extends values such as 0x83; masking
        // with 0x0F afterwards keeps just the high nibble, giving 8 for 0x83, with sub info 3.
        byte pciType = (byte) ((firstPciByte >> 4) & 0x0F);
        byte pciSubInfo = (byte) (firstPciByte & 0x0F);

        // Copies everything after the PCI byte into its own buffer, so each per-kind parser starts
        // at position 0 of the fields that follow, and anything it does not consume counts as
        // padding.
        byte[] rest = new byte[bb.remaining()];
        bb.get(rest);
        ByteBuffer restBytes = ByteBuffer.wrap(rest);
        switch (pciType) {
            case 0x4: // STF(U/A)
                tpMsg = createStartFrameTpMsgFromBytes(pciSubInfo, restBytes, targetAddress, sourceAddress);
                break;
            case 0x5: // CF_1
                tpMsg = createConsecutiveFrameTpMsgFromBytes(pciSubInfo, restBytes, targetAddress, sourceAddress, 0);
                break;
            case 0x6: // CF_2
                tpMsg = createConsecutiveFrameTpMsgFromBytes(pciSubInfo, restBytes, targetAddress, sourceAddress, 1);
                break;
            case 0x7: // CFEOB
                tpMsg = createConsecutiveFrameEndOfBockTpMsgFromBytes(pciSubInfo, restBytes, targetAddress, sourceAddress);
                break;
            case 0x8: // FC_(CTS/ACK_RET/WT/ABT/OVFLW)
                tpMsg = createFlowControlTpMsgFromBytes(pciSubInfo, restBytes, targetAddress, sourceAddress);
                break;
            case 0x9: // LF
                tpMsg = createLastFrameTpMsgFromBytes(pciSubInfo, restBytes, targetAddress, sourceAddress);
                break;
            default:
                throw new InvalidDataException("Invalid Protocol Control Information. " + "Not matching an existing Frame Type.");

        }
        return tpMsg;
    }

    /**
     * Accepts only sub info 0 (unacknowledged) or 1 (acknowledged). Reads the frame length byte
     * and two message-length bytes, which is why at least 3 bytes are required first, then exactly
     * framePayloadLength data bytes; surplus bytes are ignored unless padding checks are on.
     */
    private static StartFrameMsg createStartFrameTpMsgFromBytes(
            byte pciSubInfo, ByteBuffer byteBuffer, int targetAddress, int sourceAddress) throws InvalidDataException {
        if (!((pciSubInfo >= 0x0) && (pciSubInfo <= 0x1))) {
            throw new InvalidDataException("Invalid Protocol Control Information. "
                    + "Not matching an existing Frame Type.");
        }
        checkActualPayloadLengthValidity(3, byteBuffer.remaining());
        int framePayloadLength = Byte.toUnsignedInt(byteBuffer.get());
        checkFramePayloadLength(framePayloadLength, false);

        int messageLength = ByteUtil.getInt(byteBuffer.get(), byteBuffer.get());

        int actualFramePayloadLength = byteBuffer.remaining();
        checkActualPayloadLengthValidity(framePayloadLength, actualFramePayloadLength);
        byte[] data = new byte[framePayloadLength];
        byteBuffer.get(data);
        if (checkPadding) {
            checkPadding(byteBuffer);
        }

        if (pciSubInfo == 0x0) { // UNACK
            // An unacknowledged start frame must announce a non-zero total length; an acknowledged
            // one may carry 0.
            if (messageLength == 0) {
                throw new InvalidDataException("Value not allowed. Message length 0 (zero) in an unacknowledged start frame.");
            }
            return new StartFrameMsg(targetAddress, sourceAddress, data, messageLength, false);
        } else { // == 0x1 ACK
            return new StartFrameMsg(targetAddress, sourceAddress, data, messageLength, true);
        }
    }

    /**
     * Any low nibble from 0 to 15 is a valid sequence number, so no sub-info check is made; retry
     * comes from the caller, 0 for CF1 and 1 for CF2. Needs the one length byte, then at least
     * that many data bytes, with the length from 1 to 0xF8.
     */
    private static ConsecutiveFrameMsg createConsecutiveFrameTpMsgFromBytes(
            byte pciSubInfo, ByteBuffer byteBuffer, int targetAddress, int sourceAddress, int retry) throws InvalidDataException {
        int sequenceNr = (int) pciSubInfo;
        checkActualPayloadLengthValidity(1, byteBuffer.remaining());
        int framePayloadLength = Byte.toUnsignedInt(byteBuffer.get());
        checkFramePayloadLength(framePayloadLength, false);

        int actualFramePayloadLength = byteBuffer.remaining();
        checkActualPayloadLengthValidity(framePayloadLength, actualFramePayloadLength);
        byte[] data = new byte[framePayloadLength];
        byteBuffer.get(data);

        if (checkPadding) {
            checkPadding(byteBuffer);
        }

        return new ConsecutiveFrameMsg(targetAddress, sourceAddress, data, sequenceNr, retry);
    }

    /**
     * Same steps as the consecutive-frame parser but without a retry value.
     */
    private static ConsecutiveFrameEndOfBlockMsg createConsecutiveFrameEndOfBockTpMsgFromBytes(
            byte pciSubInfo, ByteBuffer byteBuffer, int targetAddress, int sourceAddress) throws InvalidDataException {
        int sequenceNr = (int) pciSubInfo;
        checkActualPayloadLengthValidity(1, byteBuffer.remaining());
        int framePayloadLength = Byte.toUnsignedInt(byteBuffer.get());
        checkFramePayloadLength(framePayloadLength, false);

        int actualFramePayloadLength = byteBuffer.remaining();
        checkActualPayloadLengthValidity(framePayloadLength, actualFramePayloadLength);
        byte[] data = new byte[framePayloadLength];
        byteBuffer.get(data);

        if (checkPadding) {
            checkPadding(byteBuffer);
        }

        return new ConsecutiveFrameEndOfBlockMsg(targetAddress, sourceAddress, data, sequenceNr);
    }

    /**
     * The low nibble selects the flow-control kind, mirroring the FC_ constants: 3 CTS, 4 ACK_RET,
     * 5 WT, 6 ABT, 7 OVFLW; anything else is rejected.
     */
    private static FlowControlMsg createFlowControlTpMsgFromBytes(
            byte pciSubInfo, ByteBuffer byteBuffer, int targetAddress, int sourceAddress) throws InvalidDataException {

        switch (pciSubInfo) {
            case 0x3:   //CTS
                // CTS needs a bandwidth-control byte plus two buffer-size bytes, 3 in all.
                checkActualPayloadLengthValidity(3, byteBuffer.remaining());

                int bandWidthControl = Byte.toUnsignedInt(byteBuffer.get());
                int bufferSize = ByteUtil.getInt(byteBuffer.get(), byteBuffer.get());

                if (checkPadding) {
                    checkPadding(byteBuffer);
                }

                return FlowControlMsg.createFlowControlMsg_CTS(targetAddress, sourceAddress, bandWidthControl, bufferSize);

            case 0x4:   //ACK_RET
                checkActualPayloadLengthValidity(3, byteBuffer.remaining());
                int ackNumeric =  Byte.toUnsignedInt(byteBuffer.get());
                boolean ack;
                // Decodes the inverted flag written by createFlowControlAckRetFrame: 0 means
                // acknowledged and 1 means retry; other values are rejected.
                if (ackNumeric == 0) {
                    ack = true;
                } else if (ackNumeric == 1) {
                    ack = false;
                } else {
                    throw new InvalidDataException("Flow Control Acknowledge/Retry: "
                            + "Incorrect Acknowledgement value. Expected: 0 or 1, actual: " + ackNumeric);
                }

                int bytePosition = ByteUtil.getInt(byteBuffer.get(), byteBuffer.get());

                if (checkPadding) {
                    checkPadding(byteBuffer);
                }

                return FlowControlMsg.createFlowControlMsg_ACK_RET(targetAddress, sourceAddress, ack, bytePosition);

            case 0x5:   //WT
                // WT, ABT and OVFLW carry no fields, so this zero-length check cannot fail, and
                // any following bytes are treated purely as padding.
                checkActualPayloadLengthValidity(0, byteBuffer.remaining());

                if (checkPadding) {
                    checkPadding(byteBuffer);
                }

                return FlowControlMsg.createFlowControlMsg_WT(targetAddress, sourceAddress);

            case 0x6:   //ABT
                checkActualPayloadLengthValidity(0, byteBuffer.remaining());

                if (checkPadding) {
                    checkPadding(byteBuffer);
                }

                return FlowControlMsg.createFlowControlMsg_ABT(targetAddress, sourceAddress);

            case 0x7:   //OVFLW
                checkActualPayloadLengthValidity(0, byteBuffer.remaining());

                if (checkPadding) {
                    checkPadding(byteBuffer);
                }

                return FlowControlMsg.createFlowControlMsg_OVFLW(targetAddress, sourceAddress);

            default:
                throw new InvalidDataException("Invalid Protocol Control Information. "
                        + "Not matching an existing Frame Type.");
        }
    }

    /**
     * Only sub info 0 is a last frame. Unlike the start frame, the frame length may be 0, and no
     * check is made on the message length.
     */
    private static LastFrameMsg createLastFrameTpMsgFromBytes(
            byte pciSubInfo, ByteBuffer byteBuffer, int targetAddress, int sourceAddress) throws InvalidDataException {
        if (pciSubInfo != 0x0) {
            throw new InvalidDataException("Invalid Protocol Control Information. "
                    + "Not matching an existing Frame Type.");
        }
        checkActualPayloadLengthValidity(3, byteBuffer.remaining());
        int framePayloadLength = Byte.toUnsignedInt(byteBuffer.get());
        checkFramePayloadLength(framePayloadLength, true);

        int messageLength = ByteUtil.getInt(byteBuffer.get(), byteBuffer.get());

        int actualFramePayloadLength = byteBuffer.remaining();
        checkActualPayloadLengthValidity(framePayloadLength, actualFramePayloadLength);
        byte[] data = new byte[framePayloadLength];
        byteBuffer.get(data);

        if (checkPadding) {
            checkPadding(byteBuffer);
        }

        return new LastFrameMsg(targetAddress, sourceAddress, data, messageLength);
    }

    /**
     * Consumes the buffer to its end and fails on the first byte that is not 0xFF; an empty
     * remainder passes.
     */
    private static void checkPadding(ByteBuffer padding) throws InvalidDataException {
        while (padding.hasRemaining()) {
            if (padding.get() != (byte) 0xFF) {
                throw new InvalidDataException("Not all padding bytes are 0xFF");
            }
        }
    }

    /**
     * Enforces the range of the declared frame length: 1 to 0xF8 normally, 0 to 0xF8 when
     * zeroAllowed. Callers pass an unsigned byte value, so the lower bound only matters for zero,
     * while e.g. 0xF9 fails in both cases.
     */
    private static void checkFramePayloadLength(int framePayloadLength, boolean zeroAllowed) throws InvalidDataException {
        boolean zeroValid;
        if (zeroAllowed) {
            zeroValid = (framePayloadLength >= 0x0);
        } else {
            zeroValid = (framePayloadLength > 0x0);
        }
        if (!(zeroValid && (framePayloadLength <= 0xF8))) {
            throw new InvalidDataException(String.format("Invalid Frame Payload Length. Passed value: 0x%X", framePayloadLength));
        }
    }

    /**
     * Only checks for too few bytes; extra bytes are allowed and left in the buffer.
     */
    private static void checkActualPayloadLengthValidity(int expected, int actual) throws InvalidDataException {
        if (actual < expected) {
            throw new InvalidDataException("Unexpected frame payload length.");
        }
    }

    /**
     * Changes the static flag for every later call of createTpMsgFromBytes, not only the caller's.
     */
    public static void setCheckPadding(boolean checkPadding) {
        FlexRayTpMsgFactory.checkPadding = checkPadding;
    }
}
