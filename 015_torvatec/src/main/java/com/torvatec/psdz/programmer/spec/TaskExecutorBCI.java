package com.torvatec.psdz.programmer.spec;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.programmer.facade.TaskExecutorBF;
import com.torvatec.psdz.tasks.base.Task;

import java.util.List;

/**
 * Implemented by TaskExecutorBF, which runs the tasks synchronously while holding the Programmer's
 * target lock. The documented IllegalStateException arises when that lock is already held.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.DEFAULT, implementor = TaskExecutorBF.class)
public interface TaskExecutorBCI {

    /**
     * Executes the given {@link Task} objects in parallel.
     * 
     * @throws IllegalStateException If another task is currently executed.
     */
    void executeParallel(List<? extends Task> pTasks);

}
