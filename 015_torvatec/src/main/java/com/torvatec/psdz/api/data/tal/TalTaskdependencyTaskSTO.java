/*
 * Plain data holder for one task in task-dependency data: base variant, diag address, estimated
 * execution time, started and finished flags, an integer ID, a type string and two lists of
 * dependency entries. Both lists start empty, and the getters return the live lists, so callers
 * can append entries in place. The setters replace the whole list reference, and passing null
 * makes the matching getter return null.
 */
package com.torvatec.psdz.api.data.tal;

import java.util.ArrayList;
import java.util.List;

public class TalTaskdependencyTaskSTO {
    private String mBaseVariant;
    private String mDiagAddress;
    /**
     * Kept as a raw long; no unit or range is enforced here.
     */
    private long mEstimatedExecutionTime;
    /**
     * The started and finished flags are independent; nothing here stops finished being true while
     * started is false.
     */
    private boolean mFinished;
    private int mId;
    private boolean mStarted;
    private String mType;
    /**
     * Each entry carries only an integer ID, with no check that a task with that ID exists.
     */
    private List<TalTaskdependencyTaskDependsOnTaskSTO> mDependencyTaskList = new ArrayList<>();
    private List<TalTaskdependencyTaskDependsOnResourceSTO> mDependencyResourcelist = new ArrayList<>();

    public String getBaseVariant() {
        return mBaseVariant;
    }

    public void setBaseVariant(String basevariant) {
        this.mBaseVariant = basevariant;
    }

    public String getDiagAddress() {
        return mDiagAddress;
    }

    public void setDiagAddress(String diagAddress) {
        this.mDiagAddress = diagAddress;
    }

    public long getEstimatedExecutionTime() {
        return mEstimatedExecutionTime;
    }

    public void setEstimatedExecutionTime(long estimatedExecutionTime) {
        this.mEstimatedExecutionTime = estimatedExecutionTime;
    }

    public boolean isFinished() {
        return mFinished;
    }

    public void setFinished(boolean finished) {
        this.mFinished = finished;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public boolean isStarted() {
        return mStarted;
    }

    public void setStarted(boolean started) {
        this.mStarted = started;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        this.mType = type;
    }

    public List<TalTaskdependencyTaskDependsOnTaskSTO> getDependencyTaskList() {
        return mDependencyTaskList;
    }

    public void setDependencyTaskList(List<TalTaskdependencyTaskDependsOnTaskSTO> dependencyTaskList) {
        this.mDependencyTaskList = dependencyTaskList;
    }

    public List<TalTaskdependencyTaskDependsOnResourceSTO> getDependencyResourcelist() {
        return mDependencyResourcelist;
    }

    public void setDependencyResourcelist(List<TalTaskdependencyTaskDependsOnResourceSTO> dependencyResourcelist) {
        this.mDependencyResourcelist = dependencyResourcelist;
    }

}
