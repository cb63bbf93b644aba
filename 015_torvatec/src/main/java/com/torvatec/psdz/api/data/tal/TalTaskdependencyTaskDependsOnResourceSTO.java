/*
 * Holds one integer ID; task entries keep a list of these for resource dependencies.
 */
package com.torvatec.psdz.api.data.tal;

public class TalTaskdependencyTaskDependsOnResourceSTO {
    private int mId;

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        this.mId = id;
    }
}
