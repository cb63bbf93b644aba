/*
 * Runs one shared daemon timer that samples CPU usage every 500 ms and writes each non-empty
 * result to the monitor log. startThread and stopThread count references under TIMER_LOCK. The
 * first start creates the timer, each later start raises the count and resets the start time, and
 * the timer is cancelled once the stops balance the starts.
 */
package com.torvatec.psdz.core.common.systemlogger;

import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.PSdZMonitorLogger;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.log4j.Logger;
import org.apache.log4j.MDC;

public class CPULogger extends TimerTask {

    private static final Logger S_LOGGER = LoggerFactory.create();
    private static final Logger S_MONITOR_LOGGER = PSdZMonitorLogger.getLogger();

    //Default Timer name that contains a running number
    private static final String NAME = "CPU-Logger-0";
    private static final long INTERVAL = 500;
    //timer will be stopped automatically if MAX_LIFE_TIME is exceeded
    private static long MAX_LIFE_TIME = 4 * 60 * 60 * 1000;
    private static long mStartTime = 0;

    private static Timer timer = null;
    /**
     * Counts the starts not yet matched by a stop. It is guarded by TIMER_LOCK.
     */
    private static int mCallsCounter = 0;
    private static final Object TIMER_LOCK = new Object();

    private final CPUMeasure cpuMeasure = new CPUMeasure();

    private CPULogger() {
        super();
    }

    static void stopThread() {
        synchronized (TIMER_LOCK) {
            if (timer != null) {
                mCallsCounter--;
                // Resetting to 0 while clearing the timer means extra stops arriving after that
                // find no timer and change nothing.
                if (mCallsCounter < 1) {
                    timer.cancel();
                    timer = null;
                    mCallsCounter = 0;
                }
            }
        }
    }

    static void startThread() {
        synchronized (TIMER_LOCK) {
            if (timer == null) {
                // The timer runs on a daemon thread, so it does not keep the JVM alive.
                timer = new Timer(NAME, true);
                mStartTime = System.currentTimeMillis();
                timer.schedule(new CPULogger(), INTERVAL, INTERVAL);
            } else {
                // if timer is running just update the last start time
                mStartTime = System.currentTimeMillis();
            }
            mCallsCounter++;
        }
    }

    @Override
    public void run() {
        MDC.clear();
        // Each tick past the lifetime calls stopThread once. With three starts outstanding, for
        // example, the timer is cancelled on the third such tick.
        if (checkIfLifetimeExceeded()) {
            S_LOGGER.trace("max lifetime of cpu logger exceeded: " + MAX_LIFE_TIME + "ms");
            stopThread();
            return;
        }
        try {
            final CPUMeasure.CpuMeasureResult result = cpuMeasure.nextMeasure();
            if (result != CPUMeasure.CpuMeasureResult.NONE) {
                S_MONITOR_LOGGER.info(result.toString());
            }
        } catch (Throwable t) {
            S_LOGGER.warn("log cpu message", t);
        }
    }

    public static boolean checkIfLifetimeExceeded() {
        synchronized (TIMER_LOCK) {
            return ((System.currentTimeMillis() - mStartTime) > MAX_LIFE_TIME);
        }
    }

    static int getUnstoppedCallsCount() {
        synchronized (TIMER_LOCK) {
            return mCallsCounter;
        }
    }

    /**
     * A value of 0 or below is ignored, and the previous lifetime stays.
     */
    static void setMaxLifetime(long pPositiveTimeInMs) {
        if (pPositiveTimeInMs > 0) {
            MAX_LIFE_TIME = pPositiveTimeInMs;
        }
    }
}
