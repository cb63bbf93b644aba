/*
 * Describes one task of the dependency model: identity, type, base variant, diagnostic address, an
 * estimated execution time, started and finished flags, and two lists naming what the task depends
 * on. Each list holds small id-only entries rather than references to other objects. Getters
 * return the live lists and setters swap in the given list, so callers share state with this
 * object.
 */
package com.torvatec.psdz.tasks.base.bci.to;

import java.util.ArrayList;
import java.util.List;

/**
 * User-defined CTO containing the dependency model of a task in the TalTaskdependenciesCTO model in the TALServiceRPC
 * API.
 * 
 */
public class TalTaskdependencyTaskCTO
{

    private String mBaseVariant;
    private String mDiagAddress;
    /**
     * No unit is fixed by this class; as a primitive it reads 0 until set, which is
     * indistinguishable from a real estimate of zero.
     */
    private long mEstimatedExecutionTime;
    /**
     * Both flags start false and are set independently, so nothing here stops a task being marked
     * finished without being marked started.
     */
    private boolean mFinished;
    /**
     * Defaults to 0 until set; uniqueness across tasks is not checked here.
     */
    private int mId;
    private boolean mStarted;
    private String mType;
    /**
     * Starts empty; entries carry only int ids, so resolving them to actual tasks or resources is
     * left to whoever reads the model.
     */
    private List<TalTaskdependencyTaskDependsOnTaskETO> mDependencyTaskList = new ArrayList<TalTaskdependencyTaskDependsOnTaskETO>();
    private List<TalTaskdependencyTaskDependsOnResourceETO> mDependencyResourcelist = new ArrayList<TalTaskdependencyTaskDependsOnResourceETO>();
    

    public String getBaseVariant()
    {
        return mBaseVariant;
    }

    public void setBaseVariant( String basevariant )
    {
        mBaseVariant = basevariant;
    }

    public String getDiagAddress()
    {
        return mDiagAddress;
    }

    public void setDiagAddress( String diagAddress )
    {
        mDiagAddress = diagAddress;
    }

    public long getEstimatedExecutionTime()
    {
        return mEstimatedExecutionTime;
    }

    public void setEstimatedExecutionTime( long estimatedExecutionTime )
    {
        mEstimatedExecutionTime = estimatedExecutionTime;
    }

    public boolean isFinished()
    {
        return mFinished;
    }

    public void setFinished( boolean finished )
    {
        mFinished = finished;
    }

    public int getId()
    {
        return mId;
    }

    public void setId( int id )
    {
        this.mId = id;
    }

    public boolean isStarted()
    {
        return mStarted;
    }

    public void setStarted( boolean started )
    {
        this.mStarted = started;
    }

    public String getType()
    {
        return mType;
    }

    public void setType( String type )
    {
        mType = type;
    }

    public List<TalTaskdependencyTaskDependsOnTaskETO> getDependencyTaskList()
    {
        return mDependencyTaskList;
    }

    public void setDependencyTaskList( List<TalTaskdependencyTaskDependsOnTaskETO> dependencyTaskList )
    {
        mDependencyTaskList = dependencyTaskList;
    }

    public List<TalTaskdependencyTaskDependsOnResourceETO> getDependencyResourcelist()
    {
        return mDependencyResourcelist;
    }

    public void setDependencyResourcelist( List<TalTaskdependencyTaskDependsOnResourceETO> dependencyResourcelist )
    {
        mDependencyResourcelist = dependencyResourcelist;
    }

}
