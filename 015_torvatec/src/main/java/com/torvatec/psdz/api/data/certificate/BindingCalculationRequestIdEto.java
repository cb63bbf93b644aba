package com.torvatec.psdz.api.data.certificate;

/**
 * Id of a binding calculation request.
 */
public class BindingCalculationRequestIdEto {

    private final int mValue;

    public BindingCalculationRequestIdEto(final int pValue) {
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
        final BindingCalculationRequestIdEto other = (BindingCalculationRequestIdEto) pOther;
        return java.util.Objects.equals(mValue, other.mValue);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(mValue);
    }

    @Override
    public String toString() {
        return "BindingCalculationRequestIdEto [" + "value=" + mValue + "]";
    }
}
