/*
 * Holds one immutable set of CAN FD channel settings: a bitrate with three timing bytes for
 * arbitration, a second bitrate with three timing bytes for data, and transceiver type, line mode
 * and resistor network values. Everything is fixed in the constructor and only read back through
 * getters, so an instance can be passed around and reused without being changed.
 * VectorXlApiWrapper.canFdSetConfiguration accepts an instance as its only argument.
 */
package com.torvatec.prodias.drv.vector.wrapper;

public class XlCanFdConfig {

    /**
     * Fields ending in Abr belong with mArbitrationBitrate and those ending in Dbr with
     * mDataBitrate; the getters keep the same suffixes.
     */
    private final long mArbitrationBitrate;
    private final byte mSjwAbr;
    private final byte mTseg1Abr;
    private final byte mTseg2Abr;

    private final long mDataBitrate;
    private final byte mSjwDbr;
    private final byte mTseg1Dbr;
    private final byte mTseg2Dbr;
    
    /**
     * The line-mode and resistor-network constants in XlTransceiverCode are all at most 0x0A and
     * fit these byte fields after a cast, but transceiver types reach 0x013c, which is why that
     * one is an int.
     */
    private final int mTransceiverType;
    private final byte mLineMode;
    private final byte mResNet;


    /**
     * Parameters share the field names, so every assignment needs this.; the order is arbitration
     * group, data group, then transceiver group.
     */
    public XlCanFdConfig(long mArbitrationBitrate, byte mSjwAbr, byte mTseg1Abr, byte mTseg2Abr, long mDataBitrate, byte mSjwDbr, byte mTseg1Dbr, byte mTseg2Dbr, int mTransceiverType, byte mLineMode, byte mResNet) {
        super();
        this.mArbitrationBitrate = mArbitrationBitrate;
        this.mSjwAbr = mSjwAbr;
        this.mTseg1Abr = mTseg1Abr;
        this.mTseg2Abr = mTseg2Abr;
        
        this.mDataBitrate = mDataBitrate;
        this.mSjwDbr = mSjwDbr;
        this.mTseg1Dbr = mTseg1Dbr;
        this.mTseg2Dbr = mTseg2Dbr;
        
        this.mTransceiverType = mTransceiverType;
        this.mLineMode = mLineMode;
        this.mResNet = mResNet;
    }

    public long getArbitrationBitrate() {
        return mArbitrationBitrate;
    }

    public byte getSjwAbr() {
        return mSjwAbr;
    }

    public byte getTseg1Abr() {
        return mTseg1Abr;
    }

    public byte getTseg2Abr() {
        return mTseg2Abr;
    }

    public long getDataBitrate() {
        return mDataBitrate;
    }

    public byte getSjwDbr() {
        return mSjwDbr;
    }

    public byte getTseg1Dbr() {
        return mTseg1Dbr;
    }

    public byte getTseg2Dbr() {
        return mTseg2Dbr;
    }

    public int getTransceiverType() {
        return mTransceiverType;
    }

    public byte getLineMode() {
        return mLineMode;
    }

    public byte getResNet() {
        return mResNet;
    }

    @Override
    public String toString() {
        final String tab = "    ";
        // super.toString() is Object's class name plus identity hash, so two configurations with
        // equal values still print differently.
        String retValue = "XlCanFdConfig ( " + super.toString() + tab
                + "mArbitrationBitrate = " + this.mArbitrationBitrate + tab
                + "mSjwAbr = " + this.mSjwAbr + tab
                + "mTseg1Abr = " + this.mTseg1Abr + tab
                + "mTseg2Abr = " + this.mTseg2Abr + tab
                + "mDataBitrate = " + this.mDataBitrate + tab
                + "mSjwDbr = " + this.mSjwDbr + tab
                + "mTseg1Dbr = " + this.mTseg1Dbr + tab
                + "mTseg2Dbr = " + this.mTseg2Dbr + tab
                + "mTransceiverType = " + this.mTransceiverType + tab
                + "mLineMode = " + this.mLineMode + tab
                + "mResNet = " + this.mResNet + tab
                + " )";
    
        return retValue;
    }


}
