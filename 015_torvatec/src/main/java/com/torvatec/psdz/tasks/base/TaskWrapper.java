package com.torvatec.psdz.tasks.base;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A view of a task with the tasks it depends on, directly or through other tasks.
 */
public class TaskWrapper {

    private final Task mTask;

    public TaskWrapper(Task pTask) {
        mTask = pTask;
    }

    public Task getTask() {
        return mTask;
    }

    /** All tasks this task depends on, transitively; never the task itself unless in a cycle. */
    public Set<Task> getTransitiveClosure() {
        Set<Task> result = new LinkedHashSet<>();
        Deque<Task> open = new ArrayDeque<>(mTask.getDependencies());
        while (!open.isEmpty()) {
            Task next = open.pop();
            if (result.add(next)) {
                open.addAll(next.getDependencies());
            }
        }
        return result;
    }
}
