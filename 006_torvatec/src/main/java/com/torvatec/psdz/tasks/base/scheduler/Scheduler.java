package com.torvatec.psdz.tasks.base.scheduler;

import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.core.common.data.tal.ExecutionStatuses;
import com.torvatec.psdz.tasks.base.Finalizer;
import com.torvatec.psdz.tasks.base.Task;
import com.torvatec.psdz.tasks.base.TimeEstimateListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.log4j.Logger;
import org.apache.log4j.MDC;

/**
 * Runs the tasks of an execution: a task starts when all tasks it depends on have ended and all
 * of its resources can be acquired; tasks free at the same time start by priority. When no task is
 * left (or the execution was stopped) the finalizers run by ascending priority.
 */
public class Scheduler {

    private static final Logger sLogger = LoggerFactory.create();

    private final ConnectionSessionData mConnectionSessionData;
    private final List<Finalizer> mFinalizers = new CopyOnWriteArrayList<>();
    private final List<TimeEstimateListener> mTimeEstimateListeners = new ArrayList<>();

    private final Object mLock = new Object();
    private TaskDependencyMap mDependencies;
    private final List<RunnableTask> mWaiting = new ArrayList<>();
    private final List<RunnableTask> mRunning = new ArrayList<>();
    private volatile boolean mStopped;
    private volatile boolean mActive;
    private boolean mChanged;
    private Map<String, Object> mMdc = new HashMap<>();

    public Scheduler(ConnectionSessionData pConnectionSessionData) {
        mConnectionSessionData = pConnectionSessionData;
    }

    public ConnectionSessionData getConnectionSessionData() {
        return mConnectionSessionData;
    }

    public void add(Finalizer pFinalizer) {
        mFinalizers.add(pFinalizer);
    }

    public void addAll(Collection<? extends Finalizer> pFinalizers) {
        mFinalizers.addAll(pFinalizers);
    }

    public void registerTimeEstimateListener(TimeEstimateListener pListener) {
        mTimeEstimateListeners.add(pListener);
    }

    /** Runs the tasks and returns when all of them and the finalizers have ended. */
    public void startSync(List<? extends Task> pTasks) {
        startASync(pTasks);
        join();
    }

    /** Starts the execution of the tasks in an own thread and returns at once. */
    public void startASync(List<? extends Task> pTasks) {
        synchronized (mLock) {
            if (mActive) {
                throw new IllegalStateException("previous execution is not yet finished");
            }
            mActive = true;
            mStopped = false;
            List<RunnableTask> runnables = new ArrayList<>();
            for (Task each : pTasks) {
                runnables.add(new RunnableTask(each, this));
            }
            mDependencies = new TaskDependencyMap(runnables);
            mWaiting.clear();
            mRunning.clear();
            @SuppressWarnings("unchecked")
            Hashtable<String, Object> context = MDC.getContext();
            mMdc = context == null ? new HashMap<String, Object>() : new HashMap<String, Object>(context);
        }
        Thread dispatcher = new Thread(this::dispatch, "TaskScheduler");
        dispatcher.setDaemon(true);
        dispatcher.start();
    }

    /**
     * Estimates the execution time of the tasks without running them; the listeners get the
     * result.
     */
    public void executeSimulation(List<? extends Task> pTasks) {
        List<RunnableTask> runnables = new ArrayList<>();
        for (Task each : pTasks) {
            runnables.add(new RunnableTask(each, this));
        }
        estimate(new TaskDependencyMap(runnables), Collections.<RunnableTask>emptyList(),
                Collections.<RunnableTask>emptyList());
    }

    private void estimate(TaskDependencyMap pDependencies, Collection<RunnableTask> pRunning,
            Collection<RunnableTask> pWaiting) {
        for (TimeEstimateListener each : new ArrayList<>(mTimeEstimateListeners)) {
            try {
                new ExecutionTimeEstimation(pDependencies, pRunning, pWaiting, each).run();
            } catch (RuntimeException e) {
                sLogger.warn("time estimation failed", e);
            }
        }
    }

    private void dispatch() {
        ExecutorService pool = Executors.newCachedThreadPool();
        try {
            synchronized (mLock) {
                while (true) {
                    if (mStopped) {
                        mDependencies.clear();
                        mWaiting.clear();
                    }
                    Set<RunnableTask> free = mDependencies.popFreeTasks();
                    if (free != null) {
                        mWaiting.addAll(free);
                    }
                    Collections.sort(mWaiting);
                    for (RunnableTask each : new ArrayList<>(mWaiting)) {
                        if (each.tryAcquireResources()) {
                            mWaiting.remove(each);
                            mRunning.add(each);
                            pool.execute(each);
                        }
                    }
                    if (mRunning.isEmpty()) {
                        if (!mWaiting.isEmpty() || !mDependencies.isEmpty()) {
                            sLogger.warn("tasks can never start (cyclic dependencies or resources not available): "
                                    + mWaiting + " " + mDependencies.remaining());
                        }
                        break;
                    }
                    if (!mTimeEstimateListeners.isEmpty()) {
                        estimate(mDependencies, mRunning, mWaiting);
                    }
                    mChanged = false;
                    while (!mChanged) {
                        mLock.wait();
                    }
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            pool.shutdown();
            runFinalizers();
            synchronized (mLock) {
                mActive = false;
                mLock.notifyAll();
            }
        }
    }

    private void runFinalizers() {
        List<Finalizer> finalizers = new ArrayList<>(mFinalizers);
        Collections.sort(finalizers);
        for (Finalizer each : finalizers) {
            try {
                each.execute();
            } catch (Throwable t) {
                sLogger.error("finalizer " + each + " failed", t);
            }
        }
    }

    /** No further task is started; running tasks are told to cancel. */
    public void stop() {
        synchronized (mLock) {
            mStopped = true;
            for (RunnableTask each : mRunning) {
                each.signalCancel(true);
            }
            mChanged = true;
            mLock.notifyAll();
        }
    }

    public void join() {
        synchronized (mLock) {
            while (mActive) {
                try {
                    mLock.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    /** @return true if the execution ended within pMillis */
    public boolean join(long pMillis) {
        long end = System.currentTimeMillis() + pMillis;
        synchronized (mLock) {
            while (mActive) {
                long rest = end - System.currentTimeMillis();
                if (rest <= 0) {
                    return false;
                }
                try {
                    mLock.wait(rest);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return !mActive;
                }
            }
        }
        return true;
    }

    public int getNumberOfRunningTasks() {
        synchronized (mLock) {
            return mRunning.size();
        }
    }

    Map<String, Object> getMdc() {
        return mMdc;
    }

    /** Called by a task's thread when it has ended, whatever its result. */
    void signalFinalTermination(RunnableTask pTask) {
        synchronized (mLock) {
            pTask.releaseResources();
            mRunning.remove(pTask);
            mDependencies.removeDependencies(pTask);
            mChanged = true;
            mLock.notifyAll();
        }
    }

    /**
     * The task ended by an unexpected error: its TAL element, if still open, ends aborted by
     * error.
     */
    void signalTaskFatalError(RunnableTask pTask, List<Throwable> pCauses) {
        sLogger.error("task " + pTask.getTask() + " ended with fatal error: " + pCauses);
        TALElement element = pTask.getTask().getAccordingTalElement();
        if (element != null && !ExecutionStatuses.statusImpliesFinished(element.getStatus())) {
            element.setStatus(ExecutionStatus.ABORTED_BY_ERROR);
        }
    }

    static void signalTaskFailed(RunnableTask pTask, List<Throwable> pCauses) {
        sLogger.warn("task " + pTask.getTask() + " failed: " + pCauses);
    }

    /** A task asked to stop the execution: no further task is started. */
    void signalTaskStopExec() {
        synchronized (mLock) {
            mStopped = true;
            mChanged = true;
            mLock.notifyAll();
        }
    }
}
