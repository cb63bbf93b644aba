package com.torvatec.psdz.certificate.management.data;

/**
 * Id of one binding calculation request to the CBB; it keys the entries of the CBB response store.
 */
public class BindingCalculationRequestId {

    private int mValue;

    public BindingCalculationRequestId() {
    }

    public BindingCalculationRequestId(int pValue) {
        mValue = pValue;
    }

    public int getValue() {
        return mValue;
    }

    public void setValue(int pValue) {
        mValue = pValue;
    }

    @Override
    public int hashCode() {
        return 31 + mValue;
    }

    @Override
    public boolean equals(Object obj) {
        return obj != null && getClass() == obj.getClass() && mValue == ((BindingCalculationRequestId) obj).mValue;
    }
}
