package com.torvatec.psdz.api.data;

/**
 * The shipment, last and current I-Stufe of a vehicle.
 */
public class IStufenTriple {

    private final IStufe mIStufeShipment;

    private final IStufe mIStufeLast;

    private final IStufe mIStufeCurrent;

    public IStufenTriple(final IStufe pIStufeShipment, final IStufe pIStufeLast, final IStufe pIStufeCurrent) {
        mIStufeShipment = pIStufeShipment;
        mIStufeLast = pIStufeLast;
        mIStufeCurrent = pIStufeCurrent;
    }

    public IStufe getIStufeShipment() {
        return mIStufeShipment;
    }

    public IStufe getIStufeLast() {
        return mIStufeLast;
    }

    public IStufe getIStufeCurrent() {
        return mIStufeCurrent;
    }

    @Override
    public boolean equals(final Object pOther) {
        if (this == pOther) {
            return true;
        }
        if (pOther == null || getClass() != pOther.getClass()) {
            return false;
        }
        final IStufenTriple other = (IStufenTriple) pOther;
        return java.util.Objects.equals(mIStufeShipment, other.mIStufeShipment)
                && java.util.Objects.equals(mIStufeLast, other.mIStufeLast)
                && java.util.Objects.equals(mIStufeCurrent, other.mIStufeCurrent);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(mIStufeShipment, mIStufeLast, mIStufeCurrent);
    }

    @Override
    public String toString() {
        return "IStufenTriple [" + "iStufeShipment=" + mIStufeShipment + ", " + "iStufeLast=" + mIStufeLast + ", " + "iStufeCurrent=" + mIStufeCurrent + "]";
    }
}
