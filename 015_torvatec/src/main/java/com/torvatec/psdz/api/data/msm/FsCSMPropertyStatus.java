package com.torvatec.psdz.api.data.msm;

/**
 * Key properties of an FsCSM (KK, VK) read by F11.
 */
public class FsCSMPropertyStatus {

    private final boolean mKK;

    private final boolean mVK;

    public FsCSMPropertyStatus(final boolean pKK, final boolean pVK) {
        mKK = pKK;
        mVK = pVK;
    }

    public boolean isKK() {
        return mKK;
    }

    public boolean isVK() {
        return mVK;
    }

    @Override
    public boolean equals(final Object pOther) {
        if (this == pOther) {
            return true;
        }
        if (pOther == null || getClass() != pOther.getClass()) {
            return false;
        }
        final FsCSMPropertyStatus other = (FsCSMPropertyStatus) pOther;
        return java.util.Objects.equals(mKK, other.mKK)
                && java.util.Objects.equals(mVK, other.mVK);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(mKK, mVK);
    }

    @Override
    public String toString() {
        return "FsCSMPropertyStatus [" + "KK=" + mKK + ", " + "VK=" + mVK + "]";
    }
}
