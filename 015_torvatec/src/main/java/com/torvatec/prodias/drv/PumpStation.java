package com.torvatec.prodias.drv;

/**
 * Runs the pumps between ProDiaS and a driver.
 */
public interface PumpStation {

    /**
     * Called by a pump that can no longer move frames.
     */
    void pumpFailed(Exception pException);

    void shutdown();

    void waitForShutdown() throws InterruptedException;
}
