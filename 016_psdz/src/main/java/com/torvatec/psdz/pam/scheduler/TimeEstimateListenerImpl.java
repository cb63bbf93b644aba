/*
 * Writes wall-clock timing into a TAL's execution time as scheduler callbacks arrive. The start
 * callback stamps actual and planned start with the same value, updates move the planned end, and
 * the end callback stamps the actual end.
 */
package com.torvatec.psdz.pam.scheduler;

import com.torvatec.psdz.api.data.tal.ExecutionTimeType;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.scheduling.TimeEstimateListener;
import com.torvatec.psdz.util.Appender;

import org.apache.log4j.Logger;

public class TimeEstimateListenerImpl implements TimeEstimateListener {
    private static final Logger sLogger = Logger.getLogger(TimeEstimateListener.class);
    private TAL mTAL;

    public TimeEstimateListenerImpl(TAL pTAL) {
        this.mTAL = pTAL;
    }

    public void onStart() {
        long startTime = System.currentTimeMillis();
        ExecutionTimeType execTime = this.mTAL.getExecutionTime();
        execTime.setActualStartTime(startTime);
        execTime.setPlannedStartTime(startTime);
        sLogger.log(Appender.INFO, new StringBuffer().append("wrote start time to TAL: ").append(startTime).append("ms").toString());
    }

    /**
     * Each call overwrites the previous planned end with the current time plus pDurationMs. For
     * example, at 1,000,000 ms with 30,000 ms passed in, the planned end becomes 1,030,000.
     */
    public void onUpdate(long pDurationMs) {
        ExecutionTimeType execTime = this.mTAL.getExecutionTime();
        long plannedEndTime = System.currentTimeMillis() + pDurationMs;
        execTime.setPlannedEndTime(plannedEndTime);
        sLogger.log(Appender.INFO, new StringBuffer().append("updated planned end time in TAL: ").append(plannedEndTime).toString());
    }

    public void onEnd() {
        long endTime = System.currentTimeMillis();
        ExecutionTimeType execTime = this.mTAL.getExecutionTime();
        execTime.setActualEndTime(endTime);
        sLogger.log(Appender.INFO, new StringBuffer().append("wrote end time to TAL: ").append(endTime).append("ms").toString());
    }
}
