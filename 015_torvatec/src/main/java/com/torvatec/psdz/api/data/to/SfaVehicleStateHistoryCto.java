package com.torvatec.psdz.api.data.to;

import java.util.Date;

/**
 * A former feature activation state of the vehicle.
 */
public class SfaVehicleStateHistoryCto {

    private final String mVehicleState;

    private final String mErrorCode;

    private final Date mTimeStamp;

    public SfaVehicleStateHistoryCto(final String pVehicleState, final String pErrorCode, final Date pTimeStamp) {
        mVehicleState = pVehicleState;
        mErrorCode = pErrorCode;
        mTimeStamp = pTimeStamp;
    }

    public String getVehicleState() {
        return mVehicleState;
    }

    public String getErrorCode() {
        return mErrorCode;
    }

    public Date getTimeStamp() {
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
        final SfaVehicleStateHistoryCto other = (SfaVehicleStateHistoryCto) pOther;
        return java.util.Objects.equals(mVehicleState, other.mVehicleState)
                && java.util.Objects.equals(mErrorCode, other.mErrorCode)
                && java.util.Objects.equals(mTimeStamp, other.mTimeStamp);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(mVehicleState, mErrorCode, mTimeStamp);
    }

    @Override
    public String toString() {
        return "SfaVehicleStateHistoryCto [" + "vehicleState=" + mVehicleState + ", " + "errorCode=" + mErrorCode + ", " + "timeStamp=" + mTimeStamp + "]";
    }
}
