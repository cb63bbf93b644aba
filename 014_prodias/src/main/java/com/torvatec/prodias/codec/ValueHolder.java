package com.torvatec.prodias.codec;

import com.torvatec.prodias.mcd.Value;

import java.io.Serializable;

/**
 * Holds the extracted param value and the range info.
 */
public final class ValueHolder implements Serializable {
    /**
     * Field holding the param value or <code>null</code>.
     * 
     */
    private Value mValue;
    
    /**
     * Field holding range info, set from the internal constraint check of the value.
     */
    private int mRangeInfo = 1538;
    
    /**
     * Returns the field holding the param value or <code>null</code>.
     * @return 
     *     the param value or <code>null</code>.
     */
    public Value getValue() {
        return mValue;
    }
    
    /** 
     * Sets the param value. Additional info (e.g. decimal places) are not set by this method.
     *
     * @param pValue
     *     the value to set.
     */
    public void setValue(Value pValue) {
        // Replaces any earlier value. The value stays null until this is called.
        mValue = pValue;
    }
    
    /** 
     * Returns {@link #mRangeInfo}
     * @return 
     *     {@link #mRangeInfo}
     */
    public int getRangeInfo() {
        return mRangeInfo;
    }
    
    /** 
     * Sets {@link #mRangeInfo}
     *
     * @param pRangeInfo
     *     {@link #mRangeInfo}
     */
    public void setRangeInfo(int pRangeInfo) {
        // Overwrites the initial range info. Holders never given a constraint-check result keep
        // the initial value.
        mRangeInfo = pRangeInfo;
    }    
}
