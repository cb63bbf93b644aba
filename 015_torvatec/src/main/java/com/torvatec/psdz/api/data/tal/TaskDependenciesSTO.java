/*
 * Top-level holder for task-dependency data: a date and a creator string plus lists of tasks and
 * resources. The lists start empty and are handed out live, and the setters swap the whole list,
 * accepting null.
 */
package com.torvatec.psdz.api.data.tal;

import java.util.ArrayList;
import java.util.List;

public class TaskDependenciesSTO {
    /**
     * Stored as a plain string, with no parsing or format check in this class.
     */
    private String mDate;
    private String mCreator;
    private List<TalTaskdependencyTaskSTO> mTasks = new ArrayList<>();
    private List<TalTaskdependencyResourceSTO> mResources = new ArrayList<>();

    public List<TalTaskdependencyTaskSTO> getTasks() {
        return mTasks;
    }

    public void setTasks(List<TalTaskdependencyTaskSTO> tasks) {
        this.mTasks = tasks;
    }

    public List<TalTaskdependencyResourceSTO> getResources() {
        return mResources;
    }

    public void setResources(List<TalTaskdependencyResourceSTO> resources) {
        this.mResources = resources;
    }

    public String getDate() {
        return mDate;
    }

    public void setDate(String date) {
        this.mDate = date;
    }

    public String getCreator() {
        return mCreator;
    }

    public void setCreator(String creator) {
        this.mCreator = creator;
    }
}
