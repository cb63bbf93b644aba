/*
 * Plain holder of four long timestamps, planned and actual start and end; each starts at 0 and
 * each setter overwrites one value with no check on order or range.
 */
package com.torvatec.psdz.api.data.tal;

/**
 * 用于通信的时间戳（长）。
 * ExecutionTimeType implementation.
 */
public class ExecutionTimeType {

    private long mPlannedStartTime = 0L;

    /**
     * Creates a new ExecutionTimeType object.
     */
    public ExecutionTimeType() {
        // Setting 0L here has the same effect as the initializers at the declarations; the getters
        // return 0 until a setter runs.
        mPlannedEndTime = 0L;
        mActualEndTime = 0L;

    }

    private long mPlannedEndTime;

    private long mActualStartTime = 0L;

    private long mActualEndTime;

    public long getPlannedStartTime() {
        return mPlannedStartTime;
    }

    public long getPlannedEndTime() {
        return mPlannedEndTime;
    }

    public long getActualStartTime() {
        return mActualStartTime;
    }

    public long getActualEndTime() {
        return mActualEndTime;
    }

    public void setPlannedStartTime(long pPlannedStartTime) {
        mPlannedStartTime = pPlannedStartTime;
    }

    public void setPlannedEndTime(long pPlannedEndTime) {
        mPlannedEndTime = pPlannedEndTime;
    }

    public void setActualStartTime(long pActualStartTime) {
        mActualStartTime = pActualStartTime;
    }

    public void setActualEndTime(long pActualEndTime) {
        mActualEndTime = pActualEndTime;
    }
}
