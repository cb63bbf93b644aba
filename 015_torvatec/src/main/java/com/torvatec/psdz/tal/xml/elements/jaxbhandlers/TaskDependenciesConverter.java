/*
 * Converts task dependency data between the API transfer objects and the JAXB-bound XML types in
 * both directions, copying field by field. Each task carries its base variant, diagnostic address,
 * estimated time, started and finished flags, and two ID lists: the resources it depends on and
 * the other tasks it depends on. Top-level resources carry only a description. The methods share
 * no state. A null input gives null in either direction. Empty task or resource lists leave the
 * XML wrappers absent, and the reverse direction reads absent wrappers back as empty lists.
 */
package com.torvatec.psdz.tal.xml.elements.jaxbhandlers;

import com.torvatec.psdz.api.data.tal.TalTaskdependencyResourceSTO;
import com.torvatec.psdz.api.data.tal.TalTaskdependencyTaskDependsOnResourceSTO;
import com.torvatec.psdz.api.data.tal.TalTaskdependencyTaskDependsOnTaskSTO;
import com.torvatec.psdz.api.data.tal.TalTaskdependencyTaskSTO;
import com.torvatec.psdz.api.data.tal.TaskDependenciesSTO;
import com.torvatec.psdz.talstatus.xml.jaxb.TDependsOnResource;
import com.torvatec.psdz.talstatus.xml.jaxb.TDependsOnTask;
import com.torvatec.psdz.talstatus.xml.jaxb.TResource;
import com.torvatec.psdz.talstatus.xml.jaxb.TTask;
import com.torvatec.psdz.talstatus.xml.jaxb.TTaskDependencies;

import java.util.ArrayList;
import java.util.List;

public final class TaskDependenciesConverter
{
    private TaskDependenciesConverter()
    {
    }

    /**
     * Builds the XML form. A null pTask yields null, but the task and resource lists of a non-null
     * pTask are iterated directly, so they must not be null.
     */
    public static TTaskDependencies convertApiToJaxbs( TaskDependenciesSTO pTask )
    {
        TTaskDependencies tdeps = new TTaskDependencies();
        if( pTask == null )
        {
            return null;
        }
        tdeps.setCreator( pTask.getCreator() );
        tdeps.setDate( pTask.getDate() );
        // Each task becomes one TTask. Both dependency wrappers are always set on it, even when
        // their lists are empty, and the reverse conversion reads them without a null check.
        for( TalTaskdependencyTaskSTO task : pTask.getTasks() )
        {
            TTask ttask = new TTask();
            ttask.setBasevariant( task.getBaseVariant() );
            List<TDependsOnResource> resList = new ArrayList<>();
            for( TalTaskdependencyTaskDependsOnResourceSTO res : task.getDependencyResourcelist() )
            {
                TDependsOnResource tres = new TDependsOnResource();
                tres.setId( res.getId() );
                resList.add( tres );
            }
            TTask.DependsOnResources resdeps = new TTask.DependsOnResources();
            resdeps.getDependsOnResource().addAll( resList );
            ttask.setDependsOnResources( resdeps );
            List<TDependsOnTask> taskdList = new ArrayList<>();
            for( TalTaskdependencyTaskDependsOnTaskSTO tDependsOnRessource : task.getDependencyTaskList() )
            {
                TDependsOnTask tdeptask = new TDependsOnTask();
                tdeptask.setId( tDependsOnRessource.getId() );
                taskdList.add( tdeptask );
            }
            TTask.DependsOnTasks taskdeps = new TTask.DependsOnTasks();
            taskdeps.getDependsOnTask().addAll( taskdList );
            ttask.setDependsOnTasks( taskdeps );
            ttask.setDiagAddress( task.getDiagAddress() );
            ttask.setEstimatedExecutionTime( task.getEstimatedExecutionTime() );
            ttask.setFinished( task.isFinished() );
            ttask.setId( task.getId() );
            ttask.setStarted( task.isStarted() );
            ttask.setType( task.getType() );
            // The Tasks wrapper is created on the first task only, so an empty task list leaves
            // getTasks() null and no tasks element is written.
            if( tdeps.getTasks() == null )
            {
                tdeps.setTasks( new TTaskDependencies.Tasks() );
            }
            tdeps.getTasks().getTask().add( ttask );
        }
        for( TalTaskdependencyResourceSTO resSto : pTask.getResources() )
        {
            // Only the description is set on the XML resource.
            TResource tRes = new TResource();
            if( resSto.getDesc() != null )
            {
                tRes.setDesc( resSto.getDesc() );
            }
            else
            {
                // A missing description is written as the literal text "null", so the XML always
                // holds a value. Reading it back gives that text, not a null reference.
                tRes.setDesc( "null" );
            }
            if( tdeps.getResources() == null )
            {
                tdeps.setResources( new TTaskDependencies.Resources() );
            }
            tdeps.getResources().getResource().add( tRes );
        }
        return tdeps;
    }

    /**
     * Reverse direction. Absent Tasks or Resources wrappers give empty lists rather than null, so
     * the result's lists can be iterated without checks.
     */
    public static TaskDependenciesSTO convertJaxbsToApi( TTaskDependencies pTaskDependencies )
    {
        TaskDependenciesSTO taskDependenciesSTO = new TaskDependenciesSTO();
        if( pTaskDependencies == null )
        {
            return null;
        }
        taskDependenciesSTO.setCreator( pTaskDependencies.getCreator() );
        taskDependenciesSTO.setDate( pTaskDependencies.getDate() );
        List<TalTaskdependencyTaskSTO> tasklist = new ArrayList<>();
        if( pTaskDependencies.getTasks() != null )
        {
            for( TTask ttask : pTaskDependencies.getTasks().getTask() )
            {
                TalTaskdependencyTaskSTO taskSTO = new TalTaskdependencyTaskSTO();
                taskSTO.setBaseVariant( ttask.getBasevariant() );
                List<TalTaskdependencyTaskDependsOnResourceSTO> resdeplist = new ArrayList<>();
                // Both dependency wrappers of each TTask are dereferenced directly, so every task
                // element must carry them, as the write direction always does.
                for( TDependsOnResource tdepres : ttask.getDependsOnResources().getDependsOnResource() )
                {
                    TalTaskdependencyTaskDependsOnResourceSTO res = new TalTaskdependencyTaskDependsOnResourceSTO();
                    res.setId( tdepres.getId() );
                    resdeplist.add( res );
                }
                taskSTO.setDependencyResourcelist( resdeplist );
                List<TalTaskdependencyTaskDependsOnTaskSTO> taskdeplist = new ArrayList<>();
                for( TDependsOnTask tdeptask : ttask.getDependsOnTasks().getDependsOnTask() )
                {
                    TalTaskdependencyTaskDependsOnTaskSTO tas = new TalTaskdependencyTaskDependsOnTaskSTO();
                    tas.setId( tdeptask.getId() );
                    taskdeplist.add( tas );
                }
                taskSTO.setDependencyTaskList( taskdeplist );
                taskSTO.setDiagAddress( ttask.getDiagAddress() );
                taskSTO.setEstimatedExecutionTime( ttask.getEstimatedExecutionTime() );
                taskSTO.setFinished( ttask.isFinished() );
                taskSTO.setId( ttask.getId() );
                taskSTO.setStarted( ttask.isStarted() );
                taskSTO.setType( ttask.getType() );
                tasklist.add( taskSTO );
            }
        }
        taskDependenciesSTO.setTasks( tasklist );
        List<TalTaskdependencyResourceSTO> reslist = new ArrayList<>();
        if( pTaskDependencies.getResources() != null )
        {
            for( TResource tres : pTaskDependencies.getResources().getResource() )
            {
                TalTaskdependencyResourceSTO resSTO = new TalTaskdependencyResourceSTO();
                // The description is copied as is, including the text "null" written for a missing
                // description.
                resSTO.setDesc( tres.getDesc() );
                reslist.add( resSTO );
            }
        }
        taskDependenciesSTO.setResources( reslist );
        return taskDependenciesSTO;
    }

}
