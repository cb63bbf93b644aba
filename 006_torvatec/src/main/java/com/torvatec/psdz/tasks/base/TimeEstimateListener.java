package com.torvatec.psdz.tasks.base;

/**
 * Receives each new estimate of the time (in ms) still needed by a task execution.
 */
public interface TimeEstimateListener {

    void onUpdate(long pEstimatedDuration);
}
