package com.torvatec.prodias.drv.vector.data;

import com.torvatec.prodias.util.ByteUtil;
import com.torvatec.prodias.util.HsfzFrame;
import com.torvatec.prodias.util.Precondition;

/**
 * Represents a single-frame acc to ISO 15765-2. <br/>
 * for VectorSource, the structure is the following. <br/>
 * <table border="1px">
 * <tr>
 * <td width="50">byte 1</td>
 * <td>target address (TA)</td>
 * </tr>
 * <tr>
 * <td>byte 2</td>
 * <td>[4 byte][singleframe type][4 byte][payload length]</td>
 * </tr>
 * <tr>
 * <td>byte 3</td>
 * <td>data</td>
 * </tr>
 * </table>
 * <p/>
 * for extended addressing:<br/>
 * <table border="1px">
 *
 * <tr>
 * <td width="50">byte 1</td>
 * <td>target address (TA)</td>
 * </tr>
 * <tr>
 * <td width="50">byte 2</td>
 * <td>address extension</td>
 * </tr>
 * <tr>
 * <td>byte 3</td>
 * <td>[4 byte][singleframe type][4 byte][payload length]</td>
 * </tr>
 * <tr>
 * <td>byte 4</td>
 * <td>data</td>
 * </tr>
 * </table>
 * <p/>
 * for further and more detailed information, see ISO-15765-2.
 *
 */
public class SingleFrame extends AbstractCanFrame {

    private static final int DATA_MIN_SIZE = 1;
    /**
     * Single frames carry 1..7 data bytes, or at most 6 with extended addressing.
     */
    public static final int DATA_MAX_SIZE = 7;

    public static final String TYPE = "SF";

    private static byte[] createPci(final int pMessageLength, final byte[] pId) {

        int maxsize = isExtendedAddressing(pId) ? SingleFrame.DATA_MAX_SIZE - 1 : SingleFrame.DATA_MAX_SIZE;
        Precondition.check(pMessageLength >= DATA_MIN_SIZE,
                "requested creation of pci for message length of {0},but minimum datasize for singleframes is {1}.",
                new Object[] { pMessageLength, DATA_MIN_SIZE });
        Precondition.check(pMessageLength <= maxsize,
                "requested creation of pci for message length of {0},but maximum data size for singleframe is {1}.",
                new Object[] { pMessageLength, maxsize });
        byte[] pci;
        pci = new byte[1];
        // The length sits in the low nibble with type 0 in the high nibble. Example: 5 bytes gives
        // 0x05.
        pci[0] = (byte) (pMessageLength & 0x0F);
        return pci;
    }

    /**
     * Copies every byte from pOffset to the end with no upper bound. The size limit is enforced by
     * createPci in the constructors, which run it first.
     */
    protected static byte[] getDataForFrame(final byte[] pPayload, final int pOffset) {
        int dataSize = pPayload.length - pOffset;
        byte[] data = new byte[dataSize];
        System.arraycopy(pPayload, pOffset, data, 0, dataSize);
        return data;
    }

    public SingleFrame(final byte[] pCanId, final byte pTa, final byte pSa, final byte[] pData, final int pOffset) {
        super(pCanId, pTa, pSa, createPci(pData.length - pOffset, pCanId), getDataForFrame(pData, pOffset));
    }

    /**
     * convenience constructor. canid will be created with normal addressing header id.
     *
     * @param pDA The DA (destination address).
     * @param pTa The TA (target address)
     * @param pSa The SA (source address)
     * @param pData The preformatted payload.
     * @param pOffset The offset of the segment payload data start at.
     */

    public SingleFrame(final byte pDA, final byte pTa, final byte pSa, final byte[] pData, final int pOffset) {
        // The CAN id is built for normal addressing, so up to 7 data bytes are allowed.
        this(AbstractCanFrame.createCanId(pDA, false), pTa, pSa, pData, pOffset);
    }

    public SingleFrame(final byte[] pId, final byte pTa, final byte pSa, final byte[] pPci, final byte[] pPayload) {

        this(pId, pTa, pSa, pPci, pPayload, System.currentTimeMillis());
    }

    public SingleFrame(final byte[] pId, final byte pTa, final byte pSa, final byte[] pPci, final byte[] pPayload, final long pTimestamp) {

        super(pId, pTa, pSa, pPci, pPayload, pTimestamp);
    }

    @Override
    public byte[] getCanFrameData() {
        byte[] canData = new byte[getCanFrameDlc()];

        canData[0] = getTa();
        System.arraycopy(getPci(), 0, canData, 1, getPci().length);
        System.arraycopy(getPayload(), 0, canData, getPci().length + 1, getPayload().length);

        return canData;
    }

    @Override
    public short getCanFrameDlc() {
        // The size is payload plus PCI plus one leading byte for the TA written at index 0.
        short dlc = (short) getPayload().length;
        dlc += getPci().length;
        dlc++;

        return dlc;
    }

    /**
     * Converts this can frame to a {@link HsfzFrame}.
     *
     * @return a generated hsfz frame.
     */
    public HsfzFrame toHsfzFrame() {
        // The length comes from the PCI byte, clamped to 0..payload length so the copy stays
        // inside the payload. Example: PCI 0x03 with 5 payload bytes copies 3.
        byte canDataLength = (byte) Math.min(Math.max(getPci()[0], 0), getPayload().length);
        // The fourth header byte is the data length including the 2 bytes for SA and TA.
        byte[] header = new byte[] { 0, 0, 0, (byte) (canDataLength + 2), ByteUtil.extractByte(1, 1), ByteUtil.extractByte(0, 1) };
        byte[] data = new byte[canDataLength + 2];

        System.arraycopy(getPayload(), 0, data, 2, canDataLength);
        // SA first, TA second, the same order HsfzCreator uses for multi-frame messages.
        data[0] = getSa();
        data[1] = getTa();

        return new HsfzFrame(header, data);
    }

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public String toString() {
        return super.toString(-1);
    }

}
