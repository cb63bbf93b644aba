package com.torvatec.prodias.drv.vector.data;

import com.torvatec.prodias.util.ByteUtil;
import com.torvatec.prodias.util.Precondition;

/**
 * Represents the first frame received from or transmitted to a control unit.
 * <h2>structure of first frame according to ISO 15765-2:</h2>
 * <h3>normal addressing:</h3>
 * <table>
 * <tr>
 * <td width="50">byte 1</td>
 * <td>[2 byte][total message length]</td>
 * </tr>
 * 
 * <tr>
 * <td width="50">byte 2</td>
 * <td>[2 byte][total message length]</td>
 * </tr>
 * <tr>
 * <td width="50">byte 3</td>
 * <td>data</td>
 * </tr>
 * <tr>
 * <td>...</td>
 * <td>data</td>
 * </tr>
 * <tr>
 * <td>byte n</td>
 * <td>data</td>
 * </tr>
 * </table>
 * <h3>extended addressing:</h3>
 * <table>
 * <tr>
 * <td width="50">byte 1</td>
 * <td>address information (ignored by vector)</td>
 * </tr>
 * <tr>
 * <td width="50">byte 2</td>
 * <td>[2 byte][total message length]</td>
 * </tr>
 * 
 * <tr>
 * <td width="50">byte 3</td>
 * <td>[2 byte][total message length]</td>
 * </tr>
 * <tr>
 * <td width="50">byte 4</td>
 * <td>data</td>
 * </tr>
 * <tr>
 * <td>...</td>
 * <td>data</td>
 * </tr>
 * <tr>
 * <td>byte n</td>
 * <td>data</td>
 * </tr>
 * </table>
 * 
 * 
 * first frame for {@link VectorSource} has the following structure: <br/>
 * <h3>normal addressing</h3>
 * <table>
 * <tr>
 * <td width="50">byte 1</td>
 * <td>target address (TA)</td>
 * </tr>
 * <tr>
 * <td>byte 2</td>
 * <td>[2 byte][first frame type][3 byte][highest nibble of total message length]</td>
 * </tr>
 * <tr>
 * <td>byte 3</td>
 * <td>total message length</td>
 * </tr>
 * <tr>
 * <td>byte 4 - byte 8</td>
 * <td>data</td>
 * </tr>
 * </table>
 * 
 * 
 * <h3>extended addressing</h3>
 * <table>
 * <tr>
 * <td width="50">byte 1</td>
 * <td>target address (TA)</td>
 * </tr>
 * <tr>
 * <td width="50">byte 2</td>
 * <td>address information</td>
 * </tr>
 * <tr>
 * <td>byte 3</td>
 * <td>[2 byte][first frame type][3 byte][highest nibble of total message length]</td>
 * </tr>
 * <tr>
 * <td>byte 4</td>
 * <td>total message length</td>
 * </tr>
 * <tr>
 * <td>byte 5 - byte 8</td>
 * <td>data</td>
 * </tr>
 * </table>
 * 
 * 
 * 
 * see <strong>ISO 15765-2</strong> for details.
 * 
 * 
 */
public class FirstFrame extends AbstractCanFrame {

    public static final String TYPE = "FF";

    private static final int MESSAGE_MIN_SIZE = 6;
    private static final int DATA_MAX_SIZE = 6;

    /**
     * Create a {@link FirstFrame} from normal CAN-Stack data.
     * 
     * @param pId
     *            The CAN-id.
     * @param pTa
     *            The TA (target address, can be equal to first byte of can-id).
     * @param pSa
     *            The SA (source address)
     * @param pPayload
     *            The whole payload of the original {@link HsfzFrame}.
     * @param pOffset
     *            The segment payload data starts at.
     */
    public FirstFrame(final byte[] pId, final byte pTa, final byte pSa, final byte[] pPayload, final int pOffset) {
        // Java evaluates the arguments left to right, so the length checks in createPci run before
        // getDataForFrame copies anything. The message length is every byte from pOffset to the
        // end of pPayload.
        super(pId, pTa, pSa, createPci(pPayload.length - pOffset, pId), getDataForFrame(pPayload, pOffset, pId));
    }

    /**
     * Same as {@link #FirstFrame(byte[], byte, byte, byte[], int)}. Convenience constructor.
     * 
     * @param pDA
     *            The DA of the target. CAN id will be created from this. Expects normal (1 byte) addressing.
     * @param pTa
     *            The TA (target address, can be equal to first byte of can-id).
     * @param pSa
     *            The SA (source address)
     * @param pPayload
     *            The whole payload of the original {@link HsfzFrame}.
     * @param pOffset
     *            The segment payload data starts at.
     */

    public FirstFrame(final byte pDA, final byte pTa, final byte pSa, final byte[] pPayload, final int pOffset) {
        // Per this constructor's contract, the CAN id is built for normal addressing, so the
        // 6-byte data and 6-byte minimum sizes apply.
        this(AbstractCanFrame.createCanId(pDA, false), pTa, pSa, pPayload, pOffset);
    }

    /**
     * Reserved for internal use or tests.
     * 
     * @param pId
     *            The CAN-id.
     * @param pTa
     *            The TA (target address, can be equal to first byte of can-id).
     * @param pSa
     *            The SA (source address)
     * @param pPci
     *            The preformatted pci.
     * @param pData
     *            The preformatted data.
     * @param pTimestamp
     *            The timestamp.
     */

    public FirstFrame(final byte[] pId, final byte pTa, final byte pSa, final byte[] pPci, final byte[] pData, final long pTimestamp) {
        super(pId, pTa, pSa, pPci, pData, pTimestamp);
    }

    /**
     * Reserved for internal use or tests.
     * 
     * @param pId
     *            The CAN-id.
     * @param pTa
     *            The TA (target address, can be equal to first byte of can-id).
     * @param pSa
     *            The SA (source address)
     * @param pPci
     *            The preformatted pci.
     * @param pData
     *            The preformatted data.
     */
    public FirstFrame(final byte[] pId, final byte pTa, final byte pSa, final byte[] pPci, final byte[] pData) {
        // The timestamp is the creation time of this object.
        super(pId, pTa, pSa, pPci, pData, System.currentTimeMillis());
    }

    /**
     * build payload for frame from whole message data and start offset.
     * 
     * @param pPayload
     *            The whole payload.
     * @param pOffset
     *            The offset in bytes, where segments payload data starts.
     * @param pId
     *            The id, required to determine whether extended addressing is used.
     * @return The payload data for the frame.
     */
    private static byte[] getDataForFrame(final byte[] pPayload, final int pOffset, final byte[] pId) {
        // Copies exactly 6 bytes, or 5 with extended addressing, starting at pOffset. pPayload
        // must hold at least that many bytes after pOffset. The remaining bytes go into
        // consecutive frames.
        int dataSize = isExtendedAddressing(pId) ? DATA_MAX_SIZE - 1 : DATA_MAX_SIZE;
        byte[] data = new byte[(dataSize)];
        System.arraycopy(pPayload, pOffset, data, 0, dataSize);
        return data;
    }

    /**
     * Create pci data from actual message size.
     * 
     * @param pMessageLength
     *            The size of the message for which the {@link FirstFrame} is destined.
     * @param pId
     *            The id, required to determine whether extended addressing is used.
     * @return pci data
     */
    private static byte[] createPci(final int pMessageLength, final byte[] pId) {

        // With extended addressing every size shrinks by one byte, so the minimum drops from 6 to
        // 5.
        int minsize = isExtendedAddressing(pId) ? MESSAGE_MIN_SIZE - 1 : MESSAGE_MIN_SIZE;
        // pci there must be at least 6 bytes to be able to construct first frame
        // for each further byte a consecutive-frame must be created
        Precondition.check(pMessageLength >= minsize,
                "requested creation of pci for message length of {0},but minimum datasize for firstframes is is {1}.",
                new Object[] { pMessageLength, minsize });

        // maximum pci size is 4095, so maximum message size for the firstframe is 4095
        // for each further byte a consecutive frame must be created.
        Precondition.check(pMessageLength <= 4095,
                "requested creation of pci for message length of {0},but maximum length for can messages is {1}.",
                new Object[] { pMessageLength, 4095 });

        // this will do it :
        // divides the given pci length over two bytes: [1111][1111][1111]
        // and inserts type bits into first nibble: [0001][1111][1111]
        // this can lead to misinterpretation when pci length is > 4095
        byte[] pci = new byte[2];

        // Splits the 12-bit length into the high nibble and the low byte. Example: 291 = 0x123
        // gives lengthHigh 0x01 and lengthLow 0x23.
        byte lengthHigh = (byte) ((pMessageLength & 0xF00) >> 8);
        byte lengthLow = (byte) ((pMessageLength & 0x0FF));

        // The upper nibble 1 marks a first frame. OR-ing it with the high length nibble gives
        // {0x11, 0x23} for 291.
        byte frametype = 0x10;
        pci[0] = (byte) (frametype | lengthHigh);
        pci[1] = lengthLow;

        return pci;
    }

    @Override
    public short getCanFrameDlc() {
        // The size is payload plus PCI plus one leading byte for the TA that getCanFrameData
        // writes at index 0.
        short dlc = (short) getPayload().length;
        dlc += getPci().length;
        dlc++;

        return dlc;
    }

    @Override
    public byte[] getCanFrameData() {
        // The layout is [TA][PCI][payload], in the order used by getCanFrameDlc.
        byte[] canData = new byte[getCanFrameDlc()];

        canData[0] = getTa();
        System.arraycopy(getPci(), 0, canData, 1, getPci().length);
        System.arraycopy(getPayload(), 0, canData, getPci().length + 1, getPayload().length);

        return canData;
    }

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public String toString() {
        return super.toString(-1);
    }

    public int getMessageLength() {
        // The mask drops the frame type nibble set by createPci. Only the 4 length bits of the
        // first PCI byte remain, to be joined with the low byte.
        byte high = (byte) (getPci()[0] & 0x0F);
        byte low = getPci()[1];
        return ByteUtil.getInt(high, low);
    }

    public int getTotalNumberOfExpectedFrames() {
        boolean extendedAddressing = isExtendedAddressing(getId());
        // Consecutive frames carry the single frame data size: 7 bytes, or 6 with extended
        // addressing.
        int cfDataSize = extendedAddressing ? SingleFrame.DATA_MAX_SIZE - 1 : SingleFrame.DATA_MAX_SIZE;
        int ffDataSize = extendedAddressing ? DATA_MAX_SIZE - 1 : DATA_MAX_SIZE;
        // This is ceiling division of the bytes left after the first frame, plus one for the first
        // frame itself. Example (normal addressing): length 20 gives (20 - 6) / 7 + 1 = 3 with no
        // remainder, so 3 frames. Length 21 gives 3 with remainder 1, so 4 frames.
        int retval = ((getMessageLength() - ffDataSize) / cfDataSize) + 1;

        if (((getMessageLength() - ffDataSize) % cfDataSize) != 0) {
            retval++;
        }

        return retval;
    }
}
