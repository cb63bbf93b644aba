package com.torvatec.psdz.api.data;

/**
 * Handle of a backend request.
 */
public class BackendCommunicationHandleIdEto {

    private final int mValue;

    public BackendCommunicationHandleIdEto(final int pValue) {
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
        final BackendCommunicationHandleIdEto other = (BackendCommunicationHandleIdEto) pOther;
        return java.util.Objects.equals(mValue, other.mValue);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(mValue);
    }

    @Override
    public String toString() {
        return "BackendCommunicationHandleIdEto [" + "value=" + mValue + "]";
    }
}
