/*
 * Holds a transmit-confirmation event: the identifier, flags, CRC, total bit count, DLC and
 * payload of a message, on top of the header fields kept by the receive-event superclass. The full
 * constructor hands the header to the superclass first, then routes each message field through its
 * setter, so both arrays are copied in. The no-argument constructor leaves -1 and the shared empty
 * array as not-yet-set markers. toString appends the message fields, with arrays in hex, to the
 * superclass text.
 */
package com.torvatec.prodias.drv.vector.wrapper.fdevent;

import com.torvatec.prodias.util.Hex;

public class XlCanTxOkEvent extends AbstractXlCanRxEvent
{
    // Members //
    private byte[] mMsgId;
    private int mMsgFlags;            // XL_CAN_TXMSG_FLAGS
    private int mMsgCrc;
    private short mMsgTotalBitCnt;    // total amount of transmitted bits
    private byte mMsgDlc;
    private byte[] mMsgData;

    
    // Constructor //
    public XlCanTxOkEvent()
    {
        // Marks every field as not yet set: -1 for the scalars and the shared empty array for both
        // byte arrays.
        mMsgId = NO_DATA;
        mMsgFlags = -1;
        mMsgCrc = -1;
        mMsgTotalBitCnt = -1;
        mMsgDlc = -1;
        mMsgData = NO_DATA;
    }


    /**
     * Header parameters go to the superclass unchanged. pMsgId and pMsgData must be non-null,
     * because their setters read the array length.
     */
    public XlCanTxOkEvent( 
        int pSize, int pTag, int pChannelIndex, int pFlagsChip, short pQueueSize, long pTimeStampSync,
        byte[] pMsgId, int pMsgFlags, int pMsgCrc, short pMsgTotalBitCnt, byte pMsgDlc, byte[] pMsgData)
    {
        super(pSize, pTag, pChannelIndex, pFlagsChip, pQueueSize, pTimeStampSync);

        setMsgId(pMsgId);
        setMsgFlags(pMsgFlags);
        setMsgCrc(pMsgCrc);
        setMsgTotalBitCnt(pMsgTotalBitCnt);
        setMsgDlc(pMsgDlc);
        setMsgData(pMsgData);
    }

    
    // Getter / Setter //
    

    public byte[] getMsgId()
    {
        return mMsgId;
    }

    /**
     * Copies into a fresh array of equal length, so the event does not share the caller's array.
     * getMsgId still returns the stored array directly.
     */
    public void setMsgId(byte[] pMsgId)
    {
        mMsgId = new byte[pMsgId.length];
        System.arraycopy(pMsgId, 0, mMsgId, 0, mMsgId.length);
    }

    public int getMsgFlags()
    {
        return mMsgFlags;
    }

    public void setMsgFlags(final int pMsgFlags)
    {
        mMsgFlags = pMsgFlags;
    }

    public int getMsgCrc()
    {
        return mMsgCrc;
    }

    public void setMsgCrc(final int pMsgCrc)
    {
        mMsgCrc = pMsgCrc;
    }

    public short getMsgTotalBitCnt()
    {
        return mMsgTotalBitCnt;
    }

    public void setMsgTotalBitCnt(final short pMsgTotalBitCnt)
    {
        mMsgTotalBitCnt = pMsgTotalBitCnt;
    }

    public byte getMsgDlc()
    {
        return mMsgDlc;
    }

    public void setMsgDlc(byte pMsgDlc)
    {
        mMsgDlc = pMsgDlc;
    }

    public byte[] getMsgData()
    {
        return mMsgData;
    }

    /**
     * Same copy rule as setMsgId; a null argument throws NullPointerException before mMsgData is
     * replaced.
     */
    public void setMsgData(byte[] pMsgData)
    {
        mMsgData = new byte[pMsgData.length];
        System.arraycopy(pMsgData, 0, mMsgData, 0, pMsgData.length);
    }

    
    @Override
    public String toString()
    {
        String tab = "    ";
        String retValue;

        retValue = "XlCanTxOkEvent ( "
                + super.toString() + tab
                + "mMsgId = " + Hex.getHexFormattedString(mMsgId, 100, "", " ") + tab
                + "mMsgFlags = " + mMsgFlags + tab
                + "mMsgCrc = " + mMsgCrc + tab
                + "mMsgTotalBitCnt = " + mMsgTotalBitCnt + tab
                + "mMsgDlc = " + mMsgDlc + tab
                + "mMsgData = " + Hex.getHexFormattedString(mMsgData, 100, "", " ") + tab
                + " )";
        
        return retValue;
    }
}
