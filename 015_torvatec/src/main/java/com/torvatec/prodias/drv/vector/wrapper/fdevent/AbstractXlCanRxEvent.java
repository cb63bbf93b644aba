/*
 * Base for events received on a CAN FD channel, holding the header every such event shares (size,
 * tag, channel index, chip flags, queue size, synchronized time stamp) plus the
 * CanFdHardwareManager that created it. XlCanRxMsgEvent, XlCanErrorEvent and XlCanChipStateEvent
 * extend it and pass the header through the six-argument constructor. The no-argument constructor
 * sets every header field to -1 and the tag to XL_CAN_EV_TAG_NO_COMMAND, and setters let such an
 * event be filled field by field afterwards. Tag constants name event kinds; flag constants are
 * bit masks.
 */
package com.torvatec.prodias.drv.vector.wrapper.fdevent;

import com.torvatec.prodias.drv.vector.CanFdHardwareManager;

public abstract class AbstractXlCanRxEvent {

    
    /**
     * Each flag is a single bit, so flags combine with | and are tested with &; for example EDL |
     * BRS = 0x0003, and 0x0003 & XL_CAN_RXMSG_FLAG_ESI = 0.
     */
    public static final int XL_CAN_RXMSG_FLAG_EDL = 0x0001;       // CAN FD: Extended Data Length
    public static final int XL_CAN_RXMSG_FLAG_BRS = 0x0002;       // CAN FD: Bit Rate Switch
    public static final int XL_CAN_RXMSG_FLAG_ESI = 0x0004;       // CAN FD: Error State Indicator

    public static final int XL_CAN_RXMSG_FLAG_RTR = 0x0010;       // Remote Transmission Request
    public static final int XL_CAN_RXMSG_FLAG_EF = 0x0200;        // Error Frame
    public static final int XL_CAN_RXMSG_FLAG_ARB_LOST = 0x0400;  // Arbitration lost

    public static final int XL_CAN_RXMSG_FLAG_WAKEUP = 0x2000;    // Message flag: High voltage message to wake up
    
    public static final int XL_CAN_RXMSG_FLAG_TE = 0x4000;    // Transceiver Event
    
    /**
     * NO_DATA is one shared empty array used as a default payload; with length zero it has no
     * elements that could be overwritten.
     */
    public static final int XL_CAN_MAX_DATA_LEN = 64;
    public static final byte [] NO_DATA = new byte[0];

    
    
    
    // --------------------------------------------------------------------[XL_CAN_EV_TYPE]    
    public static final int XL_CAN_EV_TAG_NO_COMMAND = 0x0000;

    /**
     * These are the values getTag() is compared with; a tag of 0 means the event was built with
     * the default constructor and never had its tag set.
     */
    public static final int XL_CAN_EV_TAG_RX_OK = 0x0400; 
    public static final int XL_CAN_EV_TAG_RX_ERROR = 0x0401;     
    public static final int XL_CAN_EV_TAG_TX_ERROR = 0x0402;     
    public static final int XL_CAN_EV_TAG_TX_REQUEST = 0x0403; 
    public static final int XL_CAN_EV_TAG_TX_OK = 0x0404;     
    public static final int XL_CAN_EV_TAG_CHIP_STATE = 0x0409; 
        
    public static final int XL_CAN_EV_TAG_TX_MSG = 0x0440;
       
    
    private int mSize;
    private int mTag;
    private int mChannelIndex;
    private int mFlagsChip;
    /**
     * The queue size is a short, so it holds at most 32767 and its -1 default is a legal short
     * value.
     */
    private short mQueueSize;
    private long mTimeStampSync;
    
    /**
     * Neither constructor sets the creator; it stays null until setCreator is called.
     */
    private CanFdHardwareManager mCreator;


    public AbstractXlCanRxEvent() {
        super();

        mTag = XL_CAN_EV_TAG_NO_COMMAND;
        mSize = -1;
        mChannelIndex = -1;
        mFlagsChip = -1;
        mQueueSize = -1;
        mTimeStampSync = -1;
    }
    

    public AbstractXlCanRxEvent(int mSize, int mTag, int mChannelIndex, int mFlagsChip, short mQueueSize, long mTimeStampSync) {
        super();
        this.mSize = mSize;
        this.mTag = mTag;
        this.mChannelIndex = mChannelIndex;
        this.mFlagsChip = mFlagsChip;
        this.mQueueSize = mQueueSize;
        this.mTimeStampSync = mTimeStampSync;
    }




    public int getSize() {
        return mSize;
    }

    public void setSize(int mSize) {
        this.mSize = mSize;
    }
    
    public int getTag() {
        return mTag;
    }


    public void setTag(int mTag) {
        this.mTag = mTag;
    }


    public int getChannelIndex() {
        return mChannelIndex;
    }


    public void setChannelIndex(int mChannelIndex) {
        this.mChannelIndex = mChannelIndex;
    }


    public int getFlagsChip() {
        return mFlagsChip;
    }


    public void setFlagsChip(int mFlagsChip) {
        this.mFlagsChip = mFlagsChip;
    }


    public short getQueueSize() {
        return mQueueSize;
    }


    public void setQueueSize(short mQueueSize) {
        this.mQueueSize = mQueueSize;
    }


    public long getTimeStampSync() {
        return mTimeStampSync;
    }


    public void setTimeStampSync(long mTimeStampSync) {
        this.mTimeStampSync = mTimeStampSync;
    }


    public CanFdHardwareManager getCreator() {
        return mCreator;
    }


    public void setCreator(CanFdHardwareManager mCreator) {
        this.mCreator = mCreator;
    }

    
    
   
    /**
     * The text covers the header except mQueueSize and the creator; subclasses call this through
     * super.toString() and append their own payload.
     */
    @Override
    public String toString() {
        final String tab = "    ";
        String retValue = "AbstractXlCanRxEvent ( " + super.toString() + tab
                + "mSize = " + this.mSize + tab 
                + "mTag = " + this.mTag + tab 
                + "mChannelIndex = " + this.mChannelIndex + tab 
                + "mFlagsChip = " + this.mFlagsChip + tab 
                + "mTimeStampSync = " + this.mTimeStampSync + tab
                + " )";
    
        return retValue;
    }


}
