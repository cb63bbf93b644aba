package com.torvatec.prodias.drv;

/**
 * One end of a pump: a source or a sink of HSFZ frames.
 */
public interface Handler {

    /**
     * Releases the resources of this handler.
     */
    void cleanup();
}
