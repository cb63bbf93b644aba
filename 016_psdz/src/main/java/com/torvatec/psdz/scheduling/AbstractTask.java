/*
 * Base for schedulable tasks: a task records the tasks and resources it depends on and is
 * configured with a scheduler. When run on a thread, it acquires its real resources, checks
 * whether the scheduler is suspended, calls the subclass's execute, releases the resources and
 * reports the outcome through one scheduler signal method. Resources sit in sorted sets, so every
 * task requests them in the same order. A second set of simulated resources lets a planner test
 * availability without blocking through startSimulation and stopSimulation. configure must precede
 * run, because shouldStop reads the scheduler.
 */
package com.torvatec.psdz.scheduling;

import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public abstract class AbstractTask implements Task, Runnable
{

	protected static final int STARTSTOP_TIME = 5;

	/**
	 * Enum-like type: the constructor is private, so only these seven instances exist, and run
	 * compares them by identity. UNDEFINED matches no branch in run and ends in the exception.
	 */
	protected static class ReturnCode
	{
		public static final ReturnCode FINISHED = new ReturnCode("finished");
		public static final ReturnCode STOPPED = new ReturnCode("stopped");
		public static final ReturnCode FAILED = new ReturnCode("failed");
		public static final ReturnCode BREAKPOINT = new ReturnCode("breakpoint");
		public static final ReturnCode STEP = new ReturnCode("step");
		public static final ReturnCode FATAL_ERROR = new ReturnCode("fatal error");
		public static final ReturnCode UNDEFINED = new ReturnCode("undefined");

		private String mDescription;

		private ReturnCode(String pDescription)
		{
			mDescription = pDescription;
		}
		
		public String toString()
		{
			return mDescription;
		}
	}
	
	private long mPlannedStartTime = 0;
	private long mPlannedEndTime = 0;
	private long mActualStartTime = 0;
	private long mActualEndTime = 0;
		
	/**
	 * A subclass sets this through setCause before returning FAILED. run passes it to
	 * signalTaskFailed and clears it so a later run cannot report it again. On FATAL_ERROR it is
	 * passed but not cleared.
	 */
	private Throwable mCause = null;
	
	protected boolean mSingleStep = false;
	protected boolean mDebugMode = false;
	protected boolean mStopOnError = false;
	
	private AbstractScheduler mScheduler = null;
	
	/**
	 * Duplicates are skipped by contains. getTaskDependencies returns this live list, so edits
	 * made by callers change the task.
	 */
	private List mTaskDependencies = new ArrayList();
	/**
	 * Two resources whose compareTo gives 0 (for the shown implementations, the same id) collapse
	 * into one entry.
	 */
	private Set mResources = new TreeSet();		//set removes duplicate resources
	/**
	 * Holds getSimulation of each added resource; for a ResourceImpl that is its single
	 * SimulatedResource, so tasks sharing a resource share one simulated counter.
	 */
	private Set mSimulatedResources = new TreeSet();


	public List getTaskDependencies()
	{
		return mTaskDependencies;
	}

	/**
	 * A fresh copy in set order, so callers cannot alter mResources.
	 */
	public List getResourceDependencies()
	{
		return new ArrayList(mResources);
	}

	public void addTaskDependency(Task pTask)
	{
		if (!mTaskDependencies.contains(pTask))
		{
			mTaskDependencies.add(pTask);
		}
	}

	public void addTaskDependencies(List pTasks)
	{
		int n = pTasks.size();

		for (int i = 0; i < n; i++)
		{
			addTaskDependency((Task) pTasks.get(i));
		}
	}

	public void addResourceDependency(Resource pResource)
	{
		mResources.add(pResource);
		
		//add simulated resource to simulation list
		mSimulatedResources.add(pResource.getSimulation());
	}

	public void addResourceDependencies(List pResources)
	{
		int n = pResources.size();

		for (int i = 0; i < n; i++)
		{
			addResourceDependency((Resource) pResources.get(i));
		}
	}
	
	public void configure(AbstractScheduler pScheduler, boolean pDebugMode, boolean pSingleStep, boolean pStopOnError)
	{
		mScheduler = pScheduler;
		mDebugMode = pDebugMode;
		mSingleStep = pSingleStep;
		mStopOnError = pStopOnError;
	}

	/**
	 * Iterates in ascending compareTo order; ResourceImpl.acquire blocks, so this returns only
	 * once every resource is held.
	 */
	private void acquireResources()
	{
		Iterator iter = mResources.iterator();
		
		while (iter.hasNext())
		{
			((Resource)iter.next()).acquire();
		}
	}
	
	private void releaseResources()
	{
		Iterator iter = mResources.iterator();
		
		while (iter.hasNext())
		{
			((Resource)iter.next()).release();
		}
	}

	public boolean shouldStop()
	{
		return (mScheduler.isSuspended());
	}

	public void run()
	{		
		// Resources are taken before the suspend check, so even a suspended run waits for them and
		// then hands them back at once.
		acquireResources();
		
		//do not run, if scheduler is in a suspend phase
		if (shouldStop()) 
		{
			releaseResources();
			mScheduler.signalTaskSuspended(this);
			return;
		}
		
		Exception exn = null;
		ReturnCode returnCode;
		
		//run task
		try
		{
			// Both times are set only on a normal return; if execute throws, mActualEndTime keeps
			// its earlier value.
			mActualStartTime = System.currentTimeMillis();
			
			returnCode = execute();

			mActualEndTime = System.currentTimeMillis();
		}
		catch (Exception e)
		{
			// Any Exception from execute becomes FATAL_ERROR, and the resources are still released
			// below.
			returnCode = ReturnCode.FATAL_ERROR;
			exn = e;
		}
		
		releaseResources();
		
		if (returnCode == ReturnCode.FINISHED)
		{
			mScheduler.signalTaskFinished(this);
		}
		else if (returnCode == ReturnCode.STOPPED || returnCode == ReturnCode.STEP || returnCode == ReturnCode.BREAKPOINT) 
		{
			mScheduler.signalTaskSuspended(this);
		}
		else if (returnCode == ReturnCode.FAILED)
		{			
			Throwable cause = mCause;
			this.mCause = null;
			mScheduler.signalTaskFailed(this, cause);
		}
		else if (returnCode == ReturnCode.FATAL_ERROR) 
		{
			// Prefers the thrown exception; if execute returned FATAL_ERROR itself, the cause set
			// by the subclass is passed.
			mScheduler.signalFatalError(this, (exn != null ? exn : mCause));
		}
		else
		{
			// Reached for UNDEFINED or a null return; resources are already released and no
			// scheduler signal is sent.
			throw new PSdZRuntimeException("1_4", 747, "Invalid return code of task.", -1);
		}
	}
	
	protected abstract ReturnCode execute();
	
	protected void setCause(Throwable pCause)
	{
		mCause = pCause;
	}
	
	/**
	 * All-or-nothing: if any simulated resource is at zero, those taken so far are released and
	 * false is returned. For example, with A free and B exhausted, A is acquired, B fails, A is
	 * released again. After true, the caller must call stopSimulation to give the units back.
	 */
	public boolean startSimulation() 
	{
		List takenResources = new ArrayList(mSimulatedResources.size());
		
		Iterator iter = mSimulatedResources.iterator();
		
		while (iter.hasNext())
		{
			Resource resource = (Resource) iter.next();
			
			if (!resource.acquire())
			{
				//if a resource is not available, release all taken resources				
				for (int i=0; i<takenResources.size(); i++)
				{
					Resource takenResource = (Resource) takenResources.get(i);
					takenResource.release();
				}
				
				return false;
			}
			
			takenResources.add(resource);
		}
		
		return true;
	}
	
	/**
	 * Releases every simulated resource without checking, and SimulatedResource.release has no
	 * upper bound, so this should follow only a startSimulation that returned true.
	 */
	public void stopSimulation()
	{
		//release all simulated resources
		Iterator iter = mSimulatedResources.iterator();
		
		while (iter.hasNext())
		{
			Resource resource = (Resource) iter.next();
			resource.release();
		}
	}

	/**
	 * End is start plus a fresh estimate, e.g. start 1000 and estimate 250 give end 1250.
	 */
	public void setPlannedStartTime(long pPlannedStartTime)
	{
		mPlannedStartTime = pPlannedStartTime;
		mPlannedEndTime = mPlannedStartTime + estimateExecutionTime();
	}

	public long getActualStartTime()
	{
		return mActualStartTime;
	}

	public long getActualEndTime()
	{
		return mActualEndTime;
	}

	public long getPlannedEndTime()
	{
		return mPlannedEndTime;
	}

	public long getPlannedStartTime()
	{
		return mPlannedStartTime;
	}
}
