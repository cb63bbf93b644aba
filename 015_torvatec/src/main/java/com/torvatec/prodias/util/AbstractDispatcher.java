package com.torvatec.prodias.util;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.commons.logging.Log;

/**
 * Queues entries and hands them one by one, in order, to {@link #dispatch(Object)} on its own thread.
 */
public abstract class AbstractDispatcher<T> extends AbstractWorker {

    private static final Log sLog = LoggerFactory.create();

    private final BlockingQueue<T> mQueue = new LinkedBlockingQueue<T>();

    protected AbstractDispatcher(String pThreadName) {
        super(pThreadName);
        startThread();
    }

    /**
     * Called on the dispatcher thread for each queued entry.
     */
    protected abstract void dispatch(T pQueueEntry);

    protected void put(T pEntry) throws InterruptedException {
        mQueue.put(pEntry);
    }

    protected T take() throws InterruptedException {
        return mQueue.take();
    }

    public int currentSize() {
        return mQueue.size();
    }

    public void clearQueue() {
        mQueue.clear();
    }

    @Override
    public void run() {
        while (isActive()) {
            try {
                T entry = take();
                dispatch(entry);
            } catch (InterruptedException e) {
                if (isActive()) {
                    sLog.warn("dispatcher " + getWorker().getName() + " interrupted, will stop", e);
                    markInactive();
                }
            } catch (RuntimeException e) {
                sLog.warn("dispatching failed, will continue", e);
            }
        }
    }

    @Override
    public void cleanup() {
        super.cleanup();
        mQueue.clear();
    }
}
