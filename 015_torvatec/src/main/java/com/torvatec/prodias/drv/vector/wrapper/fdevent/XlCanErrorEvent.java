/*
 * Receive event carrying one error code byte on top of the header from AbstractXlCanRxEvent. The
 * XL_CAN_ERRC constants, 0x01 through 0x09, are the values the byte can be compared with. The
 * default constructor sets the code to 0, which none of these constants use, and the full
 * constructor passes the header to the base before storing the code.
 */
package com.torvatec.prodias.drv.vector.wrapper.fdevent;

public class XlCanErrorEvent extends AbstractXlCanRxEvent {

    // --------------------------------------------------------------------[XL_CAN_ERROR_CODE]    
    public static final byte XL_CAN_ERRC_BIT_ERROR = 0x01;
    public static final byte XL_CAN_ERRC_FORM_ERROR = 0x02;
    public static final byte XL_CAN_ERRC_STUFF_ERROR = 0x03;
    public static final byte XL_CAN_ERRC_OTHER_ERROR = 0x04;
    public static final byte XL_CAN_ERRC_CRC_ERROR = 0x05;
    public static final byte XL_CAN_ERRC_ACK_ERROR = 0x06;
    public static final byte XL_CAN_ERRC_NACK_ERROR = 0x07;
    public static final byte XL_CAN_ERRC_OVLD_ERROR = 0x08;
    public static final byte XL_CAN_ERRC_EXCPT_ERROR = 0x09;
    
    

    
    /**
     * Stored as a raw byte; the setter does not check it against the constants above, so any value
     * is kept as is.
     */
    private byte mErrorCode;


    public XlCanErrorEvent() {
        super();
        
        setErrorCode((byte)0);
    }
    
    public XlCanErrorEvent(int pSize, int pTag, int pChannelIndex, int pFlagsChip, short pQueueSize, long pTimeStampSync,
            byte pErrorCode) {
        
        super(pSize, pTag, pChannelIndex, pFlagsChip, pQueueSize, pTimeStampSync);
        
        setErrorCode(pErrorCode);
    }

   


    public byte getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(byte errorCode) {
        this.mErrorCode = errorCode;
    }

    /**
     * Prints the base header text followed by the code as a signed decimal byte.
     */
    @Override
    public String toString() {
        final String tab = "    ";
        String retValue = "XlCanErrorEvent ( " + super.toString() + tab
                + "mErrorCode = " + this.mErrorCode + tab 
                + " )";
    
        return retValue;
    }
}
