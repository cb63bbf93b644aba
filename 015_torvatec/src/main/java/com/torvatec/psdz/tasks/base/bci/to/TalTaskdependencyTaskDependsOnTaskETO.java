package com.torvatec.psdz.tasks.base.bci.to;

/**
 * User-defined ETO containing an Id of a task which the enclosing TaskCTO depends on in the dependency model of the TAL
 * in the TALServiceRPC API.
 */
public class TalTaskdependencyTaskDependsOnTaskETO
{

    /**
     * Defaults to 0, so an unset entry looks the same as a dependency on task 0.
     */
    private int mId;

    public int getId()
    {
        return mId;
    }

    public void setId( int pId )
    {
        mId = pId;
    }

}
