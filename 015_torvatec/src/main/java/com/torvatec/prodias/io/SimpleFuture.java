package com.torvatec.prodias.io;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A future completed from outside: by a result, an exception or a cancel; the first one wins.
 */
public class SimpleFuture<T> implements Future<T> {

    private final String mName;
    private final CountDownLatch mDone = new CountDownLatch(1);
    private T mResult;
    private Throwable mException;
    private boolean mCanceled;

    /**
     * @param pName shown by toString, e.g. "SA= F4, TA= 12"
     */
    public SimpleFuture(String pName) {
        mName = pName;
    }

    public synchronized boolean setResult(T pResult) {
        if (mDone.getCount() == 0) {
            return false;
        }
        mResult = pResult;
        mDone.countDown();
        return true;
    }

    public synchronized boolean setException(Throwable pException) {
        if (mDone.getCount() == 0) {
            return false;
        }
        mException = pException;
        mDone.countDown();
        return true;
    }

    @Override
    public synchronized boolean cancel(boolean pMayInterruptIfRunning) {
        if (mDone.getCount() == 0) {
            return false;
        }
        mCanceled = true;
        mDone.countDown();
        return true;
    }

    @Override
    public synchronized boolean isCancelled() {
        return mCanceled;
    }

    @Override
    public boolean isDone() {
        return mDone.getCount() == 0;
    }

    @Override
    public T get() throws InterruptedException, ExecutionException {
        mDone.await();
        return report();
    }

    @Override
    public T get(long pTimeout, TimeUnit pUnit) throws InterruptedException, ExecutionException, TimeoutException {
        if (!mDone.await(pTimeout, pUnit)) {
            throw new TimeoutException(mName);
        }
        return report();
    }

    private synchronized T report() throws ExecutionException {
        if (mCanceled) {
            throw new CancellationException(mName);
        }
        if (mException != null) {
            throw new ExecutionException(mException);
        }
        return mResult;
    }

    @Override
    public String toString() {
        return "SimpleFuture[" + mName + ", done=" + isDone() + "]";
    }
}
