/*
 * Wraps a FinalizeTask so it can run as a Finalizer that is ordered by priority. execute runs the
 * task at most once. It skips tasks already marked finished, and by default it also skips when
 * TaskApi reports a TAL stop for hardware exchange. The enforce flag in the second constructor
 * overrides that stop check.
 */
package com.torvatec.psdz.tasks.base;

import com.torvatec.psdz.common.base.LoggerFactory;

import org.apache.log4j.Logger;

public class FinalizeTaskToFinalizerAdapter implements Finalizer {

	private static final Logger sLogger = LoggerFactory.create();

	private final int mPriority;
	private final FinalizeTask mToAdapt;
	private final TaskApi mTaskApi;
	/**
	 * This field is not final, because the four-argument constructor delegates first and then
	 * overwrites the default false.
	 */
	private boolean mEnforceExecution;

	public FinalizeTaskToFinalizerAdapter(final FinalizeTask pTask, final int pPriority, TaskApi pTaskApi) {
		mToAdapt = pTask;
		mPriority = pPriority;
		mTaskApi = pTaskApi;
		mEnforceExecution = false;
	}

	public FinalizeTaskToFinalizerAdapter(FinalizeTask pTask, int pPriority, TaskApi pTaskApi,
			boolean pEnforceExecution) {
		this(pTask, pPriority, pTaskApi);
		mEnforceExecution = pEnforceExecution;
	}

	@Override
	public int compareTo(Finalizer pO) {
		// Finalizers sort in ascending priority, so for example a finalizer with priority 1 runs
		// before one with priority 5.
		return getPriority() - pO.getPriority();
	}

	@Override
	public void execute() {
		
    	String taskClass = mToAdapt.getClass().getSimpleName();
		if (!mToAdapt.isFinished()) {

			// When the hardware-exchange stop is active and execution is not enforced, the task is
			// left unstarted and unfinished, and nothing is logged.
			if (mEnforceExecution || !mTaskApi.isTalStopForHWExchange()) {
				sLogger.info("started "+taskClass + " as finalizer");
				mToAdapt.setStarted();
				TaskResult trc = mToAdapt.execute();				
	    		// The task is marked finished whatever its return code, so a later execute call
	    		// takes the skip branch even after a failure.
	    		mToAdapt.setFinished(true);
	    		if(trc.getTaskReturnCode() == TaskReturnCode.FINISHED){
	    			sLogger.info("ended "+taskClass + " as finalizer");
	    		}else {
	    			sLogger.warn(taskClass+"  ended with TaskReturnCode: "+trc.toString());
	    		}				
			}
		} else {
			sLogger.info("Skip " + taskClass + " as finalizer, because it has already been run");
		}
	}

	@Override
	public int getPriority() {
		return mPriority;
	}

	@Override
	public String toString() {
		return "FinalizeTaskToFinalizerAdapter [mToAdapt=" + mToAdapt + ", mPriority=" + mPriority + "]";
	}

}
