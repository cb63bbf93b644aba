package com.torvatec.prodias.drv;

/**
 * Moves frames from one handler to another on its own thread.
 */
public interface Pump {

    /**
     * Stops the pump and cleans up its source handler.
     */
    void cleanup();
}
