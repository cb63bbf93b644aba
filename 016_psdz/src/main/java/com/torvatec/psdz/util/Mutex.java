/*
 * Lock held by a single boolean flag guarded by this object's monitor; acquire blocks until the
 * flag is clear, attempt waits at most a given time, and release clears the flag and wakes one
 * waiter.
 */
package com.torvatec.psdz.util;

// Simple non-reentrant mutual exclusion lock.
public class Mutex {

	protected boolean mInUse = false;

	public void acquire() throws InterruptedException {
		// An interrupt that is already pending fails at once, before any waiting.
		if (Thread.interrupted())
			throw new InterruptedException();
		synchronized (this) {
			try {
				while (mInUse)
					wait();
				mInUse = true;
			} catch (InterruptedException ex) {
				// This thread may have used up a notify from release, so it passes that wakeup on
				// to another waiter before rethrowing.
				notify();
				throw ex;
			}
		}
	}

	public synchronized void release() {
		mInUse = false;
		notify();
	}

	/**
	 * A timeout of zero or less only tries once and never waits.
	 */
	public boolean attempt(long pMSecs) throws InterruptedException {
		if (Thread.interrupted())
			throw new InterruptedException();
		synchronized (this) {
			if (!mInUse) {
				mInUse = true;
				return true;
			} else if (pMSecs <= 0)
				return false;
			else {
				long waitTime = pMSecs;
				long start = System.currentTimeMillis();
				try {
					do {
						wait(waitTime);
						if (!mInUse) {
							mInUse = true;
							return true;
						} else
							waitTime = pMSecs - (System.currentTimeMillis() - start);
					} while (waitTime > 0);
					return false;
				} catch (InterruptedException ex) {
					notify();
					throw ex;
				}
			}
		}
	}
}
