package com.torvatec.prodias.drv.vector.data;

import com.torvatec.prodias.util.ByteUtil;
import com.torvatec.prodias.util.HsfzFrame;
import com.torvatec.prodias.util.Precondition;

/**
 * Represents a single-frame for FD acc to ISO 15765-2. <br/>
 * <table border="1px">
 * <caption>Unified CAN-FD SingleFrame Payload</caption>
 * <tr>
 * <td width="50">Byte 1</td>
 * <td>target Address TA</td>
 * </tr>
 * <tr>
 * <td>Byte 2</td>
 * <td>[4bit][PCI type=0][4bit][If payload ≤ 6 bytes: Data Length]</td>
 * </tr>
 * <tr>
 * <td>Byte 3</td>
 * <td>[8bit][if payload >6 bytes: Byte Size of entire SF]</td>
 * </tr>
 * <tr>
 * <td>Bytes 3 or 4</td>
 * <td>Data</td>
 * </tr>
 * <tr>
 * <td>...</td>
 * <td>Data</td>
 * </tr>
 * <tr>
 * <td>Bytes 8 or 9</td>
 * <td>Data</td>
 * </tr>
 * </table>
 * <p/>
 * For further and more detailed information, see ISO-15765-2.
 * 
 * 
 */
public class SingleFdFrame extends SingleFrame {

    private static final int DATA_MIN_SIZE = 1;
    /**
     * The single frame data limit for FD is 62 bytes; with the TA byte written into every frame, 61 bytes fit.
     */
    public static final int DATA_MAX_SIZE = 62;

    private static byte[] createPci(final int pMessageLength, final byte[] pId) {

        int maxsize = SingleFdFrame.DATA_MAX_SIZE - 1;
        Precondition.check(pMessageLength >= DATA_MIN_SIZE,
                "requested creation of pci for message length of {0},but minimum datasize for singleframes is {1}.",
                new Object[] { pMessageLength, DATA_MIN_SIZE });
        Precondition.check(pMessageLength <= maxsize,
                "requested creation of pci for message length of {0},but maximum" + " data size for singleframe is {1}.",
                new Object[] { pMessageLength, maxsize });
        byte pci[];
        // Up to 6 bytes use the one-byte PCI with the length in the low nibble and type 0 in the
        // high nibble. Longer payloads use two bytes: 0 followed by the full length. Example: 20
        // gives {0x00, 0x14}.
        if (pMessageLength <= 6) {
            pci = new byte[1];
            pci[0] = (byte) (pMessageLength & 0x0F);
        } else {
            pci = new byte[2];
            pci[0] = 0;
            pci[1] = (byte) pMessageLength;

        }
        return pci;
    }

    public SingleFdFrame(final byte[] pCanId, final byte pTa, final byte pSa, final byte[] pData, final int pOffset) {

        // createPci runs first, so the 1..62 length check happens before the data from pOffset is
        // copied.
        super(pCanId, pTa, pSa, createPci(pData.length - pOffset, pCanId), getDataForFrame(pData, pOffset));
    }

    public SingleFdFrame(final byte[] pId, final byte pTa, final byte pSa, final byte[] pPci, final byte[] pPayload,
            final long pTimestamp) {

        super(pId, pTa, pSa, pPci, pPayload, pTimestamp);
    }

    @Override
    public byte[] getCanFrameData() {
        // getCanFrameDlc returns an index into DLC_TABLE. The array is sized to that table entry,
        // which can exceed the bytes written, leaving trailing bytes zero.
        byte[] canData = new byte[DLC_TABLE[getCanFrameDlc()]];
        canData[0] = getTa();
        System.arraycopy(getPci(), 0, canData, 1, getPci().length);
        System.arraycopy(getPayload(), 0, canData, getPci().length + 1, getPayload().length);

        return canData;
    }

    @Override
    public short getCanFrameDlc() {
        int dlc = (short) getPayload().length;
        dlc += getPci().length;
        dlc++;

        // Finds the first index i where the used byte count falls in (DLC_TABLE[i-1],
        // DLC_TABLE[i]]. If no interval matches, it falls back to 15.
        for (short i = 1; i < DLC_TABLE.length; i++) {
            if ((dlc > DLC_TABLE[i - 1]) && (dlc <= DLC_TABLE[i])) {
                return i;
            }
        }
        return 15;
    }

    @Override
    public HsfzFrame toHsfzFrame() {
        // The length comes from the first PCI byte when the DLC index is at most 8 or the PCI has
        // one byte. Otherwise it comes from the second byte, matching the two-byte form of
        // createPci.
        byte pciLength = (getCanFrameDlc() <= 8 || getPci().length < 2) ? getPci()[0] : getPci()[1];
        // Clamping to 0..payload length keeps the copy below inside the payload array.
        byte canDataLength = (byte) Math.min(Math.max(pciLength, 0), getPayload().length);
        // The fourth header byte is the data length including the 2 bytes for SA and TA. At most
        // 62 + 2, it fits in one byte.
        byte[] header = new byte[] { 0, 0, 0, (byte) (canDataLength + 2), ByteUtil.extractByte(1, 1), ByteUtil.extractByte(0, 1) };
        byte[] data = new byte[canDataLength + 2];

        System.arraycopy(getPayload(), 0, data, 2, canDataLength);
        data[0] = getSa();
        data[1] = getTa();

        return new HsfzFrame(header, data);
    }
}
