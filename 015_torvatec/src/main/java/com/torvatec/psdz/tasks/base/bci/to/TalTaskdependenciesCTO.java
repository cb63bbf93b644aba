/*
 * Holds a task dependency model as plain mutable data: a list of task entries, a list of resource
 * entries, and two free-text strings for date and creator. The getters hand out the live lists, so
 * adding to them changes this object, while the setters replace the list reference as given,
 * including null.
 */
package com.torvatec.psdz.tasks.base.bci.to;

import java.util.ArrayList;
import java.util.List;

/**
 * User-defined CTO representing the internal dependency model of the TAL in the TALServiceRPC API.
 */
public class TalTaskdependenciesCTO
{

    /**
     * Both lists start empty, so a new instance can be filled through getTasks().add or
     * getResources().add without calling a setter first.
     */
    private List<TalTaskdependencyTaskCTO> mTasks = new ArrayList<TalTaskdependencyTaskCTO>();
    private List<TalTaskdependencyResourceETO> mResources = new ArrayList<TalTaskdependencyResourceETO>();
    private String mDate;
    private String mCreator;

    public List<TalTaskdependencyTaskCTO> getTasks()
    {
        return mTasks;
    }

    public void setTasks( List<TalTaskdependencyTaskCTO> tasks )
    {
        mTasks = tasks;
    }

    public List<TalTaskdependencyResourceETO> getResources()
    {
        return mResources;
    }

    public void setResources( List<TalTaskdependencyResourceETO> resources )
    {
        mResources = resources;
    }

    public String getDate()
    {
        return mDate;
    }

    public void setDate(String date)
    {
        mDate = date;
    }

    public String getCreator()
    {
        return mCreator;
    }

    public void setCreator(String creator)
    {
        mCreator = creator;
    }
    
}
