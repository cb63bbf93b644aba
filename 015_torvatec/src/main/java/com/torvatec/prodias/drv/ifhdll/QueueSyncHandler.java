package com.torvatec.prodias.drv.ifhdll;

import com.torvatec.prodias.drv.SyncHandler;
import com.torvatec.prodias.util.HsfzFrame;
import com.torvatec.prodias.util.Precondition;

import java.io.IOException;
import java.util.concurrent.BlockingQueue;

/**
 * HSFZ sync handler using two BlockingQueues. one Queue is used for writing HSFZ frames and the other for reading the
 * responses. this is the underlying class for an IFH driver.
 */
public class QueueSyncHandler implements SyncHandler {
    /**
     * Input queue. This is the queue for sending HSFZ frames.
     */
    private final BlockingQueue<HsfzFrame> mInputQueue;
    /**
     * Output queue. This is the queue for receiving HSFZ frames from the vehicle/ZGW.
     */
    private final BlockingQueue<HsfzFrame> mOutputQueue;

    /**
     * constructor with input and output queue.
     * 
     * @param pInputQueue
     *            the input queue, not null
     * @param pOutputQueue
     *            the output queue, not null
     */
    public QueueSyncHandler(BlockingQueue<HsfzFrame> pInputQueue, BlockingQueue<HsfzFrame> pOutputQueue) {
        Precondition.notNull(pInputQueue, "InputQueue"); //$NON-NLS-1$
        Precondition.notNull(pOutputQueue, "OutputQueue"); //$NON-NLS-1$
        mInputQueue = pInputQueue;
        mOutputQueue = pOutputQueue;
    }

    /**
     * Nothing is released here because the queues are supplied by the caller and are left
     * untouched.
     */
    @Override
    public void cleanup() {
        // NOP
    }

    @Override
    public HsfzFrame read() throws IOException {
        try {
            // This blocks until a frame arrives. An interrupt surfaces to the caller as an
            // IOException.
            return mOutputQueue.take();
        } catch (InterruptedException e) {
            throw new IOException("got interrupted during take", e);
        }
    }

    @Override
    public void write(HsfzFrame pHsfzFrame) throws IOException {
        try {
            // This blocks while a bounded queue is full. An interrupt becomes an IOException.
            mInputQueue.put(pHsfzFrame);
        } catch (InterruptedException e) {
            throw new IOException("got interrupted during put", e);
        }
    }
}
