package com.torvatec.psdz.common.base.data;

/**
 * Version of an FsCSM as read from the vehicle.
 */
public class FsCSMVersionDT {

    private final int mFsCSMVersion;

    public FsCSMVersionDT(final int pFsCSMVersion) {
        mFsCSMVersion = pFsCSMVersion;
    }

    public int getFsCSMVersion() {
        return mFsCSMVersion;
    }

    @Override
    public boolean equals(final Object pOther) {
        if (this == pOther) {
            return true;
        }
        if (pOther == null || getClass() != pOther.getClass()) {
            return false;
        }
        final FsCSMVersionDT other = (FsCSMVersionDT) pOther;
        return java.util.Objects.equals(mFsCSMVersion, other.mFsCSMVersion);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(mFsCSMVersion);
    }

    @Override
    public String toString() {
        return "FsCSMVersionDT [" + "fsCSMVersion=" + mFsCSMVersion + "]";
    }
}
