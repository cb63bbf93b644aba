/*
 * Carries one resource entry as a single free-text description, null until set.
 */
package com.torvatec.psdz.tasks.base.bci.to;

public class TalTaskdependencyResourceETO
{

    private String desc;

    public String getDesc()
    {
        return desc;
    }

    public void setDesc( String desc )
    {
        this.desc = desc;
    }

}
