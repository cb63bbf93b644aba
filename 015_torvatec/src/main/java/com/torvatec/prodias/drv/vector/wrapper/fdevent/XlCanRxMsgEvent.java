/*
 * Receive event carrying one CAN message: identifier and data bytes plus flags, CRC, total bit
 * count and DLC on top of the header from AbstractXlCanRxEvent. Both arrays are copied when set,
 * so later changes to the caller's arrays do not reach the event, but the getters hand out the
 * stored arrays themselves. toString renders both arrays as hex through Hex.getHexFormattedString.
 */
package com.torvatec.prodias.drv.vector.wrapper.fdevent;

import com.torvatec.prodias.util.Hex;

public class XlCanRxMsgEvent extends AbstractXlCanRxEvent {

    
    private byte [] mMsgId;
    /**
     * Can be tested against the inherited XL_CAN_RXMSG_FLAG masks, e.g. (getMsgFlags() &
     * XL_CAN_RXMSG_FLAG_BRS) != 0.
     */
    private int mMsgFlags;
    private int mMsgCrc;
    private short mMsgTotalBitCnt;
    /**
     * DLC and data array are independent fields; nothing here derives one from the other or checks
     * that they agree.
     */
    private byte mMsgDlc;
    private byte [] mMsgData;
    
    
    public XlCanRxMsgEvent() {
        super();
        
        // Defaults point at the shared empty NO_DATA array; the first setter call replaces it with
        // a private copy.
        mMsgId = NO_DATA;
        mMsgFlags = -1;
        mMsgCrc = -1;
        mMsgTotalBitCnt = -1;
        mMsgDlc = -1;
        mMsgData = NO_DATA;
    }
    
    public XlCanRxMsgEvent(int pSize, int pTag, int pChannelIndex, int pFlagsChip, short pQueueSize, long pTimeStampSync, 
            byte [] pMsgId, int pMsgFlags, int pMsgCrc, short pMsgTotalBitCnt, byte pMsgDlc, byte [] pMsgData) {
        
        super(pSize, pTag, pChannelIndex, pFlagsChip, pQueueSize, pTimeStampSync);
        
        // Going through the setters means the two arrays are copied here too; a null array throws
        // a NullPointerException when its length is read.
        setMsgId(pMsgId);
        setMsgFlags(pMsgFlags);
        setMsgCrc(pMsgCrc);
        setMsgTotalBitCnt(pMsgTotalBitCnt);
        setMsgDlc(pMsgDlc);
        setMsgData(pMsgData);
    }




    public byte[] getMsgId() {
        return mMsgId;
    }


    public void setMsgId(byte[] pMsgId) {
        // The copy has exactly the input length; because getMsgId returns it directly, a caller
        // that writes into the returned array changes the event.
        mMsgId = new byte[pMsgId.length];
        System.arraycopy(pMsgId, 0, mMsgId, 0, mMsgId.length);
    }


    public int getMsgFlags() {
        return mMsgFlags;
    }


    public void setMsgFlags(int pMsgFlags) {
        this.mMsgFlags = pMsgFlags;
    }


    public int getMsgCrc() {
        return mMsgCrc;
    }


    public void setMsgCrc(int pMsgCrc) {
        this.mMsgCrc = pMsgCrc;
    }


    public short getMsgTotalBitCnt() {
        return mMsgTotalBitCnt;
    }


    public void setMsgTotalBitCnt(short pMsgTotalBitCnt) {
        this.mMsgTotalBitCnt = pMsgTotalBitCnt;
    }


    public byte getMsgDlc() {
        return mMsgDlc;
    }


    public void setMsgDlc(byte pMsgDlc) {
        this.mMsgDlc = pMsgDlc;
    }


    public byte[] getMsgData() {
        return mMsgData;
    }


    public void setMsgData(byte[] pMsgData) {
        // Same copy rule as setMsgId: an empty input gives a new empty array, not NO_DATA.
        mMsgData = new byte[pMsgData.length];
        System.arraycopy(pMsgData, 0, mMsgData, 0, pMsgData.length);
    }

    



    @Override
    public String toString() {
        final String tab = "    ";
        String retValue = "XlCanRxMsgEvent ( " + super.toString() + tab
                + "mMsgId = " + Hex.getHexFormattedString(this.mMsgId, 100, "", " ") + tab
                + "mMsgFlags = " + this.mMsgFlags + tab 
                + "mMsgCrc = " + this.mMsgCrc + tab 
                + "mMsgTotalBitCnt = " + this.mMsgTotalBitCnt + tab 
                + "mMsgDlc = " + this.mMsgDlc + tab 
                + "mMsgData = " + Hex.getHexFormattedString(this.mMsgData, 100, "", " ") + tab
                + " )";
    
        return retValue;
    }
}
