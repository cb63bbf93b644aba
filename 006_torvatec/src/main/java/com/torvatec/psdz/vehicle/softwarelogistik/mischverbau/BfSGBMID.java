/*
 * Holds the raw byte fields of one identifier (a process class byte, a four-byte ID, and main, sub
 * and patch version bytes), which are filled through setters and turned into an SGBMID by
 * getAsSGBMID. That method parses the process class byte and converts the ID bytes to a long.
 */
package com.torvatec.psdz.vehicle.softwarelogistik.mischverbau;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.common.base.ByteUtil;

class BfSGBMID {
    /**
     * Starts as four zero bytes; setID stores the given array itself, with no length check.
     */
    private byte[] mID = new byte[4];
    private byte mMainVersion;
    private byte mPatchVersion;
    private byte mProcessClass;
    private byte mSubVersion;

    public BfSGBMID() {
    }

    public SGBMID getAsSGBMID() {
        return new SGBMID(ProcessClass.parse(this.mProcessClass), ByteUtil.byteFieldToLong(this.mID), this.mMainVersion, this.mSubVersion, this.mPatchVersion);
    }

    public static int getByteFieldLength() {
        // Eight is the sum of the field sizes: one process class byte, four ID bytes and three
        // version bytes.
        return 8;
    }

    public byte[] getID() {
        return this.mID;
    }

    public void setID(byte[] pID) {
        this.mID = pID;
    }

    public byte getMainVersion() {
        return this.mMainVersion;
    }

    public void setMainVersion(byte pMainVersion) {
        this.mMainVersion = pMainVersion;
    }

    public byte getPatchVersion() {
        return this.mPatchVersion;
    }

    public void setPatchVersion(byte pPatchVersion) {
        this.mPatchVersion = pPatchVersion;
    }

    public byte getProcessClass() {
        return this.mProcessClass;
    }

    public void setProcessClass(byte pProcessClass) {
        this.mProcessClass = pProcessClass;
    }

    public byte getSubVersion() {
        return this.mSubVersion;
    }

    public void setSubVersion(byte pSubVersion) {
        this.mSubVersion = pSubVersion;
    }
}
