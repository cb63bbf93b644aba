package com.torvatec.prodias.util;

/**
 * A named daemon thread running {@link #run()} while the worker is active. Subclasses call
 * {@link #startThread()} at the end of their constructor; {@link #cleanup()} stops the worker.
 */
public abstract class AbstractWorker implements Runnable {

    private final Thread mWorker;

    private volatile boolean mActive = true;

    protected AbstractWorker(String pThreadName) {
        mWorker = new Thread(this, pThreadName);
        mWorker.setDaemon(true);
    }

    protected Thread getWorker() {
        return mWorker;
    }

    protected void startThread() {
        mWorker.start();
    }

    public boolean isActive() {
        return mActive;
    }

    protected void markInactive() {
        mActive = false;
    }

    /**
     * Marks the worker inactive and interrupts its thread (unless called from it).
     */
    public void cleanup() {
        mActive = false;
        if (Thread.currentThread() != mWorker) {
            mWorker.interrupt();
        }
    }
}
