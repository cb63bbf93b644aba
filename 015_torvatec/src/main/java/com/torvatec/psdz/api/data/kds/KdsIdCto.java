package com.torvatec.psdz.api.data.kds;

/**
 * Id of a KDS client.
 */
public class KdsIdCto {

    private final int mValue;

    public KdsIdCto(final int pValue) {
        mValue = pValue;
    }

    public int getValue() {
        return mValue;
    }

    @Override
    public boolean equals(final Object pOther) {
        if (this == pOther) {
            return true;
        }
        if (pOther == null || getClass() != pOther.getClass()) {
            return false;
        }
        final KdsIdCto other = (KdsIdCto) pOther;
        return java.util.Objects.equals(mValue, other.mValue);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(mValue);
    }

    @Override
    public String toString() {
        return "KdsIdCto [" + "value=" + mValue + "]";
    }

    public String getAsHexString() {
        return "0x" + Integer.toHexString(mValue);
    }
}
