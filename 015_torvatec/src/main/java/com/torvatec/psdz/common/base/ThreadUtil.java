package com.torvatec.psdz.common.base;

import org.apache.log4j.Logger;

/**
 * Sleeping that keeps the interrupt flag.
 */
public final class ThreadUtil {

    private static final Logger S_LOGGER = LoggerFactory.create();

    private ThreadUtil() {
    }

    public static void sleep(final long pMillis) {
        S_LOGGER.debug("sleeping " + pMillis + " ms");
        sleepUnlogged(pMillis);
    }

    public static void sleepUnlogged(final long pMillis) {
        if (pMillis <= 0) {
            return;
        }
        try {
            Thread.sleep(pMillis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
