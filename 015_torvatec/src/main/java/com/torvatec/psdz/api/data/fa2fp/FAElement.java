package com.torvatec.psdz.api.data.fa2fp;

/**
 * An element of the vehicle order (FA): its kind (e.g. "T" type, "A" time criterion, "W" SA code, "H" E-word, "K" K-word) and value.
 */
public class FAElement {

    private final String mKind;

    private final String mValue;

    public FAElement(final String pKind, final String pValue) {
        mKind = pKind;
        mValue = pValue;
    }

    public String getKind() {
        return mKind;
    }

    public String getValue() {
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
        final FAElement other = (FAElement) pOther;
        return java.util.Objects.equals(mKind, other.mKind)
                && java.util.Objects.equals(mValue, other.mValue);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(mKind, mValue);
    }

    @Override
    public String toString() {
        return "FAElement [" + "kind=" + mKind + ", " + "value=" + mValue + "]";
    }
}
