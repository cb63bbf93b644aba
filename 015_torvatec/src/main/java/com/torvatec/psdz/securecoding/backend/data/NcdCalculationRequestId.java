package com.torvatec.psdz.securecoding.backend.data;

import java.util.Objects;

/**
 * The id under which the secure coding backend keeps an NCD calculation; it answers it to the
 * calculation request and is asked with it for the result.
 */
public class NcdCalculationRequestId {

    private final String mRequestId;

    public NcdCalculationRequestId(String pRequestId) {
        mRequestId = pRequestId;
    }

    public String getRequestId() {
        return mRequestId;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(mRequestId);
    }

    @Override
    public boolean equals(Object obj) {
        return obj != null && getClass() == obj.getClass()
                && Objects.equals(mRequestId, ((NcdCalculationRequestId) obj).mRequestId);
    }

    @Override
    public String toString() {
        return mRequestId;
    }
}
