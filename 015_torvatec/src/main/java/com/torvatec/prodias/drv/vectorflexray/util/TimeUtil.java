package com.torvatec.prodias.drv.vectorflexray.util;

/**
 * Utility class providing time functions.
 *
 */
public class TimeUtil
{
    /**
     * Let the current thread sleep for {@code waitMs} milliseconds.
     *
     * @param waitMs time to wait (= sleep) in milliseconds.
     * @throws InterruptedException if the thread is interrupted (another thread has interrupted the current thread).
     */
    public static void waitTime(final long waitMs) throws InterruptedException, IllegalArgumentException
    {
        long separation = waitMs * 1000000L;
        long start = System.nanoTime();
        // A negative waitMs makes sleep throw IllegalArgumentException. Sleep may wake before
        // waitMs has passed by nanoTime, and the loop sleeps the remainder. For example, asking 5
        // ms with 4.7 ms elapsed leads to sleep(0, 300000).
        Thread.sleep(waitMs);
        long current = System.nanoTime();
        long diff = current - start;

        // sleep again until the full time has really elapsed
        while (diff < separation)
        {
            long missing = separation - diff;
            long sleepTime = missing / 1000000L;
            // Always within 0..999999, the nanosecond range that sleep accepts.
            int nanoTime = (int) (missing % 1000000L);
            Thread.sleep(sleepTime, nanoTime);
            current = System.nanoTime();
            diff = current - start;
        }
    }
}
