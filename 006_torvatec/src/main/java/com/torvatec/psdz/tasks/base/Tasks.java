package com.torvatec.psdz.tasks.base;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.tasks.base.scheduler.RunnableTask;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Static filters over task collections. Each returns a new collection; the list results keep input
 * order.
 */
public final class Tasks
{

    /**
     * Hide default constructor.
     */
    private Tasks()
    {
    }

    /**
     * Checks all tasks in a given list of tasks if they are annotated with a
     * given annotation. All tasks fullfilling this condition are returned.
     * 
     * @param pTasks the list of tasks where to search for the annotation
     * @param pAnnotation the requested annotation
     * @return list of all tasks annotated with <code>pAnnotation</code>
     */
    public static Collection<Task> byAnnotation(Collection<Task> pTasks, Class<? extends Annotation> pAnnotation)
    {
        Collection<Task> result = new ArrayList<Task>();
        for (Task task : pTasks)
        {
            // The runtime class is checked, so the annotation needs runtime retention. It is found
            // on a subclass only if declared there or marked @Inherited.
            if (task.getClass().isAnnotationPresent(pAnnotation))
            {
                result.add(task);
            }
        }
        return result;
    }

    /**
     * Checks all SingleEcuTask instances in a given list of tasks if they are
     * annotated with a given annotation and reference an ecu that has the given
     * DiagAdress. All tasks fulfilling this condition are returned.
     * 
     * @param pTasks the list of tasks where to search for the annotation
     * @param pAnnotation the requested annotation
     * @param pDiagAddress the diag address of the ecu that shall be part of the
     * result
     * @return list of all ecu specific tasks that reference the respective ecu
     * given by <code>pDiagAddress</code>
     */
    public static Collection<SingleEcuTask> byAnnotation(Collection<Task> pTasks,
            Class<? extends Annotation> pAnnotation, DiagAddress pDiagAddress)
    {
        Collection<SingleEcuTask> result = new ArrayList<SingleEcuTask>();
        // Tasks that are not SingleEcuTask are dropped before the annotation check.
        for (SingleEcuTask task : onlySingleEcuTasks(pTasks))
        {
            if (task.getClass().isAnnotationPresent(pAnnotation))
            {
                // pDiagAddress must not be null, since it is the receiver of equals.
                if (pDiagAddress.equals(task.getEcuIdentifier().getDiagAddress()))
                {
                    result.add(task);
                }
            }
        }
        return result;
    }

    /**
     * Creates a set of ECU identifiers for all SingleEcuTask instances.
     * 
     * @param pTasks list of tasks where to search for single ecu task instances
     * @return set of the ECU identifiers of all SingleEcuTask instances in
     * <code>pTasks</code>
     */
    public static Set<ECUIdentifier> ecusInvovledIn(Collection<Task> pTasks)
    {
        // Several tasks on the same ECU give one entry, as decided by ECUIdentifier equals and
        // hashCode.
        Set<ECUIdentifier> ecuIds = new HashSet<>();
        for (SingleEcuTask task : onlySingleEcuTasks(pTasks))
        {
            ecuIds.add(task.getEcuIdentifier());
        }
        return ecuIds;
    }

    public static Set<Resource> getResources(Collection<RunnableTask> tasks) {

        // Resources shared by several tasks appear once, and order is not kept.
        HashSet<Resource> resources = new HashSet<>();
        for(RunnableTask t : tasks) {
            resources.addAll(t.getTask().getResources());
        }

        return resources;
    }

    /**
     * Creates a new list with all SingleEcuTask instances filtered from a list of
     * tasks.
     * 
     * @param pTasks list of tasks
     * @return new list with only SingleEcuTask (and sub-)instances
     */
    public static Collection<SingleEcuTask> onlySingleEcuTasks(Collection<Task> pTasks)
    {
        Collection<SingleEcuTask> ecuSpecificTasks = new ArrayList<SingleEcuTask>();
        for (Task task : pTasks)
        {
            if (task instanceof SingleEcuTask)
            {
                ecuSpecificTasks.add((SingleEcuTask) task);
            }
        }
        return ecuSpecificTasks;
    }

}
