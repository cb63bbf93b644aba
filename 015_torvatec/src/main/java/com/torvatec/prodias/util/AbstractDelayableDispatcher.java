package com.torvatec.prodias.util;

/**
 * A dispatcher that can hold back its entries: while delayed, queued entries wait until
 * {@link #resume()}.
 */
public abstract class AbstractDelayableDispatcher<T> extends AbstractDispatcher<T> {

    private final Object mLock = new Object();

    private boolean mDelayed;

    protected AbstractDelayableDispatcher(String pThreadName) {
        super(pThreadName);
    }

    public void delay() {
        synchronized (mLock) {
            mDelayed = true;
        }
    }

    public void resume() {
        synchronized (mLock) {
            mDelayed = false;
            mLock.notifyAll();
        }
    }

    @Override
    protected T take() throws InterruptedException {
        T entry = super.take();
        synchronized (mLock) {
            while (mDelayed) {
                mLock.wait();
            }
        }
        return entry;
    }
}
