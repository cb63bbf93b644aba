package com.torvatec.psdz.jobs;

import asam.d.MCDException;

import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.api.events.PSdZTransactionProgressEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Periodically sends progress events for running jobs
 */
public class InfoHandler
{

	private List mJobs = null;
	private EventManagerInternal mEventManager = null;
	private InfoHandlerThread mInfoHandlerThread = null;
	private long mProgressInterval = 2000; // interval between two progress calls in ms

	/**
	 * Creates new info handler object.
	 * 
	 * @param pEventManager
	 *            event manager for sending events to job server client.
	 */
	public InfoHandler(EventManagerInternal pEventManager)
	{
		mEventManager = pEventManager;
		mJobs = new ArrayList();
	}
	
	private class InfoHandlerThread extends Thread
	{
		private boolean mIsFinished = false;
		/**
		 * @see java.lang.Thread#run()
		 */
		public void run()
		{
			 // Every interval (default 2000 ms) fires one progress event per registered job. An
			 // MCDException from one job skips only that job for this pass.
			 while (!mIsFinished)
			 {
			 	// The whole sweep holds the lock, so addJob and removeJob wait while events are
			 	// fired.
			 	synchronized (mJobs)
				{
			 		int jobs = mJobs.size();
			 		for (int i = 0; i < jobs; i++)
			 		{
			 			try
						{
			 				JobWrapper job = (JobWrapper) mJobs.get(i);
			 				short progress = job.getJob().getProgress();
			 				mEventManager.firePSdZEvent(new PSdZTransactionProgressEvent(job.getJob(),
			 						job.getECUIdentifier(), job.getTACategories(), job.getSGBMID(), progress, -1, null));
						}
			 			catch (MCDException e)
						{
							// ignore
						}
			 		}
				}
			 	try
				{
					// The interval is reread every pass, so setProgressInterval takes effect from
					// the next sleep.
					sleep(mProgressInterval);
				}
				catch (InterruptedException e)
				{
					// ignore
				}
			}
		}
		
		/**
		 * finishes thread
		 */
		public void finish()
		{
			mIsFinished = true;
		}
	}
	
	/**
	 * adds a job which should be handled
	 * @param pJob the job
	 */
	public void addJob(JobWrapper pJob)
	{
		synchronized (mJobs)
		{
			// The thread starts with the first job. Duplicates, judged by equals, are not added
			// twice.
			if (mJobs.size() == 0 && mInfoHandlerThread == null)
			{
				// start thread for sending progress events
				mInfoHandlerThread = new InfoHandlerThread();
				mInfoHandlerThread.start();
			}
			if (!mJobs.contains(pJob))
			{
				mJobs.add(pJob);
			}
		}
	}
	
	/**
	 * removes a job from progress handling.
	 * @param pJob the job
	 */
	public void removeJob(JobWrapper pJob)
	{
		synchronized (mJobs)
		{
			mJobs.remove(pJob);
			if (mJobs.size() == 0 && mInfoHandlerThread != null)
			{
				// The thread stops only after its current sleep, so a last event may follow up to
				// one interval later.
				mInfoHandlerThread.finish();
				mInfoHandlerThread = null;
			}
		}
	}
	
	/**
	 * Sets the interval between two progress calls in ms.
	 * 
	 * @param pProgressInterval
	 *            interval between two progress calls in ms.
	 */
	public void setProgressInterval(long pProgressInterval)
	{
		mProgressInterval = pProgressInterval;
	}
}
