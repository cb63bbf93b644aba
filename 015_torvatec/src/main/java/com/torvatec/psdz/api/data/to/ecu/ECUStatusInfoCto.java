package com.torvatec.psdz.api.data.to.ecu;

/**
 * Status information of an ECU.
 */
public class ECUStatusInfoCto {

    private final int mValue;

    public ECUStatusInfoCto(final int pValue) {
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
        final ECUStatusInfoCto other = (ECUStatusInfoCto) pOther;
        return java.util.Objects.equals(mValue, other.mValue);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(mValue);
    }

    @Override
    public String toString() {
        return "ECUStatusInfoCto [" + "value=" + mValue + "]";
    }
}
