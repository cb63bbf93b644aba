/*
 * Holds one description string for a resource entry in task-dependency data.
 */
package com.torvatec.psdz.api.data.tal;

public class TalTaskdependencyResourceSTO {
    private String mDesc;

    public String getDesc() {
        return mDesc;
    }

    public void setDesc(String desc) {
        this.mDesc = desc;
    }
}
