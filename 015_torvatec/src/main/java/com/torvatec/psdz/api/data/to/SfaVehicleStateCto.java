package com.torvatec.psdz.api.data.to;

/**
 * The feature activation state of the vehicle.
 */
public class SfaVehicleStateCto {

    private final String mVehicleState;

    private final String mErrorCode;

    public SfaVehicleStateCto(final String pVehicleState, final String pErrorCode) {
        mVehicleState = pVehicleState;
        mErrorCode = pErrorCode;
    }

    public String getVehicleState() {
        return mVehicleState;
    }

    public String getErrorCode() {
        return mErrorCode;
    }

    @Override
    public boolean equals(final Object pOther) {
        if (this == pOther) {
            return true;
        }
        if (pOther == null || getClass() != pOther.getClass()) {
            return false;
        }
        final SfaVehicleStateCto other = (SfaVehicleStateCto) pOther;
        return java.util.Objects.equals(mVehicleState, other.mVehicleState)
                && java.util.Objects.equals(mErrorCode, other.mErrorCode);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(mVehicleState, mErrorCode);
    }

    @Override
    public String toString() {
        return "SfaVehicleStateCto [" + "vehicleState=" + mVehicleState + ", " + "errorCode=" + mErrorCode + "]";
    }
}
