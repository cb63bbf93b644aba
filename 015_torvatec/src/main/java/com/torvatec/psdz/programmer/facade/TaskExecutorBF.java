/*
 * Runs a list of tasks through the scheduler while holding the programmer's target lock. The lock
 * is taken before the try block and released in finally, so it is freed even if the scheduler
 * throws.
 */
package com.torvatec.psdz.programmer.facade;

import com.torvatec.psdz.programmer.spec.Programmer;
import com.torvatec.psdz.programmer.spec.TaskExecutorBCI;
import com.torvatec.psdz.tasks.base.Task;
import com.torvatec.psdz.tasks.base.scheduler.Scheduler;

import java.util.List;

/**
 * Implementation of {@link TaskExecutorBCI}.
 */
public class TaskExecutorBF implements TaskExecutorBCI {

    private final Scheduler mScheduler;
    private final Programmer mProgrammer;

    public TaskExecutorBF(Scheduler pScheduler, Programmer pProgrammer) {
        mScheduler = pScheduler;
        mProgrammer = pProgrammer;
    }

    @Override
    public void executeParallel(List<? extends Task> pTasksToExecute) {
        // If locking throws, the try block is never entered, so no unlock runs for a lock this
        // call did not take.
        mProgrammer.lockProgrammingTarget();
        try {
            // The lock stays held for the whole startSync call.
            mScheduler.startSync(pTasksToExecute);
        } finally {
            mProgrammer.unlockProgrammingTarget();
        }
    }

}
