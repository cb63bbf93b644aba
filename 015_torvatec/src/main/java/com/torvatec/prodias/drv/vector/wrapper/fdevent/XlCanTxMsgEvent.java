/*
 * Describes one CAN message queued for transmission. The static factory fills an instance from a
 * frame, and the setters store their own copies of the identifier and payload arrays. Fields hold
 * -1 or the shared empty array until a setter runs. toString renders both arrays as hex after the
 * superclass text.
 */
package com.torvatec.prodias.drv.vector.wrapper.fdevent;

import com.torvatec.prodias.drv.vector.data.AbstractCanFrame;
import com.torvatec.prodias.util.Hex;

public class XlCanTxMsgEvent extends AbstractXlCanTxEvent
{
    /**
     * The factory writes this tag into every event it creates, whatever tag argument it is given.
     */
    public static final short XL_CAN_EV_TAG_TX_MSG = 0x0440;
    
    public static final int XL_CAN_TXMSG_FLAG_EDL = 0x0001;
    public static final int XL_CAN_TXMSG_FLAG_BRS = 0x0002;
    public static final int XL_CAN_TXMSG_FLAG_RTR = 0x0010;
    public static final int XL_CAN_TXMSG_FLAG_HIGHPRIO = 0x0080;
    public static final int XL_CAN_TXMSG_FLAG_WAKEUP = 0x0200;

    private byte[] mMsgId = NO_DATA;
    private int mMsgFlags = -1;                      // XL_CAN_TXMSG_FLAG_*
    private byte mMsgDlc = -1;                       // CAN: 0 .. 8; CAN FD: 0, 1, .. 8, 12, 16, 20, 24, 32, 48, 64

    private byte[] mMsgData = NO_DATA; 
    
    /**
     * Copies the frame's identifier, DLC and payload into a new event with transaction id 0 and a
     * fixed flag set. Each array passes through its setter, so the event never shares the frame's
     * arrays.
     */
    public static XlCanTxMsgEvent createXlCanTxMsgEvent(final AbstractCanFrame pCanFrame, final int pEventTag, final byte pChannelIndex)
    {
        final XlCanTxMsgEvent xlCanTxMsgEvent;
        xlCanTxMsgEvent = new XlCanTxMsgEvent();

        xlCanTxMsgEvent.setTag(XL_CAN_EV_TAG_TX_MSG);
        xlCanTxMsgEvent.setTransId((short) 0x0000);
        
        // set ID
        {
            xlCanTxMsgEvent.setMsgId(pCanFrame.getId());
            
        }

        // EDL (0x0001) OR BRS (0x0002) gives 0x0003; the RTR, HIGHPRIO and WAKEUP bits stay clear.
        xlCanTxMsgEvent.setMsgFlags(XL_CAN_TXMSG_FLAG_EDL | XL_CAN_TXMSG_FLAG_BRS);
        // The cast keeps only the low 8 bits of the frame DLC. Every length listed for mMsgDlc, up
        // to 64, fits in a signed byte unchanged.
        xlCanTxMsgEvent.setMsgDlc((byte) pCanFrame.getCanFrameDlc());

        xlCanTxMsgEvent.setMsgData(pCanFrame.getCanFrameData());

        return xlCanTxMsgEvent;
    }

    /**
     * Returns the stored array, not a copy, so a caller that writes into it changes this event.
     */
    public byte[] getMsgId()
    {
        return mMsgId;
    }

    /**
     * Allocates a new array of the same length and copies into it, so later changes to the
     * caller's array do not reach the event. A null argument throws NullPointerException when its
     * length is read.
     */
    public void setMsgId(byte[] pMsgId)
    {
        mMsgId = new byte[pMsgId.length];
        System.arraycopy(pMsgId, 0, mMsgId, 0, pMsgId.length);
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

    public byte[] getMsgData()
    {
        return mMsgData;
    }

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

        retValue = "XlCanTxMsgEvent ( "
                + super.toString() + tab
                + "mMsgId = " + Hex.getHexFormattedString(mMsgId, 100, "", " ") + tab
                + "mMsgFlags = " + mMsgFlags + tab
                + "mMsgDlc = " + mMsgDlc + tab
                + "mMsgData = " + Hex.getHexFormattedString(mMsgData, 100, "", " ") + tab
                + " )";
        
        return retValue;
    }

    
}
