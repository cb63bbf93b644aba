package com.torvatec.psdz.scheduling;

import java.util.List;

/**
 * Unit of scheduled work. Task dependencies order tasks among themselves. Resource dependencies
 * limit how many tasks run at once, through each resource's capacity.
 */
public interface Task extends Runnable
{
    /**
     * Gets the tasks this task depends on.
     *
     * @return a List containing all tasks this task depends on.
     */
    List getTaskDependencies();

    /**
     * Gets the resources the task uses.
     *
     * @return a List containing the resources the task uses.
     */
    List getResourceDependencies();

    /**
     * Adds a task that must be completed before this task can begin.
     *
     * @param pTask the task not able to run in parallel to this task.
     */
    void addTaskDependency(Task pTask);

    /**
     * Adds tasks that must be completed before this task can begin.
     *
     * @param pTasks the tasks not able to run in parallel to this task.
     */
    void addTaskDependencies(List pTasks);

    /**
     * Adds a resource consumed by this task.
     *
     * @param pResource the resourced consumed by this task.
     */
    void addResourceDependency(Resource pResource);

    /**
     * Adds resource consumed by this task.
     *
     * @param pResources the resource list consumed by this task.
     */
    void addResourceDependencies(List pResources);
    
    /**
     * Configure task.
     *
     * @param scheduler The <code>AbstractScheduler</code> for this task.
     * @param debugMode <code>true</code> in debug mode.
     * @param singleStep <code>true</code> in single step mode.
     * @param stopOnError <code>true</code>,
     *                stop execution after first error occured.
     */
    void configure(AbstractScheduler scheduler, boolean debugMode, boolean singleStep, boolean stopOnError);

    /**
     * Makes one time estimation of the task.
     *
     * @return Time estimation of the Task.
     */
    long estimateExecutionTime();

    /**
     * Sets planned time of start.
     *
     * @param startTime planned time of start
     */
    public void setPlannedStartTime(long startTime);

    /**
     * Gets planned time of end.
     *
     * @return planned time of end
     */
    public long getPlannedEndTime();

    /**
     * Gets actual time of start.
     *
     * @return Actual time of start.
     */
    public long getActualStartTime();

    /**
     * Gets actual time of end.
     *
     * @return actual time of end.
     */
    public long getActualEndTime();

    /**
     * Starts a simulation of the task. Simulation works by checking if
     * all resources needed by the task are available.
     *
     * @return <code>true</code>, if all resources are available
     */
    boolean startSimulation();

    /**
     * Stops the simulation of the task. Simulation works by checking if
     * all resources needed by the task are available.
     */
    void stopSimulation();

    /**
     * The value last given to setPlannedStartTime; in AbstractTask it is 0 until then. The planned
     * end is this value plus estimateExecutionTime at the time it was set.
     */
    long getPlannedStartTime();
}
