/*
 * Declares a scheduler that runs a list of tasks either blocking or in the background, under
 * stop-on-error, single-step, sequential and debug flags. Callers can suspend, resume, wait for
 * the end and read a running time estimate. Task outcomes come in through the signal methods, and
 * a finalizer and an estimate listener are registered.
 */
package com.torvatec.psdz.scheduling;

import java.util.List;

public interface AbstractScheduler
{
    void startSync(List pTasks, boolean pStopOnError, boolean pSingleStep, boolean pSequential, boolean pDebugMode);

    void startASync(List pTasks, boolean pStopOnError, boolean pSingleStep, boolean pSequential, boolean pDebugMode);

    void execSimulation(
        List pTasks,
        boolean pStopOnError,
        boolean pSingleStep,
        boolean pSequential,
        boolean pDebugMode);

    long getLatestExecutionTimeEstimate();

    void suspend();

    void finalizeExecution();

    void resume();

    void join();

    boolean join(long pMillis);

    boolean isSuspended();

    int getNumberOfRunningTasks();

    void signalTaskSuspended(Task pTask);

    void signalTaskFinished(Task pTask);

    void signalTaskFailed(Task pTask, Throwable pCause);

    void signalFatalError(Task pTask, Throwable pCause);

    void registerFinalizer(Finalizer pFinalizer);

    void registerTimeEstimateListener(TimeEstimateListener pListener);

}
