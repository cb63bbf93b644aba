package com.torvatec.psdz.api.data.to;

/**
 * Result of an engine call with its status.
 */
public class GenericPsdzResult<T> {

    private final T mResultObject;

    private final PsdzResultStatusEto mStatus;

    private final String mTimeStamp;

    public GenericPsdzResult(final T pResultObject, final PsdzResultStatusEto pStatus, final String pTimeStamp) {
        mResultObject = pResultObject;
        mStatus = pStatus;
        mTimeStamp = pTimeStamp;
    }

    public T getResultObject() {
        return mResultObject;
    }

    public PsdzResultStatusEto getStatus() {
        return mStatus;
    }

    public String getTimeStamp() {
        return mTimeStamp;
    }

    @Override
    public boolean equals(final Object pOther) {
        if (this == pOther) {
            return true;
        }
        if (pOther == null || getClass() != pOther.getClass()) {
            return false;
        }
        final GenericPsdzResult<?> other = (GenericPsdzResult<?>) pOther;
        return java.util.Objects.equals(mResultObject, other.mResultObject)
                && java.util.Objects.equals(mStatus, other.mStatus)
                && java.util.Objects.equals(mTimeStamp, other.mTimeStamp);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(mResultObject, mStatus, mTimeStamp);
    }

    @Override
    public String toString() {
        return "GenericPsdzResult [" + "resultObject=" + mResultObject + ", " + "status=" + mStatus + ", " + "timeStamp=" + mTimeStamp + "]";
    }

    public GenericPsdzResult(final T pResultObject, final PsdzResultStatusEto pStatus) {
        this(pResultObject, pStatus, String.valueOf(System.currentTimeMillis()));
    }
}
