package com.torvatec.psdz.tasks.base.scheduler;

/**
 * Planned and actual start and end of one task execution, in ms since the epoch.
 */
public class TaskExecutionTimes {

    private long mPlannedStartTime;
    private long mPlannedEndTime;
    private long mActualStartTime;
    private long mActualEndTime;

    public long getPlannedStartTime() {
        return mPlannedStartTime;
    }

    public void setPlannedStartTime(long pPlannedStartTime) {
        mPlannedStartTime = pPlannedStartTime;
    }

    public long getPlannedEndTime() {
        return mPlannedEndTime;
    }

    public void setPlannedEndTime(long pPlannedEndTime) {
        mPlannedEndTime = pPlannedEndTime;
    }

    public long getActualStartTime() {
        return mActualStartTime;
    }

    public void setActualStartTime(long pActualStartTime) {
        mActualStartTime = pActualStartTime;
    }

    public long getActualEndTime() {
        return mActualEndTime;
    }

    public void setActualEndTime(long pActualEndTime) {
        mActualEndTime = pActualEndTime;
    }

    @Override
    public String toString() {
        return "[planned " + mPlannedStartTime + "-" + mPlannedEndTime + ", actual " + mActualStartTime + "-"
                + mActualEndTime + "]";
    }
}
