/*
 * Runs a list of tasks so that each starts only after every task in its getTaskDependencies list
 * has been reported finished. Ready tasks are started either one thread per task or one after
 * another on a single thread. mTODO maps each not-yet-started task to its unfinished
 * prerequisites, and mForwardDependencies maps each task to the tasks waiting on it. The signal
 * methods update both maps, start newly ready tasks, and call finalizeExecution once nothing runs
 * and either nothing is left or the run is suspended. Alongside the real run, a copy of the
 * dependency graph is simulated to estimate the total duration, and it is re-simulated when a
 * task's real time strays too far. The finalizer and listener must be registered before a run to
 * take part in it.
 */
package com.torvatec.psdz.scheduling;

import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.util.Appender;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class AbstractSchedulerImpl implements AbstractScheduler
{
    /**
     * A finished task triggers a new estimate only when its deviation exceeds 10 percent of the
     * current estimate plus these 500 ms; for example, with an estimate of 20000 ms the limit is
     * 2000 + 500 = 2500 ms.
     */
    private static final int MAX_TIME_ESTIMATE_DEVIATION = 500;
    private static final int DEVIATION_IN_PERCENT = 10;
    private static final Logger sLogger = Logger.getLogger(AbstractSchedulerImpl.class);
    /**
     * Shared empty prerequisite list, put into mTODO for tasks that resume must start again.
     */
    private static final List EMPTY_DEPS = new ArrayList();

    /**
     * Static, so it switches estimation for every scheduler instance at once.
     */
    private static boolean sEstimationDisabled = false;

    /**
     * Maps each task to the tasks that list it as a prerequisite; rebuilt by each preparation.
     */
    private Map mForwardDependencies;
    /**
     * Maps each task not yet started to the prerequisites it still waits for; its monitor also
     * guards the decision that a run has finished.
     */
    private final Map mTODO = new HashMap();
    private volatile boolean mSuspended = false;
    private final List mRunningTasks = new LinkedList();
    /**
     * Set by a start and by resume, cleared by finalizeExecution and at the end of execSimulation;
     * both join methods poll it.
     */
    private volatile boolean mIsRunning = false;
    private Finalizer mFinalizer = null;
    private TimeEstimateListener mTimeEstimateListener = null;
    private boolean mStopOnError;
    private boolean mSingleStep;
    private boolean mDebugMode;
    private boolean mSequential;
    /**
     * Simulated total duration in ms counted from mStartOfExecution; resume extends it by the time
     * spent suspended.
     */
    private long mExecutionTimeEstimate = 0;
    private long mStartOfExecution = 0;
    /**
     * Keeps updateExecutionTimeEstimate from starting a second simulation while one is in
     * progress.
     */
    private volatile boolean mIsEstimating = false;
    private long mSuspendStartTime = 0;

    private List mTasks;

    public void startSync(List pTasks, boolean pStopOnError, boolean pSingleStep, boolean pSequential,
        boolean pDebugMode)
    {
        // Blocks by polling until finalizeExecution clears mIsRunning.
        startASync(pTasks, pStopOnError, pSingleStep, pSequential, pDebugMode);
        join();
    }

    public void startASync(List pTasks, boolean pStopOnError, boolean pSingleStep, boolean pSequential,
        boolean pDebugMode)
    {
        // The listener hears onStart before the state checks, so even a rejected start reports
        // onStart.
        if (mTimeEstimateListener != null)
        {
            mTimeEstimateListener.onStart();
        }
        if (mIsRunning)
        {
            throw new PSdZRuntimeException("1_4", 746, "Previous execution is not yet finished.", -1);
        }
        if (mSuspended)
        {
            throw new PSdZRuntimeException("1_4", 746, "Previous execution has been suspended.", -1);
        }
        mIsRunning = true;
        mTasks = pTasks;
        mStopOnError = pStopOnError;
        mSingleStep = pSingleStep;
        mDebugMode = pDebugMode;
        // Debug mode always forces sequential execution.
        mSequential = mDebugMode || pSequential;

        // Preparation and the first tasks run on this new thread, so the call returns before any
        // task is configured.
        Thread t = new Thread(new Runnable()
        {
            public void run()
            {
                if (prepareStart())
                {
                    startRunnable();
                }
            }
        });
        t.start();
    }

    /**
     * @return true if there is something to do.
     */
    private boolean prepareStart()
    {
        // With no tasks the run is finalized at once, which clears mIsRunning so join returns.
        if (mTasks.size() == 0)
        {
            finalizeExecution();
            return false;
        }
        // The cycle check runs before any task is configured or queued, so a cyclic list leaves no
        // state behind.
        if (hasCycle(mTasks))
        {
            sLogger.log(Appender.WARN, "Cyclic dependency between tasks; finish execution");
            finalizeExecution();
            return false;
        }
        for (int i = 0; i < mTasks.size(); i++)
        {
            Task task = (Task)mTasks.get(i);
            // Each task is given this scheduler and the run flags before anything starts.
            task.configure(this, mDebugMode, mSingleStep, mStopOnError);
        }

        // mTODO must be filled before the estimate, since the simulation reads its pending tasks;
        // the simulated clock starts at 0.
        buildDependencies(mTasks);
        estimateExecutionTime(0);
        mStartOfExecution = System.currentTimeMillis();
        return true;
    }

    public void execSimulation(List pTasks, boolean pStopOnError, boolean pSingleStep, boolean pSequential,
        boolean pDebugMode)
    {
        if (mTimeEstimateListener != null)
        {
            mTimeEstimateListener.onStart();
        }
        if (mIsRunning)
        {
            throw new PSdZRuntimeException("1_4", 746, "Previous execution is not yet finished.", -1);
        }
        if (mSuspended)
        {
            throw new PSdZRuntimeException("1_4", 746, "Previous execution has been suspended.", -1);
        }
        mIsRunning = true;
        mTasks = pTasks;
        mStopOnError = pStopOnError;
        mSingleStep = pSingleStep;
        mDebugMode = pDebugMode;
        mSequential = mDebugMode || pSequential;
        // Preparation runs on the calling thread and computes the estimate; mTODO is then emptied,
        // so no task is started.
        if (prepareStart())
        {
            synchronized (mTODO)
            {
                mTODO.clear();
            }
            mIsRunning = false;
        }
    }

    public void suspend()
    {
        // No new tasks start once the flag is set; the call blocks until the running tasks end and
        // the run finalizes, because isFinished accepts a suspended run with nothing running.
        mSuspended = true;
        mSuspendStartTime = System.currentTimeMillis();
        join();
    }

    public void resume()
    {
        if (!isSuspended())
        {
            throw new PSdZRuntimeException(
                "1_3",
                744,
                "Execution cannot be resumed without previous suspension.",
                -1);
        }
        mSuspended = false;
        synchronized (mTODO)
        {
            // Nothing was left over, so the run ends here instead of starting a thread.
            if (mTODO.size() == 0)
            {
                finalizeExecution();
                return;
            }
        }
        mIsRunning = true;
        // Shifts the estimate by the pause; e.g. 3000 ms suspended turns an estimate of 20000 ms
        // into 23000 ms.
        mExecutionTimeEstimate += System.currentTimeMillis() - mSuspendStartTime;
        Thread t = new Thread(new Runnable()
        {
            public void run()
            {
                // Starts every queued task whose prerequisite list is empty, including those
                // re-queued on suspension.
                startRunnable();
            }
        });
        t.start();
    }

    public void join()
    {
        // Polls every 10 ms and ignores interruption; returns at once when nothing runs.
        while (mIsRunning)
        {
            try
            {
                Thread.sleep(10);
            }
            catch (InterruptedException ex)
            {
            }
        }
    }

    public boolean join(long pMillis)
    {
        int sleepInterval = 10;
        long start = System.currentTimeMillis();
        long current = start;
        while (mIsRunning)
        {
            try
            {
                Thread.sleep(sleepInterval);
            }
            catch (InterruptedException ex)
            {
            }
            // Elapsed time is counted as the sum of sleep intervals, not read from the clock; with
            // pMillis 25 the third pass counts 30 > 25 and returns false.
            current += sleepInterval;
            if (current - start > pMillis)
            {
                return false;
            }
        }
        return true;
    }

    public boolean isSuspended()
    {
        return mSuspended;
    }

    public void signalTaskFinished(Task pTask)
    {
        // The tasks waiting on pTask, taken from the forward map built at preparation.
        List deps = (List)mForwardDependencies.get(pTask);
        Task[] runnableTasks = new Task[deps.size()];
        int runnableTasksSize = 0;

        for (int i = 0, n = deps.size(); i < n; i++)
        {
            Task task = (Task)deps.get(i);
            // Each dependent's prerequisite list is changed under its own monitor; while
            // suspended, a dependent whose list empties stays in mTODO so resume picks it up.
            List taskDeps = (List)mTODO.get(task);
            synchronized (taskDeps)
            {
                taskDeps.remove(pTask);
                if (!mSuspended)
                {
                    if (taskDeps.size() == 0)
                    {
                        runnableTasks[runnableTasksSize++] = task;
                    }
                }
            }
        }
        if (runnableTasksSize > 0)
        {
            // The deviation is checked only when this finish releases new tasks. For example, a
            // plan of 4000 ms against an actual 7000 ms gives 3000.
            long plannedExecTime = pTask.estimateExecutionTime();
            long actualExecTime = (pTask.getActualEndTime() - pTask.getActualStartTime());
            long deviation = Math.abs(plannedExecTime - actualExecTime);
            updateExecutionTimeEstimate(deviation);
        }
        // Dependents enter the running set before pTask leaves it, so the count cannot reach zero
        // between them; in sequential mode they even run inside this call.
        startTasks(runnableTasks, runnableTasksSize);
        endRunning(pTask);
    }

    /**
     * Takes pTask out of the running set and finalizes the run if that finished it. Both happen
     * under the mTODO lock, so of two tasks ending at the same time only one finalizes.
     */
    private void endRunning(Task pTask)
    {
        boolean finished;
        synchronized (mTODO)
        {
            decRunning(pTask);
            finished = isFinished();
        }
        if (finished)
        {
            finalizeExecution();
        }
    }

    private void logCause(String pMessage, Throwable pCause)
    {
        sLogger.log(Appender.WARN, pMessage + " " + pCause);
        // Logs the message, then every frame of pCause, then each nested cause in turn.
        if (pCause != null)
        {
            StringBuffer trace = new StringBuffer();

            StackTraceElement[] ar = pCause.getStackTrace();
            for (int i = 0; i < ar.length; i++)
            {
                trace.append("\t").append(ar[i]).append("\n");
            }
            logStackTrace(trace, pCause.getCause());

            sLogger.log(Appender.WARN, "stack trace:\n" + trace.toString());
        }
    }

    private void logStackTrace(StringBuffer pTrace, Throwable pCause)
    {
        if (pCause != null)
        {
            pTrace.append("caused by ").append(pCause).append("\n");
            StackTraceElement[] ar = pCause.getStackTrace();
            for (int i = 0; i < ar.length; i++)
            {
                pTrace.append("\t").append(ar[i]).append("\n");
            }
            // Recurses down the getCause chain until it reaches null.
            logStackTrace(pTrace, pCause.getCause());
        }
    }

    public void signalTaskFailed(Task pTask, Throwable pCause)
    {
        logCause("Task produced failure", pCause);

        // With stop-on-error, a failure suspends the whole run like a suspended task, so resume
        // runs the failed task again. Otherwise the failed task counts as finished and its
        // dependents still run.
        if (mStopOnError)
        {
            signalTaskSuspended(pTask);
        }
        else
        {
            signalTaskFinished(pTask);
        }
    }

    public void signalFatalError(Task pTask, Throwable pCause)
    {
        logCause("Task " + pTask + " produced fatal error", pCause);
        // The task is not re-queued, since startTasks already removed it from mTODO, so resume
        // does not run it again.
        mSuspended = true;
        endRunning(pTask);
    }

    public void signalTaskSuspended(Task pTask)
    {
        synchronized (mTODO)
        {
            // The task goes back into mTODO with no prerequisites, so the next resume starts it
            // again.
            mTODO.put(pTask, EMPTY_DEPS);
        }
        mSuspended = true;
        endRunning(pTask);
    }

    public void registerFinalizer(Finalizer pFinalizer)
    {
        mFinalizer = pFinalizer;
    }

    public void registerTimeEstimateListener(TimeEstimateListener pListener)
    {
        mTimeEstimateListener = pListener;
    }

    private void startRunnable()
    {
        // Collects every pending task with no unfinished prerequisites and starts them.
        Set entries = mTODO.entrySet();
        Task[] runnableTasks = new Task[entries.size()];
        int runnableTasksSize = 0;
        Iterator iter = entries.iterator();
        while (iter.hasNext())
        {
            Map.Entry entry = (Map.Entry)iter.next();
            Task task = (Task)entry.getKey();
            List deps = (List)entry.getValue();
            if (deps.size() == 0)
            {
                runnableTasks[runnableTasksSize++] = task;
            }
        }
        startTasks(runnableTasks, runnableTasksSize);
    }

    private void startTasks(Task[] pTasks, int pSize)
    {

        if (mSequential)
        {
            for (int i = 0; i < pSize; i++)
            {
                Task task = pTasks[i];
                synchronized (mTODO)
                {
                    mTODO.remove(task);
                }
                // The task counts as running before run is called, so signals it sends while
                // running find it in the running set.
                incRunning(task);
                task.run();

                // After a suspension the remaining ready tasks go back to mTODO; e.g. with three
                // tasks and a suspend during the first, the second and third are re-queued.
                if (mSuspended)
                {
                    // Suspended: Add remaining tasks to TODO
                    synchronized (mTODO)
                    {
                        for (int k = i + 1; k < pSize; k++)
                        {
                            mTODO.put(pTasks[k], EMPTY_DEPS);
                        }
                        return;
                    }
                }
            }
        }
        else
        {
            for (int i = 0; i < pSize; i++)
            {
                Task task = pTasks[i];
                // One new thread per ready task; the task is removed from mTODO and counted as
                // running before its thread starts.
                Thread thread = new Thread(task);
                synchronized (mTODO)
                {
                    mTODO.remove(task);
                }
                incRunning(task);
                thread.start();
            }
        }
    }

    public void finalizeExecution()
    {
        // The finalizer runs before mIsRunning is cleared, so join returns only after it. It also
        // runs each time a suspended run comes to rest.
        if (mFinalizer != null)
        {
            mFinalizer.execute();
        }
        mIsRunning = false;

        if (mTimeEstimateListener != null)
        {
            mTimeEstimateListener.onEnd();
        }
    }

    /**
     * Builds list of dependent tasks for each task.
     * 
     * @param pTasks
     */
    private void buildDependencies(List pTasks)
    {
        // Each non-empty prerequisite list is copied into mTODO, so later removals leave the
        // task's own list untouched; a second pass inverts the edges into the forward map.
        mForwardDependencies = new HashMap(pTasks.size());
        for (int i = 0, n = pTasks.size(); i < n; i++)
        {
            Task task = (Task)pTasks.get(i);
            List deps = task.getTaskDependencies();
            if (deps.size() > 0)
            {
                List backwardDeps = new ArrayList();
                for (int j = 0, m = deps.size(); j < m; j++)
                {
                    backwardDeps.add(deps.get(j));
                }
                mTODO.put(task, backwardDeps);
            }
            else
            {
                mTODO.put(task, deps);
            }
            mForwardDependencies.put(task, new ArrayList());

        }

        for (int i = 0, n = pTasks.size(); i < n; i++)
        {
            Task task = (Task)pTasks.get(i);
            List taskDependencies = task.getTaskDependencies();
            for (int j = 0, m = taskDependencies.size(); j < m; j++)
            {
                Task dependendTask = (Task)taskDependencies.get(j);
                ((List)mForwardDependencies.get(dependendTask)).add(task);
            }
        }
    }

    /**
     * Depth-first search over the prerequisite lists: path holds the current chain, and visited
     * holds the tasks already explored from an earlier root.
     */
    private boolean hasCycle(List pTasks)
    {
        Set path = new HashSet(); // used for cycle detection
        Set visited = new HashSet(); // used for optimization
        for (int i = 0, n = pTasks.size(); i < n; i++)
        {
            Task task = (Task)pTasks.get(i);
            if (!visited.contains(task))
            {
                path.clear();
                if (hasCycle(task, path, visited))
                {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean hasCycle(Task pRoot, Set pPath, Set pVisited)
    {
        // The path is checked before visited, so a task met again on its own chain counts as a
        // cycle; for A needing B and B needing A the search reaches A with path {A, B} and returns
        // true.
        if (pPath.contains(pRoot))
        {
            // cycle detected
            return true;
        }
        // add node to cycle detection set
        pPath.add(pRoot);
        if (pVisited.contains(pRoot))
        {
            // this branch has already been analyzed; skip
            pPath.remove(pRoot);
            return false;
        }
        // add node to visited branches
        pVisited.add(pRoot);
        List successors = pRoot.getTaskDependencies();
        for (int i = 0, n = successors.size(); i < n; i++)
        {
            Task succ = (Task)successors.get(i);
            if (hasCycle(succ, pPath, pVisited))
            {
                return true;
            }
        }
        // remove node from cycle detection set
        pPath.remove(pRoot);
        return false;
    }

    private void incRunning(Task pTask)
    {
        synchronized (mRunningTasks)
        {
            mRunningTasks.add(pTask);
        }
    }

    private void decRunning(Task pTask)
    {
        synchronized (mRunningTasks)
        {
            mRunningTasks.remove(pTask);
        }
    }

    public int getNumberOfRunningTasks()
    {
        synchronized (mRunningTasks)
        {
            return mRunningTasks.size();
        }
    }

    private boolean isFinished()
    {
        synchronized (mTODO)
        {
            // Finished means nothing is running and either the run is suspended or no task is
            // left; the running-set monitor is taken inside the mTODO monitor.
            return getNumberOfRunningTasks() == 0 && (mSuspended || mTODO.size() == 0);
        }
    }

    public long getLatestExecutionTimeEstimate()
    {
        return mExecutionTimeEstimate;
    }

    private void updateExecutionTimeEstimate(long pDeviation)
    {
        // if deviation is larger than given limits: compute new time estimate
        if (!mIsEstimating)
        {
            long absDev = Math.abs(pDeviation);
            // Example: with an estimate of 8000 ms, the limit is 800 + 500 = 1300, so a deviation
            // of 1500 ms re-estimates.
            if (absDev > mExecutionTimeEstimate * DEVIATION_IN_PERCENT / 100 + MAX_TIME_ESTIMATE_DEVIATION)
            {
                sLogger.log(
                    Appender.INFO,
                    "update time estimate since deviation between estimated and actual time is "
                        + absDev);
                // Re-simulates from the real elapsed time, so the new estimate counts from the
                // run's start.
                estimateExecutionTime(System.currentTimeMillis() - mStartOfExecution);
            }
        }
    }

    /**
     * Enables execution time estimation for {@link AbstractScheduler}.
     */
    public static void enableExecutionTimeEstimation()
    {
        sEstimationDisabled = false;
    }

    /**
     * Disables execution time estimation for {@link AbstractScheduler}.
     */
    public static void disableExecutionTimeEstimation()
    {
        sEstimationDisabled = true;
    }

    private void estimateExecutionTime(long pPreviousTaskEndTime)
    {
        // While disabled, the previous estimate is kept and the listener is not updated.
        if (sEstimationDisabled)
        {
            return;
        }

        mIsEstimating = true;
        List runnableTasks = new ArrayList();
        Map todo;
        synchronized (mTODO)
        {
            // use a copy, since mTODO may be changed during simulation
            todo = new HashMap(mTODO.size());
            Set todoSet = mTODO.entrySet();
            Iterator iter = todoSet.iterator();
            while (iter.hasNext())
            {
                Map.Entry entry = (Map.Entry)iter.next();
                List deps = (List)entry.getValue();
                Task task = (Task)entry.getKey();
                todo.put(task, new ArrayList(deps));
                if (deps.size() == 0)
                {
                    runnableTasks.add(task);
                }
            }
        }
        // Tasks already running are seeded with their expected end: start offset plus their own
        // estimate.
        TaskHeap runningTasks = new TaskHeap(mRunningTasks);
        long previousEndTime = pPreviousTaskEndTime;
        // simulate flow
        while (runnableTasks.size() > 0 || runningTasks.size() > 0)
        {
            int i = 0;
            while (i < runnableTasks.size())
            {
                Task task = (Task)runnableTasks.get(i);
                // A task that refuses to start stays runnable for the next round. In sequential
                // mode at most one task starts per round, which serialises the simulated flow.
                if (task.startSimulation())
                {
                    todo.remove(task);
                    task.setPlannedStartTime(previousEndTime);
                    runningTasks.put(task.getPlannedEndTime(), task);
                    if (!mSequential)
                    {
                        i++;
                    }
                    else
                    {
                        break;
                    }
                }
                else
                {
                    i++;
                }
            }
            runnableTasks.removeAll(runningTasks.values());
            TaskHeap.Pair pair = runningTasks.getMin();
            // Reached when tasks remain runnable but none of them could be started.
            if (pair == null)
            {
                // internal error: no more running task but runnable
                sLogger.log(
                    Appender.WARN,
                    "internal error: no running task available for execution time estimate.");
            }
            else
            {
                // The earliest-ending task finishes first; its end becomes the simulated clock.
                // For example, with ends at 3000 and 5000 the clock moves to 3000, and its
                // released dependents start from there.
                Task task = pair.getTask();
                task.stopSimulation();
                previousEndTime = pair.getKey();
                runnableTasks.addAll(finishTaskSimulation(todo, task));
                runningTasks.remove(pair);
            }
        }
        // The estimate is the end time of the last simulated task, in ms from the start of the
        // run.
        mExecutionTimeEstimate = previousEndTime;
        sLogger.log(
            Appender.INFO,
            "computed new execution time estimation of " + mExecutionTimeEstimate + "ms");
        if (mTimeEstimateListener != null)
        {
            mTimeEstimateListener.onUpdate(mExecutionTimeEstimate);
        }
        mIsEstimating = false;
    }

    private List finishTaskSimulation(Map pTODO, Task pTask)
    {
        List deps = (List)mForwardDependencies.get(pTask);
        List runnableTasks = new ArrayList(deps.size());
        for (int i = 0, n = deps.size(); i < n; i++)
        {
            Task task = (Task)deps.get(i);
            List taskDeps = (List)pTODO.get(task);
            // Dependents missing from the copy have already started or finished and are skipped.
            if (taskDeps != null)
            {
                taskDeps.remove(pTask);
                if (taskDeps.size() == 0)
                {
                    runnableTasks.add(task);
                }
            }
        }
        return runnableTasks;
    }

    /**
     * Unsorted list of (expected end, task) pairs; getMin finds the smallest key by a linear scan.
     */
    private class TaskHeap
    {
        public class Pair
        {
            private long mKey;
            private Task mTask;

            public Pair(long pKey, Task pTask)
            {
                mKey = pKey;
                mTask = pTask;
            }

            public long getKey()
            {
                return mKey;
            }

            public Task getTask()
            {
                return mTask;
            }
        }

        List mHeap = new ArrayList();

        public TaskHeap(List pRunningTasks)
        {
            for (int i = 0; i < pRunningTasks.size(); i++)
            {
                Task task = (Task)pRunningTasks.get(i);
                // For example, a task started 1200 ms after the run began with a 3000 ms estimate
                // gets key 4200.
                long key =
                    ((task.getActualStartTime() - mStartOfExecution) + task.estimateExecutionTime());
                put(key, task);
            }
        }

        public void put(long pKey, Task pTask)
        {
            mHeap.add(new Pair(pKey, pTask));
        }

        public void remove(Pair pPair)
        {
            mHeap.remove(pPair);
        }

        public List values()
        {
            List values = new ArrayList(mHeap.size());
            for (int i = 0; i < mHeap.size(); i++)
            {
                Pair pair = (Pair)mHeap.get(i);
                values.add(pair.getTask());
            }
            return values;
        }

        public Pair getMin()
        {
            long min = Long.MAX_VALUE;
            Pair minPair = null;
            for (int i = 0; i < mHeap.size(); i++)
            {
                Pair pair = (Pair)mHeap.get(i);
                // The comparison is strict, so among equal keys the first pair added wins.
                if (pair.getKey() < min)
                {
                    min = pair.getKey();
                    minPair = pair;
                }
            }
            return minPair;
        }

        public int size()
        {
            return mHeap.size();
        }
    }

}
