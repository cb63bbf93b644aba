package com.torvatec.psdz.vehicle.connection.wrapper;

import asam.d.MCDException;
import asam.d.MCDJob;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.events.PSdZMCDDiagServiceEvent;
import com.torvatec.psdz.api.events.PSdZTransactionProgressEvent;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.ThreadUtil;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.event.bci.EventManagerInternal;
import com.torvatec.psdz.vehicle.connection.bci.JobProgressInternalBCI;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Fires progress events for the registered jobs depending on their current progress. A
 * self-running thread calls periodically the {@link #fireProgressEvent(LegacyJobWrapper)} method
 * for every job.
 */
public class JobProgress implements JobProgressInternalBCI
{
    /**
     * Thread which is used to fire progress events.
     */
    private class ProgressEventFirer extends Thread
    {
        /**
         * Indicates that the firer was finished.
         */
        private volatile boolean mIsFinished = false;
        
        
        
        /**
         * Thread which is used to fire progress events.
         */
        ProgressEventFirer()
        {
            super("ProgressEventFirer-" + sThreadCount++);
        }
        
        
        
        /**
         * Finish the progress firer thread.
         */
        public void finish()
        {
            this.mIsFinished = true;
        }
        
        
        
        /**
         * @see java.lang.Thread#run()
         */
        @Override
        public void run()
        {
            // The flag is checked only between rounds. After finish, at most one more round may
            // run, after a sleep of up to the interval (2000 ms by default).
            while (!this.mIsFinished)
            {
                // The job list stays locked for the whole round, so addJob and removeJob wait
                // until the round ends, and n stays valid.
                synchronized (JobProgress.this.mJobs)
                {
                    final int n = JobProgress.this.mJobs.size();
                    for (int i = 0; i < n; i++)
                    {
                        LegacyJobWrapper jobWrapper = JobProgress.this.mJobs.get(i);
                        JobProgress.this.fireProgressEvent(jobWrapper);
                    }
                }
                // The sleep happens outside the lock so that jobs can be added or removed between
                // rounds.
                ThreadUtil.sleepUnlogged(JobProgress.this.mProgressInterval);
            }
        }
    }
    
    
    /**
     * Logger instance.
     */
    private static final Logger sLogger = LoggerFactory.create();
    
    
    /**
     * Thread count which is used to give progress firer a unique name.
     */
    private static int sThreadCount = 0;
    
    
    /**
     * The {@link EventManagerInternal} used to fire events.
     */
    private EventManagerInternal mEventManager = null;
    
    /**
     * the jobs.
     */
    private final List<LegacyJobWrapper> mJobs = new ArrayList<LegacyJobWrapper>();
    
    /**
     * The progress event firer.
     */
    private ProgressEventFirer mProgressEventFirer = null;
    
    
    /**
     * the interval for fire progress event.
     */
    private long mProgressInterval = 2000;
    
    
    /**
     * the tracker which is used to track the current progress.
     */
    private FlashProgressTracker mProgressTracker = null;
    
    
    
    /**
     * Creates a job progress which fires its events with the given event manager.
     * 
     * @param pEventManager
     *                      The event manager which is used to fire new events
     */
    public JobProgress(EventManagerInternal pEventManager)
    {
        this.mEventManager = pEventManager;
    }
    
    
    
    /**
     * Add a Job to the {@link #mJobs} ArrayList.
     * 
     * @param pJob
     *             The Job to be added
     * @see com.torvatec.psdz.vehicle.connection.bci.JobProgressInternalBCI#addJob(com.torvatec.psdz.vehicle.connection.wrapper.LegacyJobWrapper)
     */
    @Override
    public void addJob(LegacyJobWrapper pJob)
    {
        synchronized (this.mJobs)
        {
            // A job already in the list, by equals, is not added a second time, so it gets one
            // event per round.
            if (!this.mJobs.contains(pJob))
            {
                this.mJobs.add(pJob);
            }
        }
    }
    
    
    
    /**
     * Fire event from given {@link PSdZMCDDiagServiceEvent}.
     * 
     * @param pJob
     *             the {@link LegacyJobWrapper} for which the {@link PSdZMCDDiagServiceEvent} is
     *             fired
     * @param pEvent
     *             the {@link PSdZMCDDiagServiceEvent} which is fired
     * @see com.torvatec.psdz.vehicle.connection.bci.JobProgressInternalBCI#fireEvent(com.torvatec.psdz.vehicle.connection.wrapper.LegacyJobWrapper,
     *      com.torvatec.psdz.api.events.PSdZMCDDiagServiceEvent)
     */
    @Override
    public void fireEvent(LegacyJobWrapper pJob, PSdZMCDDiagServiceEvent pEvent)
    {
        if (pJob.getJob() instanceof MCDJob)
        {
            SGBMID sgbmid = pJob.getSGBMID();
            ECUIdentifier ecuID = pJob.getECUIdentifier();
            TACategories taCategories = pJob.getTACategories();
            
            // A timing event for a job with a known category, an SGBMID and a non-empty base
            // variant also raises a warning, fired before the event itself. Jobs that are not an
            // MCDJob fire nothing.
            if (pEvent.isTimingEvent() && taCategories != TACategories.UNKNOWN && sgbmid != null
                    && ecuID.getBaseVariant().equals("") == false)
            {
                PSdZWarnEvent warning = new PSdZWarnEvent(pEvent.getSource(),
                        PSdZEventCodes.POSSIBLE_TIMING_VIOLATION_DETECTED_DURING_EXECUTION_OF_SERVICE__,
                        pEvent.getServiceName());
                
                warning.setEcuId(pEvent.getEcuId());
                this.mEventManager.firePSdZEvent(warning);
            }
            
            this.mEventManager.firePSdZEvent(pEvent);
        }
    }
    
    
    
    /**
     * Fire a new progress event and reads out the progress number of the given job.
     * 
     * @param pJob
     *             the job to be read
     * @see #fireProgressEvent(LegacyJobWrapper, int)
     */
    void fireProgressEvent(LegacyJobWrapper pJob)
    {
        try
        {
            if (pJob.getJob() instanceof MCDJob)
            {
                // An MCDException is only logged, so one failing job does not stop the firer loop.
                this.fireProgressEvent(pJob, ((MCDJob) pJob.getJob()).getProgress());
            }
        }
        catch (MCDException e)
        {
            sLogger.warn("error while firing progress event for " + pJob.getContext(), e);
        }
    }
    
    
    
    /**
     * Fires a transaction progress event with the assigned API Job as source.
     * 
     * @param pJob
     *                 the assigned API Job from the transaction progress event
     * @param pTAProgress
     *                 the transaction progress value
     */
    private void fireProgressEvent(LegacyJobWrapper pJob, int pTAProgress)
    {
        try
        {
            SGBMID sgbmid = pJob.getSGBMID();
            ECUIdentifier ecuID = pJob.getECUIdentifier();
            TACategories taCategories = pJob.getTACategories();
            
            // No event is fired without a tracker, nor for a job whose category is unknown, whose
            // SGBMID is null or whose base variant is empty.
            if (taCategories != TACategories.UNKNOWN && sgbmid != null
                    && ecuID.getBaseVariant().equals("") == false
                    && this.mProgressTracker != null)
            {
                int ecuProgress = this.mProgressTracker.getProgress(ecuID, sgbmid, pTAProgress);
                this.mEventManager.firePSdZEvent(new PSdZTransactionProgressEvent(
                        pJob.getJob(), ecuID, taCategories, sgbmid, pTAProgress, ecuProgress));
            }
        }
        catch (Exception e)
        {
            sLogger.warn("error while firing progress event for " + pJob.getContext(), e);
        }
    }
    
    
    
    /**
     * Stops the progress firer thread.
     */
    @Override
    public void onClose()
    {
        try
        {
            if (this.mProgressEventFirer != null)
            {
                // finish only sets the flag and does not wait for the thread. Clearing the field
                // lets a later onOpen start a new thread.
                this.mProgressEventFirer.finish();
                this.mProgressEventFirer = null;
            }
        }
        catch (Exception e)
        {
            sLogger.warn("finalization of info handler failed with exception", e);
        }
    }
    
    
    
    /**
     * Starts the progress firer thread, if it wasn't already started.
     */
    @Override
    public void onOpen()
    {
        // Calling onOpen again while a firer exists has no effect.
        if (this.mProgressEventFirer == null)
        {
            this.mProgressEventFirer = new ProgressEventFirer();
            this.mProgressEventFirer.start();
        }
    }
    
    
    
    /**
     * Fire a progress event for the given job and remove it afterwards from the ArrayList
     * {@link #mJobs}, to prevent further progress events for the given job.
     * 
     * @param pJob
     *             The job which will be removed from the {@link #mJobs} and with which a progress
     *             event will be fired
     * @see com.torvatec.psdz.vehicle.connection.bci.JobProgressInternalBCI#removeJob(com.torvatec.psdz.vehicle.connection.wrapper.LegacyJobWrapper)
     */
    @Override
    public void removeJob(LegacyJobWrapper pJob)
    {
        // A last event is fired before removal, so the job's final progress still reaches
        // listeners.
        this.fireProgressEvent(pJob);
        
        synchronized (this.mJobs)
        {
            this.mJobs.remove(pJob);
        }
    }
    
    
    
    /**
     * Define the {@link FlashProgressTracker} for this transaction.
     * 
     * @param pProgressTracker
     *                         The progress tracker to be used for progress events
     * @see com.torvatec.psdz.vehicle.connection.bci.JobProgressInternalBCI#setProgressTracker(com.torvatec.psdz.vehicle.connection.wrapper.FlashProgressTracker)
     */
    @Override
    public void setProgressTracker(FlashProgressTracker pProgressTracker)
    {
        // A null tracker turns transaction progress events off.
        this.mProgressTracker = pProgressTracker;
    }
    
}
