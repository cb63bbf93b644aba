package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.data.SGBMID;

/**
 * The erase and flash routines (SGBM ids) of an ECU, either may be null.
 */
public class FlashEraseRoutineInfo {

    private final SGBMID mEraseRoutine;

    private final SGBMID mFlashRoutine;

    public FlashEraseRoutineInfo(final SGBMID pEraseRoutine, final SGBMID pFlashRoutine) {
        mEraseRoutine = pEraseRoutine;
        mFlashRoutine = pFlashRoutine;
    }

    public SGBMID getEraseRoutine() {
        return mEraseRoutine;
    }

    public SGBMID getFlashRoutine() {
        return mFlashRoutine;
    }

    @Override
    public boolean equals(final Object pOther) {
        if (this == pOther) {
            return true;
        }
        if (pOther == null || getClass() != pOther.getClass()) {
            return false;
        }
        final FlashEraseRoutineInfo other = (FlashEraseRoutineInfo) pOther;
        return java.util.Objects.equals(mEraseRoutine, other.mEraseRoutine)
                && java.util.Objects.equals(mFlashRoutine, other.mFlashRoutine);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(mEraseRoutine, mFlashRoutine);
    }

    @Override
    public String toString() {
        return "FlashEraseRoutineInfo [" + "eraseRoutine=" + mEraseRoutine + ", " + "flashRoutine=" + mFlashRoutine + "]";
    }
}
