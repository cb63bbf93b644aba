package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;

/**
 * Base transfer action holding an SGBMID, an execution status and a breakpoint flag.
 */
@SuppressWarnings("serial")
public class TA {

    private SGBMID mSGBMID;

    /**
     * New actions start as EXECUTABLE.
     */
    private ExecutionStatus mExecutionStatus = ExecutionStatus.EXECUTABLE;

    private boolean mBreakpoint;

    public TA() {}

    public TA(TA pTA) {
        this();
        this.copyTAData(pTA);
    }

    /**
     * Copies the base fields only. Subclasses copy their own fields after calling this.
     */
    public void copyTAData(TA pTA) {
        if (pTA == null) {
            throw new PSdZArgumentException("L_2_1", 61, "TA must not be null", -1);
        }
        // The SGBMID is copied, not shared. A null SGBMID stays null.
        this.mSGBMID = pTA.mSGBMID == null ? null : new SGBMID(pTA.mSGBMID);
        this.mExecutionStatus = pTA.mExecutionStatus;
        this.mBreakpoint = pTA.mBreakpoint;
    }

    public SGBMID getSGBMID() {
        return mSGBMID;
    }

    /**
     * A fresh TA has a null SGBMID, but once one is set it cannot be reset to null.
     */
    public void setSGBMID(SGBMID pSGBMID) {
        if (pSGBMID == null) {
            throw new PSdZArgumentException("L_2_1", 62, "SGBMID must not be null", -1);
        }

        this.mSGBMID = pSGBMID;
    }

    public ExecutionStatus getStatus() {
        return mExecutionStatus;
    }

    public void setStatus(ExecutionStatus pExecutionStatus) {
        if (pExecutionStatus == null) {
            throw new PSdZArgumentException("L_2_1", 63, "ExecutionStatus must not be null", -1);
        }

        this.mExecutionStatus = pExecutionStatus;
    }

    public boolean isBreakpoint() {
        return mBreakpoint;
    }

    public void setBreakpoint(boolean pBreakpoint) {
        this.mBreakpoint = pBreakpoint;
    }
}
