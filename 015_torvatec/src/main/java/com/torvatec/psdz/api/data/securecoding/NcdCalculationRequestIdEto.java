package com.torvatec.psdz.api.data.securecoding;

/**
 * Id of a request for the calculation of coding data.
 */
public class NcdCalculationRequestIdEto {

    private final String mRequestId;

    public NcdCalculationRequestIdEto(final String pRequestId) {
        mRequestId = pRequestId;
    }

    public String getRequestId() {
        return mRequestId;
    }

    @Override
    public boolean equals(final Object pOther) {
        if (this == pOther) {
            return true;
        }
        if (pOther == null || getClass() != pOther.getClass()) {
            return false;
        }
        final NcdCalculationRequestIdEto other = (NcdCalculationRequestIdEto) pOther;
        return java.util.Objects.equals(mRequestId, other.mRequestId);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(mRequestId);
    }

    @Override
    public String toString() {
        return "NcdCalculationRequestIdEto [" + "requestId=" + mRequestId + "]";
    }
}
