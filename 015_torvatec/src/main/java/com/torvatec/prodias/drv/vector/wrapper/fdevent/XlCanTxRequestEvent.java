/*
 * Holds a transmit-request event: the identifier, flags, DLC and payload of a message, on top of
 * the header kept by the receive-event superclass. It has the same layout as the
 * transmit-confirmation event, minus the CRC and bit-count fields. Construction works the same
 * way: either the header goes to the superclass and the message fields go through setters that
 * copy both arrays, or -1 and the shared empty array are used when no arguments are given.
 */
package com.torvatec.prodias.drv.vector.wrapper.fdevent;

import com.torvatec.prodias.util.Hex;

public class XlCanTxRequestEvent  extends AbstractXlCanRxEvent
{
    // Members //
    private byte[] mMsgId;
    private int mMsgFlags;           // XL_CAN_TXMSG_FLAGS
    private byte mMsgDlc;
    private byte[] mMsgData;

    
    // Constructor //
    public XlCanTxRequestEvent()
    {
        mMsgId = NO_DATA;
        mMsgFlags = -1;
        mMsgDlc = -1;
        mMsgData = NO_DATA;
    }

    /**
     * The superclass constructor runs first, so a null array fails in setMsgId or setMsgData only
     * after the header has been set.
     */
    public XlCanTxRequestEvent( 
        int pSize, int pTag, int pChannelIndex, int pFlagsChip, short pQueueSize, long pTimeStampSync,
        byte[] pMsgId, int pMsgFlags, byte pMsgDlc, byte[] pMsgData)
    {
        super(pSize, pTag, pChannelIndex, pFlagsChip, pQueueSize, pTimeStampSync);

        setMsgId(pMsgId);
        setMsgFlags(pMsgFlags);
        setMsgDlc(pMsgDlc);
        setMsgData(pMsgData);
    }

    
    // Getter / Setter //
    public byte[] getMsgId()
    {
        return mMsgId;
    }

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

    public byte getMsgDlc()
    {
        return mMsgDlc;
    }

    public void setMsgDlc(byte pMsgDlc)
    {
        mMsgDlc = pMsgDlc;
    }

    /**
     * Returns the stored array, not a copy, so writes by a caller change this event's payload.
     */
    public byte[] getMsgData()
    {
        return mMsgData;
    }

    public void setMsgData(byte[] pMsgData)
    {
        mMsgData = new byte[pMsgData.length];
        System.arraycopy(pMsgData, 0, mMsgData, 0, pMsgData.length);
    }

    
    /**
     * Arrays are printed through the Hex helper; scalar fields, including any -1 markers, print as
     * decimals.
     */
    @Override
    public String toString()
    {
        String tab = "    ";
        String retValue;

        retValue = "XlCanTxRequestEvent ( "
                + super.toString() + tab
                + "mMsgId = " + Hex.getHexFormattedString(mMsgId, 100, "", " ") + tab
                + "mMsgFlags = " + mMsgFlags + tab
                + "mMsgDlc = " + mMsgDlc + tab
                + "mMsgData = " + Hex.getHexFormattedString(mMsgData, 100, "", " ") + tab
                + " )";
        
        return retValue;
    }
    
    
}
