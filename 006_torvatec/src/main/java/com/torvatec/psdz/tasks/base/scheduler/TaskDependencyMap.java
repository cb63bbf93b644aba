package com.torvatec.psdz.tasks.base.scheduler;

import com.torvatec.psdz.tasks.base.Task;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The tasks not yet free to run, each with the tasks it still waits for. A dependency on a task
 * that is not part of the execution is ignored.
 */
public class TaskDependencyMap {

    private final Map<RunnableTask, Set<RunnableTask>> mWaitingFor = new LinkedHashMap<>();

    public TaskDependencyMap(Collection<RunnableTask> pTasks) {
        Map<Task, RunnableTask> byTask = new HashMap<>();
        for (RunnableTask each : pTasks) {
            byTask.put(each.getTask(), each);
        }
        for (RunnableTask each : pTasks) {
            Set<RunnableTask> deps = new HashSet<>();
            for (Task dependency : each.getTask().getDependencies()) {
                RunnableTask runnable = byTask.get(dependency);
                if (runnable != null && runnable != each) {
                    deps.add(runnable);
                }
            }
            mWaitingFor.put(each, deps);
        }
    }

    /** An independent copy, e.g. for a time estimation. */
    public TaskDependencyMap(TaskDependencyMap pOther) {
        for (Map.Entry<RunnableTask, Set<RunnableTask>> each : pOther.mWaitingFor.entrySet()) {
            mWaitingFor.put(each.getKey(), new HashSet<>(each.getValue()));
        }
    }

    /**
     * Removes and returns the tasks that wait for nothing any more; null if there are none.
     */
    public Set<RunnableTask> popFreeTasks() {
        Set<RunnableTask> result = null;
        for (Iterator<Map.Entry<RunnableTask, Set<RunnableTask>>> it = mWaitingFor.entrySet().iterator(); it.hasNext();) {
            Map.Entry<RunnableTask, Set<RunnableTask>> each = it.next();
            if (each.getValue().isEmpty()) {
                if (result == null) {
                    result = new HashSet<>();
                }
                result.add(each.getKey());
                it.remove();
            }
        }
        return result;
    }

    /** pFinished has ended: no task waits for it any more. */
    public void removeDependencies(RunnableTask pFinished) {
        for (Set<RunnableTask> each : mWaitingFor.values()) {
            each.remove(pFinished);
        }
    }

    public List<RunnableTask> remaining() {
        return new ArrayList<>(mWaitingFor.keySet());
    }

    public boolean isEmpty() {
        return mWaitingFor.isEmpty();
    }

    public void clear() {
        mWaitingFor.clear();
    }
}
