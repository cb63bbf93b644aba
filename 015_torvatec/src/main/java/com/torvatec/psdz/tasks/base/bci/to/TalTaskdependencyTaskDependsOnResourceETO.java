/*
 * Carries a single int id, which stays 0 until setId is called.
 */
package com.torvatec.psdz.tasks.base.bci.to;

public class TalTaskdependencyTaskDependsOnResourceETO
{

    private int mId;

    public int getId()
    {
        return mId;
    }

    public void setId( int id )
    {
        mId = id;
    }

}
