package com.torvatec.psdz.tasks.base.factory;

import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.tasks.base.Resource;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.Task;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.resource.ResourceBuilder;
import com.torvatec.psdz.tasks.base.resource.ResourcePolicy;
import com.torvatec.psdz.tasks.base.resource.SingleEcuTaskResourcePolicy;
import com.torvatec.psdz.topology.bci.TopologyManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Factory class that handles the creation of tasks for a TAL.
 * 
 */
public abstract class TaskFactory
{
    /**
     * Injected through the setter. getResourceBuilder throws while it is still null.
     */
    private ResourceBuilder mResourceBuilder;

    /**
     * Only setTopology assigns this field and this class never reads it. It stays null for
     * subclasses unless set.
     */
    protected TopologyManager mTopology;

    /**
     * Creates additional tasks for given TAL.
     * 
     * @param pFor
     *            The TAL to create the tasks for.
     * @param pTaskApi
     *            TaskAPI of task executing TAL
     * @param pTaskList
     *            Tasklist of TAL for which Tasks should be created
     * @param pParams
     *            TALExecutionParams for which Tasks should be created
     * 
     * @return The list of additional tasks.
     */
    protected List<Task> createAdditionalTasks( final TAL pFor, final TaskApi pTaskApi, final TaskList pTaskList,
            final TALExecutionParams pParams )
    {
        // By default no tasks are added. An override adds its tasks after the single ECU tasks.
        return Collections.emptyList();
    }

    /**
     * Creates prepare and finalize tasks.
     * 
     * @param pFor
     *            The TAL to create the tasks for.
     * @param pTaskApi
     *            TaskAPI of task executing TAL
     * @param pTaskList
     *            Tasklist of TAL for which Tasks should be created
     * @param pParams
     *            TALExecutionParams for which Tasks should be created
     * @return The list of prepare and finalize tasks.
     */
    protected abstract List<Task> createPrepareAndFinalizeTasks( final TAL pFor, final TaskApi pTaskApi,
            final TaskList pTaskList, final TALExecutionParams pParams );

    /**
     * Creates a resource policy for the given TAL Line.
     * 
     * @param pTalLine
     *            The TALLine object.
     * 
     * @return A new SingleEcuTaskResourcePolicy with the ECU identifier of the TAL line.
     */
    protected ResourcePolicy createResourcePolicy( final TALLine pTalLine )
    {
        // Each single ECU task gets one resource, built from a policy keyed by its line's ECU
        // identifier. Override this to use a different policy.
        return new SingleEcuTaskResourcePolicy( pTalLine.getECUIdentifier() );
    }

    /**
     * Creates single ecu task for the given TAL line.
     * 
     * @param pTalLine
     *            The TAL line to create the task for.
     * @param pTaskApi
     *            TaskAPI of task executing TAL
     * @param pTaskList
     *            Tasklist of TAL for which Tasks should be created
     * @param pParams
     *            TALExecutionParams for which Tasks should be created
     * @param pTal
     *            The TAL that the line belongs to.
     * 
     * @return The task, or null if no task is needed for the line.
     */
    protected abstract Task createSingleEcuTask(final TALLine pTalLine,
    	                                              final TaskApi pTaskApi,
    	                                              final TaskList pTaskList,
    	                                              final TALExecutionParams pParams,
            final TAL pTal );

    /**
     * Creates the single ECU tasks according to the TAL line objects.
     * 
     * @param pFor
     *            The TAL to create the task for.
     * @param pTaskApi
     *            TaskAPI of task executing TAL
     * @param pTaskList
     *            Tasklist of TAL for which Tasks should be created
     * @param pParams
     *            TALExecutionParams for which Tasks should be created
     * @return A new List of Task objects.
     */
    private List<Task> createSingleEcuTasks( final TAL pFor, final TaskApi pTaskApi, final TaskList pTaskList,
            final TALExecutionParams pParams )
    {
        // Tasks follow the TAL line order. A line whose task is null gets no task and no resource.
        final List<Task> tasks = new ArrayList<Task>();

        // create all single ecu tasks
        for( final TALLine talLine : pFor.getTALLines() )
        {
            final Task task = createSingleEcuTask( talLine, pTaskApi, pTaskList, pParams, pFor );

            if( task != null )
            {
                // The builder is fetched only when a line yields a task. A TAL with no lines, or
                // only null tasks, never reaches getResourceBuilder, so a missing builder goes
                // unnoticed there.
                final ResourcePolicy resourcePolicy = createResourcePolicy( talLine );
                final Resource resource = getResourceBuilder().createResource( resourcePolicy );
                task.addResource( resource );
                tasks.add( task );
            }
        }


        return tasks;
    }

    /**
     * Creates the tasks that are contained in a TAL.
     * 
     * @param pTal
     *            The TAL object to be processed.
     * @param pTaskApi
     *            TaskAPI of task executing TAL
     * @param pTaskList
     *            Tasklist of TAL for which Tasks should be created
     * @param pParams
     *            TALExecutionParams for which Tasks should be created
     * @return A List of Tasks.
     */
    public List<Task> createTasks( final TAL pTal, final TaskApi pTaskApi, final TaskList pTaskList,
            final TALExecutionParams pParams )
    {
        // Each call builds a new list in fixed order: prepare and finalize tasks, then single ECU
        // tasks, then additional tasks. Callers relying on positions depend on this order.
        final List<Task> tasks = new ArrayList<Task>();

        // add prepare and finalize tasks
        tasks.addAll( createPrepareAndFinalizeTasks( pTal, pTaskApi, pTaskList, pParams ) );
        // add single ecu tasks
        tasks.addAll( createSingleEcuTasks( pTal, pTaskApi, pTaskList, pParams ) );
        // add additional tasks
        tasks.addAll( createAdditionalTasks( pTal, pTaskApi, pTaskList, pParams ) );

        return tasks;
    }

    /**
     * Gets the resource builder of the factory instance.
     * 
     * @return The ResourceBuilder. Can't be null.
     */
    public ResourceBuilder getResourceBuilder()
    {
        // Fails early with a message naming the missing injection, rather than a bare
        // NullPointerException inside resource creation.
        if( mResourceBuilder == null )
        {
            throw new NullPointerException( "ResourceBuilder is null - did you forget to inject one?" );
        }
        return mResourceBuilder;
    }

    /**
     * Sets the resource builder.
     * 
     * @param pResourceBuilder
     *            The ResourceBuilder.
     */
    public void setResourceBuilder( final ResourceBuilder pResourceBuilder )
    {
        mResourceBuilder = pResourceBuilder;
    }

    /**
     * Sets the topology manager
     * 
     * @param pTopology
     *            The TopologyManager.
     */
    public void setTopology( final TopologyManager pTopology )
    {
        // Stored for subclasses and not used by this class.
        mTopology = pTopology;
    }
}
