package com.torvatec.prodias.drv;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.torvatec.prodias.util.HsfzFrame;
import com.torvatec.prodias.util.Precondition;

/**
 * Reads and writes HSFZ frames on a pair of streams (the ProDiaS side of a pump station).
 */
public class HsfzSyncHandler implements SyncHandler {

    private final InputStream mInputStream;
    private final OutputStream mOutputStream;

    public HsfzSyncHandler(InputStream pInputStream, OutputStream pOutputStream) {
        Precondition.notNull(pInputStream, "InputStream");
        Precondition.notNull(pOutputStream, "OutputStream");
        mInputStream = pInputStream;
        mOutputStream = pOutputStream;
    }

    @Override
    public HsfzFrame read() throws IOException {
        return HsfzFrame.readHsfzFrame(mInputStream);
    }

    @Override
    public void write(HsfzFrame pHsfzFrame) throws IOException {
        synchronized (mOutputStream) {
            pHsfzFrame.writeHsfzFrame(mOutputStream);
            mOutputStream.flush();
        }
    }

    @Override
    public void cleanup() {
        try {
            mInputStream.close();
        } catch (IOException e) {
            // already closed
        }
        try {
            mOutputStream.close();
        } catch (IOException e) {
            // already closed
        }
    }
}
