/*
 * Wraps a Task so a thread pool can run it, and reports the outcome to its Scheduler.
 * tryAcquireResources must succeed before run, and takes either all of the task's resources or
 * none; releaseResources gives them back and allows acquiring again. run copies the scheduler's
 * logging context onto the worker thread, names the thread, then runs preprocessors, the task and
 * postprocessors, records actual times and signals the result. Planned start and end times are set
 * from outside, as done by ExecutionTimeEstimation.
 */
package com.torvatec.psdz.tasks.base.scheduler;

import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.PSdZMonitorLogger;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.core.common.systemlogger.SystemInfoLogger;
import com.torvatec.psdz.tasks.base.Resource;
import com.torvatec.psdz.tasks.base.Task;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskReturnCode;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.log4j.Logger;
import org.apache.log4j.MDC;
import org.apache.log4j.NDC;

/**
 * Class for task execution in a thread-pool.
 * 
 */
public class RunnableTask implements Runnable, Comparable<RunnableTask> {
    /**
     * Holds neither task nor scheduler.
     */
    static final RunnableTask EMPTY_TASK = new RunnableTask(null, null);
    private final static Logger sLogger = LoggerFactory.create();
    private final static Logger sMonitorLogger = PSdZMonitorLogger.getLogger();
    private static final String TASK_NAME_PREFIX = "ParallelTask-";
    /**
     * Atomic so tasks started on different threads get distinct names, the first being
     * ParallelTask-1.
     */
    private static final AtomicLong THREAD_NUMBER = new AtomicLong(1);

    private static String createNextUniqueName() {
        return TASK_NAME_PREFIX + THREAD_NUMBER.getAndIncrement();
    }

    private final TaskExecutionTimes mExecutionTimes = new TaskExecutionTimes();
    private final Scheduler mScheduler;
    private final Task mTask;

    /**
     * Volatile so a flag set by the thread that acquired resources is seen by the pool thread
     * running the task.
     */
    private volatile boolean resourcesAcquired = false;

    public RunnableTask(final Task pTask, final Scheduler pScheduler) {
        this.mTask = pTask;
        this.mScheduler = pScheduler;
    }

    private void acquire(final Iterable<Resource> resources) {
        for (final Resource resource : resources) {
            if (!resource.acquire(getTask())) {
                // Reached only after canAcquire approved every resource, so a refusal here means
                // the state changed between check and acquire.
                throw new IllegalStateException("expected all resource to be acquireable: " + resource);
            }
        }
    }

    private boolean canAcquire(final Iterable<Resource> resources) {
        for (final Resource res : resources) {
            if (!res.isAcquireable(getTask())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int compareTo(final RunnableTask pOther) {
        return mTask.compareTo(pOther.mTask);
    }

    public long getActualEndTime() {
        return mExecutionTimes.getActualEndTime();
    }

    public long getActualStartTime() {
        return mExecutionTimes.getActualStartTime();
    }

    public long getEstimatedDuration() {
        return mTask.getEstimatedDuration();
    }

    public long getPlannedEndTime() {
        return mExecutionTimes.getPlannedEndTime();
    }

    public long getPlannedStartTime() {
        return mExecutionTimes.getPlannedStartTime();
    }

    public Task getTask() {
        return mTask;
    }

    /**
     * Releases resources of task.
     */
    public void releaseResources() {
        Precondition.check(resourcesAcquired, "task must have resources acquired to release them");
        for (Resource resource : mTask.getResources()) {
            resource.release();
        }
        // Clearing the flag allows tryAcquireResources to be called again.
        resourcesAcquired = false;
    }

    /**
     * Executes task.
     */
    @Override
    public void run() {
        try {
            // Inside the outer try so the scheduler is still told of final termination when this
            // check fails.
            Precondition.check(resourcesAcquired, "acquire resources before run!");
            NDC.clear();
            NDC.push(mTask.getNDCInformation());
            setMDCFromParentThread();
            // Gives the pool thread a fresh name per run, making log lines of parallel tasks
            // distinguishable.
            Thread.currentThread().setName(createNextUniqueName());
            mTask.setStarted();
            final String taskName = mTask.getClass().getSimpleName();
            sMonitorLogger.info("Task " + taskName + " started");
            SystemInfoLogger.log();
            TaskResult result = null;
            try {
                mExecutionTimes.setActualStartTime(System.currentTimeMillis());
                result = mTask.executePreprocessors();
                // The task body runs only if preprocessors finished; otherwise their result is
                // reported.
                if (result.getTaskReturnCode() == TaskReturnCode.FINISHED) {
                    result = mTask.executeTask();
                    if (result.getTaskReturnCode().taskHasCompleted()) {
                        // After a completed task the postprocessor result becomes the reported
                        // result.
                        result = mTask.executePostprocessors();
                    } else if (result.getTaskReturnCode() == TaskReturnCode.FAILED_REQUIRES_FINALIZATION) {
                        // Postprocessors run for finalization, but their result is ignored so the
                        // failure is still reported.
                        mTask.executePostprocessors();
                    }
                }

            } catch (final Throwable e) {
                sLogger.error("problem on executing a task", e);
                mTask.addCause(e);
                // Any throwable, including errors, becomes FATAL_ERROR with the cause registered
                // on the task for the scheduler.
                result = new TaskResult(TaskReturnCode.FATAL_ERROR);
            } finally {
                // Finished flag and end time are recorded even after a throwable; a failure here
                // is only logged so the result is still signalled.
                try {
                    mTask.setFinished(true);
                    mExecutionTimes.setActualEndTime(System.currentTimeMillis());
                } catch (final Throwable t) {
                    sLogger.error("problem on executing a task", t);
                }
            }

            // Appends the part of this object's string form after its last dot to the class name.
            final String extendedTaskName = taskName + "/" + ("" + this).substring(("" + this).lastIndexOf(".") + 1);
            final String resultMsg = "Task " + extendedTaskName + " finished with TaskReturnCode \"" + result.getTaskReturnCode() + '"';

            if (result.getTaskReturnCode() == TaskReturnCode.FINISHED) {
                sMonitorLogger.info(resultMsg);
            } else {
                sMonitorLogger.warn(resultMsg);
            }

            signalEndOfTaskExecution(result);
        } finally {
            // Always runs, so the scheduler learns the task ended whatever happened above, then
            // the logging context of this thread is cleared.
            mScheduler.signalFinalTermination(this);
            NDC.pop();
            NDC.remove();
            SystemInfoLogger.log();
        }
    }

    private void setMDCFromParentThread() {
        // Cleared first so values left by an earlier task on this pooled thread do not leak into
        // this one.
        MDC.clear();
        final Map<String, Object> mdcFromParentThread = mScheduler.getMdc();
        final Iterator it = mdcFromParentThread.entrySet().iterator();
        while (it.hasNext()) {
            final java.util.Map.Entry pairs = (java.util.Map.Entry) it.next();
            MDC.put((String) pairs.getKey(), pairs.getValue());
        }
    }

    public void setPlannedStartTime(final long pPlannedStartTime) {
        mExecutionTimes.setPlannedStartTime(pPlannedStartTime);
        // End is start plus the estimate: start 1000 and estimate 500 give a planned end of 1500.
        mExecutionTimes.setPlannedEndTime(mExecutionTimes.getPlannedStartTime() + mTask.getEstimatedDuration());
    }

    public void signalCancel(final boolean pAbortedByUser) {
        mTask.signalCancel(pAbortedByUser);
    }

    private void signalEndOfTaskExecution(final TaskResult pResult) {
        switch (pResult.getTaskReturnCode()) {
            case FINISHED:
            case FINISHED_WITH_WARNINGS:
            case NOT_REQUIRED:
                break;
            case FATAL_ERROR:
                // Throwables are handed over, then cleared from the task so they are not reported
                // twice.
                mScheduler.signalTaskFatalError(this, mTask.getRegisteredThrowables());
                mTask.clearCauses();
                break;
            case FAILED_REQUIRES_FINALIZATION:
            case FAILED:
            case REPEAT:
                // Failures and repeats go to the scheduler's static failure handler rather than an
                // instance method.
                Scheduler.signalTaskFailed(this, mTask.getRegisteredThrowables());
                mTask.clearCauses();
                break;
            case STOPPED:
            case STOP_EXEC:
                mScheduler.signalTaskStopExec();
                break;
            default:
                // Guards against return codes added later that no case handles.
                throw new IllegalStateException("enum not handled in switch: " + pResult.getTaskReturnCode());
        }
    }

    @Override
    public String toString() {
        return "RunnableTask [mTask=" + mTask + ", mExecutionTimes=" + mExecutionTimes + ", resourcesAcquired=" + resourcesAcquired + "]";
    }

    /**
     * Tries to acquire all resources defined by the task
     *
     * @return true if all resources have been acquired, false if the acquires should be repeated at a later point in time
     */
    public boolean tryAcquireResources() {
        // Calling again while resources are held fails; after releaseResources it is allowed.
        Precondition.check(!resourcesAcquired, "acquire resources only once");

        final Collection<Resource> resources = mTask.getResources();
        // All-or-nothing: if any resource is unavailable nothing is acquired and false is returned
        // so the caller can retry later.
        if (canAcquire(resources)) {
            acquire(resources);
            resourcesAcquired = true;
        }
        return resourcesAcquired;
    }
}
