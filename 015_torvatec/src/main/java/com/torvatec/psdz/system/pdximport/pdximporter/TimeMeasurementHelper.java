package com.torvatec.psdz.system.pdximport.pdximporter;

/**
 * Measures the time between start and stop.
 */
class TimeMeasurementHelper {
    private long mStart;
    private long mStop;

    void start() {
        mStart = System.nanoTime();
    }

    void stop() {
        mStop = System.nanoTime();
    }

    double getDeltaInSeconds() {
        return (mStop - mStart) / 1e9;
    }
}
