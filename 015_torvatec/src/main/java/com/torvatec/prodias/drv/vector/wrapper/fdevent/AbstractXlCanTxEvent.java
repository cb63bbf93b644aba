/*
 * Base for events sent on a CAN FD channel, holding a short tag, a short transaction id and the
 * CanFdHardwareManager that created it. Tag and id start at -1 and the creator at null until their
 * setters run.
 */
package com.torvatec.prodias.drv.vector.wrapper.fdevent;

import com.torvatec.prodias.drv.vector.CanFdHardwareManager;

public abstract class AbstractXlCanTxEvent {

    
    /**
     * Same 64-byte limit and empty NO_DATA array as the receive base, declared again because the
     * two bases are unrelated classes.
     */
    public static final int XL_CAN_MAX_DATA_LEN = 64;
    public static final short XL_DRV_DEFAULT_CANCAB = 0;
    
    
    public static final byte [] NO_DATA = new byte[0];
    
    private short mTag;
    private short mTransId;
    
    private CanFdHardwareManager mCreator;

    
    public AbstractXlCanTxEvent() {
        super();

        mTag = -1;
        mTransId = -1;
    }


    public short getTag() {
        return mTag;
    }


    public void setTag(short pTag) {
        this.mTag = pTag;
    }


    public short getTransId() {
        return mTransId;
    }


    public void setTransId(short pTransId) {
        this.mTransId = pTransId;
    }
    
    
    
    
     
    public CanFdHardwareManager getCreator() {
        return mCreator;
    }

    public void setCreator(CanFdHardwareManager pCreator) {
        this.mCreator = pCreator;
    }



    /**
     * The creator is left out of the text; only tag and transaction id are printed.
     */
    @Override
    public String toString() {
        final String tab = "    ";
        String retValue = "AbstractXlCanTxEvent ( " + super.toString() + tab
                + "mTag = " + this.mTag + tab 
                + "mTransId = " + this.mTransId + tab 
                + " )";
    
        return retValue;
    }


}
