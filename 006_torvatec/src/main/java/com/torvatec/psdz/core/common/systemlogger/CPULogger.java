package com.torvatec.psdz.core.common.systemlogger;

import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.PSdZMonitorLogger;
import com.google.common.annotations.VisibleForTesting;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.log4j.Logger;
import org.apache.log4j.MDC;

/**
 * CPU logging is active within active scopes between calling startThread() and stopThread().
 * 
 * Each call to CPULogger#startThread() has to be paired with a call to stopThread().
 */
public class CPULogger extends TimerTask {

	private static final Logger sLogger = LoggerFactory.create();

	/** The monitor logger which is configured within the log4j config file to output event messages. */
	private static final Logger sMonitorLogger = PSdZMonitorLogger.getLogger();

	private static final String NAME = "CPU-Logger-0";	
	private static final long INTERVAL = 500;
	/**
	 * This is not final because setMaxLifetime can change it. 4 * 3600000 = 14,400,000 ms, which
	 * fits in an int.
	 */
	private static long MAX_LIFETIME = 4 * 3600000; //4 hrs

	/** The time when the logger was (re)started. */
	private static long mStartTime = 0;

	private static Timer timer = null;

	private final CPUMeasure cpuMeasure;

	private static int mCallsCounter = 0;

	private static final Object mTimerLock = new Object();

	private CPULogger() {
		this.cpuMeasure = new CPUMeasure();
	}

	/**
	 * It is thread-safe. The thread is stopped only if the count of the unstopped calls to startThread() is 0.
	 */
	static void stopThread() {
		synchronized (mTimerLock) {
			if (timer != null) {
				// The counter is decremented only while a timer exists, so surplus stop calls
				// cannot drive it negative.
				mCallsCounter--;
				if (mCallsCounter < 1) {
					timer.cancel();
					timer = null;
					// The counter is reset after cancelling, so the next start counts from zero.
					mCallsCounter = 0;
				}
			}
		}
	}

	/**
	 * It is thread-safe. Creates only a single timer thread. Even if startThread() is called it refreshes the startTime and increments the counter of unstopped calls of this
	 * method. But it is still important that each call to startThread() is matched by a call to stopThread() because otherwise the timer can close only if the application is
	 * terminated or the MAX_LIFETIME of the thread is done.
	 */
	static void startThread() {
		synchronized (mTimerLock) {
			if (timer == null) {
				// The timer is a daemon, so it does not keep the JVM alive. It runs first after
				// 500 ms, then every 500 ms.
				timer = new Timer(NAME, true);
				mStartTime = System.currentTimeMillis();
				timer.schedule(new CPULogger(), INTERVAL, INTERVAL);
			} else {
				// Each further start restarts the lifetime window without creating a second timer.
				mStartTime = System.currentTimeMillis();
			}
			mCallsCounter++;
		}
	}

	@Override
	public void run() {
		// Clears the mapped diagnostic context of the timer thread before it logs.
		MDC.clear();
		// Each expired tick removes one outstanding start. With 3 unstopped starts, the timer is
		// cancelled on the third expired tick.
		if (checkIfLifetimeExceeded()) {
			sLogger.trace("max lifetime of cpu logger exceeded: " + MAX_LIFETIME + "ms");
			stopThread();
			return;
		}

		try {
			CPUMeasure.Result result = cpuMeasure.nextMeasure();
			// NONE marks samples taken too close together; they are not logged.
			if (result != CPUMeasure.Result.NONE) {
				sMonitorLogger.info(result.toString());
			}
		} catch (Throwable t) {
			// never output this error to the usual tal log file
			sLogger.warn("unable to log cpu message");
		}
	}

	public static boolean checkIfLifetimeExceeded() {
		synchronized (mTimerLock) {
			return (System.currentTimeMillis() - mStartTime) > MAX_LIFETIME;
		}
	}

	@VisibleForTesting
	static int getUnstoppedCallsCount() {
		synchronized (mTimerLock) {
			return mCallsCounter;
		}
	}

	@VisibleForTesting
	static void setMaxLifetime(long positiveTimeInMs) {
		// Zero or negative values are ignored and the current lifetime is kept.
		if(positiveTimeInMs > 0) {
			MAX_LIFETIME = positiveTimeInMs;
		}
	}

}
