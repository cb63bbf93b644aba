package com.torvatec.psdz.securitybackend.communication.data;

/**
 * Id of one request to a security backend; it keys the entries of the response store.
 */
public class SecurityBackendRequestId {

    private int mValue;

    public SecurityBackendRequestId() {
    }

    public SecurityBackendRequestId(int pValue) {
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
        return obj != null && getClass() == obj.getClass() && mValue == ((SecurityBackendRequestId) obj).mValue;
    }

    @Override
    public String toString() {
        return String.valueOf(mValue);
    }
}
