package com.torvatec.psdz.api.data.to;

import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

/**
 * A life cycle state value of an ECU.
 */
public class EcuLcsValueCto {

    private final ECUIdentifierCto mEcu;

    private final Integer mLcsNumber;

    private final Integer mLcsValue;

    public EcuLcsValueCto(final ECUIdentifierCto pEcu, final Integer pLcsNumber, final Integer pLcsValue) {
        mEcu = pEcu;
        mLcsNumber = pLcsNumber;
        mLcsValue = pLcsValue;
    }

    public ECUIdentifierCto getEcu() {
        return mEcu;
    }

    public Integer getLcsNumber() {
        return mLcsNumber;
    }

    public Integer getLcsValue() {
        return mLcsValue;
    }

    @Override
    public boolean equals(final Object pOther) {
        if (this == pOther) {
            return true;
        }
        if (pOther == null || getClass() != pOther.getClass()) {
            return false;
        }
        final EcuLcsValueCto other = (EcuLcsValueCto) pOther;
        return java.util.Objects.equals(mEcu, other.mEcu)
                && java.util.Objects.equals(mLcsNumber, other.mLcsNumber)
                && java.util.Objects.equals(mLcsValue, other.mLcsValue);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(mEcu, mLcsNumber, mLcsValue);
    }

    @Override
    public String toString() {
        return "EcuLcsValueCto [" + "ecu=" + mEcu + ", " + "lcsNumber=" + mLcsNumber + ", " + "lcsValue=" + mLcsValue + "]";
    }
}
