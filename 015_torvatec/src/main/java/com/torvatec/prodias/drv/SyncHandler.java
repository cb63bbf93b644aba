package com.torvatec.prodias.drv;

import java.io.IOException;

import com.torvatec.prodias.util.HsfzFrame;

/**
 * A handler with blocking read and write of whole HSFZ frames.
 */
public interface SyncHandler extends Handler {

    /**
     * Blocks until a frame is there.
     *
     * @throws java.io.EOFException when the source has ended
     */
    HsfzFrame read() throws IOException;

    void write(HsfzFrame pHsfzFrame) throws IOException;
}
