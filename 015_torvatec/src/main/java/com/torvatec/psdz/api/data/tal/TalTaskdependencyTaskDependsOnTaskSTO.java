/*
 * Holds one integer ID; task entries keep a list of these for task dependencies.
 */
package com.torvatec.psdz.api.data.tal;

public class TalTaskdependencyTaskDependsOnTaskSTO {
    private int mId;

    public int getId() {
        return mId;
    }

    public void setId(int pId) {
        this.mId = pId;
    }
}
