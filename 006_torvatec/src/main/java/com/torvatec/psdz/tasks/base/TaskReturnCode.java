/*
 * Outcomes a task step can report, each carrying a readable description.
 */
package com.torvatec.psdz.tasks.base;

public enum TaskReturnCode
{
	   FAILED("failed")
	   ,FAILED_REQUIRES_FINALIZATION("failed requires finalization")
	   ,FATAL_ERROR("fatal error")
	   ,FINISHED_WITH_WARNINGS("finished with warnings")
	   ,FINISHED("finished")
	   ,REPEAT("repeat")
	   ,STOP_EXEC("stop execution")
	   ,STOPPED("stopped")
	   ,NOT_REQUIRED("not required");
	   
	   private String mDescription;
	   
	TaskReturnCode( String pDescription)
	{
		this.mDescription = pDescription;
	}
	

    public boolean isRepeat()
	{
    	
    	return this == REPEAT;
	}
    
    public boolean isFinished()
    {
    	return this == FINISHED;
    }
    
    public boolean taskHasCompleted()
    {
        // Both FINISHED and FINISHED_WITH_WARNINGS count as completed; STOP_EXEC and NOT_REQUIRED
        // do not.
        return equals(FINISHED) || equals(FINISHED_WITH_WARNINGS);
    }
    
    @Override
	public String toString()
	{
	 		// Gives the description, such as "stop execution", not the constant name, which name()
	 		// still returns.
	 		return this.mDescription;
	}	   
}
