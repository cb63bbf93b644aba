/*
 * Receive event carrying a bus status byte and transmit and receive error counters on top of the
 * header from AbstractXlCanRxEvent. The default constructor sets all three to -1; the full
 * constructor passes the six header values to the base and stores the three bytes through their
 * setters.
 */
package com.torvatec.prodias.drv.vector.wrapper.fdevent;

public class XlCanChipStateEvent extends AbstractXlCanRxEvent {
    
    private byte mBusStatus;
    /**
     * Counters are signed Java bytes, so values above 127 read negative; mask with 0xFF for 0 to
     * 255, e.g. (byte)0x80 & 0xFF = 128, while the -1 default then reads as 255.
     */
    private byte mTxErrorCounter;
    private byte mRxErrorCounter;


    public XlCanChipStateEvent() {
        super();
        
        setBusStatus((byte)-1);
        setTxErrorCounter((byte)-1);
        setRxErrorCounter((byte)-1);
    }
    
    public XlCanChipStateEvent(int pSize, int pTag, int pChannelIndex, int pFlagsChip, short pQueueSize, long pTimeStampSync, 
            byte pBusStatus, byte pTxErrorCounter, byte pRxErrorCounter) {
        
        super(pSize, pTag, pChannelIndex, pFlagsChip, pQueueSize, pTimeStampSync);
        
        setBusStatus(pBusStatus);
        setTxErrorCounter(pTxErrorCounter);
        setRxErrorCounter(pRxErrorCounter);
    }

   


    public byte getBusStatus() {
        return mBusStatus;
    }

    public void setBusStatus(byte busStatus) {
        this.mBusStatus = busStatus;
    }

    public byte getTxErrorCounter() {
        return mTxErrorCounter;
    }

    public void setTxErrorCounter(byte txErrorCounter) {
        this.mTxErrorCounter = txErrorCounter;
    }

    public byte getRxErrorCounter() {
        return mRxErrorCounter;
    }

    public void setRxErrorCounter(byte rxErrorCounter) {
        this.mRxErrorCounter = rxErrorCounter;
    }

    /**
     * Output nests the base header text first, then the three chip-state bytes.
     */
    @Override
    public String toString() {
        final String tab = "    ";
        String retValue = "XlCanChipStateEvent ( " + super.toString() + tab
                + "mBusStatus = " + this.mBusStatus + tab 
                + "mTxErrorCounter = " + this.mTxErrorCounter + tab 
                + "mRxErrorCounter = " + this.mRxErrorCounter + tab
                + " )";
    
        return retValue;
    }

}
