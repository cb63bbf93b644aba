/*
 * Holds an ordered, mutable list of tasks and answers queries over it: by runtime class, by class
 * annotation, by ECU diag address and by TAL line ID. Annotation lookups go through
 * Tasks.byAnnotation, which checks the annotation on each task's concrete class. The thereWillBe…
 * checks keep only annotated SingleEcuTask instances and return true on the first one whose
 * doesSomething is true. Every query builds a new list, except getTaskList, which hands out the
 * backing list itself.
 */
package com.torvatec.psdz.tasks.base;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.tasks.base.annotations.BootloaderFlash;
import com.torvatec.psdz.tasks.base.annotations.Coding;
import com.torvatec.psdz.tasks.base.annotations.FscBackup;
import com.torvatec.psdz.tasks.base.annotations.FscDeployPreHw;
import com.torvatec.psdz.tasks.base.annotations.HardwareInstallDeinstall;
import com.torvatec.psdz.tasks.base.annotations.HddUpdate;
import com.torvatec.psdz.tasks.base.annotations.IbaDeploy;
import com.torvatec.psdz.tasks.base.annotations.IdBackup;
import com.torvatec.psdz.tasks.base.annotations.IdRestore;
import com.torvatec.psdz.tasks.base.annotations.SoftwareDeploy;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class TaskList
{

    /**
     * List with tasks.
     */
    private final List<Task> mTaskList = new ArrayList<Task>();

    public void add(Task pTask)
    {
        // Insertion order is kept, and every query below returns tasks in this order.
        mTaskList.add(pTask);
    }

    public void addAll(Collection<Task> pTasks)
    {
        mTaskList.addAll(pTasks);
    }

    /**
     * Returns all ecu specific task instances having the annotation
     * <code>pAnnotation</code>. If the list of tasks contains tasks to several
     * ecus only the tasks applying to <code>pDiagAddress</code> are returned.
     * 
     * @param pAnnotation type of the annotation
     * @param pDiagAddress the diag address of the ecu
     * @return list of all tasks that are annotated accordingly and reference
     * the ecu given by <code>pDiagAddress</code>
     */
    public Collection<Task> getEcuSpecificTasksByAnnotation(Class<? extends Annotation> pAnnotation,
            DiagAddress pDiagAddress)
    {
    	// Tasks.byAnnotation keeps only SingleEcuTask instances whose class carries pAnnotation
    	// and whose ECU diag address equals pDiagAddress, so tasks for other ECUs and tasks not
    	// bound to one ECU are dropped.
    	Collection<SingleEcuTask> tasks = Tasks.byAnnotation(this.mTaskList, pAnnotation, pDiagAddress);
        // Copying into a new ArrayList widens the element type from SingleEcuTask to Task, which
        // the return type needs.
        return new ArrayList<>(tasks);
    }

    /**
     * Returns all instances of tasks referencing a single ecu (class
     * SingleEcuTask) that have the requested annotation.
     * 
     * @param pAnnotation the requested annotation
     * @return a list with all annotated tasks that have a reference to an ecu
     * identifier
     */
    private Collection<SingleEcuTask> getSingleEcuTasksByAnnotation(Class<? extends Annotation> pAnnotation)
    {
        Collection<SingleEcuTask> result = new ArrayList<SingleEcuTask>();
        // Filters by annotation first and by type second, so an annotated task that is not a
        // SingleEcuTask is skipped.
        for (Task task : Tasks.byAnnotation(mTaskList, pAnnotation))
        {
            if (task instanceof SingleEcuTask)
            {
                result.add((SingleEcuTask) task);
            }
        }
        return result;
    }

    public boolean hasFlashOrHDDUpdate(ECUIdentifier pECU)
    {
        // Each check filters the whole list again for one annotation and this ECU, and the first
        // non-empty result returns true. Unlike thereWillBeFlashing, doesSomething is not
        // consulted, and HddUpdate tasks count.
        if (!getEcuSpecificTasksByAnnotation(BootloaderFlash.class, pECU.getDiagAddress()).isEmpty())
        {
            return true;
        }
        if (!getEcuSpecificTasksByAnnotation(SoftwareDeploy.class, pECU.getDiagAddress()).isEmpty())
        {
            return true;
        }
        if (!getEcuSpecificTasksByAnnotation(IbaDeploy.class, pECU.getDiagAddress()).isEmpty())
        {
            return true;
        }
        if (!getEcuSpecificTasksByAnnotation(HddUpdate.class, pECU.getDiagAddress()).isEmpty())
        {
            return true;
        }
        return false;
    }

    public Collection<Task> getSingleEcuTasksForIDs(Collection<Integer> pTALLineIDs)
    {
        List<Task> result = new ArrayList<Task>();
        for (Task task : mTaskList)
        {
            if (task instanceof SingleEcuTask)
            {
                // Only SingleEcuTask exposes a TAL line, so other task types never match an ID.
                TALLine talLine = ((SingleEcuTask) task).getTALLine();
                for (Integer talLineID : pTALLineIDs)
                {
                    if (talLineID.intValue() == talLine.getID())
                    {
                        result.add(task);
                    }
                }
            }
        }
        return result;
    }

    public List<Task> getTaskList()
    {
        // Returns the backing list, not a copy, so a caller's changes alter this TaskList.
        return mTaskList;
    }

    public <T extends Task> List<T> getTasks(Class<T> pClass)
    {
        List<T> res = new ArrayList<>();
        for (Task task : mTaskList)
        {
            // isInstance also matches subclasses, so getTasks(SingleEcuTask.class) returns every
            // subtype instance as well.
            if (pClass.isInstance(task))
            {
                res.add(pClass.cast(task));
            }
        }
        return res;
    }

    public Collection<Task> getTasksByAnnotation(Class<? extends Annotation> pAnnotation)
    {
        return Tasks.byAnnotation(this.mTaskList, pAnnotation);
    }

    /**
     * The tasks carrying at least one of the given annotations, each task once, in list order.
     */
    public Collection<Task> getTasksByAnnotation(List<Class<? extends Annotation>> pAnnotations)
    {
        // The LinkedHashSet keeps a task matched by several annotations only once, using Task's
        // equals and hashCode.
        java.util.Set<Task> res = new java.util.LinkedHashSet<>();
        for (Class<? extends Annotation> annotation : pAnnotations)
        {
            res.addAll(Tasks.byAnnotation(this.mTaskList, annotation));
        }
        List<Task> ordered = new ArrayList<>();
        // This second pass restores mTaskList order instead of annotation order; list [A, B] with
        // annotations matching B and then A yields [A, B].
        for (Task task : mTaskList)
        {
            if (res.contains(task))
            {
                ordered.add(task);
            }
        }
        return ordered;
    }

    /**
     * @return true if there are one or more coding tasks that do something
     */
    public boolean thereWillBeCoding()
    {
        // An empty list, or only Coding tasks that do nothing, gives false.
        for (SingleEcuTask task : this.getSingleEcuTasksByAnnotation(Coding.class))
        {
            if (task.doesSomething())
            {
                return true;
            }
        }
        return false;
    }

    public boolean thereWillBeFlashing()
    {
        // BootloaderFlash, SoftwareDeploy and IbaDeploy count as flashing; HddUpdate is not
        // checked here.
        for (SingleEcuTask task : this.getSingleEcuTasksByAnnotation(BootloaderFlash.class))
        {
            if (task.doesSomething())
            {
                return true;
            }
        }

        for (SingleEcuTask task : this.getSingleEcuTasksByAnnotation(SoftwareDeploy.class))
        {
            if (task.doesSomething())
            {
                return true;
            }
        }

        for (SingleEcuTask task : this.getSingleEcuTasksByAnnotation(IbaDeploy.class))
        {
            if (task.doesSomething())
            {
                return true;
            }
        }

        return false;
    }

    public boolean thereWillBeBackup()
    {
        // FscDeployPreHw and HardwareInstallDeinstall tasks also make this true, besides IdBackup
        // and FscBackup.
        for (SingleEcuTask task : this.getSingleEcuTasksByAnnotation(IdBackup.class))
        {
            if (task.doesSomething())
            {
                return true;
            }
        }

        for (SingleEcuTask task : this.getSingleEcuTasksByAnnotation(FscBackup.class))
        {
            if (task.doesSomething())
            {
                return true;
            }
        }

        for (SingleEcuTask task : this.getSingleEcuTasksByAnnotation(FscDeployPreHw.class))
        {
            if (task.doesSomething())
            {
                return true;
            }
        }

        for (SingleEcuTask task : this.getSingleEcuTasksByAnnotation(HardwareInstallDeinstall.class))
        {
            if (task.doesSomething())
            {
                return true;
            }
        }

        return false;
    }

    public boolean thereWillBeIdBackup()
    {
        // Narrower than thereWillBeBackup: only IdBackup tasks are considered.
        for (SingleEcuTask task : this.getSingleEcuTasksByAnnotation(IdBackup.class))
        {
            if (task.doesSomething())
            {
                return true;
            }
        }
        return false;
    }

    public boolean thereWillBeIdRestore()
    {
        for (SingleEcuTask task : this.getSingleEcuTasksByAnnotation(IdRestore.class))
        {
            if (task.doesSomething())
            {
                return true;
            }
        }
        return false;
    }

    public void clear()
    {
        // Empties the backing list in place, so a list obtained earlier from getTaskList is
        // emptied too.
        mTaskList.clear();
    }

}
